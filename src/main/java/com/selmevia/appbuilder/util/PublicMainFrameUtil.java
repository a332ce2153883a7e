/*
 * Builds an activity's main screen in one of three styles chosen by frameType, with one entry per
 * name in activityNames mapped by position to the classes in activityArray. In the default style,
 * a bottom bar of buttons swaps which activity is embedded in a body layout through the
 * ActivityGroup's local activity manager. In the honeycomb and circle styles, a choice starts the
 * class as a separate activity. The field id numbers the embedded map screens and keeps growing
 * for as long as the util object lives.
 */
package com.selmevia.appbuilder.util;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mapapi.MapActivity;
import com.selmevia.appbuilder.ET23800710EV521.A10_MoreActivity;
import com.selmevia.appbuilder.ET23800710EV521.R;
import com.selmevia.appbuilder.views.AnimationBottom;
import com.selmevia.appbuilder.views.CircleMenu;
import com.selmevia.appbuilder.views.HoneycombView;

import java.util.ArrayList;
import java.util.List;

public class PublicMainFrameUtil {
	/**
	 * Read and advanced only in the map branch of the bottom bar listener and never reset, so
	 * numbering carries on across repeated initUi calls on the same object.
	 */
	private int id = 202;
	public final int DEFAULT = 0;
	public final int HONEYCOMB = 1;
	public final int CIRCLEMENU = 2;

	/**
	 * 主界面布局初始化
	 * 
	 * @param context
	 * @param activityArray
	 *            类数组
	 * @param activityNames
	 *            名称数组
	 * @param frameType
	 *            0默认,1蜂窝风格,2圆盘
	 * @param norImages
	 *            正常图片
	 * @param preImages
	 *            选中图片
	 */
	public void initUi(Activity context, Class<?>[] activityArray,
			String[] activityNames, int frameType, int[] norImages,
			int[] preImages) {
		// Any frameType other than the three constants, such as 3, falls to default and sets up no
		// view or listener at all.
		switch (frameType) {
		case DEFAULT:
			defaultFrameInit(context, activityArray, activityNames, norImages,
					preImages);
			break;
		case HONEYCOMB:
			honeyCombFrameInit(context, activityArray, activityNames, norImages);
			break;
		case CIRCLEMENU:
			circleMenuFrameInit(context, activityArray, activityNames, norImages);
			break;
		default:
			break;
		}

	}

	/**
	 * 初始化默认底部，顶部，头部布局
	 * 
	 * @param context
	 * @param activityArray
	 * @param activityNames
	 * @param norImages
	 * @param preImages
	 */
	private void defaultFrameInit(final Activity context,
			final Class<?>[] activityArray, final String[] activityNames,
			int[] norImages, int[] preImages) {
		// Both lookups go through the activity's content view, so its layout must hold
		// animationBottom and body. The casts below also need the activity to be an ActivityGroup.
		final AnimationBottom ab = (AnimationBottom) context
				.findViewById(R.id.animationBottom);
		final LinearLayout bodyView = (LinearLayout) context
				.findViewById(R.id.body);
		// 初始化4个按钮 ，根据传入的个数自动变化
		for (int i = 0; i < activityNames.length; i++) {
			// With more than five names, the fifth slot becomes a More button and the rest are
			// left off: six names give buttons 0-3 plus More. Exactly five names give five
			// buttons. norImages and preImages must be at least as long as the buttons added.
			if (i > 3 && activityNames.length > 5) {
				ab.addButton(R.drawable.icon_5, R.drawable.icon_s5, "更多");
				break;
			}
			ab.addButton(norImages[i], preImages[i], activityNames[i]);
		}
		ab.setTextSizeDP(12);// 设置字体
		ab.setCurrent(R.drawable.nav02);
		bodyView.removeAllViews();

		// The first class is embedded here under id "000", the same id tab 0 gets on click ("00" +
		// 0), so a later click on the first tab asks the manager for this same activity.
		bodyView.addView(
				((ActivityGroup) context).getLocalActivityManager()
						.startActivity("000",
								new Intent(context,
										activityArray[0])).getDecorView(),
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));

