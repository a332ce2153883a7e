/*
 * Adds pull-to-refresh and load-more to a ListView. dispatchTouchEvent tracks drags made with row
 * 0 in view and moves the header by the drag divided by RATIO. It still passes every event on, so
 * the list scrolls normally. showHeadState is the only writer of state and sets the header's
 * arrow, spinner and tip. The header stays in the list and is hidden by a top padding of minus its
 * measured height. REFRESHING ignores pulls until the caller calls onRefreshComplete.
 */
package com.selmevia.appbuilder.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selmevia.appbuilder.ET23800710EV521.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A ListView with a pull-to-refresh header row (position 0) and a load-more footer. Pulling the
 * header down past its own height and letting go calls the OnRefreshListener until
 * onRefreshComplete; the footer's button calls the RefreshListViewLastItemOnclickLinsner. The
 * footer shows only after fenYeReset and hides again on fenYeGone.
 */
public class MyListView extends ListView {
	/** The header moves a third as far as the finger. */
	private static final int RATIO = 3;
	/**
	 * These are the header states. DONE hides the header, the two pull states follow the finger,
	 * and REFRESHING keeps the header fully open.
	 */
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	private final LinearLayout headView;
	private final View headArrow;
	private final View headProgress;
	private final TextView headTips;
	private final TextView headLastUpdated;
	/**
	 * Measured once in the constructor with no size limits. It is both the hidden offset and the
	 * pull distance that arms a refresh.
	 */
	private final int headContentHeight;

	private final View footContent;
	private final View footButton;
	private final View footProgress;

	private int state = DONE;
	private boolean recording = false;
	private float startY;

	private OnRefreshListener refreshListener;
	private RefreshListViewLastItemOnclickLinsner lastItemListener;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);

		headView = (LinearLayout) inflater.inflate(R.layout.head, null);
		headArrow = headView.findViewById(R.id.head_arrowImageView);
		headProgress = headView.findViewById(R.id.head_progressBar);
		headTips = (TextView) headView.findViewById(R.id.head_tipsTextView);
		headLastUpdated = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		headView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headContentHeight = headView.getMeasuredHeight();
		// Added as a non-selectable header row, so it sits at adapter position 0, ahead of the
		// caller's rows.
		addHeaderView(headView, null, false);

		View foot = inflater.inflate(R.layout.m_droprefreshlistview_foot, null);
		footContent = foot.findViewById(R.id.myLinearLayoutBPLLO);
		footButton = foot.findViewById(R.id.myButtonBPLLO);
		footProgress = foot.findViewById(R.id.myLinearLayoutProgerss);
		// The button hides itself and shows the footer's progress view before calling the
		// listener, so a second tap cannot reach it until fenYeReset shows it again.
		footButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				footButton.setVisibility(View.GONE);
				footProgress.setVisibility(View.VISIBLE);
				if (lastItemListener != null) {
					lastItemListener.onRefresh();
				}
			}
		});
		addFooterView(foot, null, false);

		// Starts with the header tucked away and the footer's content hidden until the caller
		// calls fenYeReset.
		showHeadState(DONE);
		fenYeGone();
	}

	/** Watches every touch on the list, whichever row it lands on, for a pull on the header. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (getFirstVisiblePosition() == 0) {
				recording = true;
				startY = event.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag that starts lower in the list begins tracking at the moment row 0 scrolls
			// into view, measuring from that point.
			if (!recording && getFirstVisiblePosition() == 0) {
				recording = true;
				startY = event.getY();
			}
			if (recording && state != REFRESHING) {
				// Example with a 60 px header: a 120 px drag gives 40, which means PULL_TO_REFRESH
				// with padding -20 and 40 px showing. A 180 px drag gives 60, which means
				// RELEASE_TO_REFRESH with padding 0.
				float pulled = (event.getY() - startY) / RATIO;
				if (pulled <= 0) {
					showHeadState(DONE);
				} else {
					showHeadState(pulled >= headContentHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					headView.setPadding(0, (int) pulled - headContentHeight, 0, 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		// A cancelled gesture is treated like a lift, so a cancel after the threshold still starts
		// a refresh.
		case MotionEvent.ACTION_CANCEL:
			recording = false;
			if (state == RELEASE_TO_REFRESH) {
				showHeadState(REFRESHING);
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else if (state == PULL_TO_REFRESH) {
				showHeadState(DONE);
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	private void showHeadState(int newState) {
		state = newState;
		switch (state) {
		case PULL_TO_REFRESH:
		case RELEASE_TO_REFRESH:
			headArrow.setVisibility(View.VISIBLE);
			headProgress.setVisibility(View.GONE);
			headTips.setText(state == PULL_TO_REFRESH ? "下拉刷新" : "松开刷新");
			break;
		case REFRESHING:
			headArrow.setVisibility(View.GONE);
			headProgress.setVisibility(View.VISIBLE);
			headTips.setText("正在刷新...");
			// Zero padding holds the whole header in view while the caller refreshes.
			headView.setPadding(0, 0, 0, 0);
			break;
		default:
			headArrow.setVisibility(View.VISIBLE);
			headProgress.setVisibility(View.GONE);
			headTips.setText("下拉刷新");
			headView.setPadding(0, -headContentHeight, 0, 0);
			break;
		}
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setLastItemOnclickLinsner(RefreshListViewLastItemOnclickLinsner listener) {
		lastItemListener = listener;
	}

	/** Closes the header after a refresh and notes the time. */
	public void onRefreshComplete() {
		showHeadState(DONE);
		headLastUpdated.setText("最近更新:" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
	}

	/** Shows the footer's load-more button again. */
	public void fenYeReset() {
		footContent.setVisibility(View.VISIBLE);
		footButton.setVisibility(View.VISIBLE);
		footProgress.setVisibility(View.GONE);
	}

	/** Hides the footer: there is no more to load. */
	public void fenYeGone() {
		footContent.setVisibility(View.GONE);
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface RefreshListViewLastItemOnclickLinsner {
		void onRefresh();
	}
}
