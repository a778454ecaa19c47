package resolution

/** No supported feature group, under the name ConfigSource reads it by. */
typealias UnsupportedGroup = results.FeatureGroupNotFound
