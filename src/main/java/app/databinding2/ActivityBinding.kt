/*
 * Adds no logic: root returns target and viewPager returns view, both exactly as given.
 */
package app.databinding2

/**
 * Holder picked by kind. Kind 5: the views of activity_features (root, viewPager). Kind 7: the
 * home screen and its banner container, while a banner loads for it.
 */
class ActivityBinding(
    val kind: Int,
    val target: Any,
    val view: Any,
) {
    val root: Any get() = target
    val viewPager: Any get() = view
}
