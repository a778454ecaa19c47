/*
 * Holds the ad settings of the app as mutable public static fields, plus one shared coroutine
 * scope. All defaults are assigned once, in the static initializer that runs when the class is
 * first initialized. Other code reads and overwrites the fields directly, and nothing here checks
 * or bounds what is written.
 */
package app.ads.core;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AdConfig {
   public static final AdConfig INSTANCE = new AdConfig();
   /**
    * Registered under CoroutineExceptionHandler.Key, so a coroutine context containing it finds it
    * as its exception handler. Static initializers run in source order, so this runs before the
    * static block below and scope never combines a null handler.
    */
   public static final CoroutineExceptionLogger EXCEPTION_HANDLER = new CoroutineExceptionLogger(CoroutineExceptionHandler.Key);
   /**
    * Runs coroutines on the IO dispatcher. The supervisor job keeps one failing child from
    * cancelling the scope or its siblings, and the handler logs what they leave uncaught.
    */
   public static final CoroutineScope scope;
   public static boolean consentRequired;
   public static final String placeholder = "";
   public static boolean splashBannerAd;
   /**
    * Color kept as #RRGGBB text; accentColor starts with the same value.
    */
   public static String primaryColor;
   public static int innerPremiumScreenType;
   public static int showSelectTemplateNative;
   public static int showCustomizeStampNative;
   public static int showEditTemplateNative;
   public static int showEditTemplateDiscardNative;
   public static int showPinDetailNative;
   public static int showSavedImageDeleteDialogNative;
   public static int showPreviewImageDeleteDialogNative;
   public static int onboardingLanguageAd;
   public static int exitAd;
   public static String languageBannerId;
   public static int appOpenCappingTime;
   public static boolean bannerEnabled;
   public static int adCountThreshold;
   public static double interstitialRatio;
   public static double bannerRatio;
   public static double rewardedRatio;
   public static double nativeRatio;
   public static double appOpenRatio;
   public static boolean splashEnabled;
   public static int interCapping;
   public static boolean nativeEnabled;
   public static boolean appOpenEnabled;
   public static int langNative;
   public static int rewardedPriority;
   public static int homeNative;
   public static int streetViewNative;
   public static int innerStreetViewNative;
   public static int favStreetNative;
   public static int liveCamNative;
   public static int innerLiveCamNative;
   public static int favLiveCamNative;
   public static int clockNative;
   public static int currencyNative;
   /** Values of purchaseCallState: the purchase screen opened first, or on leaving. */
   public static final int CallFirst = 1;
   /**
    * Like CallFirst and placeholder, this is a constant variable, so under Java rules reading it
    * does not trigger initialization of AdConfig and leaves the static block unrun.
    */
   public static final int CallExit = 2;
   /**
    * Every flag from here to the end of the field list, except preloadEnabled and
    * showFeatureScreenInterstitial, gets no value in the static block and starts false.
    */
   public static boolean adsSkipped;
   public static boolean splashAdShown;
   public static boolean homeScreenOpened;
   public static boolean isNativeBackPressEnabled;
   public static int visitedPlaceNative;
   public static int famousPlaceNative;
   public static int famousMountainNative;
   public static int featureNative1;
   public static int featureNative3;
   public static boolean preloadEnabled;
   public static String accentColor;
   public static boolean showFeatureScreenInterstitial;
   public static String adStatus;
   public static int pinLocationNative;
   public static int nearbyNative;
   public static int navigationNative;
   public static String admobAppOpenId;
   public static String interstitialSplashId;
   public static String interstitialAppId;
   public static String appOpenAdUnitId;
   public static String admobNativeHomeId;
   public static String admobNativeInnerId;
   public static String admobNativeExitId;
   public static String featureNative1Id;
   public static String featureNative3Id;
   public static String nativeFullscreenId;
   public static String adaptiveBannerSplashId;
   public static String adaptiveBannerInnerId;
   public static String exitBannerRectId;
   public static boolean adsEnabled;
   public static boolean testModeEnabled;
   public static boolean showAdsEnabled;
   public static boolean showNativeBorder;
   public static boolean loggingEnabled;

   static {
      // read only for its class-initialization side effect
      CoroutineDispatcher backgroundDispatcher = Dispatchers.getDefault();
      scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)).plus(EXCEPTION_HANDLER));
      // The JVM runs this block once while holding its class-initialization lock, so every thread
      // that touches a non-constant field first sees these defaults.
      consentRequired = true;
      splashBannerAd = true;
      primaryColor = "#0094FF";
      innerPremiumScreenType = 1;
      // Every int field whose name ends in Native is given 1. Among the other ints, only
      // rewardedPriority (2), appOpenCappingTime (10), adCountThreshold (10) and interCapping (30)
      // differ from 1.
      showSelectTemplateNative = 1;
      showCustomizeStampNative = 1;
      showEditTemplateNative = 1;
      showEditTemplateDiscardNative = 1;
      showPinDetailNative = 1;
      showSavedImageDeleteDialogNative = 1;
      showPreviewImageDeleteDialogNative = 1;
      onboardingLanguageAd = 1;
      exitAd = 1;
      languageBannerId = "YOUR_BANNER_AD_UNIT_ID";
      appOpenCappingTime = 10;
      bannerEnabled = true;
      adCountThreshold = 10;
      // The five ratios default to fractions below one: 0.1 interstitial, 0.05 banner, 0.07
      // rewarded, 0.1 native and 0.12 app open.
      interstitialRatio = 0.1;
      bannerRatio = 0.05;
      rewardedRatio = 0.07;
      nativeRatio = 0.1;
      appOpenRatio = 0.12;
      splashEnabled = true;
      interCapping = 30;
      nativeEnabled = true;
      appOpenEnabled = true;
      langNative = 1;
      rewardedPriority = 2;
      homeNative = 1;
      streetViewNative = 1;
      innerStreetViewNative = 1;
      favStreetNative = 1;
      liveCamNative = 1;
      innerLiveCamNative = 1;
      favLiveCamNative = 1;
      clockNative = 1;
      currencyNative = 1;
      visitedPlaceNative = 1;
      famousPlaceNative = 1;
      famousMountainNative = 1;
      featureNative1 = 1;
      featureNative3 = 1;
      preloadEnabled = true;
      accentColor = "#0094FF";
      showFeatureScreenInterstitial = true;
      adStatus = "on";
      pinLocationNative = 1;
      nearbyNative = 1;
      navigationNative = 1;
      admobAppOpenId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
      interstitialSplashId = "YOUR_REWARDED_AD_UNIT_ID";
      interstitialAppId = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";
      appOpenAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
      admobNativeHomeId = "YOUR_NATIVE_AD_UNIT_ID";
      admobNativeInnerId = "YOUR_SPLASH_AD_UNIT_ID";
      admobNativeExitId = "YOUR_MEDIUM_BANNER_AD_UNIT_ID";
      featureNative1Id = "YOUR_LARGE_BANNER_AD_UNIT_ID";
      featureNative3Id = "YOUR_EXIT_AD_UNIT_ID";
      nativeFullscreenId = "YOUR_BACKUP_INTERSTITIAL_AD_UNIT_ID";
      adaptiveBannerSplashId = "YOUR_BACKUP_REWARDED_AD_UNIT_ID";
      adaptiveBannerInnerId = "YOUR_BACKUP_NATIVE_AD_UNIT_ID";
      exitBannerRectId = "YOUR_BACKUP_APP_OPEN_AD_UNIT_ID";
   }
}
