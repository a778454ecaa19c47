// Stand-in for the SDK's host of a scheduled task, that AdLoaderHolder (variant 8) keeps beside the
// task it cancels; nothing is called on it.
package scheduling

interface ScheduledTaskHost
