// Stand-in for the map SDK's MapView. No map is drawn here: it is a plain view group that keeps its
// overlays, controller and child views, lays each child out at its LayoutParams' point, draws the
// overlays and offers each tap to them, topmost first.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	int zoom = 12;
	GeoPoint center = new GeoPoint(0, 0);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	/** A plain equirectangular projection: 256 pixels span the world at zoom 0. */
	private final Projection projection = new Projection() {
		private double pixelsPerDegree() {
			return 256 * Math.pow(2, zoom) / 360.0;
		}

		@Override
		public Point toPixels(GeoPoint in, Point out) {
			if (out == null) {
				out = new Point();
			}
			out.x = (int) Math.round(getWidth() / 2.0
					+ (in.getLongitudeE6() - center.getLongitudeE6()) / 1e6 * pixelsPerDegree());
			out.y = (int) Math.round(getHeight() / 2.0
					- (in.getLatitudeE6() - center.getLatitudeE6()) / 1e6 * pixelsPerDegree());
			return out;
		}

		@Override
		public GeoPoint fromPixels(int x, int y) {
			double ppd = pixelsPerDegree();
			return new GeoPoint(
					(int) Math.round(center.getLatitudeE6() - (y - getHeight() / 2.0) / ppd * 1e6),
					(int) Math.round(center.getLongitudeE6() + (x - getWidth() / 2.0) / ppd * 1e6));
		}
	};

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	/** No zoom controls are drawn by this stand-in. */
	public void setBuiltInZoomControls(boolean on) {
	}

	/** Overlays are always drawn by this stand-in. */
	public void setDrawOverlayWhenZooming(boolean on) {
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			Point p = lp.point == null ? new Point(0, 0) : projection.toPixels(lp.point, null);
			int horizontal = lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
			int vertical = lp.alignment & Gravity.VERTICAL_GRAVITY_MASK;
			int left = horizontal == Gravity.CENTER_HORIZONTAL ? p.x - w / 2 : horizontal == Gravity.RIGHT ? p.x - w : p.x;
			int top = vertical == Gravity.CENTER_VERTICAL ? p.y - h / 2 : vertical == Gravity.BOTTOM ? p.y - h : p.y;
			child.layout(left, top, left + w, top + h);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false);
		}
		super.dispatchDraw(canvas);
	}

	/**
	 * A drag never pans the map in this stub, unlike the SDK's MapView, where dragging moves it.
	 * Every touch is consumed, and only the point where the finger lifts is converted back to a
	 * map point and offered to the overlays as a tap.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint point = projection.fromPixels((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).onTap(point, this)) {
					break;
				}
			}
		}
		return true;
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, LayoutParams.TOP_LEFT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height, null, LayoutParams.TOP_LEFT);
	}

	/** A child's place: its alignment against a map point, or the top left corner without one. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
