// Stand-in for the unified SDK's SdkMgr: holds the one channel SDK instance.
package com.netease.ntunisdk.base;

public class SdkMgr {
	private static SdkBase inst;

	public static void init(SdkBase sdk) { inst = sdk; }
	public static SdkBase getInst() { return inst; }

	public static void destroyInst() {
		inst.sdkOnDestroy();
		inst = null;
	}
}
