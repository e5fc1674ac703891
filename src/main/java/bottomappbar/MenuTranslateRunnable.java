/*
 * Captures a bar, its ActionMenuView, a FAB alignment mode and an attached flag, and when run sets
 * the menu view's translationX to the value the bar computes from those three.
 */
package bottomappbar;

import androidx.appcompat.widget.ActionMenuView;


public class MenuTranslateRunnable implements Runnable
{
    public final AnimatedBottomAppBar bar;
    public final ActionMenuView menuView;
    public final int fabAlignmentMode;
    public final boolean fabAttached;
    
    public MenuTranslateRunnable(final AnimatedBottomAppBar bar, final ActionMenuView menuView, final int fabAlignmentMode, final boolean fabAttached) {
        this.bar = bar;
        this.menuView = menuView;
        this.fabAlignmentMode = fabAlignmentMode;
        this.fabAttached = fabAttached;
    }
    
    @Override
    public void run() {
        this.menuView.setTranslationX(this.bar.getActionMenuViewTranslationX(this.menuView, this.fabAlignmentMode, this.fabAttached));
    }
}
