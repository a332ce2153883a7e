package com.selmevia.appbuilder.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * An ImageView that shows a picture from the web, kept in a cache file so that it is downloaded
 * once.
 */
public class AsyncImageView extends ImageView {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the cached picture at once; without one, downloads url into cacheFile on another
	 * thread and shows it when it is there. A failed download leaves the view as it was.
	 */
	public void asyncLoadBitmapFromUrl(final String url, final String cacheFile) {
		Bitmap cached = BitmapFactory.decodeFile(cacheFile);
		if (cached != null) {
			setImageBitmap(cached);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					File file = new File(cacheFile);
					file.getParentFile().mkdirs();
					InputStream in = new URL(url).openStream();
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[8192];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
					} finally {
						in.close();
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
				final Bitmap bitmap = BitmapFactory.decodeFile(cacheFile);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							setImageBitmap(bitmap);
						}
					}
				});
			}
		}).start();
	}
}
