package task

/** A unit of work that listeners can be added to. */
interface Task
