package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * STAND-IN for China Mobile's MM purchase SDK (mm.purchasesdk), which no public registry serves.
 * It has only the members the game calls and takes no money: init succeeds once the app info is
 * set, and every order answers "not paid". Only a test sets {@link #paid}, and then orders succeed.
 */
public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int INIT_FAIL = 200;
	public static final int NOT_PAID = 401;

	/**
	 * False: orders are not paid. Set true by tests only.
	 */
	public static boolean paid;

	private static Purchase instance;
	private String appId;
	private String appKey;
	private OnPurchaseListener listener;
	private int orders;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	/**
	 * Answers through listener.onInitFinish; later orders answer to the same listener.
	 */
	public void init(Context context, OnPurchaseListener listener) {
		this.listener = listener;
		listener.onInitFinish(appId != null && appKey != null ? INIT_OK : INIT_FAIL);
	}

	/**
	 * Orders the item with this paycode; answers through onBillingFinish of the init listener.
	 */
	public void order(Context context, String paycode) {
		if (!paid) {
			listener.onBillingFinish(NOT_PAID, null);
			return;
		}
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", paycode);
		info.put("OrderId", appId + "-" + (++orders));
		listener.onBillingFinish(ORDER_OK, info);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case INIT_FAIL:
			return "初始化失败：未设置应用信息";
		case NOT_PAID:
			return "订购失败：未付款";
		default:
			return "错误码 " + code;
		}
	}
}
