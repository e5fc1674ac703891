package com.google.android.material.transformation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import reveal.RevealView;

public class c_2 extends AnimatorListenerAdapter {
	public final RevealView a;

	public c_2(FabTransformationBehavior behavior, RevealView revealView) {
		this.a = revealView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		RevealView.RevealState revealInfo = this.a.getRevealInfo();
		// 3.4028235E38F is Float.MAX_VALUE. The reveal radius stays at the largest float once the
		// animation ends.
		revealInfo.radius = 3.4028235E38F;
		this.a.setRevealInfo(revealInfo);
	}
}
