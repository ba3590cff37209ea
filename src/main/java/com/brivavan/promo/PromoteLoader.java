/*
 * Keeps a shared, static list of cross-promotion entries and decides whether the running app
 * should offer an upgrade. init starts a worker thread that fills promoteItems from an on-disk
 * cache or a built-in list. When the cache is missing or older than a day, the worker refreshes
 * the list from a randomly chosen server and fetches missing icon and thumbnail images on further
 * threads. It then sorts the list and calls checkUpdate, which finds the entry for this app's
 * package and, after a delay, posts it to the static handler, whose dialog can call downloadGame
 * to open the entry's link. init must run first, since it sets the static context that every other
 * method uses.
 */
package com.brivavan.promo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.brivavan.tool.Tool;
import com.brivavan.vendor.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

public class PromoteLoader {

	/**
	 * Set by the worker thread started in init. With a stale cache it becomes true as soon as the
	 * cached list is loaded, before the network refresh below has finished.
	 */
	public static boolean initFinished = false;

	/**
	 * Seeded by init, then overwritten by checkUpdate from the matched entry's price: true only
	 * when that price equals "free", ignoring case.
	 */
	public static boolean freeApp = true;

	/**
	 * Gates only the version-number upgrade prompt; an expired entry prompts regardless (see
	 * checkUpdate).
	 */
	public static boolean showUpgrade = true;

	/**
	 * The entry whose store link names this app's package, set by checkUpdate; stays null when no
	 * entry matches.
	 */
	public static PromoteItem ownItem;

	/**
	 * Shared between the worker threads and readers; init clears and refills it, so readers may
	 * briefly see it empty or partly filled.
	 */
	public static Vector<PromoteItem> promoteItems = new Vector<PromoteItem>();

	/**
	 * Set by init and used to build dialogs, start activities and read package info, so those
	 * calls need init to have run.
	 */
	public static Context context;

	private static final int SHOW_DIALOG = 99;

