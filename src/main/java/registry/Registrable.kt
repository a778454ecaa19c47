package registry

/** Marks an object that a registry may hold. */
interface Registrable
