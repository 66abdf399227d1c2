/*
 * Connects the unified SdkBase channel interface to the SQwanCore SDK. init stores the shared sq
 * instance and registers the init and floating-window account-switch listeners, so it must run
 * before login, openManager, upLoadUserInfo or openExitView, which call sq without a null check.
 * Each of those forwards to sq with a listener that turns the SDK's result into SdkBase props and
 * completion calls such as loginDone, checkOrderDone and exitDone. Login state is kept in the
 * props UIN, SESSION, PACKET_ID and CPID together with the login stat.
 */
package com.netease.ntunisdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.StartupActivity;
import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQResultListener;

import java.util.HashMap;

public class SdkMeizu extends SdkBase implements StartupActivity.StartupFinishListener {

    private final static String TAG = "UniSDK meizu";
    /**
     * Assigned only in init. The lifecycle hooks check it for null because they can run before
     * init; the other methods dereference it directly.
     */
    private SQwanCore sq;

    public SdkMeizu(Context ctx) {
        super(ctx);
    }

    @Override
    public void init(final OnFinishInitListener initListner) {
    	// Both feature flags are set before sq.init, so they are in place even while
    	// initialisation is pending or if it fails.
    	setPropInt("FEATURE_HAS_MANAGER", 1);
		setPropInt("FEATURE_EXIT_VIEW", 1);

        sq = SQwanCore.getInstance();
        
        sq.init(myCtx, getPropStr("APP_KEY"), new SQResultListener() {
			/**
			 * 成功返回
			 */
			@Override
			public void onSuccess(Bundle b) {
				// finishInit gets 0 on success and 1 on failure; the bundle is not read.
				initListner.finishInit(0); 
				Log.d(TAG, "初始化完成");
			}
			/**
			 * 失败返回
			 */
			@Override
			public void onFailture(int code, String msg) {
				initListner.finishInit(1);
				Log.d(TAG, "初始化失败, code:" + code + ", msg:" + msg);
			}
		});
        
        // This switch from the floating window reports logoutDone first, then overwrites the
        // session props from the bundle keys token, gid and pid, and then reports loginDone(0). It
        // is the same sequence as the success path of openManager.
        sq.setSwitchAccountListener(new SQResultListener() { 		
			@Override
			public void onSuccess(Bundle bundle) {
					Log.d(TAG, "悬浮窗切换账号成功");
					logoutDone(0);
					setPropStr("UIN", "0");						//meizusdk没uin，随便填个uin过去，使统一sdk认为已经是登陆状态
					setPropStr("SESSION", bundle.getString("token"));
					setPropStr("PACKET_ID", bundle.getString("gid"));
					setPropStr("CPID", bundle.getString("pid"));
					setLoginStat(1);
					loginDone(0);		
			}	
			@Override
			public void onFailture(int code, String msg) {
					Log.d(TAG, "悬浮窗切换账号失败" + ", code:" + code + ", msg:" + msg);
					Toast.makeText(myCtx, msg, Toast.LENGTH_SHORT).show();
			}	
		});       
        
		// SPLASH is read from the SdkMgr instance, not from this object's props. Only the value 1
		// shows the startup screen, tinted by SPLASH_COLOR (white by default), with this object as
		// the finish listener.
		if(1 == SdkMgr.getInst().getPropInt("SPLASH",0)){
			StartupActivity.popStartup(myCtx, this, getPropInt("SPLASH_COLOR", Color.WHITE));
		}
    }

    /**
     * 启动画面结束后无需处理
     */
	@Override
	public void finishListener() {
	}

