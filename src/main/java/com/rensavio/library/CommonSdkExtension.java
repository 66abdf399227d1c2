/*
 * Puts one SdkMeizu, built on the activity the AIR wrapper holds, into SdkMgr for every function
 * to read; createContext ignores its type and returns a new CommonSdkContext on each call.
 */
package com.rensavio.library;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.netease.ntunisdk.SdkMeizu;
import com.netease.ntunisdk.base.SdkMgr;

/** The initializer the AIR runtime loads: the SDK exists before the context forwards events to it. */
public class CommonSdkExtension implements FREExtension {

	@Override
	public void initialize() {
		// The wrapper must already hold an activity, as AirHost.start ensures, since the SDK
		// instance is built from it.
		SdkMgr.init(new SdkMeizu(AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity()));
	}

	@Override
	public FREContext createContext(String type) {
		return new CommonSdkContext();
	}
}
