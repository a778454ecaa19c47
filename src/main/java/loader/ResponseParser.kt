package loader

/** Reads a loaded response; a playlist parser factory hands these out. */
interface ResponseParser
