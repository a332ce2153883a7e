/*
 * Shows a pushed message delivered through intent extras. The title goes into the header. The
 * content is shown as plain text when type is 1 or absent, or loaded into a web view inside the
 * second container when type is 2; for any other type, neither container's visibility is changed
 * here. The go button opens the loading activity, and the close button broadcasts the myexit
 * action before finishing this screen.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selmevia.appbuilder.util.PublicWebViewUtil;

/**
 * 推送消息内容界面
 *
 */
public class M03_TuiSongActivity extends Activity
{
	private TextView textView = null;// 显示内容的控件
	private LinearLayout lbg = null;// 判断是否显示转到按钮的层
	private Button gotoBtn = null; // 跳转到主界面
	private Button closeBtn = null;
	private TextView nameTv = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.m03_tuisong);
		textView = (TextView) findViewById(R.id.textView);
		nameTv = (TextView) findViewById(R.id.maintitletext);// 设置Title
		nameTv.setText(getIntent().getStringExtra("title"));
		gotoBtn = (Button) findViewById(R.id.gotoBtn);
		gotoBtn.setOnClickListener(new View.OnClickListener()// 跳转到主界面的事件监听
		{
			@Override
			public void onClick(View v)
			{
				M03_TuiSongActivity.this.startActivity((new Intent(M03_TuiSongActivity.this, A01_LoadingActivity.class)));

			}
		});
		closeBtn = (Button) findViewById(R.id.killBtn);
		closeBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setAction("myexit");
				M03_TuiSongActivity.this.sendBroadcast(intent);
				M03_TuiSongActivity.this.finish();
			}
		});

		ScrollView type1 = (ScrollView) findViewById(R.id.type1);// 显示内容的层
		RelativeLayout type2 = (RelativeLayout) findViewById(R.id.type2);
		// The two getIntExtra calls use different defaults, so a missing type always takes the
		// first branch and is shown as text.
		if (getIntent().getIntExtra("type", 1) == 1)// 通过type来判断是否启动webview
		{
			textView.setText(getIntent().getStringExtra("content"));
			type1.setVisibility(View.VISIBLE);
			type2.setVisibility(View.GONE);
		} else if (getIntent().getIntExtra("type", 0) == 2)// 显示webview内容
		{
			type1.setVisibility(View.GONE);
			type2.setVisibility(View.VISIBLE);
			PublicWebViewUtil widget1webViewUtil = new PublicWebViewUtil();
			widget1webViewUtil.webViewInit(this, type2, getIntent().getStringExtra("content"), 1);
		}

	}
}
