package capture

/** A capture callback type that AppComponentHandler takes on; nothing calls a member of it. */
interface CaptureCountdownTimer
