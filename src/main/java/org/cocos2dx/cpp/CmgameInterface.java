/*
 * Static bridge between native game code and the GameInterface billing library. initialize stores
 * the activity that the more-games, exit and billing calls all pass on, so it must run before any
 * of them. Confirmed exits and billing results reach native code through the two native methods,
 * and billing results are queued onto the GL surface's event thread.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CmgameInterface {	
	private static Context mContext;
	private static Activity mActivity;
	
	public static void initialize(Activity activity) {
		//初始化
		GameInterface.initializeApp(activity);
		mActivity = activity;
		mContext = activity.getApplicationContext();
	}
	
	public static boolean isMusicEnabled() {
		return GameInterface.isMusicEnabled();
	}
	
	public static void moreGame() {
		GameInterface.viewMoreGames(mActivity);		
	}
	
	public static void exitGame() {
		GameInterface.exit(mActivity, new GameInterface.GameExitCallback() {
			@Override
			public void onCancelExit() {
			}

			@Override
			public void onConfirmExit() {
				// Native code is told first because once System.exit runs, nothing else in the
				// process executes.
				exitConfirm();
				mActivity.finish();
				System.exit(0);
			}
		});		
	}
	
	public static void pay(final String billingIndex) {
		GameInterface.doBilling(mActivity, true, true, billingIndex, null, new GameInterface.IPayCallback() {
			@Override
			public void onResult(final int resultCode, final String billingIndex, final Object obj) {
				// Hand the result back on the GL thread
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
					@Override
					public void run() {
						// The callback's arguments are reordered to match the native signature:
						// index first, then the result code.
						payResult(billingIndex, resultCode);
					}
				});
			}
		});
	}
	
	public static native void payResult(String index, int result);
	
	public static native void exitConfirm();
}
