// Stand-in for the HTTP library's response handler type: it turns a text or stream response into a
// HandledResult.
package com.chon.httpoperation;

import android.os.Bundle;

import java.io.InputStream;

public interface Handleable {
	int getContentType();

	HandledResult handle(String html, Bundle bundle);

	HandledResult handle(InputStream is, Bundle bundle);
}
