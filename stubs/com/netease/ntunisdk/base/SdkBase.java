// Stand-in for the unified SDK's SdkBase, which a channel adapter extends.
package com.netease.ntunisdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.HashMap;
import java.util.Map;

public abstract class SdkBase {
	protected Context myCtx;
	private final Map<String, String> props = new HashMap<>();
	private int loginStat;
	private SdkResultListener listener;

	public SdkBase(Context ctx) { myCtx = ctx; }

	public abstract void init(OnFinishInitListener listener);
	public abstract void login();
	public abstract void logout();
	public abstract String getLoginSession();
	public abstract String getLoginUid();
	public abstract void checkOrder(OrderInfo order);
	public abstract void openManager();
	public abstract boolean openExitView();
	public abstract void upLoadUserInfo();
	public abstract String getChannel();
	public abstract String getSDKVersion();
	protected abstract String getUniSDKVersion();
	protected abstract void gameLoginSuccess();
	public abstract void sdkOnResume();
	public abstract void sdkOnPause();
	public abstract void sdkOnStop();
	public abstract void sdkOnDestroy();
	public abstract void sdkOnActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void sdkOnNewIntent(Intent intent);

	public void setPropStr(String key, String value) { props.put(key, value); }
	public String getPropStr(String key) { return props.getOrDefault(key, ""); }
	public void setPropInt(String key, int value) { props.put(key, String.valueOf(value)); }

	public int getPropInt(String key, int defaultValue) {
		String value = props.get(key);
		return value == null ? defaultValue : Integer.parseInt(value);
	}

	public void setLoginStat(int stat) { loginStat = stat; }
	public boolean hasLogin() { return loginStat == 1; }

	public void setResultListener(SdkResultListener listener) { this.listener = listener; }
	protected void loginDone(int code) { listener.loginDone(code); }
	protected void logoutDone(int code) { listener.logoutDone(code); }
	protected void checkOrderDone(OrderInfo order) { listener.checkOrderDone(order); }
	protected void exitDone() { listener.exitDone(); }
	protected void openExitViewFailed() { listener.openExitViewFailed(); }

	public void ntGameLoginSuccess() { gameLoginSuccess(); }
	public void exit() { ((Activity) myCtx).finish(); }
	public String getPayChannel() { return getChannel(); }

	public String getAppChannel() {
		String channel = getPropStr("APP_CHANNEL");
		return channel.isEmpty() ? getChannel() : channel;
	}

	public String getPlatform() { return "android"; }
	public void setFloatBtnVisible(boolean visible) {}
	public void setReceiveMsg(boolean receive) { setPropInt("RECEIVE_MSG", receive ? 1 : 0); }
	public boolean ntIsDarenUpdate() { return getPropInt("DAREN_UPDATE", 0) == 1; }
	public String getNeteAuthType() { return getPropStr("NETE_AUTH_TYPE"); }

	public void handleOnStart() {}
	public void handleOnRestart() {}
	public void handleOnResume() { sdkOnResume(); }
	public void handleOnPause() { sdkOnPause(); }
	public void handleOnStop() { sdkOnStop(); }
	public void handleOnConfigurationChanged(Configuration config) {}

	public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
		sdkOnActivityResult(requestCode, resultCode, data);
	}
}
