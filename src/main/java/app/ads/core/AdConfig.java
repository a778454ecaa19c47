package app.ads.core;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Process-wide ad settings kept in mutable static fields. Readers see the values from the static
 * block below until code elsewhere reassigns them.
 */
public final class AdConfig {
   public static final AdConfig INSTANCE = new AdConfig();
   /**
    * Declared before the static block so it already exists when the block adds it to scope's
    * context. Static initializers run in textual order, so moving this below the block would pass
    * null into the context.
    */
   public static final CoroutineExceptionLogger EXCEPTION_HANDLER = new CoroutineExceptionLogger(CoroutineExceptionHandler.Key);
   public static final CoroutineScope scope;
   public static boolean consentRequired;
   public static final String placeholder = "";
   public static boolean analyticsEnabled;
   public static String primaryColor;
   public static int interstitialFrequency;
   public static int rewardedFrequency;
   public static int nativeFrequency;
   public static int bannerFrequency;
   public static int appOpenFrequency;
   public static int splashFrequency;
   public static int retryCount;
   public static int timeoutMultiplier;
   public static int loadAttempts;
   public static int displayCount;
   public static String bannerAdUnitId;
   public static int adLoadTimeoutSeconds;
   public static boolean bannerEnabled;
   public static int interstitialLimit;
   public static double interstitialRatio;
   public static double bannerRatio;
   public static double rewardedRatio;
   public static double nativeRatio;
   public static double appOpenRatio;
   public static boolean splashEnabled;
   public static int refreshIntervalSeconds;
   public static boolean nativeEnabled;
   public static boolean appOpenEnabled;
   public static int interstitialPriority;
   public static int rewardedPriority;
   public static int bannerPriority;
   public static int nativePriority;
   public static int appOpenPriority;
   public static int splashPriority;
   public static int rewardedInterstitialPriority;
   public static int interstitialRetryLimit;
   public static int rewardedRetryLimit;
   public static int nativeRetryLimit;
   public static int bannerRetryLimit;
   /** Values of purchaseCallState: the purchase screen opened first, or on leaving. */
   public static final int CallFirst = 1;
   public static final int CallExit = 2;
   public static boolean adsSkipped;
   public static boolean splashAdShown;
   public static boolean homeScreenOpened;
   public static boolean isNativeBackPressEnabled;
   public static int appOpenRetryLimit;
   public static int splashRetryLimit;
   public static int rewardedInterstitialRetryLimit;
   public static int interstitialCacheSize;
   public static int rewardedCacheSize;
   public static boolean preloadEnabled;
   public static String accentColor;
   public static boolean consentDialogEnabled;
   public static String adStatus;
   public static int maxInterstitialPerSession;
   public static int maxRewardedPerSession;
   public static int maxNativePerSession;
   public static String interstitialAdUnitId;
   public static String rewardedAdUnitId;
   public static String rewardedInterstitialAdUnitId;
   public static String appOpenAdUnitId;
   public static String nativeAdUnitId;
   public static String splashAdUnitId;
   public static String mediumBannerAdUnitId;
   public static String largeBannerAdUnitId;
   public static String exitAdUnitId;
   public static String backupInterstitialAdUnitId;
   public static String backupRewardedAdUnitId;
   public static String backupNativeAdUnitId;
   public static String backupAppOpenAdUnitId;
   /**
    * These five flags get no value in the static block, so they start as false.
    */
   public static boolean adsEnabled;
   public static boolean testModeEnabled;
   public static boolean showAdsEnabled;
   public static boolean rewardEnabled;
   public static boolean loggingEnabled;

   static {
      // read only for its class-initialization side effect
      CoroutineDispatcher backgroundDispatcher = Dispatchers.getDefault();
      // Coroutines in this scope run on IoDispatcher. Any exception they leave unhandled goes to
      // EXCEPTION_HANDLER, which only logs it.
      scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)).plus(EXCEPTION_HANDLER));
      consentRequired = true;
      analyticsEnabled = true;
      primaryColor = "#0094FF";
      // The frequency, retry, priority, cache and per-session fields all start at 1, except
      // rewardedPriority, which is 2.
      interstitialFrequency = 1;
      rewardedFrequency = 1;
      nativeFrequency = 1;
      bannerFrequency = 1;
      appOpenFrequency = 1;
      splashFrequency = 1;
      retryCount = 1;
      timeoutMultiplier = 1;
      loadAttempts = 1;
      displayCount = 1;
      // Ad unit IDs here are literal marker text. Nothing in this class replaces them with real
      // IDs.
      bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
      adLoadTimeoutSeconds = 10;
      bannerEnabled = true;
      interstitialLimit = 10;
      // The ratios are fractions of one. For example, 0.05 for banners is 5% and 0.12 for app open
      // is 12%.
      interstitialRatio = 0.1;
      bannerRatio = 0.05;
      rewardedRatio = 0.07;
      nativeRatio = 0.1;
      appOpenRatio = 0.12;
      splashEnabled = true;
      refreshIntervalSeconds = 30;
      nativeEnabled = true;
      appOpenEnabled = true;
      interstitialPriority = 1;
      rewardedPriority = 2;
      bannerPriority = 1;
      nativePriority = 1;
      appOpenPriority = 1;
      splashPriority = 1;
      rewardedInterstitialPriority = 1;
      interstitialRetryLimit = 1;
      rewardedRetryLimit = 1;
      nativeRetryLimit = 1;
      bannerRetryLimit = 1;
      appOpenRetryLimit = 1;
      splashRetryLimit = 1;
      rewardedInterstitialRetryLimit = 1;
      interstitialCacheSize = 1;
      rewardedCacheSize = 1;
      preloadEnabled = true;
      accentColor = "#0094FF";
      consentDialogEnabled = true;
      // adStatus is a string flag, set to "on", and is separate from the boolean adsEnabled.
      adStatus = "on";
      maxInterstitialPerSession = 1;
      maxRewardedPerSession = 1;
      maxNativePerSession = 1;
      interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
      rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";
      rewardedInterstitialAdUnitId = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";
      appOpenAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
      nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
      splashAdUnitId = "YOUR_SPLASH_AD_UNIT_ID";
      mediumBannerAdUnitId = "YOUR_MEDIUM_BANNER_AD_UNIT_ID";
      largeBannerAdUnitId = "YOUR_LARGE_BANNER_AD_UNIT_ID";
      exitAdUnitId = "YOUR_EXIT_AD_UNIT_ID";
      backupInterstitialAdUnitId = "YOUR_BACKUP_INTERSTITIAL_AD_UNIT_ID";
      backupRewardedAdUnitId = "YOUR_BACKUP_REWARDED_AD_UNIT_ID";
      backupNativeAdUnitId = "YOUR_BACKUP_NATIVE_AD_UNIT_ID";
      backupAppOpenAdUnitId = "YOUR_BACKUP_APP_OPEN_AD_UNIT_ID";
   }
}
