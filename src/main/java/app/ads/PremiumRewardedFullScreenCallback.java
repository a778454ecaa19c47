/*
 * Forwards full-screen events of a shown rewarded ad to the callback held in field c of
 * PremiumRewardedAd, skipping each call while c is null. The slot picks which ad reference is
 * dropped once the ad is dismissed or fails to show. Slot 0 clears b, which
 * PremiumRewardedInterstitialLoadCallback fills, and any other slot clears a, which
 * PremiumRewardedLoadCallback fills.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import net.premiumads.sdk.admob.PremiumRewardedAd;

public final class PremiumRewardedFullScreenCallback extends FullScreenContentCallback {
   /**
    * 0 for the rewarded interstitial; every other value for the plain rewarded ad.
    */
   public final int slot;
   public final PremiumRewardedAd premiumAd;

   public PremiumRewardedFullScreenCallback(PremiumRewardedAd premiumAd, int slot) {
      super();
      this.slot = slot;
      this.premiumAd = premiumAd;
   }

   private final void resetFirstSlot() {
   }

   private final void resetSecondSlot() {
   }

   @Override
   public final void onAdClicked() {
      switch(this.slot) {
      default:
      }
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      PremiumRewardedAd premiumAd = this.premiumAd;
      switch(this.slot) {
      case 0:
         // The close is reported before the reference is cleared, and c itself stays set, so later
         // events still reach it.
         if(premiumAd.c != null) {
            premiumAd.c.onAdClosed();
         }

         premiumAd.b = null;
         break;
      default:
         if(premiumAd.c != null) {
            premiumAd.c.onAdClosed();
         }

         premiumAd.a = null;
      }
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError adError) {
      PremiumRewardedAd premiumAd = this.premiumAd;
      switch(this.slot) {
      case 0:
         if(premiumAd.c != null) {
            premiumAd.c.onAdFailedToShow(adError);
         }

         premiumAd.b = null;
         break;
      default:
         if(premiumAd.c != null) {
            premiumAd.c.onAdFailedToShow(adError);
         }

         premiumAd.a = null;
      }

   }

   @Override
   public final void onAdImpression() {
      // Both branches report the impression the same way; only dismiss and show failure depend on
      // the slot.
      switch(this.slot) {
      case 0:
         if(this.premiumAd.c != null) {
            this.premiumAd.c.reportAdImpression();
         }
         break;
      default:
         if(this.premiumAd.c != null) {
            this.premiumAd.c.reportAdImpression();
         }
      }

   }

   @Override
   public final void onAdShowedFullScreenContent() {
      switch(this.slot) {
      case 0:
         if(this.premiumAd.c != null) {
            this.premiumAd.c.onAdOpened();
         }
         break;
      default:
         if(this.premiumAd.c != null) {
            this.premiumAd.c.onAdOpened();
         }
      }

   }
}
