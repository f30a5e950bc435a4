/*
 * Robolectric tests that start the app from its launcher intent and then drive the static
 * CmgameInterface bridge. The launcher opens GameOpenActivity, which starts AppActivity, so every
 * test runs in the same order as a real launch. NativeGame replaces the bridge's native methods
 * and records each call in a static list. Each launch clears that list. The tests then check the
 * visible results through shadows: toasts, dialogs, the process exit, the alarm and notifications.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.api.GameOpenActivity;

import com.cyneto.Raiden.youyi.R;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppActivityTest.NativeGame.class)
public class AppActivityTest {
	/** Plays the native game: records what the bridge hands to its native methods. */
	@Implements(CmgameInterface.class)
	public static class NativeGame {
		/**
		 * The list is static, so it outlives each test. Only the clear in launch keeps calls from
		 * one test out of the next.
		 */
		static final List<String> calls = new ArrayList<>();

		@Implementation
		protected static void payResult(String index, int result) {
			calls.add("payResult " + index + " " + result);
		}

		@Implementation
		protected static void exitConfirm() {
			calls.add("exitConfirm");
		}
	}

	private Activity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The manifest's launcher entry must be GameOpenActivity and not AppActivity.
		assertEquals(GameOpenActivity.class.getName(), launcher.getComponent().getClassName());
		Activity open = Robolectric.buildActivity(GameOpenActivity.class, launcher).setup().get();
		Intent next = shadowOf(open).getNextStartedActivity();
		assertTrue(open.isFinishing());
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		// Clearing here means only calls made after AppActivity starts are counted.
		NativeGame.calls.clear();
		return Robolectric.buildActivity(AppActivity.class, next).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchInitializesBridgeAndAnswersMusic() {
		// The bridge's static mActivity field must hold the activity that was just created.
		assertSame(launch(), ReflectionHelpers.getStaticField(CmgameInterface.class, "mActivity"));
		assertTrue(CmgameInterface.isMusicEnabled());
	}

	@Test
	public void moreGameShowsNotice() {
		launch();
		CmgameInterface.moreGame();
		assertEquals("More games", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitCancelKeepsGameAndConfirmEndsIt() {
		Activity activity = launch();
		CmgameInterface.exitGame();
		// Cancel must neither finish the activity nor reach the native game.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		assertTrue(NativeGame.calls.isEmpty());

		CmgameInterface.exitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The confirm path calls System.exit. This manager turns the exit into an exception, so
		// the test JVM keeps running. The empty checkPermission lets every other permission check
		// pass, and the finally block removes the manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// The exit only happens once the main looper runs its queued work. Because of that,
			// the manager is installed after the click but before idling.
			idle();
			fail("process not ended");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// The native game is told about the exit before the process ends.
		assertEquals("[exitConfirm]", NativeGame.calls.toString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void payHandsResultToNativeGame() {
		launch();
		CmgameInterface.pay("001");
		// billingAnswer is static, so the finally block resets it and keeps other tests answered
		// unpaid.
		GameInterface.billingAnswer = GameInterface.BILLING_PAID;
		try {
			CmgameInterface.pay("002");
		} finally {
			GameInterface.billingAnswer = GameInterface.BILLING_UNPAID;
		}
		// The first pay is answered unpaid and the second paid, giving "[payResult 001 2,
		// payResult 002 1]". No idle is needed, so results arrive synchronously.
		assertEquals("[payResult 001 " + GameInterface.BILLING_UNPAID + ", payResult 002 "
			+ GameInterface.BILLING_PAID + "]", NativeGame.calls.toString());
	}

	@Test
	public void alarmPostsOneReminder() throws Exception {
		Activity activity = launch();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Firing the alarm twice still leaves one notification, so a later reminder replaces the
		// earlier one rather than adding to it.
		for (int fired = 1; fired <= 2; fired++) {
			alarm.operation.send();
			idle();
			assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		}
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		// The title must come from titleArray, and the text must be the contentArray entry at the
		// same index.
		int index = Arrays.asList(NotificationReceiver.titleArray)
			.indexOf(notification.extras.getString(Notification.EXTRA_TITLE));
		assertTrue(index >= 0);
		assertEquals(NotificationReceiver.contentArray[index], notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
		// Tapping the reminder launches the app through GameOpenActivity, the same way the
		// launcher does.
		assertEquals(GameOpenActivity.class.getName(),
			shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
