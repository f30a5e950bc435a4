/*
 * Each broadcast posts a notification showing one of two promotional title and text pairs, which
 * opens GameOpenActivity when tapped. The receiver keeps no state and rebuilds the notification on
 * every call.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.cmgame.billing.api.GameOpenActivity;

import com.cyneto.Raiden.youyi.R;

public class NotificationReceiver extends BroadcastReceiver {
	static final String TAG = "alarm_test";
	
	/**
	 * Paired with contentArray by index, so contentArray needs at least as many entries.
	 */
	static final String[] titleArray = {"全新豪华战机上阵", "登陆就豪有礼相送"};
	
	static final String[] contentArray = {"星级作战，你的霸气Fire全场", "各种奖励、各种礼包拿到你手软"};
	
	
	@Override
	public void onReceive(Context context, Intent intent) {	
		Log.d(TAG, "NotificationReceiver onReceive: " + intent.getAction());
		
		// On API level 10 or below, only the log line runs and no notification is posted.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			// Pick a title/content pair based on the current time
			int index = (int) (System.currentTimeMillis() % titleArray.length);
			
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
			  new Intent(context, GameOpenActivity.class), Notification.FLAG_AUTO_CANCEL); 
			  
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
			mBuilder.setContentTitle(titleArray[index]).setContentText(contentArray[index]).setContentIntent(pendingIntent)
		    	.setTicker(titleArray[index]).setWhen(System.currentTimeMillis())
				.setAutoCancel(true).setOngoing(false).setSmallIcon(R.drawable.icon);
				
			Notification notification = mBuilder.build();
			// Because the id is fixed, each new notification replaces the earlier one instead of
			// stacking.
			final int NOTIFY_ID = 0x01;
			mNotificationManager.notify(NOTIFY_ID, notification);
		}
	}
}
