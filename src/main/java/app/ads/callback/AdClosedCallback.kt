package app.ads.callback

/**
 * The billing callback of PremiumBilling: it carries the activity that set up the billing
 * connection, whose preferences the premium state is written to.
 */
class AdClosedCallback(@JvmField val activity: Any?)
