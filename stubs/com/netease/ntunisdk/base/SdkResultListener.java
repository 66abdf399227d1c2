// Stand-in for the unified SDK's result listeners, as one: the results a channel reports later.
package com.netease.ntunisdk.base;

public interface SdkResultListener {
	void loginDone(int code);

	void logoutDone(int code);

	void checkOrderDone(OrderInfo order);

	void exitDone();

	void openExitViewFailed();
}
