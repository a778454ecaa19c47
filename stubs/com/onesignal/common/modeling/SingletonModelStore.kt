// Stand-in for OneSignal's SingletonModelStore: the one model of a store, made on first use.
package com.onesignal.common.modeling

open class SingletonModelStore<TModel : Model>(val store: SimpleModelStore<TModel>) {
    val model: TModel
        get() = synchronized(store) {
            store.list().firstOrNull() ?: store.create().also { store.add(it) }
        }

    fun replace(model: TModel) = synchronized(store) {
        store.clear()
        store.add(model)
    }
}
