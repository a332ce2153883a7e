/*
 * Quarter-circle menu anchored at one corner of the view, with option icons placed on an arc that
 * the user drags to rotate. Dragging changes currentAngle; each time it passes 15 degrees beyond
 * baseAngle, currentOption steps by one and the angle is pulled back 30 degrees. Releasing eases
 * the angle back to baseAngle over 200 ms, then a second Runnable reveals the selected label by
 * widening a clip over 200 ms. A release near both the press point and the selected icon reports
 * currentOption to the listener. At least one option must be added before drawing.
 */
package com.selmevia.appbuilder.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 圆形菜单
 *
 */
public class CircleMenu extends View {
	/**
	 * Read only by setBase and drawText.
	 */
	private int corner = CORNER_LEFT_TOP; // 位置
	public static final int CORNER_LEFT_TOP = 0; // 左上角
	public static final int CORNER_RIGHT_TOP = 1; // 右上角
	public static final int CORNER_LEFT_BOTTOM = 2; // 左下角
	public static final int CORNER_RIGHT_BOTTOM = 3; // 右下角

	private Handler handler = new Handler();

	/**
	 * Screen position of the selected icon from the last draw; the tap test measures against it.
	 */
	private Point currentPoint;
	private final float TEXT_TIME = 200.0f; // 文字动画时间
	/**
	 * Milliseconds accumulated since the label reveal started; at 200 or more the label is
	 * unclipped.
	 */
	private float timer_text = 0; // 文字动画计时
	private final float ANGLE_TIME = 200.0f; // 角度动画时间
	private float timer_angle = 0; // 角度动画计时
	/**
	 * Angle at release; the easing runs from here back to baseAngle.
	 */
	private float upAngle = 0; // 临时
	/**
	 * Set by dragging and cleared when the easing ends; the label is hidden while it is true.
	 */
	private boolean isMoving = false; // 是否开始动画
	private Paint paint = new Paint();
	private Point center = new Point(0, 0); // 原点
	private float radius = dp2px(250); // 半径
	/**
	 * Angles are clockwise degrees from straight up, as getAngleByPoint measures them; setBase
	 * overwrites this per corner.
	 */
	private float baseAngle = 135; // 默认位置角度
	private float currentAngle = baseAngle; // 当前旋转角度
	private int currentOption = 0;
	private ArrayList<CircleMenuOption> option = new ArrayList<CircleMenu.CircleMenuOption>();
	private OnItemClickListener onItemClickListener = null;

	/**
	 * Angle of the last touch point, updated on each move so rotation adds only the new delta.
	 */
	private float downAngle = 0;
	/**
	 * Press position kept for the whole gesture to tell a tap from a drag.
	 */
	private float downFirstX = 0;
	private float downFirstY = 0;
	/**
	 * Shared last-frame timestamp; starting either animation resets it.
	 */
	private long timer = 0; // 计时开始

	public CircleMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * bitmapID is drawn for the selected option and basebitmapID for the others; both are scaled
	 * to 80x80 px.
	 */
	public void addOptionItem(int bitmapID, int basebitmapID, String text) {
		CircleMenuOption circleMenuOption = new CircleMenuOption();
		circleMenuOption.setBitmap(bitmapID);
		circleMenuOption.setBitmap2(basebitmapID);
		circleMenuOption.setText(text);
		option.add(circleMenuOption);
	}

	protected void onDraw(Canvas canvas) {
		paint.setAntiAlias(true);
		drawCircle(canvas);

		// Five slots at -50, -25, 0, +25 and +50 degrees, wrapped by getIndex: with 3 options and
		// currentOption 0 they show 2, 1, 0, 2, 1. All neighbours share one scale, about 0.56 at
		// rest.
		drawOption(canvas, option.get(getIndex(currentOption + 2)),
				currentAngle - 50.0f, getScale(currentAngle - 40.0f), false);
		drawOption(canvas, option.get(getIndex(currentOption + 1)),
				currentAngle - 25.0f, getScale(currentAngle - 40.0f), false);
		drawOption(canvas, option.get(getIndex(currentOption)), currentAngle,
				getScale(currentAngle), true);
		drawOption(canvas, option.get(getIndex(currentOption - 1)),
				currentAngle + 25.0f, getScale(currentAngle - 40.0f), false);
		drawOption(canvas, option.get(getIndex(currentOption - 2)),
				currentAngle + 50.0f, getScale(currentAngle - 40.0f), false);
	}

