/*
 * Wires a feedback form inside messageBox. On send, the four fields plus sourceID are gathered
 * into a map and posted from a new thread. A Handler made on the calling thread then shows the
 * result. The fields map and handler are shared by the click listener, the worker thread and
 * postUrl, and each girdViewInit call replaces them.
 */
package com.selmevia.appbuilder.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selmevia.appbuilder.ET23800710EV521.R;

import java.util.HashMap;
import java.util.Map;

public class PublicMessageViewUtil extends PublicListViewUtil {
	private EditText et_title, et_name, et_phone, et_content;
	private Button btn_send;
	private Map<String, String> map = null;
	private Handler handler = null;

	public void girdViewInit(final Activity context, LinearLayout messageBox,
			final String sourceID) {
		et_title = (EditText) messageBox.findViewById(R.id.et_title);
		et_name = (EditText) messageBox.findViewById(R.id.et_name);
		et_phone = (EditText) messageBox.findViewById(R.id.et_phone);
		et_content = (EditText) messageBox.findViewById(R.id.et_content);
		btn_send = (Button) messageBox.findViewById(R.id.btn_send);
		// new Handler() binds to the calling thread's Looper, so girdViewInit must run on a thread
		// that has one, normally the UI thread, where the Toasts and finish belong.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					String res = msg.getData().getString("html");
					// The activity finishes once the server answers "1"; any other reply keeps the
					// form filled in, to be sent again.
					if ("1".equals(res)) {
						Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT)
								.show();
						context.finish();
					} else {
						Toast.makeText(context, context.getResources().getString(R.string.netWorkError), Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}
		};
		btn_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the content field is required; title, name and phone may be empty and are
				// then sent as empty strings.
				if ("".equals(et_content.getText().toString())) {
					Toast.makeText(context, "请填写内容", Toast.LENGTH_SHORT).show();
				} else {
					map = new HashMap<String, String>();
					map.put("sourceID", sourceID);
					map.put("Param1", et_title.getText().toString());
					map.put("Param2", et_name.getText().toString());
					map.put("Param3", et_phone.getText().toString());
					map.put("Param4", et_content.getText().toString());
					new Thread(new Runnable() {
						public void run() {
							postUrl(map,
									"http://messages.example/API/v10/Message.ashx",
									context);
						}
					}).start();
				}
			}
		});
	}

	/**
	 * Runs on the worker thread. Whatever the fetch returns, null included, is put under "html"
	 * with what 1 for the handler.
	 */
	private void postUrl(Map<String, String> map, String url, Activity context) {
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
}
