/*
 * Lays out children in a row and draws a highlight behind the selected child, either a stretched
 * bitmap or a rounded rect in optionColor. Each added child gets its position as its id. Clicking
 * a different child sets index, sizes the highlight to that child, starts a 250 ms horizontal
 * slide posted through a Handler, and notifies oicl at once. When the slide ends it calls the
 * owning ScrollTitle's resetColor, so the text colours follow index.
 */
package com.selmevia.appbuilder.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class OptionLayout extends LinearLayout {
	private ScrollTitle st = null;
	public AdapterView.OnItemClickListener oicl = null;
	private Paint paint = new Paint();

	/**
	 * Position of the selected child; ScrollTitle reads it to pick text colours.
	 */
	public int index = 0;

	/**
	 * Pixel gap around each child, also used as the highlight's padding.
	 */
	private int border = 8;

	/**
	 * Highlight bounds, built in the first onDraw because child positions are only known after
	 * layout.
	 */
	private Rect rect = null;

	public Bitmap optionBitmap = null;

	public int optionColor = Color.RED;

	public OptionLayout(Context context, ScrollTitle st) {
		super(context);
		this.st = st;
		paint.setAntiAlias(true);
		// 设置可以重居画标志，才能使onDraw方法可以调用
		setWillNotDraw(false);
	}

	@Override
	public void addView(View child) {
		// 初始化每个元素的与父布局的外边距
		LayoutParams lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(border, border, border, border);
		child.setLayoutParams(lp);
		// 添加到布局中
		super.addView(child);
		// 给元素添加单击事件，以及设置id为顺序排位，以便在事件中使用
		child.setId(getChildCount() - 1);

		// 加入点击事件
		child.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (index != v.getId()) {
					index = v.getId();
					moveOption();
					invalidate();
					if (oicl != null) {
						// The id serves as both position and id; no AdapterView exists, so null is
						// passed.
						oicl.onItemClick(null, v, v.getId(), v.getId());
					}
				}
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getChildCount() > 0) {
			// Starts on child 0; after this, moveOption and the animation change it in place.
			if (rect == null) {
				View v = getChildAt(0);
				rect = new Rect(
						v.getLeft() - border,
						v.getTop() - border,
						v.getRight() + border,
						v.getBottom() + border);
			}
			if (optionBitmap != null) {
				// Each axis is scaled separately so the bitmap fills the rect exactly, even if
				// that changes its aspect ratio.
				float scaleW = (float) rect.width() / optionBitmap.getWidth();
				float scaleH = (float) rect.height() / optionBitmap.getHeight();
				Matrix m = new Matrix();
				m.postScale(scaleW, scaleH);
				m.postTranslate(rect.left, rect.top);
				canvas.drawBitmap(optionBitmap, m, paint);
			} else {
				paint.setColor(optionColor);
				RectF rectF = new RectF(rect);
				canvas.drawRoundRect(
						rectF,
						8, 8,
						paint);
			}
		}
	}

	/**
	 * Top, width and height switch at once to the target child; only left is animated. startX is
	 * the old child's left edge.
	 */
	private void moveOption() {
		View v = getChildAt(index);
		rect.top = v.getTop() - border;
		rect.right = rect.left + v.getWidth() + border * 2;
		rect.bottom = rect.top + v.getHeight() + border * 2;

		startTime = System.currentTimeMillis();
		startX = rect.left + border;
		handler.post(drawMoveAnimation);
	}

	private Handler handler = new Handler();

	private float startX = 0;
	private long startTime = 0;
	private long runTime = 0;

	private Runnable drawMoveAnimation = new Runnable() {
		@Override
		public void run() {
			// Elapsed time is capped at 250 ms, and left moves linearly from startX to the
			// target's left. Example: startX 8, target 120, 125 ms gives 8+112*0.5=64, minus
			// border gives 56.
			runTime = (System.currentTimeMillis() - startTime) > 250 ? 250
					: System.currentTimeMillis() - startTime;
			rect.left = (int) (startX + (getChildAt(index).getLeft() - startX)
					* runTime / 250f)
					- border;
			rect.right = rect.left + getChildAt(index).getWidth() + border * 2;
			invalidate();
			if (runTime < 250) {
				handler.post(this);
			} else {
				st.resetColor();
			}
		}

	};

	@Override
	public void setEnabled(boolean enabled) {
		// Disables each child as well, so their click listeners stop firing.
		for (int i = 0; i < this.getChildCount(); i++) {
			this.getChildAt(i).setEnabled(enabled);
		}
		super.setEnabled(enabled);
	}
}
