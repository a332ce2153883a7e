/*
 * Checks the message form page in three cases. Sending without content shows a toast and keeps the
 * page open. A filled form posts its four fields, the page's source id and a Key to Message.ashx,
 * then closes the page. A failed send shows the network error but keeps the typed content, so a
 * second send against the restarted server succeeds.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import appserver.AppServer;

/** The message form. */
@RunWith(RobolectricTestRunner.class)
public class MessageFormTest {

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}

	@Test
	public void emptyContentIsRefusedAndAFilledFormIsSentThenThePageCloses() {
		Page12_activity page = Robolectric.buildActivity(Page12_activity.class).setup().get();
		((EditText) page.findViewById(R.id.et_title)).setText("挂号");
		// Only the title is filled here, so the content check refuses the send.
		page.findViewById(R.id.btn_send).performClick();
		assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());

		((EditText) page.findViewById(R.id.et_name)).setText("张三");
		((EditText) page.findViewById(R.id.et_phone)).setText("13800000000");
		((EditText) page.findViewById(R.id.et_content)).setText("周六有门诊吗");
		page.findViewById(R.id.btn_send).performClick();
		// The page finishes once the send has been answered, so the test waits for that instead of
		// checking at once.
		Server.waitFor(page::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		List<Map<String, String>> sent = AppServer.received.get("Message.ashx");
		Map<String, String> form = sent.get(sent.size() - 1);
		assertEquals("201364112836ET23800710EV5212468", form.get("sourceID"));
		// Param1 to Param4 carry the title, name, phone and content in that order.
		assertEquals("挂号|张三|13800000000|周六有门诊吗", form.get("Param1") + "|" + form.get("Param2") + "|" + form.get("Param3") + "|" + form.get("Param4"));
		// Only the presence of Key is checked, not its value.
		assertTrue(form.containsKey("Key"));
	}

	@Test
	public void aFailedSendSaysSoAndKeepsTheFormToSendAgain() throws Exception {
		Page12_activity page = Robolectric.buildActivity(Page12_activity.class).setup().get();
		((EditText) page.findViewById(R.id.et_content)).setText("周六有门诊吗");
		// The server is stopped after the page is built, so only the send fails; starting it again
		// in finally gives later tests a running server.
		AppServer.stop();
		try {
			page.findViewById(R.id.btn_send).performClick();
			Server.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(page.getString(R.string.netWorkError), ShadowToast.getTextOfLatestToast());
			assertFalse(page.isFinishing());
			assertEquals("周六有门诊吗", ((EditText) page.findViewById(R.id.et_content)).getText().toString());
		} finally {
			Server.start();
		}
		// The same page, with its content still in place, is sent again and must then close.
		page.findViewById(R.id.btn_send).performClick();
		Server.waitFor(page::isFinishing);
	}
}
