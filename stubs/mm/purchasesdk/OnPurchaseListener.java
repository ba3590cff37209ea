package mm.purchasesdk;

import java.util.HashMap;

/**
 * STAND-IN for the listener interface of China Mobile's MM purchase SDK, which no public registry
 * serves: the callbacks the game's listener implements. See {@link Purchase}.
 */
public interface OnPurchaseListener {
	public void onBeforeApply();

	public void onAfterApply();

	public void onBeforeDownload();

	public void onAfterDownload();

	public void onInitFinish(int code);

	public void onBillingFinish(int code, HashMap arg1);

	public void onQueryFinish(int code, HashMap arg1);
}