		ab.setListener(new AnimationBottom.AnimationBottomListener() {
			public void click(AnimationBottom ab, int index) {
				// Index 4 means More only when there are more than five names, matching the loop
				// above. The More screen receives both full arrays as extras.
				if (activityNames.length > 5 && index == 4) {
					bodyView.removeAllViews();
					bodyView.addView(
							((ActivityGroup) context)
									.getLocalActivityManager().startActivity(
											"00" + index,
											new Intent(context,
													A10_MoreActivity.class)
													.putExtra("activityArray",
															activityArray)
													.putExtra("activityNames",
															activityNames))
									.getDecorView(),
							new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.FILL_PARENT,
									ViewGroup.LayoutParams.FILL_PARENT));
				} else { 

					System.out.println(activityArray[index]
							.getGenericSuperclass());
					System.out.println(MapActivity.class);
					// Only a class whose direct superclass is MapActivity takes this branch; a
					// class extending a subclass of MapActivity goes to the fixed-id path below.
					if (activityArray[index].getGenericSuperclass() == MapActivity.class) {
						bodyView.removeAllViews();
						// Each click uses a new id ("01202", "01203", ...), so the manager starts
						// a fresh instance instead of reusing the one from an earlier click, and
						// the one from the click before is destroyed.
						((ActivityGroup) context).getLocalActivityManager()
								.destroyActivity("01" + (id - 1), true);
						bodyView.addView(((ActivityGroup) context)
								.getLocalActivityManager().startActivity(
										"01" + (id++),
										new Intent(context, activityArray[index]))
								.getDecorView(), new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT));
					} else {
						// Other tabs use a fixed id per index, e.g. "002" for index 2, so repeated
						// clicks on one tab ask for the same activity.
						bodyView.removeAllViews();
						bodyView.addView(((ActivityGroup) context)
								.getLocalActivityManager().startActivity(
										"00" + index,
										new Intent(context, activityArray[index]))
								.getDecorView(), new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT));
					}
				}
			}
		});
	}

	/**
	 * 初始化蜂窝布局
	 * 
	 * @param context
	 * @param activityArray
	 * @param activityNames
	 * @param pre
	 */
	private void honeyCombFrameInit(final Activity context,
			final Class<?>[] activityArray, String[] activityNames, int[] pre) {
		final HoneycombView hv = (HoneycombView) context
				.findViewById(R.id.honeycombView);
		hv.setTextSizeDP(17);
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < activityNames.length; i++) {
			list.add(activityNames[i]);
		}
		for (int i = 0; i < activityNames.length; i++) {
			hv.addHexagonItem(pre[i], R.drawable.btn_bg, activityNames[i]);
		}

		hv.setOnSelectedListener(new HoneycombView.OnSelectedListener() {
			public void select(HoneycombView view, int position) {
				// Unlike the default style, a choice here opens a separate activity instead of
				// embedding it; position is used as an index into activityArray.
				Intent intent = new Intent(context, activityArray[position]);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * 圆盘布局
	 * 
	 * @param context
	 * @param activityArray
	 * @param activityNames
	 * @param pre
	 */
	private void circleMenuFrameInit(final Activity context,
			final Class<?>[] activityArray, String[] activityNames, int[] pre) {

		final CircleMenu circleMenu = (CircleMenu) context
				.findViewById(R.id.circleMenu1);
		circleMenu.setCorner(3);
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < activityNames.length; i++) {
			list.add(activityNames[i]);
		}
		for (int i = 0; i < activityNames.length; i++) {
			circleMenu.addOptionItem(pre[i], pre[i], activityNames[i]);
		}

		circleMenu.setOnItemClickListener(new CircleMenu.OnItemClickListener() {
			public void click(int position) {
				Intent intent = new Intent(context, activityArray[position]);
				context.startActivity(intent);
			}
		});
	}
}
