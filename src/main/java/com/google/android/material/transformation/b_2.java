package com.google.android.material.transformation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;

public class b_2 extends AnimatorListenerAdapter
{
	public final CircularRevealWidget a;
	public final Drawable b;

	/**
	 * The overlay drawable is present only while the animation runs. It is set on start and
	 * removed on end.
	 */
	public b_2(FabTransformationBehavior behavior, CircularRevealWidget revealView, Drawable overlayDrawable)
	{
		this.a = revealView;
		this.b = overlayDrawable;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		this.a.setCircularRevealOverlayDrawable(this.b);
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		this.a.setCircularRevealOverlayDrawable(null);
	}
}
