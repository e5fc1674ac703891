/*
 * Calls the behavior's methods directly on a bare FAB and scrim without a laid-out
 * CoordinatorLayout; play starts the animation and advances the paused main looper so it runs to
 * its end.
 */
package com.google.android.material.transformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.upinsta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The scrim follows a FloatingActionButton alone, fades in shown on expand and ends hidden on collapse. */
@RunWith(RobolectricTestRunner.class)
public class FabTransformationScrimBehaviorTest {
    /**
     * FloatingActionButton reads Material theme attributes when it is built, so the views get the
     * app theme instead of the bare application context.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final FabTransformationScrimBehavior behavior = new FabTransformationScrimBehavior();
    private final FloatingActionButton fab = new FloatingActionButton(context);
    private final View scrim = new View(context);

    private void play(boolean expanded) {
        AnimatorSet set = behavior.onCreateExpandedStateChangeAnimation(fab, scrim, expanded, false);
        set.start();
        // Robolectric's paused looper runs animator frames only as time is advanced; 500 ms must
        // cover the animation, or the checks below see a midway state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void dependsOnlyOnAFloatingActionButton() {
        CoordinatorLayout parent = new CoordinatorLayout(context);
        // The answer depends on the dependency's type: true for a FloatingActionButton, false for
        // a plain View.
        assertTrue(behavior.layoutDependsOn(parent, scrim, fab));
        assertFalse(behavior.layoutDependsOn(parent, scrim, new View(context)));
    }

    @Test
    public void expandEndsWithTheScrimShownAndCollapseWithItHidden() {
        // Starting INVISIBLE shows that expanding makes the scrim visible, not only opaque.
        scrim.setVisibility(View.INVISIBLE);
        play(true);
        assertEquals(View.VISIBLE, scrim.getVisibility());
        assertEquals(1f, scrim.getAlpha(), 0f);
        play(false);
        // Collapse ends at INVISIBLE, which keeps the view's layout space, rather than GONE.
        assertEquals(View.INVISIBLE, scrim.getVisibility());
        assertEquals(0f, scrim.getAlpha(), 0f);
    }
}
