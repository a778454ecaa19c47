// Stand-in for the camera library's result of resolving a feature group.
package results

interface FeatureGroupResult
