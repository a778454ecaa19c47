package app.gallery

/**
 * A screen that hosts the pinned-location list: PlaceListAdapter keeps it, and the row menu
 * (PinLocationMenuClickListener) opens its sheet on it.
 */
interface LocationAwareHost
