// Stand-in for Material's internal checked-state listener of a checkable view (the one a chip
// group sets on each of its chips), under the name the code imports.
package checkable

interface BillingState
