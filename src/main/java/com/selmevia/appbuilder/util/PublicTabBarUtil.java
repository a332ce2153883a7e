/*
 * Turns a set of buttons into tabs that swap which activity is embedded in a body layout, using an
 * ActivityGroup's local activity manager. initUi gives each button an OnClick listener holding its
 * index, highlights the first button and embeds activityArray[0]. Each click embeds its own class,
 * scrolls the tab strip when the button sits near a screen edge, and restyles every button. The
 * scroll view is kept in a field that all listeners read.
 */
package com.selmevia.appbuilder.util;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.selmevia.appbuilder.ET23800710EV521.R;

public class PublicTabBarUtil {
	public final int DEFAULT = 0;
	public final int HONEYCOMB = 1;
	public final int CIRCLEMENU = 2;
	
	private HorizontalScrollView horizontalScrollView = null;
	/**
	 * 主界面布局初始化
	 * 
	 * @param context
	 *            (上下文)
	 * @param lin
	 *            (需要显示的layout)
	 * @param activityArray
	 *            (各tab结果集)
	 * @param btns
	 *            (各tab点击按钮结果集)
	 * @param nor
	 *            (正常底色图)
	 * @param pre
	 *            (选中底色图)
	 * @param norColor
	 *            (正常字体颜色)
	 * @param preColor
	 *            (选中字体颜色)
	 */
	public void initUi(final ActivityGroup context, LinearLayout lin,
			Class<?>[] activityArray, int[] btns, int nor, int pre, String norColor,
			String preColor) {

		// The body and scroll view are looked up in lin, while the buttons are looked up in the
		// whole activity by the ids in btns. activityArray needs an entry for each button.
		LinearLayout bodyView = (LinearLayout) lin.findViewById(R.id.llbg);
		Button button;
		horizontalScrollView=((HorizontalScrollView) lin.findViewById(R.id.scrollView1));
		for (int i = 0; i < btns.length; i++) {
			button = ((Button) context.findViewById(btns[i]));
			button.setOnClickListener(new OnClick(i, bodyView, context, activityArray,btns, nor,
					pre, norColor, preColor));
			if (i == 0) {
				button.setBackgroundDrawable(context.getResources().getDrawable(
						pre));
				// Color.parseColor throws IllegalArgumentException for a string it cannot read, so
				// norColor and preColor must be valid color strings such as "#ff0000".
				button.setTextColor(Color.parseColor(preColor));
			} else {
				button.setBackgroundDrawable(context.getResources().getDrawable(
						nor));
				button.setTextColor(Color.parseColor(norColor));
			}
		}

		bodyView.removeAllViews();
		bodyView.addView(
				context.getLocalActivityManager()
						.startActivity("000",
								new Intent(context, activityArray[0]))
						.getDecorView(),
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));

	}

	/**
	 * One listener per tab. id is the tab index into activityArray and btns, and btns holds the
	 * button view ids.
	 */
	class OnClick implements View.OnClickListener {
		private int id;
		private LinearLayout bodyView;
		private ActivityGroup context;
		private Class<?>[] activityArray;
		int[]btns;
		int nor;
		int pre;
		String norColor;
		String preColor;
		public OnClick(int id, LinearLayout bodyView, ActivityGroup context,
				Class<?>[] activityArray,int[]btns, int nor, int pre, String norColor,
				String preColor) {
			this.id = id;
			this.bodyView = bodyView;
			this.context = context;
			this.activityArray = activityArray;
			this.btns = btns;
			this.nor=nor;
			this.pre=pre;
			this.norColor = norColor;
			this.preColor = preColor;
		}
		@Override
		public void onClick(View v) {
			
			// Each tab index has a fixed id, e.g. "002" for tab 2; tab 0 shares "000" with the
			// activity initUi started.
			bodyView.removeAllViews();
			bodyView.addView(
					context.getLocalActivityManager()
							.startActivity("00" + id,
									new Intent(context, activityArray[id]))
							.getDecorView(),
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT));
			if(horizontalScrollView != null){
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				int jzWidth = location[0];
				int yxWidth = context.getWindowManager().getDefaultDisplay().getWidth() - location[0];
				// yxWidth is the space from the button's left edge to the right edge of the
				// screen. On a 720 px screen, a 100 px button at x 650 leaves 70, so the strip
				// scrolls right by 300. A button at x 50 is less than one width from the left
				// edge, so the strip scrolls left by 300.
				if(v.getWidth() > yxWidth){
					horizontalScrollView.scrollBy(v.getWidth()*3, 0);
				}else if(location[0] < v.getWidth()){
					horizontalScrollView.scrollBy(-v.getWidth()*3, 0);
				}
			}
			for (int i = 0; i < btns.length; i++) {
				Button button = ((Button) context.findViewById(btns[i]));
				if(i==id)
				{
					button.setBackgroundDrawable(context.getResources().getDrawable(	pre));
					button.setTextColor(Color.parseColor(preColor));
				}else
				{
					button.setBackgroundDrawable(context.getResources().getDrawable(nor));
					button.setTextColor(Color.parseColor(norColor));
				}
 				
			}
		}}
}
