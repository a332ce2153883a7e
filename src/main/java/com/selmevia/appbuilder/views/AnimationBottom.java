/*
 * Bottom tab bar drawn on a TextView. addButton stores items, setCurrent supplies the highlight
 * bitmap, and onDraw lays the items out in slots one fifth of the width wide. A touch picks a
 * slot, and change() posts a Runnable that slides the highlight to that slot over 300 ms,
 * redrawing every frame. Inside the highlight only the current item's selected bitmap and label
 * are painted, so the selection appears to travel with it. The listener hears the new index only
 * when the slide ends.
 */
package com.selmevia.appbuilder.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 底部按钮类
 */
public class AnimationBottom extends TextView {
	private AnimationBottomListener listener = null;

	/**
	 * Insertion order is slot order: item i is drawn in the i-th fifth of the width.
	 */
	public ArrayList<Element> element = new ArrayList<Element>();// 按钮列表
	/**
	 * Highlight layer whose rect.left carries the animated x position between frames. setCurrent
	 * must create it before the first draw or tap, because onDraw and change read it directly.
	 */
	public Element e_current = null;// 遮罩层

	/**
	 * Set at the start of a slide, before the highlight arrives.
	 */
	private int current = 0; // 当前
	private int textSize = 0;
	private Paint paint = new Paint();
	/**
	 * Index held before the latest change; returnLastOne restores it.
	 */
	private int last = 0; // 上一次
	private Handler mHandler = new Handler();
	private long startTime = 0;
	/**
	 * Offset from the target slot to the highlight at the moment of change; the Runnable shrinks
	 * it to zero.
	 */
	private float spacing = 0;

	/**
	 * 构造方法
	 *
	 * @param context
	 * @param attrs
	 */
	public AnimationBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 添加选项
	 *
	 * @param picIDDefault
	 * @param picIDSelect
	 * @param text
	 */
	public void addButton(int picIDDefault, int picIDSelect, String text) {
		Bitmap bmp_default = BitmapFactory.decodeResource(getResources(),
				picIDDefault);
		Bitmap bmp_selected = BitmapFactory.decodeResource(getResources(),
				picIDSelect);
		Element e = new Element(bmp_default, bmp_selected);
		e.text = text;

		element.add(e);
	}

	/**
	 * 设置文字大小
	 *
	 * @param dp
	 */
	public void setTextSizeDP(int dp) {
		textSize = dp2px(getContext(), dp);
	}

	/**
	 * 设置当前
	 *
	 * @param picIDDefault
	 */
	public void setCurrent(int picIDDefault) {
		Bitmap bmp_default = BitmapFactory.decodeResource(getResources(),
				picIDDefault);
		e_current = new Element(bmp_default, null);
	}

	private int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, so
		// 28 px.
		return (int) (dpValue * scale + 0.5f);
	}

	protected void onDraw(Canvas canvas) {
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(textSize);

		// 绘制列举
		float w = getWidth() / 5.0f;
		for (int i = 0; i < element.size(); i++) {
			float h = getHeight();
			// Rects are rebuilt every frame from the current size. With width 500, w is 100, so
			// item 2 spans x 200 to 300.
			element.get(i).setRect((int) (i * w), 0, (int) w, (int) h);

			canvas.drawBitmap(
					element.get(i).bmp_default,
					new Rect(0, 0, element.get(i).bmp_default.getWidth(),
							element.get(i).bmp_default.getHeight()),
					element.get(i).rect, paint);

			int x = element.get(i).rect.centerX();
			// Baseline sits at three quarters of the height plus half the text size. Integer
			// division runs first: height 122 gives 122/4*3 = 90, and with textSize 30 the result
			// is 105.
			int y = element.get(i).rect.height() / 4 * 3 + textSize / 2;

			canvas.save();
			// Clipping keeps a long label inside its own slot; save/restore stops the clip from
			// carrying over to the next item.
			canvas.clipRect(element.get(i).rect);
			canvas.drawText(element.get(i).text, x, y, paint);
			canvas.restore();
		}

		// 绘制前景遮罩
		float h = getHeight();
		// Only the size is refreshed; the left edge is kept so the Runnable's animated position
		// survives the redraw.
		e_current.setRect(e_current.rect.left, 0, (int) w, (int) h);
		canvas.drawBitmap(
				e_current.bmp_default,
				new Rect(0, 0, e_current.bmp_default.getWidth(),
						e_current.bmp_default.getHeight()),
				e_current.rect, paint);

		// 绘制选中项 （数据从列表中换出）
		canvas.clipRect(e_current.rect);
		// The clip set just above stays active for the rest of the draw. The selected bitmap and
		// label therefore show only where the highlight overlaps the current slot, revealing them
		// as it slides.
		canvas.drawBitmap(
				element.get(current).bmp_selected,
				new Rect(0, 0,
						element.get(current).bmp_selected.getWidth(),
						element.get(current).bmp_selected.getHeight()),
				element.get(current).rect, paint);
		// The selected label uses the TextView's text colour; unselected labels are white.
		paint.setColor(getCurrentTextColor());
		int x = element.get(current).rect.centerX();
		canvas.save();
		canvas.clipRect(element.get(current).rect);
		int y = element.get(current).rect.height() / 4 * 3 + textSize / 2;
		canvas.drawText(element.get(current).text, x, y, paint);
		canvas.restore();
		super.onDraw(canvas);
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 换出点击的按钮
			int c = (int) event.getX() / (int) (getWidth() / 5.0f);
			change(c);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
		}
		// Every event is consumed, but only DOWN acts.
		return true;
	}

	/**
	 * 换出指定位置的item
	 *
	 * @param index
	 */
	public void change(int index) {
		// Indexes past the last item and repeat taps on the current one are ignored, so neither
		// fires the listener.
		if (index > element.size() - 1 || current == index)
			return;

		last = current;
		startTime = System.currentTimeMillis();
		current = index;

		// Example: highlight at 100, target slot 3 in a 500-wide view gives 100 - 300 = -200.
		spacing = e_current.rect.left - current * (getWidth() / 5.0f);
		// Removing the pending run keeps a single loop when taps come quickly. The new slide
		// starts from wherever the highlight currently is.
		mHandler.removeCallbacks(run);
		mHandler.post(run);
	}

	/**
	 * 返回最后一次
	 */
	public void returnLastOne() {
		current = last;
		// Jumps back without animation and without calling the listener.
		e_current.rect.left = (int) (last * (getWidth() / 5.0f));

		invalidate();
	}

	/**
	 * 设置事件监听器
	 *
	 * @param listener
	 */
	public void setListener(AnimationBottomListener listener) {
		this.listener = listener;
	}

	private final float TIME = 300.0f;
	private Runnable run = new Runnable() {
		@Override
		public void run() {
			float timer = System.currentTimeMillis() - startTime;
			if (timer / TIME < 1.0f) { // 判断还是否在动
				// Example: target 300 and spacing -200 give, at 150 ms, 300 - 200 * 0.5 = 200.
				e_current.rect.left = (int) (current * (getWidth() / 5.0f) + spacing
						* (1.0f - (System.currentTimeMillis() - startTime)
								/ TIME));
				invalidate();
				mHandler.post(this);
			} else {
				// Snaps exactly onto the slot before notifying.
				e_current.rect.left = (int) (current * (getWidth() / 5.0f));
				invalidate();
				if (listener != null)
					listener.click(AnimationBottom.this, current);
			}
		}
	};

	/**
	 * 按钮点击的监听器
	 */
	public interface AnimationBottomListener {
		public void click(AnimationBottom animationBottom, int currentIndex);
	}

}
