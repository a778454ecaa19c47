// Stand-in for Google Maps' SupportMapFragment (play-services-maps), which needs Google Play
// services on a device: shows an empty frame and hands the stand-in GoogleMap to the callback once
// the fragment's view exists.
package com.google.android.gms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * getMapAsync makes no main-thread check, unlike the real fragment, which throws when called off
 * the main thread.
 */
open class SupportMapFragment : Fragment() {
    private val map = GoogleMap()
    private val pending = mutableListOf<OnMapReadyCallback>()
    private var viewReady = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewReady = true
        val waiting = pending.toList()
        pending.clear()
        waiting.forEach { it.onMapReady(map) }
    }

    override fun onDestroyView() {
        viewReady = false
        super.onDestroyView()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        if (viewReady) view?.post { callback.onMapReady(map) } else pending.add(callback)
    }

    companion object {
        @JvmStatic
        fun newInstance() = SupportMapFragment()
    }
}
