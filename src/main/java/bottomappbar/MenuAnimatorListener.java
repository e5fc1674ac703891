/*
 * Listens to an AnimatedBottomAppBar's menu animation. On start it raises the bar's
 * animatingModeChangeCounter. On end it calls the bar's static end handler and then drops the
 * bar's reference to the finished menu animator. ModeAnimatorListener works on the same bar fields
 * and does the same for modeAnimator.
 */
package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


public class MenuAnimatorListener extends AnimatorListenerAdapter {
        /**
         * The bar whose counter and animator field this listener updates.
         */
        public final AnimatedBottomAppBar bar;
        
        public MenuAnimatorListener(final AnimatedBottomAppBar bottomAppBar) {
            this.bar = bottomAppBar;
        }
        
        /**
         * dispatchAnimationEnd runs while bar.menuAnimator still holds its value; it is cleared
         * afterwards.
         */
        public void onAnimationEnd(final Animator animator) {
            AnimatedBottomAppBar.dispatchAnimationEnd(this.bar);
            this.bar.menuAnimator = null;
        }
        
        /**
         * animatingModeChangeCounter grows by one on each animation start.
         */
        public void onAnimationStart(final Animator animator) {
            ++this.bar.animatingModeChangeCounter;
        }
    }
