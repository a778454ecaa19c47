// The camera library's image capture use case, under the name app.net.ConfigSource reads it by.
package session

typealias ImageCaptureConfig = androidx.camera.core.ImageCapture
