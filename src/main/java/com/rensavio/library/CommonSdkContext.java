/*
 * Serves as the Adobe AIR native-extension context for the unified SDK. getFunctions maps
 * ActionScript call names to FREFunction handlers. The constructor registers this context with the
 * AIR activity wrapper, so activity results, lifecycle state changes and configuration changes are
 * forwarded to the SdkMgr singleton. dispose removes both listeners. A finishing activity's
 * DESTROYED state destroys SdkMgr and ends the process.
 */
package com.rensavio.library;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.netease.ntunisdk.base.SdkMgr;

import java.util.HashMap;
import java.util.Map;

public class CommonSdkContext extends FREContext implements ActivityResultCallback, StateChangeCallback{

	/**
	 * Kept so dispose can remove the same listeners it added. It is set to null afterwards, which
	 * makes a second dispose a no-op.
	 */
	private AndroidActivityWrapper wrap;

	@Override
	public void dispose() {
		if (wrap != null) {
			wrap.removeActivityResultListener(this);
			wrap.removeActivityStateChangeListner(this);
			wrap = null;
		}
	}

	public CommonSdkContext() {
		super();
		
		// Registration happens in the constructor, so callbacks can arrive before initSDK has been
		// called from ActionScript.
		wrap = AndroidActivityWrapper.GetAndroidActivityWrapper();
		wrap.addActivityResultListener(this);
		wrap.addActivityStateChangeListner(this);
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map is built on each call. The keys are the exact names the ActionScript side
		// passes to call, so renaming one breaks that caller.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("initSDK", new CommonSdkInitFunction());
		functions.put("loginSDK", new CommonSdkLoginFunction());
		functions.put("logoutSDK", new CommonSdkLogoutFunction());
		functions.put("hasLoginSDK", new CommonHasLoginFunction());
		functions.put("hasLogOutSDK", new CommonHasLogoutFunction());
        functions.put("getDevid", new CommonGetDevIdFunction());
		functions.put("getUid", new CommonGetUidFunction());
		functions.put("getSession", new CommonGetSessionFunction());
		functions.put("hasManager", new CommonHasManagerFunction());
		functions.put("openManager", new CommonOpenManagerFunction());
		functions.put("regProduct", new CommonRegProductFunction());
		functions.put("checkOrder", new CommonCheckOrderFunction());
		functions.put("openExitView", new CommonOpenExitViewFunction());
		functions.put("hasExitView", new CommonHasExitViewFunction());
		functions.put("exit", new CommonExitFunction());

		functions.put("log", new LogFunction());

		functions.put("getSdkChannel", new CommonSdkGetChannelFunction());
		functions.put("getSdkAppChannel", new CommonSdkGetAppChannelFunction());
		functions.put("getSdkPlatform", new CommonSdkGetPlatformFunction());
		functions.put("setSdkFloatView", new CommonSdkSetFloatViewFunction());
		functions.put("sdkSwitchAccount", new CommonSdkSwitchAccountFunction());
		functions.put("sdkGetPropStr", new CommonSdkGetPropStrFunction());
		functions.put("sdkGetPropInt", new CommonSdkGetPropIntFunction());
		functions.put("sdkGetSdkVersion", new CommonSdkGetSdkVersionFunction());
		functions.put("setPropStr", new CommonSetPropStr());
		functions.put("setPropInt", new CommonSetPropInt());
        functions.put("setUserInfo", new CommonSetUserInfoFunction());
        functions.put("upLoadUserInfo", new CommonUpLoadUserInfoFunction());
        functions.put("getPayChannel", new CommonGetPayChannelFunction());
        functions.put("getUserID", new CommonGetUserIDFunction());
        functions.put("sdksetreceivemsg", new CommonSdkSetReceiveMsgFunction());
		functions.put("sdkntisdarenupdate", new CommonSdkNtIsDarenUpdateFunction());
		functions.put("sdkGetNeteAuthType", new CommonSdkGetNeteAuthTypeFunction());
		functions.put("regProductMaps", new CommonRegProductMapsFunction());
		return functions;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Unlike the state handlers, this forwards without checking SdkMgr.getInst() for null.
		SdkMgr.getInst().handleOnActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {
		// Each state calls the matching SdkMgr handler. An IllegalArgumentException is caught and
		// printed so it does not propagate out of this callback.
		switch (state) {
			case STARTED:
				Log.d("CJ", "onActivityStateChanged:STARTED");
				try {
					if (SdkMgr.getInst() != null) {
						SdkMgr.getInst().handleOnStart();
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				break;

			case RESTARTED:
				Log.d("CJ", "onActivityStateChanged:RESTARTED");
				try {
					if (SdkMgr.getInst() != null) {
						SdkMgr.getInst().handleOnRestart();
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				break;

			case RESUMED:
				Log.d("CJ", "onActivityStateChanged:RESUMED");
				try {
					if (SdkMgr.getInst() != null) {
						SdkMgr.getInst().handleOnResume();
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				break;

			case PAUSED:
				Log.d("CJ", "onActivityStateChanged:PAUSED");
				try {
					if (SdkMgr.getInst() != null) {
						SdkMgr.getInst().handleOnPause();
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				break;

			case STOPPED:
				Log.d("CJ", "onActivityStateChanged:STOPPED");
				try {
					if (SdkMgr.getInst() != null) {
						SdkMgr.getInst().handleOnStop();
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				break;

			case DESTROYED:
				Log.d("CJ", "onActivityStateChanged:DESTROYED");
				if (SdkMgr.getInst() != null) {
					// isFinishing is false when the activity is only being recreated, so SdkMgr is
					// kept in that case. When it is true, SdkMgr is destroyed and System.exit(0)
					// ends the process, so no later callbacks run.
					if(getActivity().isFinishing()){
						Log.i("CJ", "application onDestroy" );
						SdkMgr.destroyInst();
						System.exit(0);
					}
				}
				break;

			default:
				// Any state without its own case is only logged.
				Log.d("CJ", "onActivityStateChanged:default");
				break;
		}
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Configuration changes are forwarded only once an SdkMgr instance exists.
        if (SdkMgr.getInst() != null) {
            SdkMgr.getInst().handleOnConfigurationChanged(newConfig);
        }
    }
    
}
