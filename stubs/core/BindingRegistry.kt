// Stand-in for an entry of a tagged live data list (no registry serves it in this form) as
// com.google.firebase.messaging.f_2 kind 25 reads it: its tag and its live data, which j observes
// for as long as the observer lives.
package core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class BindingRegistry(val tag: String) {
    class Data : MutableLiveData<Any?>() {
        fun j(observer: Observer<Any?>) {
            observeForever(observer)
        }
    }

    private val data = Data()

    fun liveData(): Data? = data
}
