// Stand-in for the camera library's result of a feature group that the camera supports.
package results

import selection.FeatureSelection

class FeatureGroupFound(@JvmField val group: FeatureSelection) : FeatureGroupResult
