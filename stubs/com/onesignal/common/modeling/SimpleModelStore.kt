// Stand-in for OneSignal's SimpleModelStore: the models of one kind, made by the given factory and
// kept in memory under the store's name (nothing is persisted).
package com.onesignal.common.modeling

open class SimpleModelStore<TModel : Model>(
    private val create: () -> TModel,
    val name: String? = null,
    val prefs: Any? = null
) {
    private val models = ArrayList<TModel>()

    fun create(): TModel = create.invoke()

    /**
     * No subscriber hears add or remove here, unlike OneSignal's store.
     */
    fun add(model: TModel) = synchronized(models) { models.add(model) }

    fun remove(model: TModel) = synchronized(models) { models.remove(model) }

    fun list(): List<TModel> = synchronized(models) { models.toList() }

    fun clear() = synchronized(models) { models.clear() }
}
