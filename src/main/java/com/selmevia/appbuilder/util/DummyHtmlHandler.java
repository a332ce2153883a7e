/*
 * A Handleable that passes a text response on unchanged: it stores the text in the given Bundle
 * under "html" and returns that bundle in a HandledResult, while the stream variant returns null.
 */
package com.selmevia.appbuilder.util;

import android.os.Bundle;

import com.chon.httpoperation.Handleable;
import com.chon.httpoperation.HandledResult;

import java.io.InputStream;

public class DummyHtmlHandler implements Handleable {
	@Override
	public int getContentType() {
		return 1;
	}

	@Override
	public HandledResult handle(String html, Bundle bundle) {
		bundle.putString("html", html);
		return new HandledResult(bundle, null, null);
	}

	@Override
	public HandledResult handle(InputStream is, Bundle bundle) {
		return null;
	}
}
