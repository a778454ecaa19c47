package app.ryw;

/**
 * Names one kind of read-your-write receipt, such as the receipts of in-app message fetches.
 */
public interface RywKey {
}
