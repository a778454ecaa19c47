// The camera library's use case, under the name app.net.ConfigSource reads it by.
package session

typealias MostVisitedCallback = androidx.camera.core.UseCase
