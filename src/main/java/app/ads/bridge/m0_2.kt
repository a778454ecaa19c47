package app.ads.bridge

import java.util.concurrent.ScheduledExecutorService

/** A camera control's state that its futures need: c is the executor that times them out. */
class m0_2(@JvmField val c: ScheduledExecutorService)
