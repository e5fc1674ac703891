/*
 * Runs on the UI thread with the response text from ProfileFetchTask and either fills the result
 * views or reports failure. It parses graphql.user, loads the HD picture into two image views,
 * then sets the name, bio and three counts. It swaps the search layout for the result layouts and
 * records the username as a chip. Any JSONException, including the one from empty text after a
 * failed fetch, ends in a login dialog or a retry toast, chosen by the IsInstaLogin preference.
 */
package app.profile.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import utils.PrefsManager;

import com.priverex.toolkit.profiledownloader.ProfileDownloaderMain;
import com.squareup.picasso.Picasso;
import com.upinsta.R;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileUpdateTask implements Runnable {

  public final ProfileDownloaderMain activity;
  public final StringBuilder text;

  public ProfileUpdateTask(ProfileDownloaderMain activity, StringBuilder text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public final void run() {
    Objects.requireNonNull(activity);
    try {
      // Throws JSONException when the text is empty or not JSON, or when it lacks graphql or user.
      JSONObject jsonObject =
          new JSONObject(text.toString()).getJSONObject("graphql").getJSONObject("user");
      // All three edge objects are read before any view changes, so a missing one aborts with the
      // screen untouched.
      JSONObject following = jsonObject.getJSONObject("edge_follow");
      JSONObject followers = jsonObject.getJSONObject("edge_followed_by");
      JSONObject photos = jsonObject.getJSONObject("edge_owner_to_timeline_media");
      // The same HD URL is loaded twice: into profilePic with activity.roundedCorners applied, and
      // into hdPicView without it.
      Picasso.get().load(jsonObject.getString("profile_pic_url_hd")).transform(activity.roundedCorners)
          .into(activity.profilePic, null);
      Picasso.get().load(jsonObject.getString("profile_pic_url_hd")).into(activity.hdPicView, null);
      // A missing full_name or biography throws here, after both picture loads have already
      // started.
      activity.nameText.setText(jsonObject.getString("full_name"));
      activity.bioText.setText(jsonObject.getString("biography"));
      // followingText receives the edge_follow count labelled Following, and followersText the
      // edge_followed_by count labelled Followers.
      activity.followingText.setText(following.getString("count") + " Following");
      activity.followersText.setText(followers.getString("count") + " Followers");
      activity.postsText.setText(photos.getString("count") + " Posts");
      activity.resultLayout.setVisibility(View.VISIBLE);
      activity.hdPicView.setVisibility(View.VISIBLE);
      activity.buttonLayout.setVisibility(View.VISIBLE);
      activity.searchLayout.setVisibility(View.GONE);
      // The chip gets the same space-stripped username that ProfileFetchTask requested.
      activity.addChip(activity.usernameInput.getText().toString().replace(" ", ""));
    } catch (JSONException e) {
      // Without a stored login the user is offered the login dialog; with one, only a try-again
      // toast appears.
      if (!PrefsManager.getInstance(activity).prefs.getBoolean("IsInstaLogin", false)) {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.premium_dialog_bg);
        // The feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.login_headsupmanage);
        dialog.findViewById(R.id.profileLoginButton).setOnClickListener(
            new LoginClickListener(activity, dialog));
        dialog.show();
      } else {
        Toast.makeText(activity, R.string.tryAgain, Toast.LENGTH_LONG).show();
      }
    }
  }
}
