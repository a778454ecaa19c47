// Stand-in for the camera library's result when no requested feature group is supported.
package results

object FeatureGroupNotFound : FeatureGroupResult
