/*
 * Shows a list of promotion offers and grants reward points when the user acts on them. onCreate
 * loads saved progress from Storage, builds the static beans from two fixed entries plus the
 * PromoteLoader items, gives each its stored value and hands the list to PromoListInitializer. A
 * tap records the row through prepare. onResume then checks that row, grants points through
 * saveItem or a background install poll, and writes the result back to storage. Each bean's
 * progress lives in storage.values at index gameID + 1, and toasts and list reloads go through the
 * handler.
 */
package com.brivavan.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brivavan.littlesoldiersmm.LSActivity;
import com.brivavan.promo.PromoteItem;
import com.brivavan.promo.PromoteLoader;
import com.brivavan.vendor.R;

import java.util.Date;
import java.util.List;
import java.util.Vector;

public class PromoteActivity extends Activity {
	public static final int GET_200_MONEY = -10;
	private final int SHOW_TOAST = 0;
	private final int RELOAD_LIST = 1;
	/**
	 * Static, so it outlives any one activity. Each onCreate clears and refills it, and the
	 * install poll thread locks it while updating an entry.
	 */
	public static Vector<GameBean> beans = new Vector<GameBean>();
	public Storage storage = new Storage();
	/**
	 * Only prints the points; onCreate replaces it with the LSActivity instance.
	 */
	private RewardHandler rewardHandler = new RewardHandler() {
		@Override
		public void addRewardPoints(int points) {
			System.out.println("enmty reward handler, add points = " + points);
		}
	};
	public PromoListInitializer initializer;

	private void addPromoItems(Vector<GameBean> beans) {

		// Two fixed entries come first: the offer wall (style 3, gameID -1, storage slot 0) and
		// the comment link (style 2, gameID 0, slot 1). Both carry 0 points.
		beans.add(newGameBean(Html.fromHtml("Get unlimited free upgrade points!"),
				Html.fromHtml("download other apps to get unlimited free upgrade points!"),
				"TapJoy", R.drawable.ic_pts, 0, 3,-1));

		beans.add(newGameBean(Html.fromHtml("Write or update comments."),
				Html.fromHtml("write your comments to support us!"),
				"market://details?id=com.brivavan.littlesoldiers",
				R.drawable.ic_write_comments, 0, 2,0));

		for (int n = 0; n < PromoteLoader.promoteItems.size(); n++) {
			PromoteItem p = PromoteLoader.promoteItems.get(n);

			String url = p.url;
			// When descript1 holds a store details link that differs from url, it is used as the
			// link instead.
			if (p.descript1.contains("details?id=") && !p.descript1.equals(p.url)) {
				url = p.descript1;
			}
			// Every loader item is style 1; only the description text depends on whether it
			// carries reward points.
			if (p.rewardpts > 0) {
				beans.add(newGameBean(
						Html.fromHtml(p.name + "(<font color=\"#ff0000\">"
								+ p.price + "</font>)"),
						Html.fromHtml("download to get <font color=\"#fd0000\">"
								+ p.rewardpts + "</font> upgrade points"), url,
						p.iconBitmap, p.rewardpts, 1,p.gameID));
			} else {
				beans.add(newGameBean(Html.fromHtml(p.name
						+ "(<font color=\"#ff0000\">" + p.price + "</font>)"),
						Html.fromHtml("We recommend you to try this awesome game!"),
						url, p.iconBitmap, p.rewardpts, 1,p.gameID));
			}
		}
	}

	public GameBean newGameBean(Spanned name, Spanned descript, String url,
			int resId, int rewardpts, int checkStyle,int gameID) {
		GameBean bean = new GameBean();
		bean.name = name;
		bean.descript = descript;
		bean.url = url;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
		// If the resource fails to decode, the marketplace icon is used instead.
		if (bitmap == null) {
			bean.icon = BitmapFactory.decodeResource(getResources(),
					com.brivavan.littlesoldiersmm.R.drawable.ic_marketplace_apps);
		} else {
			bean.icon = bitmap;
		}
		bean.points = rewardpts;
		bean.checkStyle = checkStyle;
		bean.gameID = gameID;
		return bean;
	}

	public GameBean newGameBean(Spanned name, Spanned descript, String url,
			Bitmap bitmap, int rewardpts, int checkStyle,int gameID) {
		GameBean bean = new GameBean();
		bean.name = name;
		bean.descript = descript;
		bean.url = url;
		// Kept as given, even if null; the adapter then draws its default icon.
		bean.icon = bitmap;
		bean.points = rewardpts;
		bean.checkStyle = checkStyle;
		bean.gameID = gameID;
		return bean;
	}

	public boolean checkPackage(String packageName, String activityName) {
		PackageManager pm = this.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ResolveInfo> ri = pm.queryIntentActivities(intent, 0);

		// A row matches on either its package name or its activity class name, so passing "" as
		// the activity name checks by package.
		for (ResolveInfo resolveInfo : ri) {
			String actname = resolveInfo.activityInfo.packageName;
			String acainame = resolveInfo.activityInfo.name;
			if (actname.equals(packageName) || acainame.equals(activityName)) {
				return true;
			}
		}
		return false;
	}
	
	public int getGameIDOffset(int gameID){
		// Maps a gameID to its storage slot: -1 goes to 0, 0 to 1 and 8 to 9.
		return gameID+1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Gives ownItem a gameID of 8 when none exists yet.
		if(PromoteLoader.ownItem==null){
			PromoteLoader.ownItem=new PromoteItem();
			PromoteLoader.ownItem.gameID = 8;
		}
		// Throws if the intent carries no extras.
		String key=getIntent().getExtras().getString("app_key");
		setRewardHandler(LSActivity.getInstance());
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.promo_gamelist, null);
		
