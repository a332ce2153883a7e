/*
 * Plays the video named by the "url" intent extra in a VideoView and shows a loading dialog until
 * the player is prepared. While the activity is resumed, a handler loop runs every 500 ms and
 * shows the close button only when the media controller is on screen. If the int extra "home"
 * equals 1, both the close button and the end of playback open Page0_activity before finishing.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * 类说明：视频播放
 */
public class VideoActivity extends Activity {
	private VideoView mVideoView = null;
	private Button killBtn = null;
	ProgressDialog dialog = null;
	/**
	 * onResume sets this flag and onPause clears it. The handler loop reposts itself only while
	 * the flag is true, so after a pause at most one more message runs and does nothing.
	 */
	private boolean go = false;
	MediaController mMediaController = null;

	// 每500毫秒让关闭按钮随媒体控制板显示或隐藏
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (go) {
					System.out.println();
					killBtn.setVisibility(mMediaController.isShown() ? View.VISIBLE
							: View.GONE);
					// Scheduling the same message again is what keeps the 500 ms check repeating.
					handler.sendEmptyMessageDelayed(0, 500);
				}
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onPause() {
		super.onPause();
		go = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		go = true;
		// This starts the polling chain; handleMessage then keeps it going.
		handler.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_activity);

		killBtn = (Button) findViewById(R.id.killBtn);
		mVideoView = (VideoView) findViewById(R.id.VideoView01);
		String url = getIntent().getStringExtra("url");

		dialog = ProgressDialog.show(this, "正在加载…", "马上开始");
		mVideoView.setVideoURI(Uri.parse(url));

		if (getIntent().getIntExtra("home", 0) == 1) {
			MediaController mc = new MediaController(this);
			mc.setVisibility(MediaController.INVISIBLE);
			mVideoView.setMediaController(mc);
		}

		// This is the controller that the polling loop checks with isShown to decide whether
		// killBtn is visible.
		mMediaController = new MediaController(VideoActivity.this);

		// 设置媒体控制板
		mVideoView.setMediaController(mMediaController);
		mVideoView.requestFocus();// 取得焦点
		mVideoView.start();
		mVideoView
				.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						// This listener closes the loading dialog opened above; onDestroy closes it
						// when the video never gets ready.
						dialog.dismiss();
					}
				});

		killBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// "home" defaults to 0, so without that extra the button only finishes the
				// activity.
				if (getIntent().getIntExtra("home", 0) == 1) {
					Intent intent = new Intent(VideoActivity.this,
							Page0_activity.class);
					startActivity(intent);
				}

				finish();
			}
		});

		// 播放完自动退出
		mVideoView
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {

						// The same check as the close button, so finishing by completion and
						// finishing by button lead to the same screen.
						if (getIntent().getIntExtra("home", 0) == 1) {
							Intent intent = new Intent(VideoActivity.this,
									Page0_activity.class);
							startActivity(intent);
						}

						finish();

					}
				});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Releases the player whenever the activity stops being visible; onRestart opens it again.
		mVideoView.stopPlayback();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mVideoView.resume();
		mVideoView.start();
	}

	@Override
	protected void onDestroy() {
		dialog.dismiss();
		super.onDestroy();
	}

}
