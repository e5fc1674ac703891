package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

/**
 * Holds the bar; only the animation start callback is overridden.
 */
public class BarStartAnimatorListener extends AnimatorListenerAdapter
{
    public final BottomAppBar bar;
    
    public BarStartAnimatorListener(final BottomAppBar bar) {
        this.bar = bar;
    }
    
    public void onAnimationStart(final Animator animator) {
        final BottomAppBar bar = this.bar;
        Objects.requireNonNull(bar);
        throw null;
    }
}
