/*
 * Drives the extension as the AIR runtime would. start gives Robolectric an activity, initialises
 * the extension and returns its context. call parses a script such as "setPropStr APP_KEY
 * demo;initSDK" into function calls or activity-state changes and prints each result.
 */
package com.rensavio.library;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Plays the AIR runtime for the calls in property "calls". Run: mvn -q test -Dtest=AirHost */
@RunWith(RobolectricTestRunner.class)
public class AirHost {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		call(start(), System.getProperty("calls", ""));
	}

	/**
	 * The activity is set before initialize because the SDK instance is built from it.
	 */
	static FREContext start() {
		AndroidActivityWrapper.GetAndroidActivityWrapper()
				.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		CommonSdkExtension extension = new CommonSdkExtension();
		extension.initialize();
		return extension.createContext("");
	}

	/** Runs ";"-separated activity states or functions with arguments; returns the last result. */
	static String call(FREContext ctx, String calls) {
		String result = null;
		// split drops trailing empty pieces, so a script ending in ";" runs no empty call.
		for (String call : calls.split(";")) {
			String[] words = call.trim().split(" +");
			FREObject[] args = new FREObject[words.length - 1];
			for (int i = 1; i < words.length; i++) {
				String word = words[i];
				// Arguments are typed by shape: true or false becomes a boolean, 6 or -16776961 an
				// int, 1.5 a double, and anything else a string.
				if (word.matches("true|false")) {
					args[i - 1] = FREObject.newObject(Boolean.parseBoolean(word));
				} else if (word.matches("-?\\d+")) {
					args[i - 1] = FREObject.newObject(Integer.parseInt(word));
				} else if (word.matches("-?\\d*\\.\\d+")) {
					args[i - 1] = FREObject.newObject(Double.parseDouble(word));
				} else {
					args[i - 1] = FREObject.newObject(word);
				}
			}
			// An all-capitals word such as RESUMED is an ActivityState sent to the wrapper's
			// listeners instead of a function name.
			if (words[0].matches("[A-Z]+")) {
				AndroidActivityWrapper.GetAndroidActivityWrapper()
						.onActivityStateChanged(AndroidActivityWrapper.ActivityState.valueOf(words[0]));
				result = null;
			} else {
				// A null result is printed and returned as the text "null".
				result = String.valueOf(ctx.getFunctions().get(words[0]).call(ctx, args));
			}
			System.out.println(call + " -> " + result);
		}
		return result;
	}
}
