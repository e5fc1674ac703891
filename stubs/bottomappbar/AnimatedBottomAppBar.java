// Stand-in for the private animation state and helpers of Material's BottomAppBar, which the copied
// bottom app bar listeners use and the real class keeps private: a BottomAppBar that shows them.
package bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class AnimatedBottomAppBar extends BottomAppBar {
    /** The menu and the mode animators; their listeners clear them when they end. */
    public Animator menuAnimator;
    public Animator modeAnimator;
    /** How many animations run now. */
    public int animatingModeChangeCounter;
    /** The menu to inflate once the menu animation ends; 0 for none. */
    public int pendingMenuResId;

    public AnimatedBottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An animation has ended. */
    public static void dispatchAnimationEnd(AnimatedBottomAppBar bar) {
        // Only decrements; Material also tells its animation listeners once the count reaches
        // zero.
        bar.animatingModeChangeCounter--;
    }

    /** The FAB's x for an alignment mode: 0 in the centre, half a bar height in from the end edge at the end. */
    public float getFabTranslationX(int fabAlignmentMode) {
        if (fabAlignmentMode != FAB_ALIGNMENT_MODE_END) {
            return 0;
        }
        // Subtracts half the bar height from half the width, where Material subtracts its FAB end
        // margin; 1080 by 112 gives 484.
        float offset = (getMeasuredWidth() - getMeasuredHeight()) / 2f;
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? -offset : offset;
    }

    /** The action menu's x for an alignment mode, open to the copied listeners. */
    @Override
    public int getActionMenuViewTranslationX(ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached) {
        return super.getActionMenuViewTranslationX(menuView, fabAlignmentMode, fabAttached);
    }
}
