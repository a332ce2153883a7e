/*
 * Public holder that pairs a bitmap with its date string, both set by the constructor.
 */
package com.selmevia.appbuilder.pojo;

import android.graphics.Bitmap;

public class MKLCard {
	public Bitmap bitmap = null;
	public String date = "";
	public MKLCard(Bitmap bitmap, String date) {
		this.bitmap = bitmap;
		this.date = date;
	}
}
