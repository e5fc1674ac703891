/*
 * Turns a radio selection into the theme string kept on SettingActivity.themeValue, leaving the
 * saving and applying to the OK handler. The choice is keyed on the checked button's position
 * among the group's children, not on its id.
 */
package app.ui;

import android.widget.RadioGroup;

import com.priverex.toolkit.SettingActivity;

/**
 * Records the theme checked in the theme dialog, by child position as the dialog preselects it:
 * 0 "system", 1 "off", 2 "on". The dialog's OK button saves it.
 */
public final class ThemeCheckedListener implements RadioGroup.OnCheckedChangeListener {
  public final SettingActivity activity;

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    // Any other position, such as a fourth child, leaves themeValue unchanged.
    switch (group.indexOfChild(group.findViewById(checkedId))) {
      case 0:
        activity.themeValue = "system";
        break;
      case 1:
        activity.themeValue = "off";
        break;
      case 2:
        activity.themeValue = "on";
        break;
    }
  }

  public ThemeCheckedListener(SettingActivity activity) {
    this.activity = activity;
  }
}
