/*
 * Bridges ActionScript calls to the SDK instance held by SdkMgr: call stores the context and
 * arguments, fetches the instance, runs the subclass's run and wraps what it returns. Each small
 * subclass below performs one SDK action or query and reads its positional arguments from args.
 * Actions return null and queries return a String, Integer or Boolean. Login, logout, order and
 * exit outcomes are not returned here; they arrive later through the listener that
 * CommonSdkInitFunction registers.
 */
package com.rensavio.library;

import android.provider.Settings;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.SdkMgr;

/**
 * Shared body of the extension's functions: runs the call on the SDK instance, returns a String,
 * Integer or Boolean result as an FREObject, and prints a failure instead of passing it on.
 */
public abstract class CommonSdkFunction implements FREFunction {

	/**
	 * Overwritten at the start of every call, so run sees only the current call's context,
	 * arguments and SDK instance; subclasses keep no other state.
	 */
	protected FREContext ctx;
	protected FREObject[] args;
	protected SdkBase sdk;

	/**
	 * Returns the value to hand back to ActionScript, or null for actions with nothing to return;
	 * it may throw, since call catches the exception.
	 */
	abstract Object run();

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		this.ctx = ctx;
		this.args = args;
		// Read on every call rather than once, so a later SdkMgr.init is picked up; a null
		// instance makes the sdk calls throw NullPointerException, which the catch below turns
		// into a null result.
		sdk = SdkMgr.getInst();
		try {
			Object result = run();
			// Only these three types are converted, and the booleans and ints that queries return
			// arrive here autoboxed; null from an action, or any other type, falls through to the
			// null return.
			if (result instanceof String) {
				return FREObject.newObject((String) result);
			} else if (result instanceof Integer) {
				return FREObject.newObject((Integer) result);
			} else if (result instanceof Boolean) {
				return FREObject.newObject((Boolean) result);
			}
		} catch (Exception e) {
			// Errors such as a missing argument or a wrongly typed FREObject are printed, and the
			// caller gets null rather than an exception.
			e.printStackTrace();
		}
		return null;
	}
}

// The functions, in the order CommonSdkContext names them.

class CommonSdkLoginFunction extends CommonSdkFunction {
	Object run() { sdk.login(); return null; }
}

class CommonSdkLogoutFunction extends CommonSdkFunction {
	Object run() { sdk.logout(); return null; }
}

class CommonHasLoginFunction extends CommonSdkFunction {
	Object run() { return sdk.hasLogin(); }
}

class CommonHasLogoutFunction extends CommonSdkFunction {
	/**
	 * Feature flags are ints where 1 means present; an unset key takes the default 0 and reads as
	 * false.
	 */
	Object run() { return sdk.getPropInt("FEATURE_HAS_LOGOUT", 0) == 1; }
}

