/*
 * Builds a Gallery from three parallel lists filled by addElement, holding the title, item id and
 * picture address at the same index. The inner adapter creates a new frame per getView. Each frame
 * has an AsyncImageView that shows nullImage, then the cached or downloaded picture, and a title
 * band styled from the current colour, size and padding fields. startSwitch posts switchNext on
 * the main thread, and switchNext reposts itself after each step.
 */
package com.selmevia.appbuilder.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmevia.appbuilder.ET23800710EV521.R;
import com.selmevia.appbuilder.util.DigestPass;

import java.util.ArrayList;
import java.util.List;

/**
 * A slideshow of pictures from the web, each with its title on a band along its foot. The
 * pictures are cached like the lists' pictures; startSwitch moves on to the next one every
 * SWITCH_DELAY ms, back to the first after the last.
 */
public class TextGallery extends Gallery {
	private static final long SWITCH_DELAY = 4000;

	/**
	 * Kept in step by addElement. getCount uses texts, so all three lists must stay the same
	 * length.
	 */
	private final List<String> texts = new ArrayList<String>();
	private final List<Integer> ids = new ArrayList<Integer>();
	private final List<String> urls = new ArrayList<String>();
	private Bitmap nullImage;
	private int textBGColor = Color.BLACK;
	private int textBGLineColor = Color.GRAY;
	private int textColor = Color.WHITE;
	private int textSize = 12;
	private int textPadding = 0;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable switchNext = new Runnable() {
		@Override
		public void run() {
			// Wraps by modulo: with 3 items, position 2 moves to 0. With no items it only waits
			// and tries again.
			if (adapter.getCount() > 0) {
				setSelection((getSelectedItemPosition() + 1) % adapter.getCount(), true);
			}
			handler.postDelayed(this, SWITCH_DELAY);
		}
	};

	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return texts.size();
		}

		@Override
		public Object getItem(int position) {
			return texts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return ids.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is not reused, so each call builds new views and rechecks the cache for
			// its picture.
			Context context = getContext();
			FrameLayout frame = new FrameLayout(context);
			frame.setLayoutParams(new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			AsyncImageView image = new AsyncImageView(context, null);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageBitmap(nullImage);
			// Cache files sit in a Cache folder under the external storage folder named after
			// app_name. Each file is named by DigestPass's getDigestPassWord of its address.
			String cache = Environment.getExternalStorageDirectory() + "/"
					+ context.getResources().getString(R.string.app_name) + "/Cache/";
			image.asyncLoadBitmapFromUrl(urls.get(position), cache + new DigestPass().getDigestPassWord(urls.get(position)));
			frame.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			LinearLayout band = new LinearLayout(context);
			band.setOrientation(LinearLayout.VERTICAL);
			View line = new View(context);
			line.setBackgroundColor(textBGLineColor);
			// A 1 px line in textBGLineColor runs along the top of the title band.
			band.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
			TextView title = new TextView(context);
			title.setText(texts.get(position));
			title.setTextColor(textColor);
			title.setTextSize(textSize);
			title.setPadding(textPadding, textPadding, textPadding, textPadding);
			title.setBackgroundColor(textBGColor);
			band.addView(title, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			frame.addView(band, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			return frame;
		}
	};

	public TextGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(adapter);
	}

	/** Shown until a picture is downloaded. */
	public void setNullImage(Bitmap nullImage) {
		this.nullImage = nullImage;
	}

	/**
	 * The style setters change fields that getView reads, so they reach only items built after the
	 * call.
	 */
	public void setTextBGColor(int color) {
		textBGColor = color;
	}

	public void setTextBGLineColor(int color) {
		textBGLineColor = color;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setTextSize(int size) {
		textSize = size;
	}

	public void setTextPadding(int padding) {
		textPadding = padding;
	}

	public void addElement(String text, int id, String url) {
		texts.add(text);
		ids.add(id);
		urls.add(url);
		// Notifies the gallery so the new item appears without a fresh setAdapter.
		adapter.notifyDataSetChanged();
	}

	public void startSwitch() {
		// Removing first keeps a single pending switchNext when startSwitch is called again, which
		// also restarts the 4 s wait.
		handler.removeCallbacks(switchNext);
		handler.postDelayed(switchNext, SWITCH_DELAY);
	}
}
