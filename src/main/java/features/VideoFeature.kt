package features

/** A camera feature, under the name ConfigSource reads it by. */
typealias VideoFeature = app.camera.VideoFeature
