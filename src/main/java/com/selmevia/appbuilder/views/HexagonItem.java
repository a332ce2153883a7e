/*
 * Renders one honeycomb cell. On the first draw call, the background bitmap is cropped into a
 * hexagon sized by the given radius, with the icon and a caption drawn inside, and the result
 * replaces the stored background for all later draws. The six vertices computed during that build
 * stay in pointVertex. draw reuses them to lay a translucent hexagon over the cell while isPressed
 * is true. down and up only flip that flag; the owning view calls them and then redraws.
 */
package com.selmevia.appbuilder.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

class HexagonItem {
	// 画笔
	private Paint paint = null;
	// 6个顶点
	private Point pointVertex[] = new Point[6];
	// 工作区中蜂格的位图
	private Bitmap bitmap = null;
	// 图标图片
	private Bitmap picbitmap = null;
	// 表示蜂格是否被选中
	public boolean isPressed = false;
	// 是否是第一次画
	private boolean isFirstDraw = true;
	// 要显示的文字
	private String text = "";
	/**
	 * Pixel size given to the caption Paint when the cell bitmap is built.
	 */
	private int textSize = 0;

	/**
	 * 
	 * @param bitmap
	 *            蜂格的背景图片
	 * @param picbitmap
	 *            蜂格上的图标
	 * @param text
	 *            要在图标下面显示的文字
	 * @param textSize
	 *            文字大小
	 */
	public HexagonItem(Bitmap bitmap, Bitmap picbitmap, String text,
			int textSize) {
		this.textSize = textSize;
		this.bitmap = bitmap;
		this.picbitmap = picbitmap;
		this.text = text;
	}

