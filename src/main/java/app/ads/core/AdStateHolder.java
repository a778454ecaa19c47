package app.ads.core;

import androidx.lifecycle.b1_2;
import androidx.lifecycle.h0_2;

/**
 * One shared instance. The private constructor keeps INSTANCE the only one.
 */
public final class AdStateHolder extends b1_2 {
   public static final AdStateHolder INSTANCE = new AdStateHolder();
   /**
    * These fields are static, so every user shares the same four objects.
    */
   public static final h0_2 adLoadingLiveData = new h0_2();
   public static final h0_2 adErrorLiveData = new h0_2();
   public static final h0_2 adShownLiveData = new h0_2();
   public static final h0_2 adClosedLiveData = new h0_2();

   private AdStateHolder() {
   }
}
