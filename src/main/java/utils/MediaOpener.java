/*
 * Static helpers plus one instance method for checking the network. The folder constants are fixed
 * when the class loads, and init must run before anything is saved so the folders exist. The
 * progress dialog is a single static slot shared by all screens, so showProgress and hideProgress
 * pair up even across activities.
 */
package utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.priverex.toolkit.statussaver.activity.InstaLoginActivity;
import com.upinsta.R;

import java.io.File;

/**
 * Helpers shared by the screens: the folders the media is saved into, toasts, the progress
 * dialog, the log-in popup, and opening other apps and files.
 */
public class MediaOpener {
    /**
     * Folders under the public Pictures directory; MediaResponse builds download paths from these
     * names, so renaming one changes where new downloads go.
     */
    public static final File rootDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "UpInsta");
    public static final File reelsDirectory = new File(rootDir, "Reels");
    public static final File postsDirectory = new File(rootDir, "Posts");
    public static final File storiesDirectory = new File(rootDir, "Stories");
    public static final File igtvDirectory = new File(rootDir, "Igtv");
    /**
     * Static so one screen can close what another showed; it holds an activity-backed dialog until
     * hideProgress clears it.
     */
    private static ProgressDialog progressDialog;
    private final Context context;

    public MediaOpener(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Creates the folders the downloads are saved into. */
    public static void init() {
        for (File dir : new File[]{reelsDirectory, postsDirectory, storiesDirectory, igtvDirectory}) {
            if (!dir.exists()) {
                // mkdirs also creates rootDir and any missing parents, so rootDir needs no entry
                // of its own.
                dir.mkdirs();
            }
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showProgress(Activity activity) {
        // Closing any earlier dialog first keeps at most one showing, so a second call never
        // leaves a dialog that nothing can close.
        hideProgress();
        progressDialog = new ProgressDialog(activity);
        // Not cancelable, so back doesn't close it; only hideProgress does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when not showing, so the static field doesn't keep an old activity
        // reachable.
        progressDialog = null;
    }

    /** Tells the user to log in; its button opens InstaLoginActivity. */
    public static void showLoginPopup(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.login_headsupmanage);
        // The button both starts the log-in screen and closes the popup; closing the popup any
        // other way starts nothing.
        dialog.findViewById(R.id.profileLoginButton).setOnClickListener(view -> {
            activity.startActivity(new Intent(activity, InstaLoginActivity.class));
            dialog.dismiss();
        });
        dialog.show();
    }

    /** How many columns of the given width in dp fit across the screen. */
    public static int calculateColumns(Context context, float columnWidthDp) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // widthPixels / density is the width in dp: 1080 px at density 3 is 360 dp, which fits 3
        // columns of 120 dp; a column wider than the screen gives 0, raised to 1.
        return Math.max(1, (int) (metrics.widthPixels / metrics.density / columnWidthDp));
    }

    public static void openApp(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // When the package has no launcher entry, a market: link asks a store app to show it.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The toast shows the package name when neither the launch nor the store link can be
            // handled.
            showToast(activity, packageName);
        }
    }

    public static void openVideo(Context context, String path) {
        open(context, path, "video/*");
    }

    public static void openImage(Context context, String path) {
        open(context, path, "image/*");
    }

    /** The preview's share button: a chooser to send the file's content Uri to another app. */
    private static void open(Context context, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The authority must match the FileProvider declared in the manifest, and the file must
        // lie under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path)));
        intent.setType(type);
        // Without this grant the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            // When no app accepts the send, a toast is shown instead of letting the exception
            // escape.
            Toast.makeText(context, R.string.no_supported_gallery, Toast.LENGTH_SHORT).show();
        }
    }
}
