package app.config

import options.CameraStreamHolder

/**
 * Holds the option key for the capture request configurator.
 */
public object CaptureConfigKeys {

    /**
     * JvmField exposes a static field, so Java callers read it without a getter.
     */
    @JvmField
    public val captureRequestConfigKey: CameraStreamHolder<UpdateLocationTask> =
        CameraStreamHolder(
            "camerax.core.appConfig.captureRequestConfigurator",
            UpdateLocationTask::class.java,
            null
        )
}
