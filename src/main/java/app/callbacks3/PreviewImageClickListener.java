/*
 * Click handler for the image preview screen, bound to one file path. Case 0 shares the file as a
 * FileProvider content URI through a chooser, or shows an image-not-found toast if the file is
 * gone. Any other index asks the activity to confirm deletion, using a DialogAction that wraps the
 * file and the activity.
 */
package app.callbacks3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenberia.penorama.liveearthmap.R;
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.PerviewImageActivity;

import java.io.File;
import java.util.concurrent.CancellationException;

import app.ads.core.AppHelpersKt;
import app.analytics.AnalyticsLogger;
import app.callbacks2.DialogAction;

public final class PreviewImageClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final PerviewImageActivity activity;
    public final String filePath;

    public PreviewImageClickListener(PerviewImageActivity perviewImageActivity, String filePath, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = perviewImageActivity;
        this.filePath = filePath;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                AnalyticsLogger.logAnalyticsEvent(this.activity, "preview_share_image_button_clicked");
                File file = new File(this.filePath);
                if (file.exists()) {
                    // The authority is the package name plus .provider, which must match the
                    // FileProvider declared in the manifest, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri uriForFile = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
                    // the content URI.
                    intent.addFlags(1);
                    this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.title_share_image)));
                    return;
                }
                Toast.makeText(this.activity, this.activity.getString(R.string.error_image_not_found), Toast.LENGTH_SHORT).show();
                return;
            default:
                AnalyticsLogger.logAnalyticsEvent(this.activity, "preview_delete_image_button_clicked");
                File fileToDelete = new File(this.filePath);
                // A missing file does nothing here, unlike sharing, which shows a toast.
                if (fileToDelete.exists()) {
                    try {
                        AppHelpersKt.logTagged("BBB-2", "NativeTesting");
                        this.activity.showDeleteConfirmDialog(new DialogAction(1, fileToDelete, this.activity));
                        return;
                    } catch (CancellationException e) {
                        throw e;
                    } catch (Throwable t) {
                        AppHelpersKt.logMessage(t.getLocalizedMessage());
                        return;
                    }
                }
                return;
        }
    }
}
