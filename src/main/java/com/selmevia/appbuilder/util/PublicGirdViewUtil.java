/*
 * Fills a GridView from a server list. girdViewInit builds a Handler, then a background thread
 * fetches the list through JsonUtil's t15 method and posts the text back in a message. On the
 * handler's thread, the text is parsed with Gson into T15GridView, its list backs the adapter, and
 * a click opens A04_ImgFlipperActivity with that item's id and title. The adapter and the click
 * listener share the list field.
 */
package com.selmevia.appbuilder.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selmevia.appbuilder.ET23800710EV521.A04_ImgFlipperActivity;
import com.selmevia.appbuilder.ET23800710EV521.R;
import com.selmevia.appbuilder.adapter.GridView_base_Adapter;
import com.selmevia.appbuilder.pojo.T15GridView;
import com.selmevia.appbuilder.pojo.T15_XCList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicGirdViewUtil extends PublicListViewUtil {

	public final int GETDATE = 0;
	public final int REFSHDATE = 2;
	private Handler handler = null;
	private GridView_base_Adapter adapter;

	private List<T15_XCList> list = null;
	private Map<String, String> map = null;

	/**
	 * 
	 * PublicGirdViewUtil标准话的GirdView
	 * 
	 * @param context
	 *            上下文Activity
	 * @param url
	 *            服务器地址
	 * @param sourceID
	 *            当前view的类型（车友帮工坊。。。。。。）
	 * @param sourceType
	 *            子类的sourceType
	 * @param contentPageNavBackgroundImage
	 *            条目点击后，二级界面背景
	 */
	public void girdViewInit(final Activity context, final RelativeLayout listViewllg, final GridView gridView, final String url, final String sourceID, final String sourceType, final int contentPageNavBackgroundImage,
			final String disangfangshujuyuan, final String xiangxiyeUrl) {

		// The Handler binds to the looper of the thread calling girdViewInit, so grid updates run
		// there; it must be assigned before the thread starts because postUrl sends through this
		// field.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					Bundle bundle = msg.getData();
					String resultStr = bundle.getString("html");
					// null, "error" and "" all mean no usable data; the t15 fetch returns "" after
					// a failed network call.
					if (resultStr == null || resultStr.equals("error") || resultStr.equals("")) {
						Toast.makeText(context, context.getResources().getString(R.string.netWorkError), Toast.LENGTH_SHORT).show();
					} else {
						gridViewInit(gridView, context, listViewllg, resultStr, contentPageNavBackgroundImage, disangfangshujuyuan,xiangxiyeUrl);
					}
				}
			}
		};
		map = new HashMap<String, String>();
		// The caller supplies only sourceID and sourceType; the fetch method adds the shared
		// fields to this same map.
		map.put("sourceID", sourceID);
		map.put("sourceType", sourceType);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A non-null disangfangshujuyuan replaces url as the request address.
				postUrl(map, disangfangshujuyuan == null ? url : disangfangshujuyuan, GETDATE, context);
			}
		}).start();
	}

	private void postUrl(Map<String, String> map, String url, int GetType, Activity context) {
		JsonUtil jsonUtil = new JsonUtil();
		// getBefore is false, so a connected device always fetches from the network and only an
		// offline one reads the cache.
		String res = jsonUtil.t15CheckNetAndgetHttpJsonAndSaveSD(context, url, map, false);
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("html", res);
		msg.setData(bundle);
		msg.what = 1;
		handler.sendMessage(msg);
	}

	private void gridViewInit(GridView gridView, final Activity context, final RelativeLayout listViewllg, String resultStr, final int contentPageNavBackgroundImage, String disangfangshujuyuan, final String xiangxiyeUrl) {

		// listViewllg is hidden as soon as any non-empty response arrives, even one that then
		// fails to parse.
		listViewllg.setVisibility(View.GONE);
		Gson gson = new Gson();
		T15GridView listInfo;
		try {
			listInfo = gson.fromJson(resultStr, T15GridView.class);
		} catch (JsonParseException e) {
			// an answer that is not the list fails as the network does
			Toast.makeText(context, context.getResources().getString(R.string.netWorkError), Toast.LENGTH_SHORT).show();
			return;
		}
		list = listInfo.getList();
		// The boolean tells the adapter whether the data came from the disangfangshujuyuan
		// address.
		adapter = new GridView_base_Adapter(list, context,disangfangshujuyuan!=null);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();

				// position indexes the same list given to the adapter, so the clicked cell and its
				// data stay aligned; the title is trimmed before being passed on.
				bundle.putString("id", list.get(position).getBid());
				bundle.putInt("contentPageNavBackgroundImage", contentPageNavBackgroundImage);
				bundle.putString("Title", list.get(position).getBname().trim());
				Intent intent;
				
				// With xiangxiyeUrl set, the activity also gets "disanfang" = 1 and that URL;
				// otherwise it receives only the bundle extras.
				if (xiangxiyeUrl!=null) {
					intent = new Intent(context, A04_ImgFlipperActivity.class).putExtra("disanfang", 1).putExtra("url", xiangxiyeUrl);
				}else {
					intent = new Intent(context, A04_ImgFlipperActivity.class);
				}
			
				context.startActivity(intent.putExtras(bundle));
			}
		});
	}

}
