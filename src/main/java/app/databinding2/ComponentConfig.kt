package app.databinding2

/**
 * The configuration handed to AppCallbackHub's second constructor, which builds kind 27 and reads
 * none of it.
 */
interface ComponentConfig
