package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


import java.util.Objects;

public class BarShowAnimatorListener extends AnimatorListenerAdapter {
        public final AnimatedBottomAppBar bar;
        
        public BarShowAnimatorListener(final AnimatedBottomAppBar bottomAppBar) {
            this.bar = bottomAppBar;
        }
        
        /**
         * AnimatedBottomAppBar.x runs before W is cleared.
         */
        public void onAnimationEnd(final Animator animator) {
            AnimatedBottomAppBar.x(this.bar);
            final AnimatedBottomAppBar bar = this.bar;
            // A null bar throws NullPointerException here, before W is touched.
            Objects.requireNonNull(bar);
            bar.W = null;
        }
        
        public void onAnimationStart(final Animator animator) {
            final AnimatedBottomAppBar bar = this.bar;
            ++bar.d0;
        }
    }
