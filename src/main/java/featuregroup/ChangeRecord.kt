package featuregroup

/** The camera library's resolved feature group, under the name ConfigSource returns it by. */
typealias ChangeRecord = selection.FeatureSelection
