// Stand-in for the Adobe AIR runtime's Java API (com.adobe.fre): only the members that this
// project calls. The AIR runtime is not here; the host that loads an extension plays its part:
// it hands over the app's activity, which is runtime-wide, before it calls initialize(), and it
// receives each status event.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
	/** The host side of dispatchStatusEventAsync. */
	public interface StatusListener {
		void onStatusEvent(FREContext context, String code, String level);
	}

	private static Activity activity;
	private static StatusListener statusListener;

	/** Called by the host: the app's activity and where status events go. */
	public static void setHost(Activity hostActivity, StatusListener listener) {
		activity = hostActivity;
		statusListener = listener;
	}

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		// Calls the listener at once on the calling thread, unlike the AIR runtime, which queues
		// the event for ActionScript.
		if (statusListener != null) {
			statusListener.onStatusEvent(this, code, level);
		}
	}
}
