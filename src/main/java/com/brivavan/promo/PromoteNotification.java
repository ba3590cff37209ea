/*
 * Shows cross-promotion entries from PromoteLoader.promoteItems either as a status-bar
 * notification or as a custom dialog, each gated by a day stamp kept in PromoStorage. init waits
 * on a background thread until PromoteLoader.initFinished, then posts SHOW_NOTIFICATION to the
 * static handler, which checks the app's versionCode and starts a thread that picks an item and
 * calls showNotification. showDialog builds its own candidate list and posts SHOW_DIALOG, so
 * startFeaturePromote builds the dialog on the handler's thread. Both paths share the static
 * context, filter items by type, drop the current app's own paid entry and skip items whose
 * package is already installed as a launcher app.
 */
package com.brivavan.promo;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavan.tool.Tool;
import com.brivavan.vendor.R;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PromoteNotification {
	/**
	 * Shared by every method and the handler; it is set by init and showDialog and must be set
	 * before anything else runs, since the methods call it without a null check.
	 */
	public static Context context;
	private static final int SHOW_NOTIFICATION = 14;
	private static final int SHOW_DIALOG = 15;
	/**
	 * Assigned on each showNotification call and null until then.
	 */
	public static NotificationManager notificationManager;
	/**
	 * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that first loads this class, and all work posted here runs on that thread.
	 */
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Both cases read the installed versionCode and go on only when it exceeds 1; if the
			// lookup fails the value stays 0 and nothing is shown.
			switch (msg.what) {
			case SHOW_NOTIFICATION:
				int version = 0;
				try {
					PackageManager manager = context.getPackageManager();
					PackageInfo info = manager.getPackageInfo(
							context.getPackageName(), 0);
					version = info.versionCode;
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				if (version > 1) {
					startNotificationPromote();
				}
				break;
			case SHOW_DIALOG:
				System.out.println("SHOW_DIALOG status=" + PromoteLoader.initFinished);
				// A dialog request that arrives before PromoteLoader has finished loading is
				// dropped, not retried.
				if (PromoteLoader.initFinished == false) {
					break;
				}
				int version2 = 0;
				try {
					PackageManager manager = context.getPackageManager();
					PackageInfo info = manager.getPackageInfo(
							context.getPackageName(), 0);
					version2 = info.versionCode;
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				if (version2 > 1) {
					// msg.obj is the item chosen by showDialog.
					PromoteItem bean = (PromoteItem) msg.obj;
					startFeaturePromote(bean);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Id of the notification posted last; -1 means none, so showNotification knows whether a
	 * previous one must be cancelled first.
	 */
	private static int lastNotify = -1;

	/**
	 * Clears every notification posted through the saved manager; it does nothing before
	 * showNotification has run.
	 */
	public static void cancelNotification(int id) {
		if (notificationManager != null) {
			notificationManager.cancelAll();
		}
	}

	/**
	 * Queries the activities that handle MAIN with the LAUNCHER category and returns true on the
	 * first whose package equals packageName or whose class name equals appClass; callers in this
	 * class pass "" for appClass. Apps without a launcher activity are not found.
	 */
	public static boolean checkPackage(String packageName, String appClass) {
		boolean succ = false;
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		final List<ResolveInfo> apps = packageManager
				.queryIntentActivities(intent, 0);
		Iterator<ResolveInfo> it = apps.iterator();
		while (it.hasNext()) {
			ResolveInfo app = it.next();
			String name = app.activityInfo.packageName;
			String className = app.activityInfo.name;
			if (name.equals(packageName) || className.equals(appClass)) {
				succ = true;
				break;
			}
		}
		return succ;
	}

	public static void downloadGame(PromoteItem bean) {
		try {
			Uri uri = Uri.parse(bean.url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Polls PromoteLoader.initFinished once per second on a new thread and posts SHOW_NOTIFICATION
	 * once it is true; it keeps polling as long as the flag stays false.
	 */
	public static void init(Context context) {
		PromoteNotification.context = context;
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					if (PromoteLoader.initFinished) {
						break;
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				handler.sendEmptyMessage(SHOW_NOTIFICATION);
			}
		}).start();
	}

	public static void showDialog(Context context_) {
		System.out
				.println("============================================准备Feature推广=======");
		context = context_;
		Vector<PromoteItem> dialogs = new Vector<PromoteItem>();
		// For a free app the two free-feature types and the two ALL feature types qualify;
		// otherwise only the ALL types. Each match after the first is inserted at the index
		// Tool.getRandom(dialogs.size()) returns, so the final order depends on that helper.
		for (int i = 0; i < PromoteLoader.promoteItems.size(); i++) {
			if (PromoteLoader.freeApp) {
				if (PromoteLoader.promoteItems.get(i).type == PromoteItem.FEATURE_PROMOTE_FREE
						|| PromoteLoader.promoteItems.get(i).type == PromoteItem.NOTIFICATION_AND_FEATURE_FREE
						|| PromoteLoader.promoteItems.get(i).type == PromoteItem.FEATURE_PROMOTE_ALL
						|| PromoteLoader.promoteItems.get(i).type == PromoteItem.NOTIFICATION_AND_FEATURE_ALL) {
					if (dialogs.size() == 0) {
						dialogs.add(PromoteLoader.promoteItems.get(i));
					} else {
						dialogs.insertElementAt(PromoteLoader.promoteItems.get(i),
								Tool.getRandom(dialogs.size()));
					}
				}
			} else {
				if (PromoteLoader.promoteItems.get(i).type == PromoteItem.FEATURE_PROMOTE_ALL
						|| PromoteLoader.promoteItems.get(i).type == PromoteItem.NOTIFICATION_AND_FEATURE_ALL) {
					if (dialogs.size() == 0) {
						dialogs.add(PromoteLoader.promoteItems.get(i));
					} else {
						dialogs.insertElementAt(PromoteLoader.promoteItems.get(i),
								Tool.getRandom(dialogs.size()));
					}
				}
			}
		}
		// 去掉与当前应用对应的收费项
		for (int i = 0; i < dialogs.size(); i++) {
			PromoteItem bean = dialogs.get(i);
			String url = bean.url.replace("market://details?id=", "");
			String packageName = context.getPackageName();
			if (bean.price.equalsIgnoreCase("free")
					|| url.replaceAll("free", "").replaceAll("_v1", "")
							.replaceAll("cn", "").replaceAll("zh", "")
							.replaceAll("tw", "").replaceAll("kr", "")
							.replaceAll("jp", "").replaceAll("de", "")
							.equals(packageName) == false) {
				continue;
			} else {
				dialogs.remove(bean);
				break;
			}
		}
		if (dialogs.size() > 0) {
			for (int i = 0; i < dialogs.size(); i++) {
				PromoteItem dialog = dialogs.get(i);
				String url = dialog.url.replace("market://details?id=", "");
				System.out
						.println("============================================检查Feature推广======="
								+ url);
				// The first candidate whose package has no installed launcher activity is posted
				// and the method returns; if every candidate is installed, nothing is posted.
				if (checkPackage(url, "") == false) {
					System.out
							.println("============================================发送Feature推广=======");
					Message ms = new Message();
					ms.obj = dialog;
					ms.what = SHOW_DIALOG;
					handler.sendMessage(ms);
					return;
				}
			}
		} else {
			System.out
					.println("============================================Feature无推广项=======");
		}
	}

	/**
	 * Replaces the previous promotion: it cancels lastNotify, then posts under bean.id and records
	 * that id. Tapping opens NotificationActivity with the item under the extra key "promoteItem".
	 */
	public static void showNotification(Context context, String tickerText,
			int defaults, int smallIcon, PromoteItem bean) {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager != null) {
			// 首先干掉上一次的通知
			if (lastNotify != -1)
				notificationManager.cancel(lastNotify);
			// 加入新通知
			Intent intent = new Intent(context, NotificationActivity.class);
			// 将数据传入intent对象
			Bundle b = new Bundle();
			b.putParcelable("promoteItem", bean);
			// The PendingIntent uses the fixed request code R.string.promo_app_name with
			// FLAG_UPDATE_CURRENT, so every notification shares one PendingIntent whose extras are
			// overwritten with the latest item.
			intent.putExtras(b);
			// intent转化为PendingIntent对象
			PendingIntent contentIntent = PendingIntent.getActivity(context,
					R.string.promo_app_name, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			Notification notification = new Notification(smallIcon, tickerText,
					System.currentTimeMillis());
			notification.setLatestEventInfo(context, bean.name, tickerText,
					contentIntent);
			notification.defaults = defaults;
			notificationManager.notify(bean.id, notification);
			// 保存本次数据
			lastNotify = bean.id;
		}
	}

	// 启动Feature对话框推广
	protected static void startFeaturePromote(final PromoteItem bean) {
		// 是否在当日已经推广过了？
		int lastDay = -9999;
		// The key dont_show_dialog is written only by the two buttons below, so a dialog closed
		// some other way can appear again the same day.
		try {
			lastDay = Integer.parseInt(PromoStorage.getValue(context, context
					.getPackageName(), "dont_show_dialog"));
		} catch (Exception e) {
		}
		// The date is stored and compared as year * 10000 + month * 100 + day. A missing or
		// unparsable value leaves -9999, which never matches, so the dialog shows.
		if ((new Date().getYear() * 10000 + new Date().getMonth() * 100 + new Date().getDate()) == lastDay) {
			System.out
					.println("============================================不显示Feature推广（原因：当日已经显示）=======");
			return;
		}
		// 弹出推广
		System.out
				.println("============================================显示Feature推广=======");
		// show() comes before setContentView because AlertDialog installs its own content when
		// first shown, which would otherwise replace the layout set here.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();

		LayoutInflater lf = LayoutInflater.from(context);
		RelativeLayout layout = (RelativeLayout) lf.inflate(
				R.layout.promotdialog, null);
		window.setContentView(layout);

		ImageView dlg_imgicon = (ImageView) layout
				.findViewById(R.id.dlg_imgicon);
		ImageView dlg_image = (ImageView) layout
				.findViewById(R.id.dlg_imagePromote);

		// Icon and thumbnail are read by file name from a fixed external-storage directory; if a
		// file is absent or decoding fails, the view keeps whatever the layout defines.
		File fIcon = new File("/sdcard/Android/data/org.brivavan.promo/" + bean.iconName);
		if (fIcon.exists()) {
			try {
				dlg_imgicon.setImageBitmap(Tool.createImage(fIcon));
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		} else {
			System.out.println("bitmap icon null!");
		}
		File fThumb = new File("/sdcard/Android/data/org.brivavan.promo/" + bean.thumbName);
		if (fThumb.exists()) {
			try {
				dlg_image.setImageBitmap(Tool.createImage(fThumb));
			} catch (Exception e) {

			}
		} else {
			System.out.println("bitmap thumb null!");
		}

		TextView dlg_title = (TextView) layout
				.findViewById(R.id.dlg_txttitle);
		System.out.println("bean=" + bean);
		System.out.println("bean.name=" + bean.name);
		System.out.println("thumb=" + dlg_image);
		System.out.println("title=" + dlg_title);
		dlg_title.setText(bean.name);
		TextView dlg_txtpromote = (TextView) layout
				.findViewById(R.id.dlg_txtpromote);
		// rewardpts is concatenated as is into the promotional line.
		dlg_txtpromote.setText("Download to get " + bean.rewardpts
				+ " upgrade points!");
		TextView dlg_txtDescript = (TextView) layout
				.findViewById(R.id.dlg_txtDescript);
		dlg_txtDescript.setText(bean.descript0);

		Button dlg_cancel = (Button) layout
				.findViewById(R.id.dlg_btncancel);
		// Closing via this button still stamps today, which suppresses the dialog for the rest of
		// the day.
		dlg_cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 记录当日推广
				int day = new Date().getYear() * 10000 + new Date().getMonth() * 100 + new Date().getDate();
				PromoStorage.save(context, context.getPackageName(),
						"dont_show_dialog", "" + day);
				dlg.cancel();
			}
		});
		Button dlg_ok = (Button) layout
				.findViewById(R.id.dlg_btnok);
		// Stamps today and closes the dialog before opening the item's market link.
		dlg_ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 记录当日推广
				int day = new Date().getYear() * 10000 + new Date().getMonth() * 100 + new Date().getDate();
				PromoStorage.save(context, context.getPackageName(),
						"dont_show_dialog", "" + day);
				dlg.cancel();
				downloadGame(bean);
			}
		});
	}

	/**
	 * Runs on a new thread because it sleeps 10 seconds before choosing an item; it posts at most
	 * one notification per run and calls showNotification from that background thread.
	 */
	private static void startNotificationPromote() {
		new Thread(new Runnable() {
			public void run() {
				// Uses its own key, dont_show_notification, so the notification and dialog stamps
				// are independent; a missing or unparsable value leaves -9999, which never
				// matches.
				int lastDay = -9999;
				try {
					lastDay = Integer.parseInt(PromoStorage.getValue(context,
							context.getPackageName(),
							"dont_show_notification"));
				} catch (Exception e) {
				}
				if ((new Date().getYear() * 10000 + new Date().getMonth() * 100 + new Date().getDate()) == lastDay) {
					System.out
							.println("============================================不显示notification bar推广（原因：今日已经显示）=======");
					return;
				}
				System.out
						.println("============================================准备notification bar推广=======");
				// 首次启动前等待10秒推广
				int sleepTime = 10000;
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Vector<PromoteItem> notifications = new Vector<PromoteItem>();
				for (int i = 0; i < PromoteLoader.promoteItems.size(); i++) {
					if (PromoteLoader.freeApp) {
						// For a free app all four notification-related types qualify; otherwise
						// only NOTIFICATION_BAR_PROMOTE_FREE and NOTIFICATION_AND_FEATURE_FREE,
						// whereas the dialog path admits only ALL types for a non-free app.
						if (PromoteLoader.promoteItems.get(i).type == PromoteItem.NOTIFICATION_BAR_PROMOTE_FREE
								|| PromoteLoader.promoteItems.get(i).type == PromoteItem.NOTIFICATION_AND_FEATURE_FREE
								|| PromoteLoader.promoteItems.get(i).type == PromoteItem.NOTIFICATION_BAR_PROMOTE_ALL
								|| PromoteLoader.promoteItems.get(i).type == PromoteItem.NOTIFICATION_AND_FEATURE_ALL) {
							if (notifications.size() == 0) {
								notifications.add(PromoteLoader.promoteItems.get(i));
							} else {
								notifications.insertElementAt(PromoteLoader.promoteItems
										.get(i), Tool.getRandom(notifications
										.size()));
							}
						}
					} else {
						if (PromoteLoader.promoteItems.get(i).type == PromoteItem.NOTIFICATION_BAR_PROMOTE_FREE
								|| PromoteLoader.promoteItems.get(i).type == PromoteItem.NOTIFICATION_AND_FEATURE_FREE) {
							if (notifications.size() == 0) {
								notifications.add(PromoteLoader.promoteItems.get(i));
							} else {
								notifications.insertElementAt(PromoteLoader.promoteItems
										.get(i), Tool.getRandom(notifications
										.size()));
							}
						}
					}
				}
				// 去掉与当前应用对应的收费项
				for (int i = 0; i < notifications.size(); i++) {
					PromoteItem bean = notifications.get(i);
					String url = bean.url.replace("market://details?id=", "");
					String packageName = context.getPackageName();
					// Same own-package removal rule as in showDialog, stopping after the first
					// match.
					if (bean.price.equalsIgnoreCase("free")
							|| url.replaceAll("free", "").replaceAll("_v1", "")
									.replaceAll("cn", "").replaceAll("zh", "")
									.replaceAll("tw", "").replaceAll("kr", "")
									.replaceAll("jp", "").replaceAll("de", "")
									.equals(packageName) == false) {
						continue;
					} else {
						notifications.remove(bean);
						break;
					}
				}
				if (notifications.size() > 0) {
					for (int i = 0; i < notifications.size(); i++) {
						PromoteItem pro = notifications.get(i);
						String url = pro.url.replace("market://details?id=", "");
						// The day stamp is saved only when a notification is actually posted, so a
						// run in which every candidate is already installed lets a later run try
						// again the same day.
						if (PromoteNotification.checkPackage(url, "") == false) {
							System.out
									.println("============================================显示notification bar推广=======");
							PromoteNotification.showNotification(context,
									"Try the most popular game!",
									Notification.DEFAULT_LIGHTS,
									R.drawable.ic_notification, pro);
							// 记录本次推广
							int day = new Date().getYear() * 10000 + new Date().getMonth() * 100 + new Date().getDate();
							PromoStorage.save(context, context.getPackageName(),
									"dont_show_notification", "" + day);
							return;
						}
					}
				} else {
					System.out
							.println("============================================notification bar无推广项=======");
				}
			}
		}).start();
	}
}