	/**
	 * Created when the class initialises, so it is tied to that thread's Looper. checkUpdate's
	 * background thread posts here so the dialog is built on the Looper thread rather than on the
	 * worker.
	 */
	private static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_DIALOG:
				final PromoteItem item = (PromoteItem) msg.obj;
				// An expired entry asks the user to move to a new link; otherwise the same dialog
				// offers a plain upgrade.
				final boolean expired = isExpired(item);
				String title = null;
				if (expired) {
					title = "The old version is expired!";
				} else {
					title = "Found new version!";
				}
				String message = null;
				if (expired) {
					message = "The old version will not be supported in the future, please download the new version from the new link of this app, and all your game data will remain!";
				} else {
					message = "Would you like to upgrade the game?";
				}
				AlertDialog dialog = new AlertDialog.Builder(context).create();
				dialog.setTitle(title);
				dialog.setMessage(message);
				// Yes opens the entry's link through downloadGame and then closes the dialog; No
				// only closes it.
				dialog.setButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						downloadGame(item);
						dialog.cancel();
					}
				});
				dialog.setButton2("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				dialog.show();
				break;
			}
		}
	};

	protected static void checkUpdate(String packageName) {
		System.out.println("PromoteLoader.checkUpdate()");
		int versionCode = 0;
		for (int i = 0; i < promoteItems.size(); i++) {
			PromoteItem item = promoteItems.get(i);
			if (item.url.replace("market://details?id=", "").equals(
					packageName)) {
				freeApp = item.price.equalsIgnoreCase("free") ? true : false;
				ownItem = item;
				try {
					// Gets the installed version code of the running app. If the lookup fails it
					// stays 0, so any positive versionNo counts as newer.
					versionCode = context.getPackageManager()
							.getPackageInfo(context.getPackageName(), 0).versionCode;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				// && binds tighter than ||, so an expired entry prompts even when showUpgrade is
				// false. Otherwise, versionNo 5 against installed 4 prompts only when showUpgrade
				// is true.
				if (isExpired(item) || item.versionNo > versionCode
						&& showUpgrade) {
					// The 5-second wait runs on its own thread so the init worker is not held up;
					// the dialog itself is posted to handler.
					new Thread(new Runnable() {
						public void run() {
							System.out
									.println("=====================found upgrade!");
							try {
								Thread.sleep(5000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = new Message();
							msg.obj = item;
							msg.what = SHOW_DIALOG;
							handler.sendMessage(msg);
						}
					}).start();
				}
				break;
			}
		}
	}

	/**
	 * Prefers descript1 when it holds a store-details link, otherwise uses url. Returns true only
	 * for the descript1 case. The flag is set before the activity starts, so a failed launch,
	 * whose exception is printed and dropped, still returns the chosen branch.
	 */
	public static boolean downloadGame(PromoteItem item) {
		boolean market = false;
		try {
			String url = "";
			if (item.descript1.contains("details?id=")) {
				url = item.descript1;
				market = true;
			} else {
				url = item.url;
			}

			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return market;
	}

	/**
	 * Returns at once; all loading runs on a new thread. The cache file holds an int count
	 * followed by that many entries in the readPreview/writePreview format. Image files sit beside
	 * it under their iconName and thumbName.
	 */
	public static final void init(Context context, final String thisPkg,
			boolean freeApp) {
		PromoteLoader.context = context;
		PromoteLoader.freeApp = freeApp;
		new Thread(new Runnable() {
			public void run() {

				promoteItems.clear();
				final File cache = new File(
						"/sdcard/Android/data/org.brivavan.promo/cache");
				// A cached list is loaded whenever the file exists, even if stale; freshness is
				// checked only afterwards, to decide on a network refresh. A read error keeps the
				// entries read so far.
				if (cache.exists()) {
					promoteItems.removeAllElements();
					System.out
							.println("========================use cache=======================");
					DataInputStream dis;
					try {
						dis = new DataInputStream(new FileInputStream(cache));
						try {
							int length = dis.readInt();
							for (int i = 0; i < length; i++) {
								PromoteItem item = new PromoteItem();
								item.readPreview(dis);
								// Images are loaded only if their file is already present; a
								// missing file leaves the bitmap null.
								if (new File(
										"/sdcard/Android/data/org.brivavan.promo/"
												+ item.iconName).exists()) {
									item.iconBitmap = BitmapFactory
											.decodeFile("/sdcard/Android/data/org.brivavan.promo/"
													+ item.iconName);

								}
								if (new File(
										"/sdcard/Android/data/org.brivavan.promo/"
												+ item.thumbName).exists()) {
									item.thumbBitmap = BitmapFactory
											.decodeFile("/sdcard/Android/data/org.brivavan.promo/"
													+ item.thumbName);
								}
								promoteItems.add(item);
							}
						} finally {
							dis.close();
						}
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					initFinished = true;
					System.out.println("promot system init finish!");
				} else {
					// With no cache, a fixed list is built from bundled drawables; the trailing
					// numbers go straight to the PromoteItem constructor and are not interpreted
					// here.
					System.out.println("========================use default=======================");
					{
						PromoteItem item0 = new PromoteItem(
								"Soldiers of Glory: World War 2",
								"Command your troops! Get Medal of Honor! Accomplish the glorious mission!",
								"Command your troops! Get Medal of Honor! Accomplish the glorious mission!",
								"market://details?id=com.brivavan.soldierofglory",
								"ic_soldier.png", "promo_sog.png", "$3.99",
								1000, 0, 0, 0, 0, 0);
						item0.iconBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.ic_soldier);
						item0.thumbBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.promo_sog);

						promoteItems.add(item0);
					}
					{
						PromoteItem item0 = new PromoteItem(
								"Soldiers of Glory: WW II Free",
								"Command your troops! Get Medal of Honor! Accomplish the glorious mission!",
								"Command your troops! Get Medal of Honor! Accomplish the glorious mission!",
								"market://details?id=com.brivavan.soldierofgloryfree",
								"ic_soldier_free.png", "promo_sog.png", "FREE",
								300, 0, 2, 1, 1, 0);
						item0.iconBitmap = BitmapFactory.decodeResource(
								context.getResources(),
								R.drawable.ic_soldier_free);
						item0.thumbBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.promo_sog);
						promoteItems.add(item0);
					}
					{
						PromoteItem item0 = new PromoteItem(
								"Epic Defense - The Elements",
								"This is a Tower Defense game you’ve never played before!",
								"This is a Tower Defense game you’ve never played before.",
								"market://details?id=com.dreamstudio.epicdefense",
								"ic_epic.png", "promo_epic.png", "FREE", 400,
								0, 2, 2, 2, 0);
						item0.iconBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.ic_epic);
						item0.thumbBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.promo_epic);
						promoteItems.add(item0);
					}
					{
						PromoteItem item0 = new PromoteItem(
								"Soldiers of Glory: Modern War",
								"This is definitely the terminator of tower defense games!",
								"This is definitely the terminator of tower defense games!",
								"market://details?id=com.brivavan.sogmw",
								"ic_mw.png", "promo_mw.png", "FREE", 400, 0, 2,
								3, 3, 0);
						item0.iconBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.ic_mw);
						item0.thumbBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.promo_mw);
						promoteItems.add(item0);
					}
					{
						PromoteItem item0 = new PromoteItem(
								"Epic Defense - The Wind Spells",
								"Epic Defense the second work! Another Visual Feast!",
								"Epic Defense the second work! Another Visual Feast!",
								"market://details?id=com.dreamstudio.epic2",
								"ic_epic2.png", "promo_epic2.png", "FREE", 400,
								0, 2, 4, 4, 0);
						item0.iconBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.ic_epic2);
						item0.thumbBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.promo_epic2);
						promoteItems.add(item0);
					}
					{
						PromoteItem item0 = new PromoteItem(
								"Galaxy Wars Tower Defense",
								"A Space Sci-Fi Tower Defense with Stunning Graphics and Super Big Maps!",
								"A Space Sci-Fi Tower Defense with Stunning Graphics and Super Big Maps!",
								"market://details?id=com.brivavan.galaxywars",
								"ic_galaxywars.png", "promo_gw.png", "FREE",
								400, 0, 0, 5, 5, 0);
						item0.iconBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.ic_galaxywars);
						item0.thumbBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.promo_gw);
						promoteItems.add(item0);
					}
					{
						PromoteItem item0 = new PromoteItem(
								"Little Commander: World War II TD",
								"This is a tower defense game in very cute style, you will like it!",
								"This is a tower defense game in very cute style, you will like it!",
								"market://details?id=com.brivavan.littlesoldiers",
								"ic_ls.png", "promo_ls.png", "FREE", 400, 0, 0,
								6, 6, 0);
						item0.iconBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.ic_ls);
						item0.thumbBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.promo_ls);
						promoteItems.add(item0);
					}
					{
						PromoteItem item0 = new PromoteItem(
								"Age of War",
								"Age of War is a mix between a defense game and a strategy game. ",
								"Age of War is a mix between a defense game and a strategy game. ",
								"market://details?id=com.dreamstudio.ageofwar",
								"ic_aow.png", "promo_aow.png", "FREE", 300, 0,
								0, 7, 7, 0);
						item0.iconBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.ic_aow);
						item0.thumbBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.promo_aow);
						promoteItems.add(item0);
					}
					{
						PromoteItem item0 = new PromoteItem(
								"Crayon Cannon Full",
								"Crayon Cannon is a hand-drawing style physics game.",
								"A cute physics ragdoll shoot game with 120 well designed levels.",
								"market://details?id=com.brivavan.crayoncannonpro",
								"ic_crayoncannon.png", "promo_cc.png", "$0.99",
								500, 0, 0, 8, 8, 0);
						item0.iconBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.ic_crayoncannon);
						item0.thumbBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.promo_cc);
						promoteItems.add(item0);
					}
					{
						PromoteItem item0 = new PromoteItem(
								"Soldiers of Glory: World War 2 Halloween Version",
								"World War 2 Defense Game Halloween version! Kill Nazi Zombies! Defend your homeland!",
								"World War 2 Defense Game Halloween version! Kill Nazi Zombies! Defend your homeland!",
								"market://details?id=com.brivavan.sogzb",
								"ic_sogzb.png", "promo_sogzb.png", "$3.99",
								1000, 0, 0, 9, 9, 0);
						item0.iconBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.ic_sogzb);
						item0.thumbBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.promo_sogzb);
						promoteItems.add(item0);
					}
					{
						PromoteItem item0 = new PromoteItem(
								"Soldiers of Glory: World War 2 Halloween Free",
								"World War 2 Defense Game Halloween version! Kill Nazi Zombies! Defend your homeland!",
								"World War 2 Defense Game Halloween version! Kill Nazi Zombies! Defend your homeland!",
								"market://details?id=com.brivavan.sogzbfree",
								"ic_sogzb.png", "promo_sogzb.png", "FREE", 300,
								0, 0, 10, 10, 0);
						item0.iconBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.ic_sogzbfree);
						item0.thumbBitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.promo_sogzb);
						promoteItems.add(item0);
					}

				}
				// Sorted now so the local list is ordered even when no refresh follows.
				sortByViewPosition();
				// the cached list is reused for one day before asking the server again
				if (cache.exists()
						&& System.currentTimeMillis() - cache.lastModified() < 24 * 60 * 60 * 1000) {
					System.out.println("modify time="
							+ (System.currentTimeMillis() - cache
									.lastModified()));
					initFinished = true;
					System.out.println("promot system init finish!");
				} else {
					// Runs when the cache is missing or at least 86,400,000 ms (24 × 60 × 60 ×
					// 1000) old. Any failure below is caught at the end, leaving the local list in
					// place.
					try {
						File folder = new File(
								"/sdcard/Android/data/org.brivavan.promo/");
						// Created before use because the image files and the cache are written
						// into it.
						if (!folder.exists()) {
							folder.mkdirs();
						}
						// move files from the old storage folder
						File org = new File("/sdcard/brivavan/promote/");
						if (org.exists()) {
							File[] list = org.listFiles();
							for (int i = 0; i < list.length; i++) {
								final File file = list[i];
								File newFile = new File(
										"/sdcard/Android/data/org.brivavan.promo/"
												+ file.getName());
								// The rename result is not checked; a file that cannot be moved
								// stays in the old folder.
								file.renameTo(newFile);
							}
						}
						String[] servers = new String[] {
								"http://ads-server.example/service/greet",
								"http://ads-server.example/service/greet",
								"http://ads-server.example/service/greet",
								"http://ads-server.example/service/greet",
								"http://ads-server01.example/service/greet",
								"http://ads-server02.example/service/greet",
								"http://ads-server03.example/service/greet",
								"http://ads-server04.example/service/greet",
								"http://ads-server05.example/service/greet",
								"http://ads-server06.example/service/greet",
								"http://ads-server10.example/service/greet",
								"http://ads-server11.example/service/greet",
								"http://ads-server12.example/service/greet",
								"http://ads-server13.example/service/greet",
								"http://ads-server14.example/service/greet",
								"http://ads-server15.example/service/greet",
								"http://ads-server16.example/service/greet",
								"http://ads-server17.example/service/greet",
								"http://ads-server18.example/service/greet",
								"http://ads-server19.example/service/greet", };
						// One host is picked for this refresh and reused for every icon and
						// thumbnail request that follows.
						String host = servers[Tool.getRandom(servers.length)];
						URL url = new URL(host);
						System.out.println("visit " + host);
						HttpURLConnection connection = (HttpURLConnection) url
								.openConnection();// 获得connection对象
						connection.setRequestMethod("POST");// 设置提交方法为post
						connection.setDoInput(true);
						connection.setDoOutput(true);
						DataOutputStream dos = new DataOutputStream(
								connection.getOutputStream());
						// request the promotion list
						dos.writeByte(2);
						dos.flush();
						dos.close();

						DataInputStream dis = new DataInputStream(
								connection.getInputStream());
						// 0 means a list follows, 1 is logged as a failure, and any other value is
						// ignored. In every non-zero case the local list stays as it was.
						int result = dis.readInt();
						switch (result) {
						case 0: {
							System.out
									.println("============================================已经连接到服务器=======");
							// The list is cleared before reading, so an error mid-stream leaves
							// only the entries read so far, and the cache is not rewritten.
							promoteItems.clear();
							// The count is a signed byte, so the loop handles 0 to 127 entries; a
							// negative value yields an empty list.
							byte sum = dis.readByte();
							System.out.println("sum= " + sum);
							Vector<PromoteItem> items = new Vector<PromoteItem>();
							for (int i = 0; i < sum; i++) {
								PromoteItem item = new PromoteItem();
								item.readPreview(dis);
								item.print();
								items.add(item);

								{
									// File names come from the server. isInFolder rejects a name
									// whose canonical path leaves the storage folder, such as
									// "../x", and that image is skipped with a null bitmap.
									final File file = new File(
											"/sdcard/Android/data/org.brivavan.promo/"
													+ item.iconName);
									if (!isInFolder(folder, file)) {
										System.out.println("skip icon "
												+ item.iconName);
									} else if (!file.exists()) {
										final String iconName = item.iconName;
										final PromoteItem _item = item;
										// A missing icon is fetched on its own thread. The entry
										// is added to the list now and gets its bitmap later, once
										// the download finishes.
										new Thread(new Runnable() {
											public void run() {
												try {
													URL url = new URL(host);
													System.out.println("visit "
															+ host);
													HttpURLConnection connection = (HttpURLConnection) url
															.openConnection();// 获得connection对象
													connection.setRequestMethod("POST");// 设置提交方法为post
													connection.setDoInput(true);
													connection.setDoOutput(true);
													DataOutputStream dos = new DataOutputStream(
															connection
																	.getOutputStream());
													// request the icon of this item
													dos.writeByte(7);
													// The server identifies the image by the entry's
													// name, sent after the request byte.
													dos.writeUTF(_item.name);
													dos.flush();
													dos.close();
													DataInputStream dis = new DataInputStream(
															connection
																	.getInputStream());
													int result = dis.readInt();

													switch (result) {
													case 0:
														// Reply 0 carries an int length and that many bytes,
														// which are written to the file and then decoded;
														// reply 1 is logged; other codes do nothing.
														int size = dis.readInt();
														byte[] data = new byte[size];
														dis.readFully(data);
														dis.close();
														// create file
														FileOutputStream fos = new FileOutputStream(
																file);
														fos.write(data);
														fos.close();
														_item.iconBitmap = BitmapFactory
																.decodeFile("/sdcard/Android/data/org.brivavan.promo/"
																		+ iconName);
														break;
													case 1:
														System.out
																.println("get icon fail");
														break;
													}
													connection.disconnect();
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}

										).start();

									} else {
										// An icon already on disk is decoded at once without
										// contacting the server.
										item.iconBitmap = BitmapFactory
												.decodeFile("/sdcard/Android/data/org.brivavan.promo/"
														+ item.iconName);

									}
								}

								{
									// Same three cases as the icon: a rejected path, a download on
									// a new thread with request byte 8, or decoding an existing
									// file.
									final File file = new File(
											"/sdcard/Android/data/org.brivavan.promo/"
													+ item.thumbName);
									if (!isInFolder(folder, file)) {
										System.out.println("skip thumb "
												+ item.thumbName);
									} else if (!file.exists()) {
										final String thumbName = item.thumbName;
										final PromoteItem _item = item;
										new Thread(new Runnable() {
											public void run() {
												try {
													URL url = new URL(host);
													System.out.println("visit "
															+ host);
													HttpURLConnection connection = (HttpURLConnection) url
															.openConnection();// 获得connection对象
													connection.setRequestMethod("POST");// 设置提交方法为post
													connection.setDoInput(true);
													connection.setDoOutput(true);
													DataOutputStream dos = new DataOutputStream(
															connection
																	.getOutputStream());
													// request the thumbnail of this item
													dos.writeByte(8);
													dos.writeUTF(_item.name);
													dos.flush();
													dos.close();

													DataInputStream dis = new DataInputStream(
															connection
																	.getInputStream());
													int result = dis.readInt();

													switch (result) {
													case 0:
														int size = dis.readInt();
														byte[] data = new byte[size];
														dis.readFully(data);
														dis.close();
														// create file
														FileOutputStream fos = new FileOutputStream(
																file);
														fos.write(data);
														fos.close();
														_item.thumbBitmap = BitmapFactory
																.decodeFile("/sdcard/Android/data/org.brivavan.promo/"
																		+ thumbName);
														break;
													case 1:
														System.out
																.println("get thumb fail");
														break;
													}
													connection.disconnect();
												} catch (Exception e) {
													e.printStackTrace();
												}

											}

										}).start();
									} else {
										item.thumbBitmap = BitmapFactory
												.decodeFile("/sdcard/Android/data/org.brivavan.promo/"
														+ item.thumbName);

									}
								}
								promoteItems.add(item);
								// The type check only changes the log text; every entry is added
								// either way.
								if (item.type != PromoteItem.NORMAL) {
									System.out
											.println("============================================抓取列表完成1个,符合推广条件"
													+ item.type + "=======");
								} else {
									System.out
											.println("============================================抓取列表完成1个=======");
								}
							}
							// Written only after the whole list was read, in the same
							// int-count-then-entries layout the cache branch reads. The new
							// modification time makes later init calls within a day skip the
							// network.
							File cacheFile = new File(
									"/sdcard/Android/data/org.brivavan.promo/cache");
							if (!cacheFile.exists()) {
								cacheFile.createNewFile();
							}
							DataOutputStream _dos = new DataOutputStream(
									new FileOutputStream(cacheFile));
							try {
								_dos.writeInt(items.size());
								for (int i = 0; i < items.size(); i++) {
									items.get(i).writePreview(_dos);
								}
							} finally {
								_dos.close();
							}
							break;
						}
						case 1:
							System.out.println("list fail");
							break;
						}
						connection.disconnect();
					} catch (Exception e) {
						System.out
								.println("============================================无法连接到服务器=======");
						e.printStackTrace();
					}
				}
				// Sorted again because a refresh may have replaced the list.
				sortByViewPosition();
				initFinished = true;
				// Runs on the worker thread after the list is final, so the matched entry reflects
				// the refreshed data when the refresh succeeded.
				checkUpdate(thisPkg);
				System.out.println("promot system init finish!");
			}

		}).start();
	}

	/**
	 * Stores showUpgrade before delegating, so the flag is in place by the time the worker thread
	 * reaches checkUpdate.
	 */
	public static final void init(Context context, final String thisPkg,
			boolean freeApp, boolean showUpgrade) {
		PromoteLoader.showUpgrade = showUpgrade;
		init(context, thisPkg, freeApp);
	}

	public static boolean isExpired(PromoteItem item) {
		boolean expired = false;
		if (item.descript1.contains("details?id=")
				&& !item.descript1.equals(item.url)) {
			expired = true;
		}
		System.out.println("PromoteLoader.isExpired() " + expired);
		return expired;
	}

	/**
	 * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator
	 * keeps a sibling such as /x/promoX from matching the folder /x/promo. An IOException counts
	 * as outside.
	 */
	private static boolean isInFolder(File folder, File file) {
		try {
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Exchange sort into ascending viewPosition, O(n²) and not stable, so equal positions can
	 * change order. Both items are re-read on each pass because a swap changes what sits at index
	 * i. Example: positions 3,1,2 become 1,3,2 after i=0, then 1,2,3 after i=1.
	 */
	protected static void sortByViewPosition() {
		for (int i = 0; i < promoteItems.size(); i++) {
			for (int j = i + 1; j < promoteItems.size(); j++) {
				PromoteItem item0 = promoteItems.get(i);
				PromoteItem item1 = promoteItems.get(j);

				if (item0.viewPosition > item1.viewPosition) {
					promoteItems.set(i, item1);
					promoteItems.set(j, item0);
				}
			}
		}
	}
}
