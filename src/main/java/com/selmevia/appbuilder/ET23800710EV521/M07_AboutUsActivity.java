/*
 * Shows the about screen: the return button closes it, and a bottom area fades in when the screen
 * opens. A tap on the main layout opens a contact dialog with three entries. Picking the first
 * asks for confirmation and then places a phone call. The second opens an email client chooser
 * with a prefilled message, and the third opens the website in a browser.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.CommonUtils;

public class M07_AboutUsActivity extends A00_MyExitActivity implements View.OnClickListener  {
	private RelativeLayout  bottomTextView=null;
	private LinearLayout main=null;
	private Button btn_return=null;
	/**
	 * Only the return button is registered with this listener, so every other view is ignored.
	 */
	public void onClick(View v) {
		if(v==btn_return)
		{
			finish();
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.a05_aboutus);
		btn_return=(Button) findViewById(R.id.btnReturn);
		RelativeLayout btnrel=(RelativeLayout) findViewById(R.id.btnrel);
		/*整体点击事件扩大*/
		CommonUtils.ChangeClick(btnrel, btn_return);
		// The activity itself is the listener, so taps reach onClick, which compares the view
		// against btn_return.
		btn_return.setOnClickListener(this);
		main=(LinearLayout) findViewById(R.id.main);
		bottomTextView = (RelativeLayout) findViewById(R.id.tutu);
		bottomTextView.setVisibility(View.VISIBLE);
		// Fades the bottom area from fully transparent (0) to opaque (1) over 2000 ms; it is
		// attached with setAnimation rather than started explicitly.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);  
		alphaAnimation.setDuration(2000);
		bottomTextView.setAnimation(alphaAnimation);
		main.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {			
				new AlertDialog.Builder(M07_AboutUsActivity.this).setTitle("联系我们")
						.setItems(new String[] { "客服电话：0000-12345678", "电子邮箱：support@vendor.example", "官方网站：http://www.vendor.example",  },
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// which is the index of the tapped dialog entry: 0 for
										// phone, 1 for email, 2 for website.
										switch (which) {
										case 0:
											// A second dialog asks before calling; the negative
											// button has a null listener, so it only dismisses.
											AlertDialog.Builder builder=new AlertDialog.Builder(M07_AboutUsActivity.this);
											builder.setMessage("确定拨打(0000-12345678)吗？").setPositiveButton("拨打", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													Intent intent = new Intent(Intent.ACTION_CALL,
															Uri.parse("tel:"+"0000-12345678"));
													// ACTION_CALL dials directly without showing the
													// dialer; request code 1 is passed, but this class
													// does not override onActivityResult.
													startActivityForResult(intent, 1);
												}
											}).setNegativeButton("取消", null);
											builder.create().show();
										
											break;
										case 1:
											final Intent emailIntent = new Intent(Intent.ACTION_SEND);  
											emailIntent .setType("text/plain");  
											String[] recArr = new String[] { "support@vendor.example" };
											emailIntent.putExtra(Intent.EXTRA_EMAIL,  
											recArr); // 收件人  
											emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Message from M+"); // 主题  
											emailIntent.putExtra(Intent.EXTRA_TEXT, "欢迎使用M+产品 来自android客户端"); // 邮件正文  
											// Wrapping the intent in a chooser lets the user pick
											// which app sends the plain-text message with the
											// recipient array, subject and body set above.
											startActivity(Intent.createChooser(emailIntent, "Choose Email Client"));  
											break;
										case 2:
											Uri uri = Uri.parse("http://www.vendor.example");
											Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
											startActivity(intent1); 
											break;
										}
									}
								}).setNegativeButton("取消", null).create().show();
			}
		});
	
	}
}
