// Stand-in for the unified SDK's startup screen: a plain screen in one colour that closes by itself.
package com.netease.ntunisdk.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

public class StartupActivity {
	public interface StartupFinishListener {
		void finishListener();
	}

	public static void popStartup(Context ctx, final StartupFinishListener listener, int color) {
		final Dialog screen = new Dialog(ctx, android.R.style.Theme_NoTitleBar_Fullscreen);
		screen.getWindow().setBackgroundDrawable(new ColorDrawable(color));
		screen.show();
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			screen.dismiss();
			listener.finishListener();
		}, 2000);
	}
}
