/*
 * Combines several unrelated helpers in one class, chosen by `variant`; two untyped fields,
 * `primary` and `secondary`, hold that variant's objects, and each method casts them to its own
 * types. So a method only works on an instance built by the matching constructor. The ad variants
 * take a native-ad result and either bind an ad to a view holder and its adapter or walk
 * `NativeAdManager`'s three fallback slots in order. The other variants cover the rest: a flow
 * that runs a start action before collecting an upstream flow, a SQL query with bind arguments,
 * cancelling a scheduled future, opening a file for writing behind a `.bak` backup, and a lazily
 * built read-only snapshot of a map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads.coroutine

import ads.NativeAdCallbacks
import ads.NativeAdManager
import analytics.AnalyticsLogger
import androidx.recyclerview.widget.RecyclerView
import arrays.ArrayHolder
import arrays.ArrayUtils
import kotlinx.coroutines.flow.internal.SafeCollector as CheckedCollector
import com.google.android.gms.ads.nativead.NativeAd
import app.gallery.AdViewHolder
import app.gallery.InlineAdViewHolder
import app.gallery.MainAdViewHolder
import app.gallery.MountainsAdViewHolder
import app.gallery.OptionsAdapter
import app.gallery.PlacesAdViewHolder
import app.gallery.PlacesAdapter
import app.gallery.StreetAdapter
import handlers.PendingAdHandler
import app.media2.CallbackAdapter
import app.media2.MediaViewController
import scheduling.ScheduledTaskHost
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram as SqlStatement
import androidx.sqlite.db.SupportSQLiteQuery as SqlStatementBinder
import logging.Logger as Assertions
import java.io.FileOutputStream as AtomicFileStream
import text.EventNames
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Holder whose role is chosen by [variant]: native ad callbacks (2-6), a flow with a start
 * action (0), a SQL query (7), a scheduled task (8), an atomic file (9) or a map (11).
 */
