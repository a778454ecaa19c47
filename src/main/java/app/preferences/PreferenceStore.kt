package app.preferences

/** Where the push service's model stores keep their models, handed to each store. */
interface PreferenceStore
