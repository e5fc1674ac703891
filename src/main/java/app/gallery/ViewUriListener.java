package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

/**
 * Opens the URI in another app, with a MIME type guessed from the URI's extension.
 */
public final class ViewUriListener implements View.OnClickListener {
    public final RecentReelsAdapter adapter;
    public final Uri uri;

    public ViewUriListener(RecentReelsAdapter adapter, Uri uri) {
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        String mime = "*/*";
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

        if (mimeTypeMap.hasExtension(
                mimeTypeMap.getFileExtensionFromUrl(uri.toString()))) {
            mime = mimeTypeMap.getMimeTypeFromExtension(mimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        intent.setDataAndType(uri, mime);
        // Starts the activity from the adapter's context, not from the clicked view.
        adapter.context.startActivity(intent);
    }
}
