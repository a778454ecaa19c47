/*
 * Runs one of many deferred callbacks from a single Runnable. The constructor stores an integer
 * kind, a target and an argument, and run() casts the target and argument to the types that kind
 * expects before making one call. Kinds 2 to 6 share one fan-out pattern: they read the listener
 * set and an instance from the target's billingState, then hand the argument to every listener.
 * Kind 8 schedules a delivery context and then releases a latch that another thread may be waiting
 * on. If a kind is paired with the wrong argument, the cast throws ClassCastException inside
 * run().
 */
package dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.ImageWriter
import android.view.WindowInsets
import android.widget.RelativeLayout

import com.google.firebase.perf.metrics.AppStartTrace
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Cj
import com.inmobi.media.D1
import com.inmobi.media.Dk
import com.inmobi.media.I2
import com.inmobi.media.J5
import com.inmobi.media.Jj
import com.inmobi.media.S2
import com.inmobi.media.V1
import com.inmobi.media.W1
import com.inmobi.media.ci_2
import com.inmobi.media.eh_2
import com.inmobi.media.fh_2
import com.inmobi.media.gk_2
import com.inmobi.media.i3_2
import com.inmobi.media.l1_2
import com.inmobi.media.lj_2
import com.inmobi.media.xc_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener

import transport.DeliveryContext
import transport.SpeedRepository

import delivery.DeliveryClient

import priority.DeliveryPriority

import java.util.concurrent.CountDownLatch

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

import events.EventCode
import events.EventDetail
import events.EventPayload
import events.EventValue
import events.Listener

import observers.ValueObserver

import trackers.ValueTracker

import continuations.ResumeHandle

import contexts.CoroutineContext2

import app.databinding2.AudioSinkHandler

import video.VideoRenderer

import media.VideoDimensions

import perf.FavouriteBinding
import perf.ExitDialogFragment
import perf.CaptureCountdownTimer

import app.ads.bridge.ImageReleaseHandler

/** Runs one deferred callback, chosen by [kind], on [target] with [argument]. */
class Dispatcher(val kind:Int,val target:Any,val argument:Any):Runnable {
  public override fun run() {
    // Kind numbers run from 0 to 28. Any other value falls to the else branch, so an unknown kind
    // is handled as a video size change rather than ignored.
    when(kind) {
      0 -> {
        // Builds a value from the timer argument through m(), casts it, and passes it to trace.b.c
        // with the FOREGROUND_BACKGROUND constant. The explicit return leaves run() at once.
        val trace=target as AppStartTrace;val builder=argument as CaptureCountdownTimer;trace.b.c(builder!!.m() as FavouriteBinding,ExitDialogFragment.FOREGROUND_BACKGROUND);return
      }
      1 -> InMobiBanner.a(target as InMobiBanner,argument as Function0<*>)
      2 -> {
        // Each listener from getListeners() receives the same getInstance() value alongside the
        // payload. Kinds 3 to 6 repeat this loop for detail, text, value and code arguments.
        val bridge=target as Listener;val payload=argument as EventPayload;val state=bridge.billingState;val listeners=state.getListeners().iterator();while(listeners.hasNext()){

          listeners.next().onPayload(state.getInstance(),payload)}
      }
      3 -> {
        val bridge=target as Listener;val detail=argument as EventDetail;val state=bridge.billingState;val listeners=state.getListeners().iterator();while(listeners.hasNext()){

          listeners.next().onDetail(state.getInstance(),detail)}
      }
      4 -> {
        val bridge=target as Listener;val text=argument as String;val state=bridge.billingState;val listeners=state.getListeners().iterator();while(listeners.hasNext()){

          listeners.next().onText(state.getInstance(),text)}
      }
      5 -> {
        val bridge=target as Listener;val value=argument as EventValue;val state=bridge.billingState;val listeners=state.getListeners().iterator();while(listeners.hasNext()){

          listeners.next().onValue(state.getInstance(),value)}
      }
      6 -> {
        val bridge=target as Listener;val code=argument as EventCode;val state=bridge.billingState;val listeners=state.getListeners().iterator();while(listeners.hasNext()){

          listeners.next().onCode(state.getInstance(),code)}
      }
      7 -> (target as ImageReleaseHandler).onImageReleased(argument as ImageWriter)
      8 -> {
        // The countDown call sits after the try block, so the latch is released whether scheduling
        // succeeds or throws.
        val client=target as DeliveryClient;val latch=argument as CountDownLatch;try{
          val holder=client.contextHolder;
          // The scheduled context is the holder's context as returned by withPriority with
          // HIGHEST. It goes to the shared SpeedRepository scheduler with a second argument of 1.
          val priority=DeliveryPriority.HIGHEST;val context=(holder.deliveryContext as DeliveryContext).withPriority(priority);
          SpeedRepository.getInstance().scheduler.schedule(context,1)
        } catch(e:Exception){}
        latch.countDown()
      }
      9 -> {
        // The tracker's current value is read once per observer and stored on that observer before
        // onValueChanged runs, so the callback already sees the updated field.
        val observers=target as List<ValueObserver>;val tracker=argument as ValueTracker;for(observer in observers){val value=tracker!!.currentValue;observer.currentValue = value;
          observer.onValueChanged(observer.callback,value)}
      }
      // Kinds 10 to 27 forward target and argument directly to static helpers. Several kinds share
      // one helper name and differ only in argument type, which selects the overload.
      10 -> D1.a(target as Context,argument as D1)
      11 -> Dk.a(target as Dk,argument as gk_2)
      12 -> Dk.a(target as Dk,argument as String)
      13 -> Dk.a(target as Dk,argument as InMobiAdRequestStatus)
      14 -> Dk.a(target as Dk,argument as V1)
      15 -> Dk.a(target as Dk,argument as AdMetaInfo)
      16 -> J5.a(target as Map<*,*>,argument as Context)
      17 -> J5.a(target as Int,argument as Context)
      18 -> J5.b(target as WindowInsets,argument as Context)
      19 -> Jj.a(target as Intent,argument as Context)
      20 -> W1.a(target as W1,argument as RelativeLayout)
      21 -> ci_2.d(target as ci_2,argument as String)
      22 -> fh_2.a(target as Function1<*,*>,argument as eh_2)
      23 -> i3_2.a(target as S2,argument as i3_2)
      24 -> l1_2.a(target as l1_2,argument as gk_2)
      25 -> lj_2.a(target as Cj,argument as Bitmap)
      26 -> xc_2.a(target as I2,argument as xc_2)
      27 -> InMobiSdk.b(target as SdkInitializationListener,argument as String)
      // Resumes the handle on the given coroutine context, with Unit as the resumed value.
      28 -> (target as ResumeHandle).resumeOn(argument as CoroutineContext2,Unit)
      else -> {
        // Walks from the handler to its renderer's video listener and reports the argument as the
        // new video size.
        val handler=target as AudioSinkHandler;val size=argument as VideoDimensions;val renderer=handler.renderer as VideoRenderer;val listener=renderer.videoListener;listener.onVideoSizeChanged(size)
      }
    }
  }
}
