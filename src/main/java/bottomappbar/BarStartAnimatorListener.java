/*
 * Listens for animator start on behalf of an AnimatedBottomAppBar, whose final reference is
 * checked with Objects.requireNonNull when the animation begins.
 */
package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


import java.util.Objects;

public class BarStartAnimatorListener extends AnimatorListenerAdapter
{
    public final AnimatedBottomAppBar bar;
    
    public BarStartAnimatorListener(final AnimatedBottomAppBar bar) {
        this.bar = bar;
    }
    
    public void onAnimationStart(final Animator animator) {
        Objects.requireNonNull(this.bar);
        throw null;
    }
}