    @Override
    public void login() {
        // userid and username from the success bundle are only logged. The session state comes
        // from token, gid and pid, and the failure path reports code 10 instead of 0.
        sq.login(myCtx, new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                Log.d(TAG, "登陆成功:\n userid:" + bundle.getString("userid") + " username:" + bundle.getString("username"));
				setPropStr("UIN", "0");//meizusdk没uin，随便填个uin过去，使统一sdk认为已经是登陆状态
				setPropStr("SESSION", bundle.getString("token"));
				setPropStr("PACKET_ID", bundle.getString("gid"));
				setPropStr("CPID", bundle.getString("pid"));
				setLoginStat(1);
				loginDone(0);
            }

            @Override
            public void onFailture(int code, String msg) {
                Log.d(TAG, "登录失败, code:" + code + ", msg:" + msg);
				// These reset values match the fallbacks used by getLoginSession and getLoginUid
				// when hasLogin is false.
				setPropStr("UIN", "");
				setPropStr("SESSION", "not_login");
				setLoginStat(0);
				Toast.makeText(myCtx, msg, Toast.LENGTH_SHORT).show();
				loginDone(10);
            }
        });
    }

	@Override
	public String getLoginSession() {
		// Returns "not_login" whenever hasLogin is false, whatever SESSION currently holds.
		return hasLogin() ? getPropStr("SESSION") : "not_login";
	}

	@Override
	public String getLoginUid() {
		return hasLogin() ? getPropStr("UIN") : "";
	}

	@Override
	public void checkOrder(final OrderInfo order) {
		Log.d(TAG, "meizu checkorder, orderId:" + order.getOrderId());
		// The amount is unit price times count, for example 6 × 3 = 18. The exchange ratio is
		// passed separately, role data comes from the USERINFO_* props, and the grade defaults to
		// 1.
		SQwanCore.getInstance().pay(myCtx, order.getOrderId(), order.getProductName(), order.getOrderCurrency(), 
				getPropStr("USERINFO_HOSTID"), getPropStr("USERINFO_HOSTNAME"), order.getOrderId(), 
				getPropStr("USERINFO_UID"), getPropStr("USERINFO_NAME"), getPropInt("USERINFO_GRADE", 1), 
				(order.getProductPrice()*order.getCount()), order.getProductExchangeRatio(), new SQResultListener() {	
					@Override
					public void onSuccess(Bundle bundle) {
						Log.d(TAG, bundle.toString());
						// Status 2 marks success and 3 marks failure with the SDK message as the
						// reason. Both paths hand the same OrderInfo back through checkOrderDone.
						order.setOrderStatus(2);
						checkOrderDone(order);
					}
					
					@Override
					public void onFailture(int code, String msg) {
						Log.d(TAG, "支付失败, code:" + code + ", msg:" + msg);
						order.setOrderStatus(3);
						order.setOrderErrReason(msg);
						checkOrderDone(order);
					}
		});
	}

	@Override
	public void logout() {
		
	}

	@Override
	public void openManager() {
		// An account switch started by the player. The success path repeats the floating-window
		// sequence; the failure path only logs and toasts, so the current login stays as it was.
		sq.changeAccount(myCtx, new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
            	    Log.d(TAG, "主动切换账号成功");
				logoutDone(0);
				setPropStr("UIN", "0");						//meizusdk没uin，随便填个uin过去，使统一sdk认为已经是登陆状态
				setPropStr("SESSION", bundle.getString("token"));
				setPropStr("PACKET_ID", bundle.getString("gid"));
				setPropStr("CPID", bundle.getString("pid"));
				setLoginStat(1);
				loginDone(0);                			
            }
            @Override
            public void onFailture(int code, String msg) {
                Log.d(TAG, "主动切换账号失败" + ", code:" + code + ", msg:" + msg);
                Toast.makeText(myCtx, msg, Toast.LENGTH_SHORT).show();
            }
        });
	}
	
	@Override
    public String getChannel() {
        return "meizu_sdk";
    }

    @Override
    protected void gameLoginSuccess() {
    	//meizu角色信息上报需在角色登陆时（可调用creatRole方法）。其他角色信息调用submitRoleInfo
    	String hostId = getPropStr("USERINFO_HOSTID");
    	SQwanCore.getInstance().creatRole(myCtx, hostId);
    }
    
    @Override
    public void upLoadUserInfo() {
   	 	// Every value is read with getPropStr, including numeric ones such as grade, balance and
   	 	// VIP level, so the map holds only strings.
   	 	HashMap<String, String> info = new HashMap<String, String>();
   	 	info.put("serverId", getPropStr("USERINFO_HOSTID"));
   	 	info.put("serverName", getPropStr("USERINFO_HOSTNAME"));
   	 	info.put("roleId", getPropStr("USERINFO_UID"));
   	 	info.put("roleName", getPropStr("USERINFO_NAME"));
   	 	info.put("roleLevel", getPropStr("USERINFO_GRADE"));
   	 	info.put("balance", getPropStr("USERINFO_BALANCE"));
   	 	info.put("partyName", getPropStr("USERINFO_ORG"));
   	 	info.put("vipLevel", getPropStr("USERINFO_VIP"));
   	 	sq.submitRoleInfo(info);
    }
	
	@Override
    public void sdkOnResume() {
        // Each lifecycle hook forwards to sq only after init has created it.
        if (sq != null)
        	sq.onResume();

    }

    @Override
    public void sdkOnStop() {

        if (sq != null)
        	sq.onStop();
    }

    @Override
    public void sdkOnPause() {
        if (sq != null)
        	sq.onPause();
    }
    
    @Override
    public void sdkOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (sq != null)
        	sq.onActivityResult(requestCode, resultCode, data);
        
    }
    
    @Override
    public void sdkOnNewIntent(Intent intent) {
        if (sq != null)
        	sq.onNewIntent(intent);
    }

	@Override
	public boolean openExitView() {
		Log.d(TAG, "call openExitView...");
		// Returns true at once; the exit result arrives later, as exitDone on success or
		// openExitViewFailed on failure.
		sq.logout(myCtx, new SQResultListener() {
			@Override
            public void onSuccess(Bundle bundle) {
            	Log.d(TAG, "meizu sdk 退出完成");            	
            	exitDone();
            }
            @Override
            public void onFailture(int code, String msg) {
            	Log.d(TAG, "meizu sdk 退出失败");
                openExitViewFailed();
            }
        });
		return true;
    }
	
	@Override
    public void exit() {
        super.exit();
    }
	
	@Override
	public void sdkOnDestroy() {
		if (sq != null)
        	sq.onDestroy();
	}
    
    @Override
    public String getSDKVersion() {
        // Both version getters return the same constant.
        return "2.1.1";
    }
    
    @Override
    protected String getUniSDKVersion() {
        return "2.1.1";
    }

}
