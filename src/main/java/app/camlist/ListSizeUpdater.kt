package app.camlist

import catalog.CatalogFragment
import qp.d0_2

/** Reports the number of [items] through the shared list size of [CatalogFragment]. */
fun publishListSize(items: List<*>): suspend d0_2.() -> Unit = {
    CatalogFragment.listSize.k(items.size)
}

/** Same as [publishListSize], but hands the size over through `i` instead of `k`. */
fun applyListSize(items: List<*>): suspend d0_2.() -> Unit = {
    CatalogFragment.listSize.i(items.size)
}
