package app.ads.bridge

/** A callback of a camera's capture session that its owner registers and removes again. */
interface SessionCallback
