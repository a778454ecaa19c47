/*
 * Binds the ad_item row's views once, at inflation, so a list adapter reaches them as fields
 * instead of looking them up again.
 */
package app.ads.bridge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fenberia.penorama.liveearthmap.R;

/**
 * View binding of layout ad_item: the native ad row of the place lists.
 */
public final class AdItemBinding {
   /**
    * Kept private and exposed through getRoot, as the row view to hand to a view holder.
    */
   private final ConstraintLayout rootView;
   public final ConstraintLayout adLayout;
   public final ConstraintLayout nativeContainer;
   public final FrameLayout admobNativeContainer;
   public final View nativeBorder;
   public final TextView nativeLoadingAd;

   /**
    * All lookups run here, once, so later field access costs nothing.
    */
   private AdItemBinding(ConstraintLayout root) {
      this.rootView = root;
      this.adLayout = root.findViewById(R.id.ad_layout);
      this.nativeContainer = root.findViewById(R.id.native_container);
      this.admobNativeContainer = root.findViewById(R.id.admob_native_container);
      this.nativeBorder = root.findViewById(R.id.native_border);
      this.nativeLoadingAd = root.findViewById(R.id.nativeLoadingAd);
   }

   public ConstraintLayout getRoot() {
      return rootView;
   }

   /** Inflates the row for parent without attaching it; the RecyclerView attaches it. */
   public static AdItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // The layout's root must be a ConstraintLayout, or the cast throws. Passing false for
      // attachToRoot means parent only supplies the layout parameters.
      return new AdItemBinding((ConstraintLayout) inflater.inflate(R.layout.ad_item, parent, false));
   }
}
