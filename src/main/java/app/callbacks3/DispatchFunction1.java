/*
 * One-argument callback whose caseIndex selects how the three captured objects and the invoke
 * argument are used. Cases 0 and 1 treat the argument as a Boolean and, when it is false, ask
 * PerviewImageActivity or SavedImagesActivity to hide the ad layout in the given preview dialog.
 * Case 2 and every other index pass all four values to static methods and return whatever those
 * return.
 */
package app.callbacks3;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hc;
import com.inmobi.media.be_2;
import com.inmobi.media.ya_2;
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.PerviewImageActivity;
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SavedImagesActivity;

import app.databinding.PreviewDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import qp.b2_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DispatchFunction1 implements Function1 {
    public final int caseIndex;
    /**
     * The fields first, second and third are cast per case, so their runtime types must match the
     * chosen caseIndex or invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchFunction1(Object first, Object second, Object third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                PerviewImageActivity perviewImageActivity = (PerviewImageActivity) this.first;
                PreviewDialogBinding previewDialogBinding = (PreviewDialogBinding) this.second;
                BottomSheetDialog dialog = (BottomSheetDialog) this.third;
                // Only false triggers hiding; true returns Unit and leaves the dialog unchanged.
                if (!((Boolean) obj).booleanValue()) {
                    perviewImageActivity.hideAdLayout(previewDialogBinding, dialog);
                }
                return Unit.INSTANCE;
            case 1:
                SavedImagesActivity savedImagesActivity = (SavedImagesActivity) this.first;
                PreviewDialogBinding savedDialogBinding = (PreviewDialogBinding) this.second;
                BottomSheetDialog savedDialog = (BottomSheetDialog) this.third;
                if (!((Boolean) obj).booleanValue()) {
                    savedImagesActivity.hideAdLayout(savedDialogBinding, savedDialog);
                }
                return Unit.INSTANCE;
            case 2:
                return Hc.a((Hc) this.first, (be_2) this.second, (AdMetaInfo) this.third, (InMobiNative) obj);
            default:
                return ya_2.a((ya_2) this.first, (String) this.second, (b2_2) this.third, (Throwable) obj);
        }
    }
}
