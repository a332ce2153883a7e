/*
 * Lays out HexagonItem cells in three columns and turns touches on them into selection callbacks.
 * Measurement picks the cell radius from the width and sizes the height from the item count. The
 * radius is a fifth of an exact width, or otherwise 64 px with a 320 px width. onDraw and
 * onTouchEvent then walk the items with the same per-column offsets, so their geometry must change
 * together. A press marks the first cell whose inscribed circle holds the point; release reports
 * that cell's index to the OnSelectedListener and clears the flag.
 */
package com.selmevia.appbuilder.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class HoneycombView extends View {
	private OnSelectedListener osl = null;
	// 工作区中的蜂格,包含位图和坐标点
	private ArrayList<HexagonItem> hexagon = null;
	// 工作区中一个蜂格的外接圆的半径
	private int radius = 0;
	// 文字大小
	private int textSize = 0;

	public HoneycombView(Context context, AttributeSet attrs) {
		super(context, attrs);
		hexagon = new ArrayList<HexagonItem>();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		boolean resizeWidth = false;
		boolean resizeHeight = false;
		int width = 0;
		int height = 0;

		// 测量得到当前控件的模式
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			resizeWidth = true;
		}
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			resizeHeight = true;
		}
		// 得到控件的模式,如果是精确模式,根据宽度得到蜂格的半径
		if (resizeWidth) {
			radius = 64;
			width = radius * 5;
		} else {
			width = MeasureSpec.getSize(widthMeasureSpec);
			// onDraw and onTouchEvent both read radius, so it has to be set here first.
			radius = width / 5;
		}
		float r = (float) (Math.sin(angleToRadian(60)) * radius);
		// Each full triple adds 2r, where r = radius*sin60 (about 55.4 at radius 64). At radius
		// 64, four items give (1+1)*110.9 = 221, six give 2*110.9+55.4 = 277, and zero items leave
		// the height at 0.
		if (hexagon.size() == 0 || hexagon.size() % 3 != 0) {
			if (hexagon.size() > 0) {
				height = (int) ((hexagon.size() / 3 + 1) * (2 * r));
			}
		} else {
			height = (int) ((hexagon.size() / 3) * (2 * r) + r);
		}
		// 如果是精确模式,设置为测量的值,否则设置为上面自动计算的值
		if (!resizeHeight && MeasureSpec.getSize(heightMeasureSpec) >= height) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		// 设置View的宽和高
		this.setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 蜂格图标之间的间隔
		int offx = 0;
		// 蜂格的offy为了使其蜂格第一行的顶点能齐在顶部,向上移offy
		float offy = -(float) ((1 - Math.sin(angleToRadian(60))) * radius);
		// 计算蜂格间隔
		offx = radius;
		// 遍历蜂格,对每个调用其对象的方法,在工作区上画出来
		for (int i = 0; i < hexagon.size(); i++) {
			// Column 0 sits at x=0, column 1 at 3*radius, and column 2 is centred on width/2. offy
			// advances by radius*sin60 after columns 1 and 2, so each row of three moves down one
			// hexagon height and column 2 sits half a row lower, nesting between the others. The
			// starting offy, about -8 at radius 64, lifts the first row so its top edge meets y=0.
			switch (i % 3) {
			case 0:
				this.hexagon.get(i).draw(canvas, 0, (int) offy, radius);
				break;
			case 1:
				this.hexagon.get(i).draw(canvas, (radius << 1) + offx, (int) offy,
						radius);
				offy += (float) (Math.sin(angleToRadian(60)) * radius);
				break;
			case 2:
				this.hexagon.get(i).draw(canvas, (this.getWidth() >> 1) - radius,
						(int) offy, radius);
				offy += (float) (Math.sin(angleToRadian(60)) * radius);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 每次手指触屏并交互时调用此方法
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// 按下时,找出被点中的蜂格
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Walks the same offsets as onDraw and tests a circle of radius r around each cell's
			// center.
			float offy = -(float) ((1 - Math.sin(angleToRadian(60))) * radius);
			boolean pressed = false;
			float r = (float) (Math.sin(angleToRadian(60)) * radius);
			for (int i = 0; i < hexagon.size(); i++) {
				switch (i % 3) {
				case 0:
					// Centres match onDraw: column 1's 4*radius is its 3*radius left edge plus
					// radius, which holds only while offx equals radius.
					if (isInCircle(x, y, radius, offy + radius, r))
						pressed = true;
					break;
				case 1:
					if (isInCircle(x, y, radius * 4, offy + radius, r))
						pressed = true;
					offy += r;
					break;
				case 2:
					if (isInCircle(x, y, this.getWidth() >> 1, offy + radius, r))
						pressed = true;
					offy += r;
					break;
				default:
					break;
				}
				// Only the first hit is marked pressed.
				if (pressed) {
					this.hexagon.get(i).down();
					break;
				}
			}
			this.invalidate();
			// 松手时,触发相应的事件
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			for (int i = 0; i < hexagon.size(); i++) {
				if (this.hexagon.get(i).isPressed) {
					if (osl != null
							&& event.getAction() == MotionEvent.ACTION_UP) {
						// CANCEL clears the press without reporting it. Only the first pressed
						// item is handled.
						osl.select(this, i);
					}
					this.hexagon.get(i).up();
					break;
				}
			}
			this.invalidate();
		}
		// Returning true for every event keeps the following MOVE and UP events coming to this
		// view.
		return true;
	}

	/**
	 * 将一个蜂格元素添加到工作区中
	 * 
	 * @param picbitmapID
	 *            蜂格上的图标的ID
	 * @param bitmapID
	 *            蜂格背景的ID
	 * @param text
	 *            要在图标下面显示的文字
	 */
	public void addHexagonItem(int picbitmapID, int bitmapID, String text) {
		// textSize is read now, so setTextSizeDP must come before the items meant to use it. The
		// icon and background ids swap places in this constructor call.
		HexagonItem hi = new HexagonItem(
				BitmapFactory.decodeResource(getResources(), bitmapID),
				BitmapFactory.decodeResource(getResources(), picbitmapID),
				text, this.textSize);
		hexagon.add(hi);
	}

	/**
	 * 添加一个蜂格点击事件监听器
	 */
	public void setOnSelectedListener(OnSelectedListener osl) {
		this.osl = osl;
	}

	/**
	 * 角度换算成弧度
	 */
	private float angleToRadian(float angle) {
		return (float) ((angle * Math.PI) / 180);
	}

	/**
	 * 点是否在圆的内部
	 */
	private boolean isInCircle(float px, float py, float cx, float cy, float r) {
		return Math.sqrt(Math.pow(px - cx, 2) + Math.pow(py - cy, 2)) < r;
	}

	/**
	 * 当添加蜂格元素时,可调用此方法设置文字大小
	 */
	public void setTextSizeDP(int textSizeDP) {
		this.textSize = this.dp2px(this.getContext(), textSizeDP);
	}

	private int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest: 15 dp at density 1.5 gives 22.5+0.5 = 23 px.
		return (int) (dpValue * scale + 0.5f);
	}

	// 点击HoneycombView中的某个蜂格时,触发点击监听事件
	public interface OnSelectedListener {
		void select(HoneycombView hc, int id);
	}
}