class CommonGetDevIdFunction extends CommonSdkFunction {
	Object run() {
		// Uses the activity's ANDROID_ID and not the SDK, so it answers even before initSDK.
		return Settings.Secure.getString(ctx.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}

class CommonGetUidFunction extends CommonSdkFunction {
	Object run() { return sdk.getLoginUid(); }
}

class CommonGetSessionFunction extends CommonSdkFunction {
	Object run() { return sdk.getLoginSession(); }
}

class CommonHasManagerFunction extends CommonSdkFunction {
	Object run() { return sdk.getPropInt("FEATURE_HAS_MANAGER", 0) == 1; }
}

class CommonOpenManagerFunction extends CommonSdkFunction {
	Object run() { sdk.openManager(); return null; }
}

/** Registers the products given as groups of id, name, price and exchange ratio. */
class CommonRegProductFunction extends CommonSdkFunction {
	Object run() {
		// Consumes args four at a time. For example, p1 Gems 6 10 p2 Coins 1.5 1 registers p1 at
		// 6.0 with ratio 10 and p2 at 1.5 with ratio 1. A trailing partial group throws
		// ArrayIndexOutOfBoundsException after the full groups are registered, and call then
		// returns null.
		for (int i = 0; i < args.length; i += 4) {
			// The price arrives as a double, or as an int for whole prices, and is narrowed to
			// float.
			OrderInfo.regProduct(args[i].getAsString(), args[i + 1].getAsString(), (float) args[i + 2].getAsDouble(),
					args[i + 3].getAsInt());
		}
		return true;
	}
}

/** Pays for productId, orderId, count and currency; the result comes as checkOrderDone. */
class CommonCheckOrderFunction extends CommonSdkFunction {
	Object run() {
		sdk.checkOrder(new OrderInfo(args[0].getAsString(), args[1].getAsString(), args[2].getAsInt(),
				args[3].getAsString()));
		// True only confirms that the order was handed to the SDK, whatever the payment's outcome.
		return true;
	}
}

class CommonOpenExitViewFunction extends CommonSdkFunction {
	Object run() { return sdk.openExitView(); }
}

class CommonHasExitViewFunction extends CommonSdkFunction {
	Object run() { return sdk.getPropInt("FEATURE_EXIT_VIEW", 0) == 1; }
}

class CommonExitFunction extends CommonSdkFunction {
	Object run() { sdk.exit(); return null; }
}

class LogFunction extends CommonSdkFunction {
	/**
	 * Writes the first argument to logcat at debug level under tag CJ, without touching the SDK.
	 */
	Object run() { Log.d("CJ", args[0].getAsString()); return null; }
}

class CommonSdkGetChannelFunction extends CommonSdkFunction {
	Object run() { return sdk.getChannel(); }
}

class CommonSdkGetAppChannelFunction extends CommonSdkFunction {
	Object run() { return sdk.getAppChannel(); }
}

class CommonSdkGetPlatformFunction extends CommonSdkFunction {
	Object run() { return sdk.getPlatform(); }
}

class CommonSdkSetFloatViewFunction extends CommonSdkFunction {
	Object run() { sdk.setFloatBtnVisible(args[0].getAsBool()); return null; }
}

class CommonSdkSwitchAccountFunction extends CommonSdkFunction {
	/**
	 * Calls openManager, the same as CommonOpenManagerFunction; no separate SDK switch call is
	 * made.
	 */
	Object run() { sdk.openManager(); return null; }
}

class CommonSdkGetPropStrFunction extends CommonSdkFunction {
	Object run() { return sdk.getPropStr(args[0].getAsString()); }
}

class CommonSdkGetPropIntFunction extends CommonSdkFunction {
	Object run() { return sdk.getPropInt(args[0].getAsString(), args[1].getAsInt()); }
}

class CommonSdkGetSdkVersionFunction extends CommonSdkFunction {
	Object run() { return sdk.getSDKVersion(); }
}

class CommonSetPropStr extends CommonSdkFunction {
	Object run() { sdk.setPropStr(args[0].getAsString(), args[1].getAsString()); return null; }
}

class CommonSetPropInt extends CommonSdkFunction {
	Object run() { sdk.setPropInt(args[0].getAsString(), args[1].getAsInt()); return null; }
}

/** Sets each USERINFO_* key and value pair, then tells the SDK that the role has logged in. */
class CommonSetUserInfoFunction extends CommonSdkFunction {
	Object run() {
		// Reads key and value pairs, for example USERINFO_HOSTID h1 USERINFO_UID r1. With an odd
		// count, it throws once the complete pairs are set, so ntGameLoginSuccess is skipped.
		for (int i = 0; i < args.length; i += 2) {
			sdk.setPropStr(args[i].getAsString(), args[i + 1].getAsString());
		}
		// Runs only after every property is set, so the game-login step sees this call's role
		// data.
		sdk.ntGameLoginSuccess();
		return null;
	}
}

class CommonUpLoadUserInfoFunction extends CommonSdkFunction {
	Object run() { sdk.upLoadUserInfo(); return null; }
}

class CommonGetPayChannelFunction extends CommonSdkFunction {
	Object run() { return sdk.getPayChannel(); }
}

class CommonGetUserIDFunction extends CommonSdkFunction {
	/**
	 * Reads the USERINFO_UID property that setUserInfo sets, not the login uid that getUid
	 * returns.
	 */
	Object run() { return sdk.getPropStr("USERINFO_UID"); }
}

class CommonSdkSetReceiveMsgFunction extends CommonSdkFunction {
	Object run() { sdk.setReceiveMsg(args[0].getAsBool()); return null; }
}

class CommonSdkNtIsDarenUpdateFunction extends CommonSdkFunction {
	Object run() { return sdk.ntIsDarenUpdate(); }
}

class CommonSdkGetNeteAuthTypeFunction extends CommonSdkFunction {
	Object run() { return sdk.getNeteAuthType(); }
}

/**
 * Inherits run unchanged, so it takes the same four-value groups as regProduct.
 */
class CommonRegProductMapsFunction extends CommonRegProductFunction {
}
