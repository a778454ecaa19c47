package resolution

/** A resolved feature group, under the name ConfigSource reads it by. */
typealias ResolvedGroup = results.FeatureGroupFound
