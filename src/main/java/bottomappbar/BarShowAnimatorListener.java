package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public class BarShowAnimatorListener extends AnimatorListenerAdapter {
        public final BottomAppBar bar;
        
        public BarShowAnimatorListener(final BottomAppBar bottomAppBar) {
            this.bar = bottomAppBar;
        }
        
        /**
         * BottomAppBar.x runs before W is cleared.
         */
        public void onAnimationEnd(final Animator animator) {
            BottomAppBar.x(this.bar);
            final BottomAppBar bar = this.bar;
            // A null bar throws NullPointerException here, before W is touched.
            Objects.requireNonNull(bar);
            bar.W = null;
        }
        
        public void onAnimationStart(final Animator animator) {
            final BottomAppBar bar = this.bar;
            ++bar.d0;
        }
    }