class AdLoaderHolder private constructor(
	@JvmField var variant: Int
) : AsyncFlow, NativeAdCallbacks, SqlStatementBinder {

	constructor(state: ScheduledTaskHost) : this(8) {
		secondary = state
		primary = state
	}

	/**
	 * The variant picks which types the ad callbacks cast to: 2 means MountainsAdViewHolder with
	 * PlacesAdapter, 3 PlacesAdViewHolder with PlacesAdapter, 4 InlineAdViewHolder with
	 * OptionsAdapter, 5 MainAdViewHolder with StreetAdapter, and any other value AdViewHolder with
	 * PlacesAdapter.
	 */
	constructor(adapter: RecyclerView.Adapter<*>, viewHolder: RecyclerView.ViewHolder, variant: Int) : this(variant) {
		primary = viewHolder
		secondary = adapter
	}

	/**
	 * The backup name is the base path with ".bak" appended, so "data/prefs.xml" pairs with
	 * "data/prefs.xml.bak".
	 */
	constructor(baseName: File) : this(9) {
		primary = baseName
		secondary = File(baseName.path + ".bak")
	}

	/**
	 * `secondary` stays null here until buildUnmodifiableMap fills it with a snapshot.
	 */
	constructor() : this(11) {
		primary = HashMap<Any?, Any?>()
	}

	/**
	 * Reads `primary` as a controller whose `listener` is an AtomicBoolean flag and whose `view`
	 * is a ScheduledFuture. It sets the flag before cancelling with interruption, then clears
	 * `primary`, so a repeat call finds null and does nothing.
	 */
	fun cancelScheduled() {
		val holder = primary as MediaViewController?
		if (holder != null) {
			(holder.listener as AtomicBoolean).set(true)
			(holder.view as ScheduledFuture<*>).cancel(true)
		}
		primary = null
	}

	/**
	 * Copies `primary` only on the first call and caches the read-only result in `secondary`.
	 * Later changes to the HashMap do not reach the cached copy. Locking on this instance keeps
	 * two first calls from building two snapshots.
	 */
	@Synchronized
	fun buildUnmodifiableMap(): Map<Any?, Any?> {

		if (secondary == null) {
			secondary = Collections.unmodifiableMap<Any?, Any?>(HashMap<Any?, Any?>(primary as HashMap<Any?, Any?>))
		}
		return secondary as MutableMap<Any?, Any?>
	}

	/**
	 * Holds the adapter for ad variants, the backup File for 9, the upstream flow for 0 and 1, the
	 * bind arguments for 7, the map snapshot for 11, the host for 8 and the IntArray for 10.
	 */
	@JvmField
	var secondary: Any? = null

	/**
	 * Holds the view holder for ad variants, the base File for 9, the start action for 0, the
	 * coroutine context for 1, the query string for 7, the HashMap for 11, the host for 8 and the
	 * converted array for 10.
	 */
	@JvmField
	var primary: Any? = null

	/** Keeps the current file as backup, then opens the base file for writing. */
	@Throws(IOException::class)
	fun openForWrite(): AtomicFileStream {
		val backupName: File = secondary as File
		val baseName: File = primary as File
		if (baseName.exists()) {
			// An existing backup is kept and the base file is deleted instead, so the backup is
			// never overwritten by this step.
			if (backupName.exists()) {
				baseName.delete()
			} else if (!baseName.renameTo(backupName)) {
				// A failed rename is only logged; writing still proceeds, without a fresh backup.
				Assertions.warn("AtomicFile", "Couldn't rename file $baseName to backup file $backupName")
			}
		}
		// On FileNotFoundException the parent directories are created and the open is tried once
		// more. `mkdirs` also returns false when the directory already exists, which leads to the
		// IOException here too.
		try {
			return AtomicFileStream(baseName)
		} catch (e: FileNotFoundException) {
			val parent: File? = baseName.parentFile
			if (parent == null || !parent.mkdirs()) {
				throw IOException(EventNames.prefixed(baseName, "Couldn't create "), e)
			}
			try {
				return AtomicFileStream(baseName)
			} catch (e2: FileNotFoundException) {
				throw IOException(EventNames.prefixed(baseName, "Couldn't create "), e2)
			}
		}
	}

	constructor(action: suspend (FlowCollector<Any?>) -> Unit, upstream: AsyncFlow) : this(0) {
		this.primary = action
		this.secondary = upstream
	}

	/** Runs the start action on a checked collector, then collects the upstream flow. */
	override suspend fun collect(collector: FlowCollector<Any?>) {
		// Wraps the caller's collector with the current coroutine context, so values emitted by
		// the start action are checked against that context.
		val safeCollector = CheckedCollector(collector, coroutineContext)
		try {
			@Suppress("UNCHECKED_CAST")
			(primary as suspend (FlowCollector<Any?>) -> Unit).invoke(safeCollector)
		} finally {
			// Runs in `finally`, so the wrapper is released even when the action throws. The
			// upstream is collected with the unwrapped collector, and only if the action returned
			// normally.
			safeCollector.releaseIntercepted()
		}
		(secondary as AsyncFlow).collect(collector)
	}

	constructor(secondary: AsyncFlow, primary: CoroutineContext) : this(1) {
		this.secondary = secondary
		this.primary = primary
	}

	/**
	 * `primary` holds what ArrayUtils.convert returns for the given holder; `secondary` keeps the
	 * IntArray as passed.
	 */
	constructor(value: ArrayHolder, none: IntArray) : this(10) {
		this.primary =
			ArrayUtils.convert(value)
		this.secondary = none
	}

	override fun onNativeAdLoaded(ad: NativeAd?) {
		when (variant) {
			2 -> {
				val viewHolder = primary as MountainsAdViewHolder
				super.onNativeAdLoaded(ad)
				// The shown ad is `NativeAdManager.loadedAd`, read after `super` returns, not the
				// `ad` argument. When it is null, the holder hides its ad layout and its flag is
				// set to true.
				val v = NativeAdManager.loadedAd
				if (v != null) {
					(secondary as PlacesAdapter).nativeAd = v
					viewHolder.showNativeAd(v)
				} else {
					viewHolder.hideAd()
					viewHolder.adDisplayed = true
				}
			}
			3 -> {
				val viewHolder = primary as PlacesAdViewHolder
				super.onNativeAdLoaded(ad)
				val v = NativeAdManager.loadedAd
				if (v != null) {
					(secondary as PlacesAdapter).nativeAd = v
					viewHolder.showNativeAd(v)
				} else {
					viewHolder.hideAd()
					viewHolder.adDisplayed = true
				}
			}
			4 -> {
				val viewHolder = primary as InlineAdViewHolder
				super.onNativeAdLoaded(ad)
				val v = NativeAdManager.loadedAd
				if (v != null) {
					(secondary as OptionsAdapter).nativeAd = v
					viewHolder.showNativeAd(v)
				} else {
					viewHolder.hideAd()
					viewHolder.isCancelled = true
				}
			}
			5 -> {
				val viewHolder = primary as MainAdViewHolder
				super.onNativeAdLoaded(ad)
				val v = NativeAdManager.loadedAd
				if (v != null) {
					(secondary as StreetAdapter).nativeAd = v
					viewHolder.bindNativeAd(v)
				} else {
					viewHolder.hideAdLayout()
					viewHolder.adBound = true
				}
			}
			else -> {
				val viewHolder = primary as AdViewHolder
				super.onNativeAdLoaded(ad)
				val v = NativeAdManager.loadedAd
				if (v != null) {
					(secondary as PlacesAdapter).nativeAd = v
					viewHolder.showAd(v)
				} else {
					viewHolder.hideAdLayout()
					viewHolder.adRequested = true
				}
			}
		}
	}

	constructor(query: String, additionalArgs: Array<Any?>?) : this(7) {
		this.primary = query
		this.secondary = additionalArgs
	}

	fun getQuery(): String {
		return primary as String
	}

	override val sql: String
		get() = getQuery()

	/**
	 * A null argument array counts as zero; an array of two values gives 2.
	 */
	override val argCount: Int
		get() = (secondary as Array<*>?)?.size ?: 0

	/**
	 * Binding passes `secondary`, possibly null, straight to SimpleSQLiteQuery.bind.
	 */
	override fun bindTo(statement: SqlStatement) = execute(statement)

	/**
	 * No bind arguments are stored, so argCount is 0.
	 */
	constructor(query: String) : this(7) {
		this.primary = query
		this.secondary = null
	}

	fun execute(statement: SqlStatement) {
		SimpleSQLiteQuery.bind(statement, secondary as Array<Any?>?)
	}

	/**
	 * Falls back through the queued ads in order; when a source is still loading,
	 * a handler is left for it instead.
	 */
	override fun onAdFailedToLoad(error: String) {

		// Every branch checks the same three slots in order. The first slot that is still loading
		// gets a handler parked on it and ends the search; otherwise the first non-null ad is
		// bound. For example, if slot one is idle and empty and slot two is loading, a
		// PendingAdHandler goes into secondFallbackTask and slot three is never read.
		when (variant) {

			2 -> {
				super.onAdFailedToLoad(error)
				val viewHolder: MountainsAdViewHolder = primary as MountainsAdViewHolder
				// Here the adapter comes from the view holder, not from `secondary` as in
				// onNativeAdLoaded.
				val adapter: PlacesAdapter = viewHolder.host

				if (NativeAdManager.isFirstFallbackLoading) {
					// MultiHandler receives this branch's own variant number, while
					// PendingAdHandler and CallbackAdapter receive one more: 2 gives 2, 3 and 3,
					// and the default branch gives 6, 7 and 7.
					NativeAdManager.firstFallbackTask = MultiHandler(2, viewHolder, adapter)
				} else {
					val nativeAd = NativeAdManager.firstFallbackAd
					if (nativeAd != null) {
						adapter.nativeAd = nativeAd
						viewHolder.showNativeAd(nativeAd)
					} else {
						if (NativeAdManager.isSecondFallbackLoading) {
							NativeAdManager.secondFallbackTask = PendingAdHandler(3, viewHolder, adapter)
						} else {
							val secondaryNativeAd = NativeAdManager.secondFallbackAd
							if (secondaryNativeAd != null) {
								adapter.nativeAd = secondaryNativeAd
								viewHolder.showNativeAd(secondaryNativeAd)
							} else {
								if (NativeAdManager.isThirdFallbackLoading) {
									NativeAdManager.thirdFallbackTask =
										CallbackAdapter(viewHolder, adapter, false, 3)
								} else {
									val tertiaryNativeAd = NativeAdManager.thirdFallbackAd
									if (tertiaryNativeAd != null) {
										adapter.nativeAd = tertiaryNativeAd
										viewHolder.showNativeAd(tertiaryNativeAd)
									} else {
										// Reached only when no slot is loading and all three ads
										// are null; the view holder then starts its own load.
										viewHolder.loadAd()
									}
								}
							}
						}
					}
				}
			}
			3 -> {
				super.onAdFailedToLoad(error)
				val viewHolder: PlacesAdViewHolder = primary as PlacesAdViewHolder
				val adapter: PlacesAdapter = viewHolder.host

				if (NativeAdManager.isFirstFallbackLoading) {
					NativeAdManager.firstFallbackTask = MultiHandler(3, viewHolder, adapter)
				} else {
					val nativeAd: NativeAd? = NativeAdManager.firstFallbackAd
					if (nativeAd != null) {
						adapter.nativeAd = nativeAd
						viewHolder.showNativeAd(nativeAd)
					} else {
						if (NativeAdManager.isSecondFallbackLoading) {
							NativeAdManager.secondFallbackTask = PendingAdHandler(4, viewHolder, adapter)
						} else {
							val nativeAd1: NativeAd? = NativeAdManager.secondFallbackAd
							if (nativeAd1 != null) {
								adapter.nativeAd = nativeAd1
								viewHolder.showNativeAd(nativeAd1)
							} else {
								if (NativeAdManager.isThirdFallbackLoading) {
									NativeAdManager.thirdFallbackTask = CallbackAdapter(viewHolder, adapter, false, 4)
								} else {
									val nativeAd5: NativeAd? = NativeAdManager.thirdFallbackAd
									if (nativeAd5 != null) {
										adapter.nativeAd = nativeAd5
										viewHolder.showNativeAd(nativeAd5)
									} else {
										viewHolder.loadAd()
									}
								}
							}
						}
					}
				}
			}
			4 -> {
				super.onAdFailedToLoad(error)
				val viewHolder: InlineAdViewHolder = primary as InlineAdViewHolder
				val adapter: OptionsAdapter = viewHolder.adapter

				if (NativeAdManager.isFirstFallbackLoading) {
					NativeAdManager.firstFallbackTask = MultiHandler(4, viewHolder, adapter)
				} else {
					val nativeAd: NativeAd? = NativeAdManager.firstFallbackAd
					if (nativeAd != null) {
						adapter.nativeAd = nativeAd
						viewHolder.showNativeAd(nativeAd)
					} else {
						if (NativeAdManager.isSecondFallbackLoading) {
							NativeAdManager.secondFallbackTask = PendingAdHandler(5, viewHolder, adapter)
						} else {
							val nativeAd1: NativeAd? = NativeAdManager.secondFallbackAd
							if (nativeAd1 != null) {
								adapter.nativeAd = nativeAd1
								viewHolder.showNativeAd(nativeAd1)
							} else {
								if (NativeAdManager.isThirdFallbackLoading) {
									NativeAdManager.thirdFallbackTask = CallbackAdapter(viewHolder, adapter, false, 5)
								} else {
									val nativeAd5: NativeAd? = NativeAdManager.thirdFallbackAd
									if (nativeAd5 != null) {
										adapter.nativeAd = nativeAd5
										viewHolder.showNativeAd(nativeAd5)
									} else {
										viewHolder.loadAd()
									}
								}
							}
						}
					}
				}
			}
			5 -> {
				super.onAdFailedToLoad(error)
				val viewHolder: MainAdViewHolder = primary as MainAdViewHolder
				val adapter: StreetAdapter = viewHolder.adapter

				if (NativeAdManager.isFirstFallbackLoading) {
					NativeAdManager.firstFallbackTask = MultiHandler(5, viewHolder, adapter)
				} else {
					val nativeAd: NativeAd? = NativeAdManager.firstFallbackAd
					if (nativeAd != null) {
						adapter.nativeAd = nativeAd
						viewHolder.bindNativeAd(nativeAd)
					} else {
						if (NativeAdManager.isSecondFallbackLoading) {
							NativeAdManager.secondFallbackTask = PendingAdHandler(6, viewHolder, adapter)
						} else {
							val nativeAd1: NativeAd? = NativeAdManager.secondFallbackAd
							if (nativeAd1 != null) {
								adapter.nativeAd = nativeAd1
								viewHolder.bindNativeAd(nativeAd1)
							} else {
								if (NativeAdManager.isThirdFallbackLoading) {
									NativeAdManager.thirdFallbackTask = CallbackAdapter(viewHolder, adapter, false, 6)
								} else {
									val nativeAd5: NativeAd? = NativeAdManager.thirdFallbackAd
									if (nativeAd5 != null) {
										adapter.nativeAd = nativeAd5
										viewHolder.bindNativeAd(nativeAd5)
									} else {
										viewHolder.loadAd()
									}
								}
							}
						}
					}
				}
			}
			else -> {
				super.onAdFailedToLoad(error)
				// The default branch also serves variant 6 and any other value not listed above.
				val viewHolder: AdViewHolder = primary as AdViewHolder
				val adapter: PlacesAdapter = viewHolder.adapter

				if (NativeAdManager.isFirstFallbackLoading) {
					NativeAdManager.firstFallbackTask = MultiHandler(6, viewHolder, adapter)
				} else {
					val nativeAd: NativeAd? = NativeAdManager.firstFallbackAd
					if (nativeAd != null) {
						adapter.nativeAd = nativeAd
						viewHolder.showAd(nativeAd)
					} else {
						if (NativeAdManager.isSecondFallbackLoading) {
							NativeAdManager.secondFallbackTask = PendingAdHandler(7, viewHolder, adapter)
						} else {
							val nativeAd1: NativeAd? = NativeAdManager.secondFallbackAd
							if (nativeAd1 != null) {
								adapter.nativeAd = nativeAd1
								viewHolder.showAd(nativeAd1)
							} else {
								if (NativeAdManager.isThirdFallbackLoading) {
									NativeAdManager.thirdFallbackTask = CallbackAdapter(viewHolder, adapter, false, 7)
								} else {
									val nativeAd5: NativeAd? = NativeAdManager.thirdFallbackAd
									if (nativeAd5 != null) {
										adapter.nativeAd = nativeAd5
										viewHolder.showAd(nativeAd5)
									} else {
										viewHolder.loadAd()
									}
								}
							}
						}
					}
				}
			}
		}

	}
}
