package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Stand-in for China Mobile's game billing SDK, which is not rebuilt here: only the members that
 * the game calls. Billing answers unpaid unless a test sets {@link #billingAnswer}.
 */
public class GameInterface {
	public static final int BILLING_PAID = 1;
	public static final int BILLING_UNPAID = 2;
	
	/** The result code that doBilling answers; only a test sets it. */
	public static int billingAnswer = BILLING_UNPAID;
	
	public interface GameExitCallback {
		void onCancelExit();
		
		void onConfirmExit();
	}
	
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}
	
	public static void initializeApp(Activity activity) {
	}
	
	public static boolean isMusicEnabled() {
		return true;
	}
	
	public static void viewMoreGames(Activity activity) {
		Toast.makeText(activity, "More games", Toast.LENGTH_SHORT).show();
	}
	
	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
			.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					callback.onConfirmExit();
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					callback.onCancelExit();
				}
			}).show();
	}
	
	public static void doBilling(Activity activity, boolean useSms, boolean isRepeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(billingAnswer, billingIndex, null);
	}
}
