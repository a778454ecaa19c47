/*
 * Carries optional attribution windows, limits and enable flags. Every field is nullable and
 * defaults to null, so absent settings stay distinguishable from zero or false.
 */
package app.remoteconfig

class AttributionSettings(
    val indirectNotificationAttributionWindow: Int? = null,
    val notificationLimit: Int? = null,
    val indirectIAMAttributionWindow: Int? = null,
    val iamLimit: Int? = null,
    val isDirectEnabled: Boolean? = null,
    val isIndirectEnabled: Boolean? = null,
    val isUnattributedEnabled: Boolean? = null
)
