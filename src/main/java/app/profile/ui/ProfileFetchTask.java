/*
 * Runnable for a background thread. It builds a profile URL from the username field and requests
 * it with the cookie string stored under the Cookies preference. It then always posts a
 * ProfileUpdateTask carrying the response text to the UI thread.
 */
package app.profile.ui;

import utils.PrefsManager;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

import com.priverex.toolkit.profiledownloader.ProfileDownloaderMain;

import java.util.Objects;

/** Fetches the profile data of the entered username and hands it to the UI thread. */
public class ProfileFetchTask implements Runnable {

  public final ProfileDownloaderMain activity;

  public ProfileFetchTask(ProfileDownloaderMain activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    Objects.requireNonNull(activity);
    final StringBuilder text = new StringBuilder();
    try {
      String profileUrlJson =
          "https://www.instagram.com/"
              + activity.usernameInput.getText().toString().replace(" ", "")
              + "/?__a=1";
      final Connection request = Jsoup.connect(profileUrlJson);
      // Lets Jsoup accept a JSON response instead of rejecting non-HTML content.
      request.ignoreContentType(true);
      String cookie =
          PrefsManager.getInstance(activity).prefs.getString("Cookies", "");
      request.header("Cookie", cookie);
      // The text is appended only after a full parse, so any failure leaves it empty and the
      // update task's JSON parse then fails.
      text.append(request.execute().parse().text());
    } catch (Exception e) {
    }
    activity.runOnUiThread(new ProfileUpdateTask(activity, text));
  }
}
