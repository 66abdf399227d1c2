// Stand-in for the SQwan channel SDK (sign-in and billing): logs calls under tag SQwanCore, signs
// in after an init with an app key, never takes a payment; switchAccount plays the floating window.
package com.sqwan.msdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sqwan.msdk.api.SQResultListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

public class SQwanCore {
	private static SQwanCore instance = new SQwanCore();
	private boolean inited;
	private SQResultListener switchAccountListener;

	public static SQwanCore getInstance() { return instance; }
	public static void setInstance(SQwanCore sq) { instance = sq; }

	private static void log(String call, Object... args) {
		Log.d("SQwanCore", call + " " + Arrays.toString(args));
	}

	private void answer(SQResultListener listener, Bundle bundle) {
		if (inited) {
			listener.onSuccess(bundle);
		} else {
			listener.onFailture(1, "not initialized");
		}
	}

	private static Bundle account() {
		Bundle account = new Bundle();
		account.putString("token", UUID.randomUUID().toString());
		account.putString("gid", "1");
		account.putString("pid", "1");
		account.putString("userid", "1");
		account.putString("username", "player");
		return account;
	}

	public void init(Context ctx, String appKey, SQResultListener listener) {
		log("init", appKey);
		inited = !appKey.isEmpty();
		answer(listener, new Bundle());
	}

	public void setSwitchAccountListener(SQResultListener listener) {
		switchAccountListener = listener;
	}

	public void switchAccount() {
		log("switchAccount");
		answer(switchAccountListener, account());
	}

	public void login(Context ctx, SQResultListener listener) {
		log("login");
		answer(listener, account());
	}

	public void changeAccount(Context ctx, SQResultListener listener) {
		log("changeAccount");
		answer(listener, account());
	}

	public void logout(Context ctx, SQResultListener listener) {
		log("logout");
		answer(listener, new Bundle());
	}

	public void pay(Context ctx, String orderId, String productName, String currency, String serverId,
			String serverName, String extend, String roleId, String roleName, int roleLevel, float money,
			int ratio, SQResultListener listener) {
		log("pay", orderId, productName, currency, serverId, serverName, extend, roleId, roleName, roleLevel,
				money, ratio);
		listener.onFailture(3, "not paid");
	}

	public void creatRole(Context ctx, String serverId) { log("creatRole", serverId); }
	public void submitRoleInfo(HashMap<String, String> info) { log("submitRoleInfo", info); }
	public void onResume() { log("onResume"); }
	public void onPause() { log("onPause"); }
	public void onStop() { log("onStop"); }
	public void onDestroy() { log("onDestroy"); }
	public void onNewIntent(Intent intent) { log("onNewIntent", intent); }

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		log("onActivityResult", requestCode, resultCode);
	}
}
