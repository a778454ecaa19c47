package app.camlist

import app.mirezo.FavouriteMireZoFragment as CatalogFragment
import kotlinx.coroutines.CoroutineScope as d0_2

/** Reports the number of [items] through the shared list size of [CatalogFragment]. */
fun publishListSize(items: List<*>): suspend d0_2.() -> Unit = {
    CatalogFragment.companionLock.postValue(items.size)
}

/** Same as [publishListSize], but hands the size over through setValue instead of postValue, so on the main thread. */
fun applyListSize(items: List<*>): suspend d0_2.() -> Unit = {
    CatalogFragment.companionLock.setValue(items.size)
}