	private float getScale(float angle) {
		// Example: angle 150 at base 135 gives 1 - 15/90 ≈ 0.83.
		return 1 - Math.abs(angle - baseAngle) / 90f;
	}

	private int getIndex(int index) {
		// Wraps by adding or subtracting the size: -2 with 5 options gives 3, and 6 gives 1.
		if (index < 0)
			index = getIndex(option.size() + index);
		else if (index > (option.size() - 1))
			index = getIndex(index - option.size());

		return index;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Each measure pass resets center, baseAngle and currentAngle and restarts the label
		// reveal.
		setBase();
		startTextAnimation();
	}

	/**
	 * 绘制图标
	 *
	 * @param canvas
	 * @param option
	 * @param angle
	 * @param scale
	 */
	private void drawOption(Canvas canvas, CircleMenuOption option,
			float angle, float scale, boolean isCheck) {
		Bitmap bmp = null;
		if (isCheck)
			bmp = option.getBitmap();
		else
			bmp = option.getBitmap2();
		Point pos = getPointByAngle(angle);
		if (isCheck)
			currentPoint = pos;
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		// Centres the scaled bitmap on pos: an 80 px bitmap at scale 0.5 is shifted back 20 px.
		matrix.postTranslate(pos.x - (bmp.getWidth() >> 1) * scale,
				pos.y - (bmp.getHeight() >> 1) * scale);

		canvas.drawBitmap(bmp, matrix, paint);
		drawText(canvas);
	}

	/**
	 * 绘制文字
	 *
	 * @param canvas
	 */
	private void drawText(Canvas canvas) {
		if (!isMoving) {
			paint.setColor(Color.rgb(255, 255, 255));
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(dp2px(1));
			paint.setTextSize(dp2px(24));

			Point pos = getPointByAngle(baseAngle);

			String text = option.get(currentOption).getText();
			Rect bounds = new Rect();
			paint.getTextBounds(text, 0, text.length(), bounds);
			float offX = 0, offY = 0;

			// For left corners the clip starts to the right of the icon, half its width plus 4 dp
			// away. For right corners it ends the same distance to the left.
			if (corner == CORNER_LEFT_BOTTOM || corner == CORNER_LEFT_TOP) {
				paint.setTextAlign(Paint.Align.LEFT);
				offX = (option.get(currentOption).bmp.getWidth() >> 1)
						+ dp2px(4);
				offY = -dp2px(bounds.height() >> 1);
			} else {
				paint.setTextAlign(Paint.Align.CENTER);
				offX = -((option.get(currentOption).bmp.getWidth() >> 1) + dp2px(4));
				offY = -dp2px(bounds.height() >> 1);
			}

			canvas.save();
			// The clip width grows with timer_text/200: at 100 ms half the text width is shown.
			if (timer_text < TEXT_TIME) {
				if (corner == CORNER_LEFT_BOTTOM || corner == CORNER_LEFT_TOP)
					canvas.clipRect(pos.x + offX, pos.y + offY, pos.x + offX
							+ bounds.width() * (timer_text / TEXT_TIME), pos.y
							- offY);
				else
					canvas.clipRect(pos.x + offX - bounds.width()
							* (timer_text / TEXT_TIME), pos.y + offY, pos.x
							+ offX, pos.y - offY);
			}

			// The text itself is drawn radius/2 to the right of and 50 px below the base point;
			// offX and offY only shape the clip.
			canvas.drawText(text, pos.x + (int) (radius / 2), pos.y + 50, paint);
			canvas.restore();
		}
	}

