package app.ads.coroutine

import kotlinx.coroutines.flow.FlowCollector

/** The collector that app.callback2.DispatchAdapter's flow hands its values to. */
typealias i_2 = FlowCollector<Any?>
