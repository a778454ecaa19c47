/*
 * Builds Google Mobile Ads requests for a mediation adapter from the settings the mediation layer
 * passes in, and keeps one lazily created instance of the factory. buildAdRequest first pushes the
 * child-directed, under-age and max-content-rating tags into the process-wide request
 * configuration, then returns a request carrying the mediation extras for AdMobAdapter.
 */
package app.ads;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;

public final class AdRequestFactory {
   public static AdRequestFactory instance;
   public static final Object LOCK = new Object();

   public static AdRequest buildAdRequest(MediationAdConfiguration configuration) {
      RequestConfiguration.Builder adRequest = new RequestConfiguration.Builder();
      adRequest.setTagForChildDirectedTreatment(configuration.taggedForChildDirectedTreatment());
      adRequest.setTagForUnderAgeOfConsent(configuration.taggedForUnderAgeTreatment());
      adRequest.setMaxAdContentRating(configuration.getMaxAdContentRating());
      // This is a global setting, so it applies to every later request in the process, not only to
      // the one returned here.
      MobileAds.setRequestConfiguration(adRequest.build());
      AdRequest.Builder builder = new AdRequest.Builder();
      builder.addNetworkExtrasBundle(AdMobAdapter.class, configuration.getMediationExtras());
      return builder.build();
   }

   public static AdRequestFactory getInstance() {
      synchronized(LOCK) {
         if(instance == null) {
            instance = new AdRequestFactory();
         }
      }

      return instance;
   }
}
