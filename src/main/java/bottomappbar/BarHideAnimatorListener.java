package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


public class BarHideAnimatorListener extends AnimatorListenerAdapter {
        public final AnimatedBottomAppBar bar;
        
        public BarHideAnimatorListener(final AnimatedBottomAppBar bottomAppBar) {
            this.bar = bottomAppBar;
        }
        
        /**
         * AnimatedBottomAppBar.x runs while bar.V still holds its value; V is cleared afterwards.
         */
        public void onAnimationEnd(final Animator animator) {
            AnimatedBottomAppBar.x(this.bar);
            this.bar.V = null;
        }
        
        /**
         * d0 grows by one on each animation start.
         */
        public void onAnimationStart(final Animator animator) {
            final AnimatedBottomAppBar bar = this.bar;
            ++bar.d0;
        }
    }
