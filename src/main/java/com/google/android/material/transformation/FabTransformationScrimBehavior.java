package com.google.android.material.transformation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import com.google.android.material.animation.AnimatorSetCompat;

import com.google.android.material.animation.MotionTiming;

/**
* <p>This widget acts as a scrim layer between FAB and its host. It appears up as soon as the FAB
* begins expand and disappears as the FAB collapses back to its original state.
*/
@Deprecated
public class FabTransformationScrimBehavior extends ExpandableTransformationBehavior {

  /**
   * Expanding uses expandTiming and collapsing uses collapseTiming. The two specs differ only in
   * their first argument, 75 versus 0.
   */
  public final MotionTiming expandTiming = new MotionTiming(75, 150);
  public final MotionTiming collapseTiming = new MotionTiming(0, 150);

  public FabTransformationScrimBehavior() {}

  public FabTransformationScrimBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
    // Only a FloatingActionButton counts as a dependency, so the scrim follows FAB state alone.
    return dependency instanceof FloatingActionButton;
  }

  @Override
  public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
    // Returning false leaves every touch event unconsumed by this behavior.
    return false;
  }

  @Override
  public AnimatorSet onCreateExpandedStateChangeAnimation(final View dependency, final View child, final boolean expanded,
                       boolean isAnimating) {
    final ArrayList<Animator> animators = new ArrayList<>();

    MotionTiming timing = expanded ? expandTiming : collapseTiming;
    ObjectAnimator animator;
    if (expanded) {
      // If a transition is already running, alpha is not reset to 0, so the fade goes on from its
      // current value instead of jumping.
      if (!isAnimating) {
        child.setAlpha(0f);
      }
      // With a single value, the animator starts from whatever alpha the scrim has now.
      animator = ObjectAnimator.ofFloat(child, View.ALPHA, 1f);
    } else {
      animator = ObjectAnimator.ofFloat(child, View.ALPHA, 0f);
    }
    timing.apply(animator);

    animators.add(animator);

    AnimatorSet animatorSet = new AnimatorSet();
    AnimatorSetCompat.playTogether(animatorSet, animators);
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        // Show the scrim before the animation begins
        if (expanded) {
          child.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Hide the scrim after the hide animation finishes
        if (!expanded) {
          child.setVisibility(View.INVISIBLE);
        }
      }
    });
    return animatorSet;
  }
}
