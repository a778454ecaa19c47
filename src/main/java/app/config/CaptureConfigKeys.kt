/*
 * Declares one typed configuration option key for the capture request configurator.
 */
package app.config

import androidx.camera.core.impl.Config.Option as CameraStreamHolder
import androidx.camera.camera2.interop.Camera2CaptureRequestConfigurator as UpdateLocationTask

/**
 * Holds the option key for the capture request configurator.
 */
public object CaptureConfigKeys {

    /**
     * The key is identified by its string id and typed to the configurator class, with a null
     * token.
     */
    @JvmField
    public val captureRequestConfigKey: CameraStreamHolder<UpdateLocationTask> =
        CameraStreamHolder.create(
            "camerax.core.appConfig.captureRequestConfigurator",
            UpdateLocationTask::class.java,
            null
        )
}
