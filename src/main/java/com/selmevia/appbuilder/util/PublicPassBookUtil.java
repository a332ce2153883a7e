/*
 * Loads a list of items for a source in the background and shows them in a grid whose items open a
 * detail activity. girdViewInit starts a thread that posts sourceID and sourceType, and postUrl
 * hands the reply to a Handler made on the calling thread. gridViewInit then parses the reply with
 * Gson, fills the adapter and sets the click handler. The parsed list is kept in a field, so the
 * click listener reads it at click time.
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
import com.selmevia.appbuilder.ET23800710EV521.A04_ImgInfoHtmlActivity;
import com.selmevia.appbuilder.ET23800710EV521.R;
import com.selmevia.appbuilder.adapter.PassBook_base_Adapter;
import com.selmevia.appbuilder.pojo.T15List;
import com.selmevia.appbuilder.pojo.T15ListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicPassBookUtil extends PublicListViewUtil {

	/**
	 * 获取网页数据
	 */
	public final int GETDATE = 0;
	/**
	 * 刷新加载页面
	 */
	public final int REFSHDATE = 2;
	private Handler handler = null;
	private Map<String, String> map = null;
	private List<T15List> list = null;

	private PassBook_base_Adapter adapter;

	public void girdViewInit(final Activity context,
			final RelativeLayout listViewllg, final GridView gridView,
			final String url, final String sourceID, final String sourceType,
			final int contentPageNavBackgroundImage) {

		// Made on the thread that calls girdViewInit, which must have a Looper. The only case
		// handled is the what 1 message that postUrl sends.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					String resultStr = msg.getData().getString("html");
					// null, "error" and the empty string all count as a failed request. They only
					// show the network error toast, leaving listViewllg and the grid as they were.
					if (resultStr != null && !resultStr.equals("error")
							&& !resultStr.equals("")) {
						gridViewInit(gridView, context, listViewllg, resultStr,
								sourceID, sourceType,
								contentPageNavBackgroundImage);

					} else {
						Toast.makeText(context,
								context.getResources().getString(
										R.string.netWorkError),
								Toast.LENGTH_SHORT).show();

					}
					break;

				default:
					break;

				}
			}
		};

		map = new HashMap<String, String>();
		map.put("sourceID", sourceID);
		map.put("sourceType", sourceType);
		new Thread(new Runnable() {
			public void run() {
				postUrl(map, url, GETDATE, context);
			}
		}).start();

	}

	private void postUrl(Map<String, String> map, String url, int GetType,
			Activity context) {
		JsonUtil jsonUtil = new JsonUtil();
		String res = jsonUtil.t15CheckNetAndgetHttpJsonAndSaveSD(context, url,
				map, false);
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("html", res);
		msg.setData(bundle);
		msg.what = 1;
		handler.sendMessage(msg);

	}

	private void gridViewInit(GridView gridView, final Activity context,
			RelativeLayout listViewllg, String resultStr,
			final String sourceID, final String sourceType,
			final int contentPageNavBackgroundImage) {
		// listViewllg is hidden before parsing, so it stays hidden even when the reply fails to
		// parse.
		listViewllg.setVisibility(View.GONE);
		Gson gson = new Gson();
		T15ListView listInfo;
		try {
			listInfo = gson.fromJson(resultStr, T15ListView.class);
		} catch (JsonParseException e) {
			// an answer that is not the list fails as the network does
			Toast.makeText(context, context.getResources().getString(R.string.netWorkError), Toast.LENGTH_SHORT).show();
			return;
		}
		list = listInfo.getList();

		adapter = new PassBook_base_Adapter(list, context);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// The numeric id is sent as a string, e.g. 42 becomes "42". All values go into one
				// Bundle passed as the "bundle" extra.
				bundle.putString("iid", "" + list.get(position).getId());
				bundle.putString("sourceID", sourceID);
				bundle.putInt("contentPageNavBackgroundImage",
						contentPageNavBackgroundImage);
				// Only "video" and "passbook" add a flag, set to 1; any other sourceType sends
				// neither key.
				if ("video".equals(sourceType)) {
					bundle.putInt("video", 1);
				}
				if ("passbook".equals(sourceType)) {
					bundle.putInt("passbook", 1);
				}
				Intent intent = new Intent(context,
						A04_ImgInfoHtmlActivity.class);
				context.startActivity((intent).putExtra("bundle", bundle));
			}
		});

	}
}
