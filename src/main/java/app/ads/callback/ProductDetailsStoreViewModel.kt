/*
 * Holds the product details text for observers: once an edit has put it in preferences, saveValue
 * publishes what the preferences hold to savedValue.
 */
package app.ads.callback

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Keeps the product details value that is written to the preferences store; CallbackDispatcher
 * kind 0 is the edit that writes it.
 */
class ProductDetailsStoreViewModel : ViewModel() {
    /** The last value saved to the store. */
    val savedValue = MutableLiveData<String?>()

    /** Called inside the store's edit once the value is in [preferences]. */
    fun saveValue(preferences: MutablePreferences, value: String) {
        // postValue lets this run off the main thread; when the key is absent, the given value is
        // published instead.
        savedValue.postValue(preferences[VALUE_KEY] ?: value)
    }

    companion object {
        @JvmField
        val VALUE_KEY = stringPreferencesKey("product_details")
    }
}
