package com.selmevia.appbuilder.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Network, toast, click and file helpers shared by the pages. The file helpers work on absolute
 * paths on external storage and keep text as UTF-8.
 */
public class CommonUtils {

	/** True when a network connection is up. */
	public static boolean checkNet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void AlertShort(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	/** Makes a tap anywhere on area count as a tap on view, to enlarge a small button. */
	public static void ChangeClick(View area, final View view) {
		area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.performClick();
			}
		});
	}

	public static boolean checkDir(String path) {
		return new File(path).isDirectory();
	}

	public static void createDir(String path) throws IOException {
		File dir = new File(path);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create " + path);
		}
	}

	/** Creates the file, and its folders, when it is missing. */
	public static void createFile(String path) {
		File file = new File(path);
		try {
			file.getParentFile().mkdirs();
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Writes text to the file, replacing what it held. */
	public static void print(String text, String path) {
		try {
			OutputStream out = new FileOutputStream(path);
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The file's text, or "" when it cannot be read. */
	public static String readFileSdcard(String path) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					bytes.write(buffer, 0, n);
				}
				return bytes.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return "";
		}
	}

	/** Saves the bitmap as a PNG file named fileName in folder dir, which the caller has created. */
	public static void saveFile(Bitmap bitmap, String fileName, String dir) throws IOException {
		OutputStream out = new FileOutputStream(new File(dir, fileName));
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
