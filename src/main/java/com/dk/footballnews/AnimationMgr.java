/*
 * Starts slide animations on a view: each static method loads one animation resource through the
 * given context and runs it on the view at once, with no listener of its own. The caller picks the
 * direction and the in or out variant by choosing the method, and nothing is kept between calls.
 */
package com.dk.footballnews;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationMgr {
	/**
	 * Every call loads a fresh Animation, and startAnimation replaces any animation already
	 * running on that view.
	 */
	public static void bottomIn(Context ctx, View view) {
		Animation slide = AnimationUtils.loadAnimation(ctx,
				R.anim.slide_bottom_in);
		view.startAnimation(slide);
	}

	public static void bottomOut(Context ctx, View view) {
		Animation slide = AnimationUtils.loadAnimation(ctx,
				R.anim.slide_bottom_out);
		view.startAnimation(slide);
	}

	public static void leftIn(Context ctx, View view) {
		Animation slide = AnimationUtils
				.loadAnimation(ctx, R.anim.slide_left_in);
		view.startAnimation(slide);
	}

	public static void leftOut(Context ctx, View view) {
		Animation slide = AnimationUtils.loadAnimation(ctx,
				R.anim.slide_left_out);
		view.startAnimation(slide);
	}

	public static void rightIn(Context ctx, View view) {
		Animation slide = AnimationUtils
				.loadAnimation(ctx, R.anim.slide_right_in);
		view.startAnimation(slide);
	}

	public static void rightOut(Context ctx, View view) {
		Animation slide = AnimationUtils.loadAnimation(ctx,
				R.anim.slide_right_out);
		view.startAnimation(slide);
	}

	public static void topIn(Context ctx, View view) {
		Animation slide = AnimationUtils.loadAnimation(ctx, R.anim.slide_top_in);
		view.startAnimation(slide);
	}

	public static void topOut(Context ctx, View view) {
		Animation slide = AnimationUtils.loadAnimation(ctx,
				R.anim.slide_top_out);
		view.startAnimation(slide);
	}
}