	/**
	 * 
	 * @param canvas
	 *            画布
	 * @param x
	 *            位图的x坐标
	 * @param y
	 *            位图的y坐标
	 * @param radius
	 *            蜂格的外接圆的半径
	 */
	public void draw(Canvas canvas, int x, int y, int radius) {
		// 获得蜂格的位图
		if (this.isFirstDraw) {
			// The radius of the first call is baked into the cached bitmap and the vertices, so
			// later calls with another radius still draw the first-sized cell.
			this.bitmap = getHexagonBitmap(this.bitmap, this.picbitmap, radius,
					text);
			this.isFirstDraw = false;
		}
		// 画蜂格
		canvas.drawBitmap(bitmap, x, y, null);
		// 如果是选上了,则在上面盖上一层半透明的遮盖
		if (isPressed) {
			// Vertices are relative to the cell bitmap, so each is shifted by x and y. This relies
			// on the first-draw branch above having filled them.
			Path path = new Path();
			path.moveTo(pointVertex[0].x + x, pointVertex[0].y + y);
			for (int i = 0; i < pointVertex.length - 1; i++) {
				path.lineTo(pointVertex[i + 1].x + x, pointVertex[i + 1].y + y);
			}
			path.lineTo(pointVertex[0].x + x, pointVertex[0].y + y);
			path.close();
			paint = new Paint();
			paint.setColor(0x55FFFFFF);
			paint.setStyle(Paint.Style.FILL);
			// LIGHTEN keeps the lighter value per channel, so the 0x55-alpha white brightens the
			// cell without darkening any part of it.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * 生成多边形,即蜂格的背景
	 * 
	 * @param bitmap
	 *            蜂格的背景图片
	 * @param picbit
	 *            蜂格上的图标
	 * @param radius
	 *            蜂格的外接圆的半径
	 * @param text
	 *            要在图标下面显示的文字
	 */
	private Bitmap getHexagonBitmap(Bitmap bitmap, Bitmap picbit, int radius,
			String text) {

		// A square of side 2*radius holds the hexagon's circumscribed circle.
		Bitmap bmp = Bitmap.createBitmap(radius << 1, radius << 1,
				Bitmap.Config.ARGB_8888);
		// 圆心
		Point pointCenter = new Point(radius, radius);

		System.out.println("pointVertex.length:" + pointVertex.length);
		// 求6个点
		for (short i = 0; i < pointVertex.length; i++) {
			// Vertex i sits at i*60 degrees from the centre, starting at the right and going
			// clockwise on screen, since y grows downward. At radius 64 this gives (128,64),
			// (96,119), (32,119), (0,64), (32,9) and (96,9), so vertices 1 and 2 form the bottom
			// edge and 4 and 5 the top edge.
			pointVertex[i] = new Point();
			pointVertex[i].x = Math
					.round((float) pointCenter.x
							+ (float) (radius * Math.cos((2 * i * Math.PI)
									/ pointVertex.length)));
			pointVertex[i].y = Math
					.round((float) pointCenter.y
							+ (float) (radius * Math.sin((2 * i * Math.PI)
									/ pointVertex.length)));
		}
		// 取的6个点,画出多边形的路径
		Path path = new Path();
		path.moveTo(pointVertex[0].x, pointVertex[0].y);
		for (short i = 0; i < pointVertex.length - 1; i++) {
			path.lineTo(pointVertex[i + 1].x, pointVertex[i + 1].y);
		}
		path.lineTo(pointVertex[0].x, pointVertex[0].y);
		path.close();
		paint = new Paint();
		paint.setAntiAlias(true);
		// 在bmp上画出多边形
		Canvas canvas = new Canvas(bmp);
		// The filled hexagon supplies the destination alpha that SRC_IN uses below, so only the
		// part of the background inside the hexagon survives.
		canvas.drawPath(path, paint);
		// 从bmp中裁剪出多边形的位图
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 生成平移matrix,准备裁剪
		Matrix matrix = new Matrix();
		// Scales the background so its shorter side spans 2*radius: a 200 px shorter side at
		// radius 64 gives 0.64. preScale scales the bitmap before it is moved to the centre.
		float scale = ((float) (radius << 1))
				/ (bitmap.getWidth() < bitmap.getHeight() ? bitmap.getWidth()
						: bitmap.getHeight());
		// Maps the scaled bitmap's centre onto (radius, radius). With a 300x200 background at
		// radius 64, the scale is 0.64 and the translation is (-32, 0), cropping 32 px off each
		// side.
		matrix.setTranslate(radius
				- ((bitmap.getWidth() >> 1) * scale), radius
				- ((bitmap.getHeight() >> 1) * scale));
		matrix.preScale(scale, scale);
		canvas.drawBitmap(bitmap, matrix, paint);
		// 画出多边形边缘
		paint.setColor(0x00000000);
		// SRC_IN is still set and the colour is fully transparent, so this 10 px stroke clears a
		// band along the hexagon outline instead of drawing a visible border.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10);
		canvas.drawPath(path, paint);
		// 画图片下面的文字
		Paint textpaint = new Paint();
		textpaint.setColor(Color.WHITE);
		textpaint.setStyle(Paint.Style.FILL);
		textpaint.setTextAlign(Paint.Align.CENTER);
		textpaint.setTextSize(textSize);
		textpaint.setAntiAlias(true);
		// The caption is centred on the bottom edge's midpoint and sits one sixth of the hexagon's
		// height above it. At radius 64 the height is 119-9=110, so the baseline is at x=64,
		// y=119-18=101.
		canvas.drawText(text, (pointVertex[2].x + pointVertex[1].x) >> 1,
				pointVertex[2].y - ((pointVertex[2].y - pointVertex[4].y) / 6),
				textpaint);
		// 画图片
		int w = pointVertex[2].x - pointVertex[1].x;
		// Edge length taken from the bottom edge. Vertex 2 lies left of vertex 1, so the raw
		// difference is negative.
		w = w < 0 ? -w : w;
		// The icon is squashed to a (w-20) square and placed 10 px right of the bottom-left vertex
		// and one sixth of the height below the top edge. At radius 64 that is a 44x44 icon at
		// (42, 27).
		canvas.drawBitmap(resizeImagertBit(picbit, w - 20, w - 20),
				pointVertex[2].x + 10, pointVertex[4].y
						+ (pointVertex[2].y - pointVertex[4].y) / 6, null);
		// 返回生成好的蜂格位图
		return bmp;
	}

	/**
	 * 当按下蜂格的时候调用此方法
	 */
	public void down() {
		this.isPressed = true;
	}

	/**
	 * 当弹起手指时调用此方法
	 */
	public void up() {
		this.isPressed = false;
	}

	/**
	 * 图片的缩放方法
	 * 
	 * @param bitmap
	 *            ：源图片资源
	 * @param w
	 *            ：缩放后宽度
	 * @param h
	 *            ：缩放后高度
	 * @return 缩放后的图片
	 */
	public static Bitmap resizeImagertBit(Bitmap bitmap, int w, int h) {

		Bitmap BitmapOrg = bitmap;

		int width = BitmapOrg.getWidth();
		int height = BitmapOrg.getHeight();
		int newWidth = w;
		int newHeight = h;

		// Each axis is scaled independently to reach exactly w by h, so the aspect ratio is not
		// kept. Both sizes must be positive.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,
				height, matrix, true);
		return resizedBitmap;
	}
}
