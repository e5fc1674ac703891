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
    public Animator V;
    public Animator W;
    /** How many animations run now. */
    public int d0;
    /** The menu to inflate once the menu animation ends; 0 for none. */
    public int e0;

    public AnimatedBottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An animation has ended. */
    public static void x(AnimatedBottomAppBar bar) {
        bar.d0--;
    }

    /** The FAB's x for an alignment mode: 0 in the centre, half a bar height in from the end edge at the end. */
    public float B(int fabAlignmentMode) {
        if (fabAlignmentMode != FAB_ALIGNMENT_MODE_END) {
            return 0;
        }
        float offset = (getMeasuredWidth() - getMeasuredHeight()) / 2f;
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? -offset : offset;
    }

    /** The action menu's x for an alignment mode. */
    public int A(ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached) {
        return getActionMenuViewTranslationX(menuView, fabAlignmentMode, fabAttached);
    }
}
