// Stand-in for the HTTP library's handled result: the bundle a handler filled, with two further
// values that DummyHtmlHandler leaves empty.
package com.chon.httpoperation;

import android.os.Bundle;

public class HandledResult {
	public final Bundle extras;
	public final Object obj;
	public final Object extra;

	public HandledResult(Bundle extras, Object obj, Object extra) {
		this.extras = extras;
		this.obj = obj;
		this.extra = extra;
	}
}
