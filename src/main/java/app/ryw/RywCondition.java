package app.ryw;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.model.RywData;

/**
 * Represents a condition that can verify if a receipt is met right now.
 */
public interface RywCondition {

    /**
     * @return the ID of this condition.
     */
    @NotNull
    String getId();

    /**
     * Verifies if a receipt is accepted or not right now.
     * @param pendingRywReceipts Receipts to check against the condition.
     * @return true if write receipt is accepted for the condition, false otherwise.
     */
    boolean isMet(@NotNull Map<String, ? extends Map<RywKey, RywData>> pendingRywReceipts);

    /**
     * Attempts to return the met write receipt that satisfies the condition.
     * @param pendingRywReceipts Receipts to check against the condition.
     * @return the met write receipt, or null if there is none.
     */
    @Nullable
    RywData getRywData(@NotNull Map<String, ? extends Map<RywKey, RywData>> pendingRywReceipts);
}
