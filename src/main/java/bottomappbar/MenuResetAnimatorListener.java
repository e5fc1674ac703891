/*
 * When an animation ends without having been cancelled, swaps in any pending menu resource on the
 * AnimatedBottomAppBar and then sets the menu view's horizontal translation through
 * MenuTranslateRunnable. A cancel raises a flag that turns the later end callback into a no-op, so
 * the animator's order of cancel before end is what this relies on.
 */
package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;


import java.util.Objects;

public class MenuResetAnimatorListener extends AnimatorListenerAdapter
{
    /**
     * Set only by onAnimationCancel and never cleared, so after one cancel this instance ignores
     * every end.
     */
    public boolean cancelled;
    public final AnimatedBottomAppBar bar;
    public final ActionMenuView menuView;
    public final int fabAlignmentMode;
    public final boolean fabAttached;
    
    public MenuResetAnimatorListener(final AnimatedBottomAppBar bar, final ActionMenuView menuView, final int fabAlignmentMode, final boolean fabAttached) {
        this.bar = bar;
        this.menuView = menuView;
        this.fabAlignmentMode = fabAlignmentMode;
        this.fabAttached = fabAttached;
    }
    
    public void onAnimationCancel(final Animator animator) {
        this.cancelled = true;
    }
    
    public void onAnimationEnd(final Animator animator) {
        if (!this.cancelled) {
            final AnimatedBottomAppBar bar = this.bar;
            final int menuRes = bar.pendingMenuResId;
            boolean menuChanged = false;
            if (menuRes != 0) {
                menuChanged = true;
            }
            // pendingMenuResId is zeroed before the menu is cleared and inflateMenu is called with the old value.
            if (menuRes != 0) {
                bar.pendingMenuResId = 0;
                bar.getMenu().clear();
                bar.inflateMenu(menuRes);
            }
            Objects.requireNonNull(this.bar);
            final MenuTranslateRunnable menuTranslateRunnable = new MenuTranslateRunnable(this.bar, this.menuView, this.fabAlignmentMode, this.fabAttached);
            // After a new menu is inflated the translation is posted to run on a later pass of the
            // UI thread instead of at once; with no pending resource (zero) it runs immediately.
            if (menuChanged) {
                this.menuView.post(menuTranslateRunnable);
            }
            else {
                menuTranslateRunnable.run();
            }
        }
    }
}
