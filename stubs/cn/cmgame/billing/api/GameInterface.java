// Stand-in for the operator's billing SDK: bills a pack's code and always answers unpaid. Its
// sound setting is off, as no player is here to turn it on.
package cn.cmgame.billing.api;

import android.util.Log;

public class GameInterface {
	public interface IPayCallback {
		void onResult(boolean paid, String billingIndex);
	}

	public static boolean isMusicEnabled() {
		return false;
	}

	public static void doBilling(String billingIndex, IPayCallback callback) {
		Log.i("GameInterface", "billing " + billingIndex);
		// Always answers unpaid at once; the real SDK asks the player first.
		callback.onResult(false, billingIndex);
	}
}
