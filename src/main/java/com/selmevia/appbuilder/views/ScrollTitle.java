/*
 * A horizontally scrolling title bar: each string passed to addText becomes a TextView inside an
 * OptionLayout. That layout is centred in a RelativeLayout, the scroll view's only child. The
 * selected text uses selectedTextColor and the others textColor. OptionLayout calls resetColor
 * when its highlight slide ends, so the colours match its new index. Size and colour setters
 * update the existing views and store the value for views built later.
 */
package com.selmevia.appbuilder.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 带滚动的标题
 * 
 * @category 公共控件
 * 
 */
public class ScrollTitle extends HorizontalScrollView {

	private ArrayList<String> textList = new ArrayList<String>();

	private OptionLayout ll = null;
	private RelativeLayout rl = null;

	private float textSize = 32;
	private int textColor = Color.DKGRAY;
	private int selectedTextColor = Color.LTGRAY;

	public ScrollTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A HorizontalScrollView holds only one direct child, so it is cleared before rl is added.
		this.removeAllViews();

		ll = new OptionLayout(getContext(), this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		ll.setLayoutParams(lp);
		ll.setOrientation(OptionLayout.HORIZONTAL);

		rl = new RelativeLayout(getContext());
		FrameLayout.LayoutParams lpr = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lpr.gravity = Gravity.CENTER_VERTICAL;
		rl.setLayoutParams(lpr);
		rl.addView(ll);

		addView(rl);

		this.setHorizontalScrollBarEnabled(false);

		this.setFadingEdgeLength(64);
	}

	/**
	 * 添加点击事件
	 * 
	 * @param oicl
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener oicl) {
		ll.oicl = oicl;
	}

	/**
	 * 添加文字
	 * 
	 * @param str
	 */
	public void addText(String str) {
		textList.add(str);
		// Each call rebuilds every TextView from textList, so OptionLayout reassigns ids and click
		// listeners each time.
		resetData();
	}

	/**
	 * 设置文字大小
	 * 
	 * @param size
	 */
	public void setTextSize(float size) {
		this.textSize = size;
		// Every child of ll is a TextView made by resetData, so the cast holds.
		for (int i = 0; i < ll.getChildCount(); i++) {
			((TextView) ll.getChildAt(i)).setTextSize(size);
		}
	}

	/**
	 * 设置文字颜色
	 * 
	 * @param textColor
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
		for (int i = 0; i < ll.getChildCount(); i++) {
			// The selected child is skipped so it keeps selectedTextColor.
			if (i != ll.index) {
				((TextView) ll.getChildAt(i)).setTextColor(textColor);
			}
		}
	}

	/**
	 * 设置选中文字颜色
	 * 
	 * @param selectedTextColor
	 */
	public void setSelectedTextColor(int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
		// Null when index has no child yet, e.g. before any text is added.
		if (ll.getChildAt(ll.index) != null) {
			((TextView) ll.getChildAt(ll.index))
					.setTextColor(selectedTextColor);
		}
	}

	/**
	 * 设置选中背景图
	 * 
	 * @param bitmap
	 */
	public void setOption(Bitmap bitmap) {
		// The previous bitmap is recycled, so callers must not use it after replacing it.
		if (ll.optionBitmap != null) {
			ll.optionBitmap.recycle();
		}
		ll.optionBitmap = bitmap;
	}

	/**
	 * 设置颜色，默认为颜色 RED: 0xFFFF0000
	 * 
	 * @param color
	 */
	public void setOption(int color) {
		// Clearing the bitmap is required because OptionLayout.onDraw uses it whenever it is set,
		// ignoring optionColor.
		if (ll.optionBitmap != null) {
			ll.optionBitmap.recycle();
			ll.optionBitmap = null;
		}
		ll.optionColor = color;
	}

	/**
	 * 重置数据
	 */
	private void resetData() {

		ll.removeAllViews();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 8;
		lp.rightMargin = 8;

		for (int i = 0; i < textList.size(); i++) {
			TextView tv = new TextView(getContext());
			tv.setLayoutParams(lp);
			tv.setText(textList.get(i));
			tv.setTextSize(textSize);
			// ll.index survives rebuilds, so the selection colour stays on the same position.
			if (i != ll.index) {
				tv.setTextColor(textColor);
			} else {
				tv.setTextColor(selectedTextColor);
			}
			ll.addView(tv);
		}
	}

	/**
	 * 恢复颜色
	 */
	public void resetColor() {
		// Called when the highlight slide ends: recolours all but index with textColor, then
		// colours index as selected.
		setTextColor(textColor);
		setSelectedTextColor(selectedTextColor);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Passes the state to ll and, through it, to every title.
		ll.setEnabled(enabled);
		super.setEnabled(enabled);
	}
}
