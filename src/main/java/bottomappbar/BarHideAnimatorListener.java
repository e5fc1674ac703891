package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BarHideAnimatorListener extends AnimatorListenerAdapter {
        public final BottomAppBar bar;
        
        public BarHideAnimatorListener(final BottomAppBar bottomAppBar) {
            this.bar = bottomAppBar;
        }
        
        /**
         * BottomAppBar.x runs while bar.V still holds its value; V is cleared afterwards.
         */
        public void onAnimationEnd(final Animator animator) {
            BottomAppBar.x(this.bar);
            this.bar.V = null;
        }
        
        /**
         * d0 grows by one on each animation start.
         */
        public void onAnimationStart(final Animator animator) {
            final BottomAppBar bar = this.bar;
            ++bar.d0;
        }
    }
