/*
 * Starts the game activity, hands it to the CmgameInterface bridge, then schedules a daily
 * broadcast to NotificationReceiver.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CmgameInterface.initialize(this);
		
		// Wake NotificationReceiver once a day with a reminder
		PendingIntent reminder = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationReceiver.class), 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC alarms do not wake a sleeping device. The first alarm fires one day after launch. A
		// relaunch replaces the alarm, because its PendingIntent matches.
		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
			AlarmManager.INTERVAL_DAY, reminder);
	}
}
