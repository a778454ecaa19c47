/*
 * Inflates the template picker and, in its constructor, fills final fields for the back and save
 * buttons, the template list, the preview image and both ad slots. The constructor is private, so
 * inflate is the only way to get one, and every field is set before any caller sees it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenberia.penorama.liveearthmap.R;

/**
 * Views of the template picker (layout activity_select_template).
 */
public final class SelectTemplateBinding {
    public final ConstraintLayout root;
    public final FrameLayout adBannerFrame;
    public final ConstraintLayout adLayout;
    public final FrameLayout admobNativeContainer;
    public final ImageView backBtn;
    public final ConstraintLayout bannerContainer;
    public final TextView loadingAdBanner;
    public final View nativeBorder;
    public final ConstraintLayout nativeContainer;
    public final TextView nativeLoadingAd;
    public final RecyclerView recyclerTemplates;
    public final TextView saveBtn;
    public final ImageView templatePreviewContainer;

    /**
     * findViewById yields null for an absent id and nothing here checks it, so any field but root
     * may be null; a found view of the wrong type throws ClassCastException when assigned.
     */
    private SelectTemplateBinding(ConstraintLayout root) {
        this.root = root;
        adBannerFrame = root.findViewById(R.id.adBannerFrame);
        adLayout = root.findViewById(R.id.adLayout);
        admobNativeContainer = root.findViewById(R.id.admob_native_container);
        backBtn = root.findViewById(R.id.backBtn);
        bannerContainer = root.findViewById(R.id.bannerContainer);
        loadingAdBanner = root.findViewById(R.id.loadingAdBanner);
        nativeBorder = root.findViewById(R.id.nativeBorder);
        nativeContainer = root.findViewById(R.id.native_container);
        nativeLoadingAd = root.findViewById(R.id.nativeLoadingAd);
        recyclerTemplates = root.findViewById(R.id.recyclerTemplates);
        saveBtn = root.findViewById(R.id.saveBtn);
        templatePreviewContainer = root.findViewById(R.id.templatePreviewContainer);
    }

    public static SelectTemplateBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches root; a root that is not a
        // ConstraintLayout throws on the cast.
        return new SelectTemplateBinding((ConstraintLayout) inflater.inflate(R.layout.activity_select_template, null, false));
    }
}
