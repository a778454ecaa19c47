// Stand-in for the SDK's host of a scheduled task, that AdLoaderHolder (variant 8) keeps and
// cancels: app.media2.MediaViewController holds its future (view) and cancelled flag (listener).
package scheduling

interface ScheduledTaskHost