	/**
	 * 绘制中心圆
	 *
	 * @param canvas
	 */
	private void drawCircle(Canvas canvas) {
		// Translucent ring 80 dp wide; with the center on a corner only a quarter of it is
		// visible.
		paint.setStrokeWidth(dp2px(80));
		paint.setStyle(Paint.Style.STROKE);
		paint.setARGB(60, 255, 255, 255);
		canvas.drawCircle(center.x, center.y, radius, paint);
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downAngle = getAngleByPoint(new Point(event.getX(), event.getY()));
			downFirstX = event.getX();
			downFirstY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			isMoving = true;
			float newAngle = getAngleByPoint(new Point(event.getX(), event
					.getY()));
			// Only differences of angles are used, so any constant offset in getAngleByPoint
			// cancels out.
			currentAngle += (newAngle - downAngle);

			// Normalises the angle to 0..360.
			currentAngle %= 360;
			currentAngle = currentAngle < 0 ? 360 + currentAngle : currentAngle;

			// Example: base 135 and angle 152 step to the next option, leaving 122. The step past
			// the last option wraps to 0.
			if (currentAngle - baseAngle > 15) {
				currentOption = ++currentOption > option.size() - 1 ? 0
						: currentOption;
				currentAngle -= 30;
			} else if (currentAngle - baseAngle < -15) {
				currentOption = --currentOption < 0 ? option.size() - 1
						: currentOption;
				currentAngle += 30;
			}
			downAngle = newAngle;

			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			upAngle = currentAngle;
			invalidate();
			startAngleAnimation();

			float chazhiX = (downFirstX - event.getX());
			float chazhiY = (downFirstY - event.getY());

			if (chazhiX < 0)
				chazhiX = -chazhiX;
			if (chazhiY < 0)
				chazhiY = -chazhiY;

			// A tap moves less than 20 px on each axis and lands within 70 px of the selected icon
			// centre on each axis; both are raw pixels.
			if (chazhiX < 20 && chazhiY < 20) {
				float xx = (currentPoint.x - event.getX());
				float yy = (currentPoint.y - event.getY());

				if (xx < 0)
					xx = -xx;
				if (yy < 0)
					yy = -yy;

				if (xx < 70 && yy < 70 && onItemClickListener != null) {
					onItemClickListener.click(currentOption);
				}
			}
		}
		return true;
	}

	/**
	 * 设置基础点和基础角度
	 */
	private void setBase() {
		// The base angle points into the view: 135 (down-right) from the top-left corner, 45 from
		// bottom-left, 225 from top-right, 315 from bottom-right.
		switch (corner) {
		case CORNER_LEFT_TOP:
			center.x = 0;
			center.y = 0;
			baseAngle = 135;
			break;
		case CORNER_LEFT_BOTTOM:
			center.x = 0;
			center.y = getHeight();
			baseAngle = 45;
			break;
		case CORNER_RIGHT_TOP:
			center.x = getWidth();
			center.y = 0;
			baseAngle = 225;
			break;
		case CORNER_RIGHT_BOTTOM:
			center.x = getWidth();
			center.y = getHeight() - 100 + 30;
			baseAngle = 315;
			break;
		}
		currentAngle = baseAngle;
	}

	/**
	 * dp转换为px
	 *
	 * @param dp
	 * @return
	 */
	private float dp2px(float dp) {
		float scale = getResources().getDisplayMetrics().density;
		return (dp * scale + 0.5f);
	}

	/**
	 * 根据角度获得点
	 *
	 * @param angle
	 * @return
	 */
	private Point getPointByAngle(float angle) {
		// Except at exactly 0, 90, 180 and 270, every quadrant formula subtracts 20 degrees,
		// placing the point at angle - 20 clockwise from up: 135 lands at 115.
		Point pos = new Point(0, 0);

		angle %= 360; // 0 ~ 360
		if (angle == 0) {
			pos.x = center.x;
			pos.y = center.y - radius;
		} else if (angle < 90) {
			pos.x = (float) (center.x + Math.sin(Math.toRadians(angle - 20))
					* radius);
			pos.y = (float) (center.y - Math.cos(Math.toRadians(angle - 20))
					* radius);
		} else if (angle == 90) {
			pos.x = center.x + radius;
			pos.y = center.y;
		} else if (angle < 180) {
			pos.x = (float) (center.x + Math.cos(Math
					.toRadians(angle - 20 - 90)) * radius);
			pos.y = (float) (center.y + Math.sin(Math
					.toRadians(angle - 20 - 90)) * radius);
		} else if (angle == 180) {
			pos.x = center.x;
			pos.y = center.y + radius;
		} else if (angle < 270) {
			pos.x = (float) (center.x - Math.sin(Math
					.toRadians(angle - 20 - 180)) * radius);
			pos.y = (float) (center.y + Math.cos(Math
					.toRadians(angle - 20 - 180)) * radius);
		} else if (angle == 270) {
			pos.x = center.x - radius;
			pos.y = center.y;
		} else {
			pos.x = (float) (center.x - Math.cos(Math
					.toRadians(angle - 20 - 270)) * radius);
			pos.y = (float) (center.y - Math.sin(Math
					.toRadians(angle - 20 - 270)) * radius);
		}
		return pos;
	}

	/**
	 * 根据点获取角度
	 *
	 * @param point
	 * @return
	 */
	private float getAngleByPoint(Point point) {
		// Inverse mapping without the 20-degree shift. A point 100 px right of and 100 px below
		// the center gives atan(1) + 90 = 135; the center itself gives 0.
		float angle = 0;

		// 特殊状态
		if (point.x == center.x && point.y < center.y) {
			angle = 0;
		} else if (point.x > center.x && point.y < center.y) {
			angle = (float) Math.toDegrees(Math.atan((point.x - center.x)
					/ (center.y - point.y)));
		} else if (point.x > center.x && point.y == center.y) {
			angle = 90;
		} else if (point.x > center.x && point.y > center.y) {
			angle = (float) Math.toDegrees(Math.atan((point.y - center.y)
					/ (point.x - center.x)));
			angle += 90;
		} else if (point.x == center.x && point.y > center.y) {
			angle = 180;
		} else if (point.x < center.x && point.y > center.y) {
			angle = (float) Math.toDegrees(Math.atan((center.x - point.x)
					/ (point.y - center.y)));
			angle += 180;
		} else if (point.x < center.x && point.y == center.y) {
			angle = 270;
		} else if (point.x < center.x && point.y < center.y) {
			angle = (float) Math.toDegrees(Math.atan((center.y - point.y)
					/ (center.x - point.x)));
			angle += 270;
		}

		return angle;
	}

	public void setCorner(int corner) {
		// Takes effect only at the next measure, because setBase runs only from onMeasure.
		this.corner = corner;
	}

	/**
	 * 文字动画
	 */
	private void startTextAnimation() {
		timer = System.currentTimeMillis();
		timer_text = 0;
		handler.post(runnable_text);
	}

	/**
	 * 角度旋转动画
	 */
	private void startAngleAnimation() {
		timer = System.currentTimeMillis();
		timer_angle = 0;
		handler.post(runnable_angle);
	}

	/**
	 * 文字动画
	 */
	private Runnable runnable_text = new Runnable() {
		@Override
		public void run() {
			// Adds the time since the previous frame and stops reposting once 200 ms has
			// accumulated.
			timer_text += (System.currentTimeMillis() - timer);
			invalidate();
			timer = System.currentTimeMillis();
			if (timer_text < TEXT_TIME)
				handler.post(this);
		}
	};

	/**
	 * 角度旋转动画
	 */
	private Runnable runnable_angle = new Runnable() {
		@Override
		public void run() {
			timer_angle += (System.currentTimeMillis() - timer);
			// Clamping to 200 lands the last frame exactly on baseAngle. Example: upAngle 145 and
			// base 135 give 140 at 100 ms.
			timer_angle = timer_angle > ANGLE_TIME ? ANGLE_TIME : timer_angle;
			currentAngle = baseAngle
					+ (upAngle - baseAngle)
					* (1 - timer_angle / ANGLE_TIME);
			invalidate();
			timer = System.currentTimeMillis();
			if (timer_angle < ANGLE_TIME)
				handler.post(this);
			else {
				// The label reveal starts only once rotation has settled.
				isMoving = false;
				startTextAnimation();
			}
		}
	};

	/**
	 * 选项
	 *
	 */
	public class CircleMenuOption {
		/**
		 * Used as the label until setText is called.
		 */
		private String text = "CircleMenuOption";
		private Bitmap bmp = null;
		private Bitmap bmp2 = null;

		public void setText(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}

		/**
		 * Decodes the resource and scales it to 80x80 px without filtering.
		 */
		public void setBitmap(int id) {
			this.bmp = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), id), 80, 80,
					false);
		}

		/**
		 * Stores the bitmap as given, unscaled.
		 */
		public void setBitmap(Bitmap bmp) {
			this.bmp = bmp;
		}

		public Bitmap getBitmap() {
			return bmp;
		}

		public void setBitmap2(int id) {
			this.bmp2 = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), id), 80, 80,
					false);
		}

		public Bitmap getBitmap2() {
			return bmp2;
		}
	}

	/**
	 * 点击监听器
	 *
	 */
	public interface OnItemClickListener {
		/**
		 * Receives currentOption at the moment of the tap.
		 */
		public void click(int index);
	}

}
