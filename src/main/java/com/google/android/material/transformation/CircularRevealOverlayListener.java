/*
 * Ties a circular reveal view's overlay drawable to one animator run. The view and the drawable
 * are fixed at construction, and the start and end callbacks are the only places where the overlay
 * changes.
 */
package com.google.android.material.transformation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;

public class CircularRevealOverlayListener extends AnimatorListenerAdapter
{
	public final CircularRevealWidget revealView;
	public final Drawable overlayDrawable;

	/**
	 * The overlay drawable is present only while the animation runs. It is set on start and
	 * removed on end.
	 */
	public CircularRevealOverlayListener(FabTransformationBehavior behavior, CircularRevealWidget revealView, Drawable overlayDrawable)
	{
		this.revealView = revealView;
		this.overlayDrawable = overlayDrawable;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		this.revealView.setCircularRevealOverlayDrawable(this.overlayDrawable);
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		// Setting null clears the overlay; no drawable the view had before the animation is
		// restored.
		this.revealView.setCircularRevealOverlayDrawable(null);
	}
}
