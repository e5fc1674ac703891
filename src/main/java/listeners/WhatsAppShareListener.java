/*
 * Share handler for InstaPreviewActivity. It sends the file at the current page position to
 * WhatsApp in an ACTION_SEND intent, marked as video or image, and shows a toast if the intent
 * cannot start.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.priverex.toolkit.statussaver.activity.InstaPreviewActivity;
import com.upinsta.R;

import utils.MediaOpener;

import java.io.File;

public class WhatsAppShareListener implements View.OnClickListener {
    public final InstaPreviewActivity previewActivity;

    public WhatsAppShareListener(InstaPreviewActivity instaPreviewActivity) {
        this.previewActivity = instaPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        InstaPreviewActivity activity = previewActivity.activity;
        String path = previewActivity.previewFiles.get(previewActivity.position).getPath();
        boolean isVideo = previewActivity.previewFiles.get(previewActivity.position).getName().contains(".mp4");
        // The stream is the file's content URI from the app's FileProvider, which WhatsApp may read.
        Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        // setPackage limits delivery to WhatsApp, so no chooser is shown.
        sendIntent.setPackage("com.whatsapp");
        // The text extra is sent empty, so only the file is shared.
        sendIntent.putExtra("android.intent.extra.TEXT", "");
        sendIntent.putExtra("android.intent.extra.STREAM", fileUri);
        sendIntent.setType(isVideo ? "video/*" : "image/*");
        // Lets the receiver read the stream.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Only the launch is guarded here. When no app takes the intent, for example when WhatsApp
        // is not installed, the user gets a toast instead of a crash.
        try {
            activity.startActivity(sendIntent);
        } catch (Exception exception) {
            MediaOpener.showToast(activity, activity.getResources().getString(R.string.whatsapp_not_installed));
        }
    }
}
