/*
 * Holds one bottom-bar item: its two bitmaps, its label and the rectangle AnimationBottom rewrites
 * every frame.
 */
package com.selmevia.appbuilder.views;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * 底部单个item类
 */
class Element {
	public Rect rect = new Rect();
	public Bitmap bmp_default = null;
	public Bitmap bmp_selected = null;
	public String text = "";

	/**
	 * 构造
	 */
	public Element(Bitmap b1, Bitmap b2) {
		this.bmp_default = b1;
		this.bmp_selected = b2;
	}

	/**
	 * 设置 rect
	 */
	public void setRect(int x, int y, int w, int h) {
		rect.left = x;
		rect.top = y;
		// Right and bottom come from left/top plus size: (200, 0, 100, 120) gives 200, 0, 300,
		// 120.
		rect.right = rect.left + w;
		rect.bottom = rect.top + h;
	}
}
