/*
 * Holds the stamp editor's views in final fields, all set by the private constructor from one
 * freshly inflated layout, so inflate is the only way to get an instance. After construction the
 * views held by this object never change.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenberia.penorama.liveearthmap.R;

/**
 * Views of the stamp editor (layout activity_edit_template): the photo, the stamp drawn over it,
 * the toolbar buttons and the ad slots.
 */
public final class ActivityEditTemplateBinding {
    public final ConstraintLayout root;
    public final ImageView backBtn;
    public final TextView saveBtn;
    public final TextView editTemplateBtn;
    public final TextView customStampBtn;
    /** The photo with the stamp over it, as it is saved. */
    public final FrameLayout mediaConstraint;
    public final ImageView capturedImage;
    public final FrameLayout templateFrame;
    public final ConstraintLayout bannerContainer;
    public final FrameLayout adBannerFrame;
    public final TextView bannerAdLoading;
    public final ConstraintLayout adLayout;
    public final View nativeBorder;
    public final ConstraintLayout nativeContainer;
    public final FrameLayout admobNativeContainer;
    public final TextView nativeLoadingAd;

    /**
     * Every lookup uses findViewById, which returns null for an id the layout lacks, so a field
     * can be null if a view is removed from the layout.
     */
    private ActivityEditTemplateBinding(ConstraintLayout root) {
        this.root = root;
        backBtn = root.findViewById(R.id.backBtn);
        saveBtn = root.findViewById(R.id.saveBtn);
        editTemplateBtn = root.findViewById(R.id.editTemplateBtn);
        customStampBtn = root.findViewById(R.id.customStampBtn);
        mediaConstraint = root.findViewById(R.id.mediaConstraint);
        capturedImage = root.findViewById(R.id.capturedImage);
        templateFrame = root.findViewById(R.id.templateFrame);
        bannerContainer = root.findViewById(R.id.bannerContainer);
        adBannerFrame = root.findViewById(R.id.adBannerFrame);
        bannerAdLoading = root.findViewById(R.id.bannerAdLoading);
        adLayout = root.findViewById(R.id.adLayout);
        nativeBorder = root.findViewById(R.id.nativeBorder);
        // The field names follow the ids only loosely (native_container, admob_native_container),
        // so search by the id when changing the layout.
        nativeContainer = root.findViewById(R.id.native_container);
        admobNativeContainer = root.findViewById(R.id.admob_native_container);
        nativeLoadingAd = root.findViewById(R.id.nativeLoadingAd);
    }

    public static ActivityEditTemplateBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent and left unattached, so the caller sets root as
        // its content. The cast throws ClassCastException if the layout's root is another type.
        return new ActivityEditTemplateBinding((ConstraintLayout) inflater.inflate(R.layout.activity_edit_template, null, false));
    }
}
