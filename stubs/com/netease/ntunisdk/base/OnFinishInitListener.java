// Stand-in for the unified SDK's init listener: code 0 when the channel SDK is ready, else 1.
package com.netease.ntunisdk.base;

public interface OnFinishInitListener {
	void finishInit(int code);
}
