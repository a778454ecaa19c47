/*
 * Holds the saved images screen's views in final fields, set once when inflate builds the object
 * through the private constructor. The views cover the back and multi-select buttons, the image
 * list, a bottom bar with delete and share buttons, and both a native and a banner ad slot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenberia.penorama.liveearthmap.R;

/**
 * Views of the saved images grid (layout activity_saved_images).
 */
public final class ActivitySavedImagesBinding {
    public final ConstraintLayout root;
    public final ImageView backBtn;
    public final ImageView multipleSelection;
    public final RecyclerView rvImages;
    public final View cardBottomNav;
    public final ImageView deleteImages;
    public final ImageView shareImages;
    public final ConstraintLayout adLayout;
    public final ConstraintLayout nativeContainer;
    public final FrameLayout admobNativeContainer;
    public final ConstraintLayout bannerContainer;
    public final FrameLayout adBannerFrame;
    public final android.widget.TextView bannerLoadingAd;

    private ActivitySavedImagesBinding(ConstraintLayout root) {
        this.root = root;
        // Lookups use findViewById, so an id absent from the layout leaves its field null instead
        // of throwing.
        backBtn = root.findViewById(R.id.backBtn);
        multipleSelection = root.findViewById(R.id.multipleSelection);
        rvImages = root.findViewById(R.id.rvImages);
        cardBottomNav = root.findViewById(R.id.cardBottomNav);
        deleteImages = root.findViewById(R.id.deleteImages);
        shareImages = root.findViewById(R.id.shareImages);
        adLayout = root.findViewById(R.id.adLayout);
        nativeContainer = root.findViewById(R.id.native_container);
        admobNativeContainer = root.findViewById(R.id.admob_native_container);
        bannerContainer = root.findViewById(R.id.bannerContainer);
        adBannerFrame = root.findViewById(R.id.adBannerFrame);
        bannerLoadingAd = root.findViewById(R.id.bannerLoadingAd);
    }

    public static ActivitySavedImagesBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached. The cast throws
        // ClassCastException if the layout's root is not a ConstraintLayout.
        return new ActivitySavedImagesBinding((ConstraintLayout) inflater.inflate(R.layout.activity_saved_images, null, false));
    }
}
