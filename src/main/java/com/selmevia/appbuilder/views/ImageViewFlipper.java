/*
 * Extends a ViewFlipper so horizontal swipes turn pages and taps report the shown child.
 * dispatchTouchEvent records where each touch goes down and up. A horizontal move of more than 5
 * px flips forward or back with matching slide animations; anything shorter counts as a tap. Page
 * changes go to the PageChangeListener right after the flip and again when the current
 * in-animation ends. The GestureDetector callbacks run only for events a caller feeds to the
 * detector from getmGestureDetector, since nothing here passes events to it.
 */
package com.selmevia.appbuilder.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import com.selmevia.appbuilder.ET23800710EV521.R;

public class ImageViewFlipper extends ViewFlipper implements
		GestureDetector.OnGestureListener {
	private GestureDetector mGestureDetector;

	ImageViewFlipperonClickListener flipperonClickListener = null;
	private PageChangeListener pageChangeListener = null;

	// 需有两个点对象，来确定用户的手势
	private Point downPoint = new Point();
	private Point upPoint = new Point();

	public ImageViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(this);
		setLongClickable(true);
		// Needs an in-animation already set, for example from layout attributes, because
		// bindListener uses getInAnimation's result directly.
		bindListener();
	}

	/**
	 * 
	 * 功能：翻转时绑定监听事件
	 */
	public void bindListener() {
		// The listener is attached to the current in-animation object, so it must be bound again
		// whenever setInAnimation installs a new one, as the swipe branches do.
		Animation inAnimation = this.getInAnimation();
		inAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageChange(getChildCount(),
							getDisplayedChild());
				}
			}
		});
	}

	public GestureDetector getmGestureDetector() {
		return mGestureDetector;
	}

	/**
	 * 
	 * @param flipperonClickListener
	 *            The flipperonClickListener to set.
	 */
	public void setFlipperonClickListener(
			ImageViewFlipperonClickListener flipperonClickListener) {
		this.flipperonClickListener = flipperonClickListener;
	}

	/**
	 * 
	 * 功能：设置翻页事件的接口
	 * 
	 * @param listener
	 */
	public void setPageChangeListener(PageChangeListener listener) {
		pageChangeListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			this.downPoint.x = Math.round(x);
			this.downPoint.y = Math.round(y);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			this.upPoint.x = Math.round(x);
			this.upPoint.y = Math.round(y);
			// Down at x=100 and up at x=110 gives -10: the finger moved right, so the next child
			// is shown with the push_right animations.
			if (downPoint.x - upPoint.x < -5) {// 从左向右划动

				this.setInAnimation(this.getContext(), R.anim.push_right_in);
				this.setOutAnimation(this.getContext(), R.anim.push_right_out);
				this.showNext();
				if (pageChangeListener != null) {
					bindListener();
					pageChangeListener.onPageChange(getChildCount(),
							getDisplayedChild());
				}
			} else if (downPoint.x - upPoint.x > 5) {// 从右向左滑动
				this.setInAnimation(this.getContext(), R.anim.push_left_in);
				this.setOutAnimation(this.getContext(), R.anim.push_left_out);
				this.showPrevious();

				if (pageChangeListener != null) {
					bindListener();
					pageChangeListener.onPageChange(getChildCount(),
							getDisplayedChild());
				}

				// Restores the push_right pair after the backward flip.
				this.setInAnimation(this.getContext(), R.anim.push_right_in);
				this.setOutAnimation(this.getContext(), R.anim.push_right_out);
			} else {
				// A move of 5 px or less either way counts as a tap and reports the displayed
				// child's index.
				if (this.flipperonClickListener != null) {
					this.flipperonClickListener
							.ViewFlipperonClickListener(getDisplayedChild());
				}
			}
		}
		// Every event still goes through the normal dispatch, so children receive it too.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
		// Reports the displayed child's index as a click when the detector sees a press held
		// briefly.
		if (this.flipperonClickListener != null) {
			this.flipperonClickListener
					.ViewFlipperonClickListener(getDisplayedChild());
		}
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		if (e1 != null && e2 != null) {
			// A move left, or right by less than 5 px, goes to the next child with whatever
			// animations are set. For example, e1 at 100 and e2 at 103 gives 100 > 98.
			if (e1.getX() > e2.getX() - 5) {// 下一页
				this.showNext();
			} else if (e1.getX() - 5 < e2.getX()) {// 上一页
				// Goes back with the push_right pair, then leaves push_left set and binds the page
				// listener to that new in-animation.
				this.setInAnimation(this.getContext(), R.anim.push_right_in);
				this.setOutAnimation(this.getContext(), R.anim.push_right_out);

				this.showPrevious();
				this.setInAnimation(this.getContext(), R.anim.push_left_in);
				this.setOutAnimation(this.getContext(), R.anim.push_left_out);
				bindListener();
			}
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
	}

	/**
	 * ViewFlipper点击事件监听器
	 */
	public interface ImageViewFlipperonClickListener {
		/**
		 * Both callers pass the displayed child's index.
		 */
		void ViewFlipperonClickListener(int count);
	}

	/**
	 * 
	 * PageChangeListener 翻页事件的监听接口
	 */
	public interface PageChangeListener {
		public void onPageChange(int count, int displayedChild);
	};
}