		// Must run before the loop below copies stored values into the beans.
		storage.init(key);
		beans.clear();
		addPromoItems(beans);
		for (int i = 0; i < beans.size(); i++) {
			GameBean bean = beans.get(i);
			// daily items only count as taken on the day they were stored
			if (bean.checkStyle==2) {
				Date date = new Date();
				// getYear()*10000 + getMonth()*100 + getDate() packs the current day into one int
				// (years since 1900, zero-based month). saveItem stores the same form.
				if (date.getYear() * 10000 + date.getMonth() * 100 + date.getDate() != storage.values[getGameIDOffset(bean.gameID)]) {
					bean.value = 0;
				} else {
					bean.value = storage.values[getGameIDOffset(bean.gameID)];
				}
			} else {
				bean.value = storage.values[getGameIDOffset(bean.gameID)];
			}

		}

		// Built after the values are set, so the first draw shows the right labels.
		initializer = new PromoListInitializer(this, layout, beans);
		setContentView(layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// prepare is -1 unless a tap set it; only positions 0 to 99 are handled.
		if (this.prepare >= 0 && prepare < 100) {
			GameBean bean = beans.get(prepare);

			// download items: reward once the package is installed, polling until it appears or
			// the screen is closed
			if (bean.checkStyle == 1) {
				final String pkg = bean.url.replace("market://details?id=", "");

				// Already installed: the reward is granted at once through saveItem.
				if (checkPackage(pkg, "")) {
					saveItem(this.prepare);
				} else {
					// Copied because prepare is reset to -1 below, before the thread reads it.
					final int inRunPrepare = prepare;
					new Thread(new Runnable() {
						@Override
						public void run() {
							boolean getted = false;
							// Polls every 5 seconds and stops only when the package appears or the
							// activity is finishing. It grants nothing in the second case.
							while (!getted && !isFinishing()) {
								try {
									Thread.sleep(5000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								getted = checkPackage(pkg, "");
								System.out.println("checking " + pkg + " "
										+ getted);
							}
							if (getted) {
								synchronized (beans) {
									// Checking value under the lock means two polls for the same
									// row grant points only once. This path stores 1 rather than a
									// packed date.
									if (beans.get(inRunPrepare).value == 0) {
										beans.get(inRunPrepare).value = 1;
										storage.values[getGameIDOffset(beans.get(inRunPrepare).gameID)] = 1;
										storage.save();
										int rewardpoints = beans.get(inRunPrepare).points;
										rewardHandler.addRewardPoints(rewardpoints);
										String text = getString(
												R.string.str_getpts).replaceAll(
												"@@@", rewardpoints + "");

										showToast(text);
										// The reload goes through the handler because this code
										// runs on the poll thread.
										handler.sendEmptyMessage(RELOAD_LIST);
										LSActivity.getInstance().notifyEvents(
												"download_housead",
												beans.get(inRunPrepare).name + "");
									}
								}
							}
						}
					}).start();
				}
			} else if (beans.get(prepare).value == 0&&(bean.checkStyle == 0||bean.checkStyle == 2)) {
				saveItem(prepare);
			}
			this.prepare = -1;
		}
	}

	private int prepare = -1;

	public void prepare(int clicked) {
		this.prepare = clicked;
	}

	public void saveItem(int prepare) {
		int rewardpoints = beans.get(prepare).points;
		// Zero-point rows are never recorded, so both fixed entries keep value 0 and stay
		// claimable.
		if(rewardpoints==0)return;
		Date date = new Date();
		// The packed day is stored in both the bean and storage; onCreate compares against it for
		// style 2 rows.
		beans.get(prepare).value = date.getYear() * 10000 + date.getMonth() * 100
				+ date.getDate();
		storage.values[getGameIDOffset(beans.get(prepare).gameID)] = date.getYear() * 10000 + date.getMonth() * 100
				+ date.getDate();
		storage.save();

		// Negative points still go to the handler unchanged. Only the toast differs, and it always
		// shows 200.
		if (rewardpoints < 0) {
			rewardHandler.addRewardPoints(rewardpoints);
			String text = getString(R.string.str_getmoney).replaceAll("@@@",
					"200");
			showToast(text);
			handler.sendEmptyMessage(RELOAD_LIST);
		} else {
			rewardHandler.addRewardPoints(rewardpoints);
			String text = getString(R.string.str_getpts).replaceAll("@@@",
					rewardpoints + "");
			showToast(text);
			handler.sendEmptyMessage(RELOAD_LIST);
		}
	}

	public void setRewardHandler(RewardHandler h) {
		rewardHandler = h;
	}

	public void showToast(String text) {
		// Posted rather than shown directly, so calls from the poll thread are handled on the
		// handler's thread.
		Message msg = new Message();
		msg.what = SHOW_TOAST;
		msg.arg1 = Toast.LENGTH_LONG;
		msg.obj = text;
		this.handler.sendMessage(msg);
	}

	/**
	 * Built when the activity is constructed, so messages run on the thread that created the
	 * activity.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_TOAST:
				Toast.makeText(PromoteActivity.this, msg.obj.toString(),
						msg.arg1).show();
				break;
			case RELOAD_LIST:
				initializer.reload(beans);
				break;
			}
		}
	};
}
