// Stand-in for the AIR runtime's AndroidActivityWrapper; setActivity and on... are the host's part.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper {
	public enum ActivityState { STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

	private static final AndroidActivityWrapper INSTANCE = new AndroidActivityWrapper();
	private final List<ActivityResultCallback> resultListeners = new ArrayList<>();
	private final List<StateChangeCallback> stateListeners = new ArrayList<>();
	private Activity activity;

	public static AndroidActivityWrapper GetAndroidActivityWrapper() { return INSTANCE; }
	public Activity getActivity() { return activity; }
	public void setActivity(Activity activity) { this.activity = activity; }
	public void addActivityResultListener(ActivityResultCallback listener) { resultListeners.add(listener); }
	public void removeActivityResultListener(ActivityResultCallback listener) { resultListeners.remove(listener); }
	public void addActivityStateChangeListner(StateChangeCallback listener) { stateListeners.add(listener); }
	public void removeActivityStateChangeListner(StateChangeCallback listener) { stateListeners.remove(listener); }

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ActivityResultCallback listener : resultListeners) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onActivityStateChanged(ActivityState state) {
		for (StateChangeCallback listener : stateListeners) {
			listener.onActivityStateChanged(state);
		}
	}
}
