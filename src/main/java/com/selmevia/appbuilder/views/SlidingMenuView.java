/*
 * Lays its children out in a horizontal row, each exactly this view's size, and shows one at a
 * time by scrolling. snapToScreen clamps the target, stores it in currentScreen and starts a
 * Scroller, which computeScroll plays back frame by frame. onLayout jumps straight to
 * currentScreen only when no scroll is running.
 */
package com.selmevia.appbuilder.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Three screens side by side, each as wide as this view: the left menu (0), the body (1, shown
 * first) and the right menu (2). snapToScreen slides to one of them.
 */
public class SlidingMenuView extends ViewGroup {
	private static final int DEFAULT_SCREEN = 1;
	private final Scroller scroller;
	private int currentScreen = DEFAULT_SCREEN;

	public SlidingMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans i*width to (i+1)*width. With width 480, the body starts at 480 and the
			// right menu at 960.
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (scroller.isFinished()) {
			scrollTo(currentScreen * width, 0);
		}
	}

	public void snapToScreen(int whichScreen) {
		// Clamped to the children present: with three children, 5 becomes 2 and -1 becomes 0.
		currentScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = currentScreen * getWidth() - getScrollX();
		// The duration in ms equals the distance in pixels, so a full 480 px screen takes 480 ms.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	public boolean isDefaultScreenShowing() {
		return currentScreen == DEFAULT_SCREEN;
	}
}
