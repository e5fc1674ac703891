package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import utils.MediaOpener;
import com.upinsta.R;

/**
 * Action 0 opens the file in an external viewer, and action 1 deletes it. Any other value shares it
 * as a video or an image, chosen by extension.
 */
public final class FileMenuClickListener implements View.OnClickListener {
    public final FileListController controller;
    public final int position;
    public final int action;


    public FileMenuClickListener(FileListController controller, int position, int action) {
        this.action = action;
        this.controller = controller;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String mime = "*/*";
                    MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

                    if (mimeTypeMap.hasExtension(
                            mimeTypeMap.getFileExtensionFromUrl(String.valueOf(Uri.parse(controller.files.get(position).getPath()))))) {
                        mime = mimeTypeMap.getMimeTypeFromExtension(mimeTypeMap.getFileExtensionFromUrl
                                (String.valueOf(Uri.parse(controller.files.get(position).getPath()))));
                    }

                    // Any failure while starting the viewer ends in the toast instead of an
                    // exception.
                    intent.setDataAndType(FileProvider.getUriForFile(controller.context, controller.context.getPackageName() + ".provider", controller.files.get(position)), mime);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    controller.context.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(controller.context, R.string.no_supported_gallery, Toast.LENGTH_SHORT).show();
                }

                return;
            }
            case 1: {
                // The host is told only when the file was actually deleted; it drops the page it
                // shows, which is this one.
                if (controller.files.get(position).delete()) {
                    controller.host.removeCurrentItem();
                    return;
                }
                return;
            }
            default: {
                // A name without a dot is shared as an image; "clip.MP4" is a video.
                if (controller.files.get(position).getName().toLowerCase().endsWith(".mp4")) {
                    MediaOpener.openVideo(controller.context,
                            controller.files.get(position)
                                    .getPath());
                } else {
                    MediaOpener.openImage(controller.context,
                            controller.files.get(position)
                                    .getPath());
                }
            }
        }
    }

}
