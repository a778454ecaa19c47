package app.loader

/** Loads a resource from a model of one type. */
interface ResourceLoader
