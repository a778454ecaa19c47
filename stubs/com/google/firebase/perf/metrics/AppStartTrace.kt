// Stand-in for Firebase Performance's app start trace, which no registry serves: a trace records
// nothing here, so its session hands each update on to no server.
package com.google.firebase.perf.metrics

import perf.ExitDialogFragment
import perf.FavouriteBinding

class AppStartTrace {
    @JvmField val b = Session()

    class Session {
        fun c(binding: FavouriteBinding, type: ExitDialogFragment) = Unit
    }
}
