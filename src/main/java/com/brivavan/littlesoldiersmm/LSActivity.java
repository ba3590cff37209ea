package com.brivavan.littlesoldiersmm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brivavan.common.PromoteActivity;
import com.brivavan.common.RewardHandler;
import com.brivavan.exitpromo.ExitPromoListInitializer;
import com.brivavan.exitpromo.PromoGameBean;
import com.brivavan.littlesoldiers.ILSDefenseHandler;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMain;
import com.brivavan.littlesoldiers.LittleSoldierDefenseDesktop;
import com.brivavan.mmbilling.CatMMAndroidApplication;
import com.brivavan.promo.PromoteItem;
import com.brivavan.promo.PromoteLoader;
import com.brivavan.promo.PromoteNotification;

import java.util.Locale;
import java.util.Vector;

/**
 * Android start. Hosts the game (GL 1.x, as the desktop start) and is its handler: the game's
 * calls come on the render thread, so their UI work is posted to the UI thread. Point packs are
 * bought through MM billing; the promotion screens reward through addRewardPoints.
 */
public class LSActivity extends CatMMAndroidApplication implements ILSDefenseHandler, RewardHandler {
	private static LSActivity instance;

	/**
	 * Points of the six packs the game offers (Lan.buyPoints), in their order.
	 */
	private static final int[] PACK_POINTS = { 3000, 10000, 18000, 35000, 52000, 100000 };

	/**
	 * The desktop handler's language and font setup, for this device's language.
	 */
	private final ILSDefenseHandler setup = new LittleSoldierDefenseDesktop() {
		@Override
		public int getSystemLanguage() {
			return LSActivity.this.getSystemLanguage();
		}
	};

	public static LSActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		configure("APPID", "APPKEY", itemCodes, PACK_POINTS);
		PromoteLoader.init(this, getPackageName(), true);
		initialize(new LSDefenseMain(this), false);
	}

	/**
	 * Adds to the game's upgrade points and saves them.
	 */
	@Override
	public void addRewardPoints(int points) {
		LSDefenseCover.instance.point += points;
		LSDefenseCover.instance.saveShopRMS();
	}

	@Override
	public void init() {
		setup.init();
	}

	/**
	 * 0 English, 1 Simplified Chinese, 2 Traditional Chinese, 3 Japanese, 4 Korean.
	 */
	@Override
	public int getSystemLanguage() {
		Locale locale = getResources().getConfiguration().locale;
		if (locale.getLanguage().equals("zh")) {
			return locale.getCountry().equals("TW") ? 2 : 1;
		} else if (locale.getLanguage().equals("ja")) {
			return 3;
		} else if (locale.getLanguage().equals("ko")) {
			return 4;
		}
		return 0;
	}

	@Override
	public void showToast(final String msg) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(LSActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Orders pack index (0..5); the result comes back through the billing listener.
	 */
	@Override
	public void buy(final int index) {
		runOnUiThread(new Runnable() {
			public void run() {
				mmRequestCode = index;
				purchase.order(LSActivity.this, itemCodes[index]);
			}
		});
	}

	/**
	 * Asks before leaving, offering the promoted games.
	 */
	@Override
	public void exitGame() {
		runOnUiThread(new Runnable() {
			public void run() {
				RelativeLayout layout = (RelativeLayout) LayoutInflater.from(LSActivity.this).inflate(R.layout.exit, null);
				Vector<PromoGameBean> games = new Vector<PromoGameBean>();
				for (int i = 0; i < PromoteLoader.promoteItems.size(); i++) {
					PromoteItem p = PromoteLoader.promoteItems.get(i);
					PromoGameBean game = new PromoGameBean();
					game.name = p.name;
					game.descript = p.descript0;
					game.url = p.url;
					game.icon = p.iconBitmap;
					games.add(game);
				}
				new ExitPromoListInitializer(LSActivity.this, layout, games);
				new AlertDialog.Builder(LSActivity.this).setTitle(R.string.str_sureexit).setView(layout)
						.setPositiveButton(R.string.str_yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								exit();
							}
						}).setNegativeButton(R.string.str_no, null).show();
			}
		});
	}

	@Override
	public void showRewardView() {
		startActivity(new Intent(this, PromoteActivity.class).putExtra("app_key", getPackageName()));
	}

	@Override
	public void showPromoteDialog() {
		runOnUiThread(new Runnable() {
			public void run() {
				PromoteNotification.showDialog(LSActivity.this);
			}
		});
	}

	/*
	 * Analytics (notifyEvents), the offer wall (enterTapJoyOffers), game services (achievement,
	 * openFeint, showLeaderBoards) and ads (setEnableAdRequest) are services these machines can't
	 * have: their calls stay empty.
	 */
	@Override
	public void notifyEvents(String... events) {
	}

	@Override
	public void enterTapJoyOffers() {
	}

	@Override
	public int getChannel() {
		return CHANNEL_GOOGLE;
	}

	private String marketPage() {
		return "market://details?id=" + getPackageName();
	}

	@Override
	public void shareGame() {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + marketPage());
		startActivity(Intent.createChooser(send, getString(R.string.share_title)));
	}

	/**
	 * The manifest's versionName.
	 */
	@Override
	public String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	@Override
	public void openFeint() {
	}

	@Override
	public void showLeaderBoards() {
	}

	@Override
	public boolean dailyAvailable(int index) {
		return true;
	}

	@Override
	public void showDailyDialog() {
	}

	@Override
	public void laterInit() {
	}

	@Override
	public boolean isInited() {
		return false;
	}

	@Override
	public void getLiteVersion() {
	}

	@Override
	public void getFullVersion() {
	}

	@Override
	public boolean enableComment() {
		return false;
	}

	/**
	 * Asks for a rating; yes opens the game's market page.
	 */
	@Override
	public void showRate() {
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(LSActivity.this).setMessage(R.string.str_rate)
						.setPositiveButton(R.string.str_yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketPage())));
							}
						}).setNegativeButton(R.string.str_no, null).show();
			}
		});
	}

	@Override
	public void showDetails(String pkgName) {
	}

	@Override
	public void showConfirmDialog(String... msgs) {
	}

	@Override
	public void showVendor() {
	}

	@Override
	public boolean isLiteVersion() {
		return false;
	}

	@Override
	public void setEnableAdRequest(boolean b) {
	}

	@Override
	public String getModel() {
		return "GT-I9100";
	}

	@Override
	public void achievement(int id) {
	}

	@Override
	public void achievement(int id, float progress, int mode) {
	}

	@Override
	public void makeScreenShot(String fname) {
		setup.makeScreenShot(fname);
	}

	@Override
	public void checkVendor() {
	}

	@Override
	public void checkinSDK(int APPID) {
	}

	@Override
	public void showEnterShopDialog(final String msg) {
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(LSActivity.this).setMessage(msg).setPositiveButton(R.string.str_ok, null).show();
			}
		});
	}
}
