// Stand-in for Material's internal listener that a chip group sets on a chip: it holds the group.
package checkable

class AdClosedCallback(val owner: Any?) : BillingState
