package com.selmevia.appbuilder.module;

import android.app.Notification;
import android.app.NotificationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Keeps a copy of each notification as it is posted, as the system does; Robolectric's own keeps
 * the object, which MessageService fills anew for each message.
 */
@Implements(NotificationManager.class)
public class ShadowPostingNotificationManager extends ShadowNotificationManager {

	@Override
	@Implementation
	protected void notify(String tag, int id, Notification notification) {
		super.notify(tag, id, notification.clone());
	}
}
