/*
 * The mode-change counterpart of MenuAnimatorListener. On start it raises the bar's
 * animatingModeChangeCounter by one. On end it runs the bar's static end handler before clearing
 * modeAnimator. Both listeners raise the same counter, so overlapping menu and mode animations
 * each count once.
 */
package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


import java.util.Objects;

public class ModeAnimatorListener extends AnimatorListenerAdapter {
        public final AnimatedBottomAppBar bar;
        
        public ModeAnimatorListener(final AnimatedBottomAppBar bottomAppBar) {
            this.bar = bottomAppBar;
        }
        
        /**
         * dispatchAnimationEnd runs before modeAnimator is cleared.
         */
        public void onAnimationEnd(final Animator animator) {
            AnimatedBottomAppBar.dispatchAnimationEnd(this.bar);
            // A null bar throws NullPointerException here, before modeAnimator is touched.
            Objects.requireNonNull(this.bar);
            this.bar.modeAnimator = null;
        }
        
        public void onAnimationStart(final Animator animator) {
            // The counter is shared with the menu listener, so two animations starting raise it by
            // two.
            ++this.bar.animatingModeChangeCounter;
        }
    }
