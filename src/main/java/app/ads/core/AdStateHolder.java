/*
 * Four process-wide LiveData streams of Double values, reached through static fields or the single
 * INSTANCE; the private constructor blocks further instances.
 */
package app.ads.core;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class AdStateHolder extends ViewModel {
   public static final AdStateHolder INSTANCE = new AdStateHolder();
   /**
    * Each stream starts with no value, so getValue returns null until something sets one.
    */
   public static final MutableLiveData<Double> adLoadingLiveData = new MutableLiveData<>();
   public static final MutableLiveData<Double> adErrorLiveData = new MutableLiveData<>();
   public static final MutableLiveData<Double> adShownLiveData = new MutableLiveData<>();
   public static final MutableLiveData<Double> adClosedLiveData = new MutableLiveData<>();

   private AdStateHolder() {
   }
}
