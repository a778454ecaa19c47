// The camera library's use case kinds of a feature group, under the name app.net.ConfigSource
// reads them by.
package featuregroup

typealias UseCaseType = androidx.camera.core.featuregroup.impl.UseCaseType
