/*
 * Turns SDK callbacks into status events for ActionScript: the event code names the callback, and
 * the level carries its result as text.
 */
package com.rensavio.library;

import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkResultListener;

/** Initialises the SDK and reports its results to ActionScript as status events. */
public class CommonSdkInitFunction extends CommonSdkFunction implements OnFinishInitListener, SdkResultListener {
	@Override
	Object run() {
		// The result listener is set before init, so results the SDK reports from init onward
		// reach this object.
		sdk.setResultListener(this);
		sdk.init(this);
		return true;
	}

	/**
	 * Sends through ctx from the latest call; for example, an order gives the level "o1,3,not
	 * paid".
	 */
	private void dispatch(String code, Object level) {
		ctx.dispatchStatusEventAsync(code, String.valueOf(level));
	}

	@Override
	public void finishInit(int code) {
		dispatch("finishInit", code);
	}

	@Override
	public void loginDone(int code) {
		dispatch("loginDone", code);
	}

	@Override
	public void logoutDone(int code) {
		dispatch("logoutDone", code);
	}

	@Override
	public void checkOrderDone(OrderInfo order) {
		dispatch("checkOrderDone", order.getOrderId() + "," + order.getOrderStatus() + "," + order.getOrderErrReason());
	}

	@Override
	public void exitDone() {
		dispatch("exitDone", "");
	}

	@Override
	public void openExitViewFailed() {
		dispatch("openExitViewFailed", "");
	}
}
