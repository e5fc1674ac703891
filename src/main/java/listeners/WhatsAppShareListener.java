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

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        InstaPreviewActivity instaPreviewActivity = this.previewActivity;
        InstaPreviewActivity activity = instaPreviewActivity.activity;
        String path = instaPreviewActivity.previewFiles.get(instaPreviewActivity.position).getPath();
        boolean isVideo = instaPreviewActivity.previewFiles.get(instaPreviewActivity.position).getName().contains(".mp4");
        File rootDir = MediaOpener.rootDir;
        // The stream is the file's content URI from the app's FileProvider, which WhatsApp may read.
        Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        // Pinned to the com.whatsapp package; if no activity there can take it, startActivity
        // throws and the catch shows a toast.
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra("android.intent.extra.TEXT", "");
        sendIntent.putExtra("android.intent.extra.STREAM", fileUri);
        // MIME type comes from the same case-sensitive ".mp4" name test used by the preview click.
        sendIntent.setType(isVideo ? "video/*" : "image/*");
        // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the receiver read the stream.
        sendIntent.addFlags(1);
        try {
            activity.startActivity(sendIntent);
        } catch (Exception exception) {
            MediaOpener.showToast(activity, activity.getResources().getString(R.string.whatsapp_not_installed));
        }
    }
}
