/*
 * Carries the username that RecentDbHelper.deleteUser matches against stored rows.
 */
package app.profile.ui;

public class RecentUser {

  public String username;
}
