/*
 * Resets a circular reveal when its animation ends: it reads the view's RevealInfo, sets the
 * radius to RevealInfo.INVALID_RADIUS and hands the changed info back through setRevealInfo.
 * Animation start is left to the adapter's empty default.
 */
package com.google.android.material.transformation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public class CircularRevealEndListener extends AnimatorListenerAdapter {
	public final CircularRevealWidget revealView;

	public CircularRevealEndListener(FabTransformationBehavior behavior, CircularRevealWidget revealView) {
		this.revealView = revealView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		CircularRevealWidget.RevealInfo revealInfo = this.revealView.getRevealInfo();
		// The reveal radius stays at the largest float once the animation ends.
		revealInfo.radius = CircularRevealWidget.RevealInfo.INVALID_RADIUS;
		this.revealView.setRevealInfo(revealInfo);
	}
}
