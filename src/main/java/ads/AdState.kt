/*
 * Lists the three states an on-screen ad passes through.
 */
package ads

/** The state of one ad on screen: loading, loaded or failed. */
enum class AdState {
    LOADING,
    LOADED,
    FAILED
}
