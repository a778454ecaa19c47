package app.ads.bridge

/**
 * The feature settings that a camera's surface combination is checked under
 * (CameraSessionConfig.resolve); no setting narrows the check here.
 */
class ScopeArgs
