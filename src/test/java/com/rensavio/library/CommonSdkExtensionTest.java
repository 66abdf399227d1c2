/*
 * Each test starts a fresh stub channel SDK and extension and runs a script through AirHost. It
 * then checks the returned text, the status events logged under tag FREContext and the channel
 * calls logged under tag SQwanCore.
 */
package com.rensavio.library;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.netease.ntunisdk.base.SdkMgr;
import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQResultListener;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

/** Each job through the extension as the AIR runtime starts it (see AirHost), then its branches. */
@RunWith(RobolectricTestRunner.class)
public class CommonSdkExtensionTest {
	/**
	 * Sets the app key that the channel init needs; the trailing ";" lets tests append further
	 * calls.
	 */
	private static final String INIT = "setPropStr APP_KEY demo;initSDK;";
	private FREContext ctx;

	@Before
	public void load() {
		// A new SQwanCore for each test, so no init state or listener carries over between tests.
		SQwanCore.setInstance(new SQwanCore());
		ctx = AirHost.start();
	}

	@After
	public void unload() {
		ctx.dispose();
	}

	private String call(String calls) {
		return AirHost.call(ctx, calls);
	}

	private static String log(String tag) {
		StringBuilder lines = new StringBuilder();
		// Joins every message logged under the tag, one per line, for example "finishInit 0\n".
		ShadowLog.getLogsForTag(tag).forEach(item -> lines.append(item.msg).append('\n'));
		return lines.toString();
	}

	@Test
	public void loadsAndDisposeUnhooks() {
		assertEquals("meizu_sdk", call("getSdkChannel"));
		// After dispose, activity states must no longer reach the channel SDK, even after a new
		// init.
		ctx.dispose();
		call(INIT + "RESUMED");
		assertFalse(log("SQwanCore").contains("onResume"));
	}

	@Test
	public void initWithKeyOpensSplash() {
		// -16776961 is 0xFF0000FF as a signed int, the colour checked below.
		assertEquals("true", call("setPropInt SPLASH 1;setPropInt SPLASH_COLOR -16776961;" + INIT));
		assertEquals("finishInit 0\n", log("FREContext"));
		assertEquals("true", call("hasManager"));
		assertEquals("true", call("hasExitView"));
		Dialog splash = ShadowDialog.getLatestDialog();
		assertEquals(0xFF0000FF, ((ColorDrawable) splash.getWindow().getDecorView().getBackground()).getColor());
		// Runs the main looper past the 2000 ms delay after which the splash dismisses itself.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertFalse(splash.isShowing());
	}

	@Test
	public void refusedInitRefusesLoginAndExitView() {
		// No APP_KEY is set, so the channel init is refused, and login and the exit view then fail
		// too.
		call("initSDK;loginSDK");
		assertEquals("not_login", call("getSession"));
		assertEquals("", call("getUid"));
		assertEquals("true", call("openExitView"));
		assertEquals("finishInit 1\nloginDone 10\nopenExitViewFailed \n", log("FREContext"));
	}

	@Test
	public void login() {
		call(INIT + "loginSDK");
		assertTrue(log("FREContext").endsWith("loginDone 0\n"));
		assertEquals("true", call("hasLoginSDK"));
		assertEquals("0", call("getUid"));
		assertNotEquals("not_login", call("getSession"));
	}

	@Test
	public void accountSwitchLogsOutThenIn() {
		String session = call(INIT + "loginSDK;openManager;getSession");
		call("sdkSwitchAccount");
		SQwanCore.getInstance().switchAccount();
		// One login, then three switches (from openManager, sdkSwitchAccount and the channel's own
		// switchAccount), each reporting logoutDone and then loginDone.
		assertTrue(log("FREContext").endsWith("loginDone 0\n" + "logoutDone 0\nloginDone 0\n".repeat(3)));
		assertNotEquals(session, call("getSession"));
	}

	@Test
	public void unpaidOrder() {
		call(INIT + "regProduct p1 Gems 6 10;checkOrder p1 o1 2 CNY");
		// 12.0 is the registered price 6 times count 2, and 10 is the exchange ratio.
		assertTrue(log("SQwanCore").contains("pay [o1, Gems, CNY, , , o1, , , 1, 12.0, 10]"));
		// The stub's pay always fails with "not paid", which reaches ActionScript as the order's
		// error reason.
		assertTrue(log("FREContext").endsWith("checkOrderDone o1,3,not paid\n"));
	}

	@Test
	public void paidOrder() {
		float[] amount = new float[1];
		SQwanCore.setInstance(new SQwanCore() {
			@Override
			public void pay(Context ctx, String orderId, String name, String currency, String serverId,
					String serverName, String extend, String roleId, String roleName, int level, float money,
					int ratio, SQResultListener listener) {
				amount[0] = money;
				listener.onSuccess(new Bundle());
			}
		});
		// p2 comes from the second group of four, showing that regProductMaps registers past the
		// first product.
		call(INIT + "regProductMaps p1 Gems 6 10 p2 Coins 1.5 1;checkOrder p2 o2 3 CNY");
		// Price 1.5 times count 3.
		assertEquals(4.5f, amount[0], 0);
		// A successful payment leaves the error reason empty.
		assertTrue(log("FREContext").endsWith("checkOrderDone o2,2,\n"));
	}

	@Test
	public void exitView() {
		assertEquals("true", call(INIT + "openExitView"));
		assertTrue(log("FREContext").endsWith("exitDone \n"));
		call("exit");
		assertTrue(ctx.getActivity().isFinishing());
	}

	@Test
	public void roleInfo() {
		call(INIT + "setUserInfo USERINFO_HOSTID h1 USERINFO_UID r1 USERINFO_GRADE 7;upLoadUserInfo");
		assertTrue(log("SQwanCore").contains("creatRole [h1]"));
		// USERINFO_GRADE 7 reaches the channel as roleLevel.
		assertTrue(log("SQwanCore").matches("(?s).*submitRoleInfo .*roleLevel=7.*"));
		assertEquals("r1", call("getUserID"));
	}

	@Test
	public void propertiesAndSdkFacts() {
		assertEquals("v", call("setPropStr k v;sdkGetPropStr k"));
		assertEquals("5", call("setPropInt n 5;sdkGetPropInt n 0"));
		// An unset key gives the default passed as the second argument.
		assertEquals("9", call("sdkGetPropInt unset 9"));
		assertEquals("meizu_sdk", call("getSdkAppChannel"));
		// An APP_CHANNEL property overrides the channel name.
		assertEquals("store", call("setPropStr APP_CHANNEL store;getSdkAppChannel"));
		Settings.Secure.putString(ctx.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID, "d1");
		assertEquals("d1", call("getDevid"));
	}

	@Test
	public void lifecycleReachesSdkAfterInit() {
		call("RESUMED");
		// Before initSDK, activity states reach nothing in the channel.
		assertEquals("", log("SQwanCore"));
		call(INIT + "RESUMED;PAUSED;STOPPED;DESTROYED");
		AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityResult(1, 2, null);
		assertTrue(log("SQwanCore").endsWith("onResume []\nonPause []\nonStop []\nonActivityResult [1, 2]\n"));
		assertNotNull(SdkMgr.getInst());
		// With the SDK instance cleared, onConfigurationChanged must still return without
		// throwing, since the test ends there with no assertion.
		SdkMgr.init(null);
		((CommonSdkContext) ctx).onConfigurationChanged(new android.content.res.Configuration());
	}

	@Test
	public void logWritesMessage() {
		call("log hello");
		assertEquals("hello\n", log("CJ"));
	}
}
