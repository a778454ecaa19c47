// The camera library's preview use case, under the name app.net.ConfigSource reads it by.
package session

typealias PreviewConfig = androidx.camera.core.Preview
