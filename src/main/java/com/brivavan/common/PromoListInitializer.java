package com.brivavan.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavan.littlesoldiersmm.LSActivity;
import com.brivavan.vendor.R;

import java.util.Vector;

public class PromoListInitializer {
	public ListView gameList;
	/**
	 * The click listeners read this vector. The adapter constructor replaces it with the vector it
	 * receives, so after any reload it is the caller's vector, not this initial empty one.
	 */
	public Vector<GameBean> gameBeans = new Vector<GameBean>();
	private RelativeLayout layout;
	/**
	 * Set together with selectedPosition by the item long-click listener, and left at their
	 * defaults until a row is long-pressed.
	 */
	public View selectedView;
	public int selectedPosition;
	public String filter;

	private class GameListAdapter extends BaseAdapter {

		private Context context;
		/**
		 * Decoded once per adapter and drawn for any bean whose icon is null.
		 */
		private Bitmap iconDefault;

		public GameListAdapter(Context context, Vector<GameBean> games) {
			super();
			this.context = context;
			gameBeans = games;
			iconDefault = BitmapFactory.decodeResource(context.getResources(),
					com.brivavan.littlesoldiersmm.R.drawable.ic_marketplace_apps);
		}

		@Override
		public int getCount() {
			return gameBeans.size();
		}

		@Override
		public Object getItem(int index) {
			// Returns the position itself, not the bean; code that needs the bean indexes
			// gameBeans.
			return index;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int index, View oldView, ViewGroup vg) {
			GameBean bean = gameBeans.get(index);
			// A new row is inflated on every call instead of reusing oldView, so nothing from an
			// earlier row carries over.
			View v = LayoutInflater.from(context).inflate(
					com.brivavan.vendor.R.layout.promo_gameitem, null);
			ImageView iv = (ImageView) v.findViewById(com.brivavan.littlesoldiersmm.R.id.icon);
			if (bean.icon == null)
				iv.setImageBitmap(iconDefault);
			else
				iv.setImageBitmap(bean.icon);

			TextView txtname = (TextView) v.findViewById(com.brivavan.littlesoldiersmm.R.id.txtfavname);
			txtname.setText(bean.name);
			TextView txtpath = (TextView) v.findViewById(com.brivavan.littlesoldiersmm.R.id.txtfavpath);
			txtpath.setText(bean.descript);
			txtpath.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			TextView t = (TextView) v.findViewById(R.id.txtstatus);
			// Style 3 rows always get the green str_notget label, as do rows with value 0; any
			// other row shows str_get.
			if (bean.value == 0||bean.checkStyle==3) {
				t.setTextColor(0xFF00AD00);
				t.setText(R.string.str_notget);
			} else {
				t.setText(R.string.str_get);
			}

			return v;
		}

	}

	public String getFilter() {
		return filter;
	}

	public PromoListInitializer(final PromoteActivity activity,
			RelativeLayout layout, Vector<GameBean> beans) {
		this.layout = layout;
		gameList = (ListView) layout.findViewById(R.id.list);
		gameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					final int pos, long id) {
				if(pos==-1)return;
					
				// this game's own entry is not clickable
				if (gameBeans.get(pos).checkStyle==1
						&& gameBeans.get(pos).url.replace("market://details?id=", "").equals(
								LSActivity.getInstance().getPackageName()))
					return;
				
				// Styles 0, 2 and 3 always pass this test. Style 1 passes only while its value is
				// 0; otherwise the already-got toast is shown.
				if (gameBeans.get(pos).value == 0||gameBeans.get(pos).checkStyle==0||gameBeans.get(pos).checkStyle==2||gameBeans.get(pos).checkStyle==3) {

					if(gameBeans.get(pos).checkStyle==0||gameBeans.get(pos).checkStyle==2){
						Uri uri = Uri.parse(gameBeans.get(pos).url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						activity.startActivity(intent);
						// Only a row whose value is 0 is recorded for reward, so reopening a
						// claimed link grants nothing more.
						if(gameBeans.get(pos).value==0){
							activity.prepare(pos);
						}
					}else if (gameBeans.get(pos).checkStyle==1){
						// Download rows ask first: the link opens and the position is recorded
						// only when the user taps Yes.
						AlertDialog alert = new AlertDialog.Builder(activity)
								.create();
						alert.setTitle(R.string.str_confirm);
						alert.setMessage(activity
								.getString(R.string.str_getpptsdescript));
						alert.setButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int i) {
										// Reads gameBeans when the button is tapped, so it sees
										// whatever vector the latest reload installed.
										Uri uri = Uri.parse(gameBeans.get(pos).url);
										Intent intent = new Intent(
												Intent.ACTION_VIEW, uri);
										activity.startActivity(intent);
										activity.prepare(pos);
									}
								});
						alert.show();
					}
					
					if(gameBeans.get(pos).checkStyle==3){
						LSActivity.getInstance().enterTapJoyOffers();
					}
				} else {
					activity.showToast(activity
							.getString(R.string.str_alreadyget));
				}

			}
		});
		gameList.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				return false;
			}
		});
		gameList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View v,
					int pos, long id) {
				selectedView = v;
				selectedPosition = pos;
				// Returning false leaves the long press unconsumed, so it still reaches other
				// handlers.
				return false;
			}
		});
		reload(beans);
	}

	public void reload(Vector<GameBean> beans) {
		// A fresh adapter is built on every call, which redraws the rows and also points gameBeans
		// at beans.
		gameList.setAdapter(new GameListAdapter(layout.getContext(), beans));
		gameList.invalidate();
	}

	public void setFilter(String f) {
		filter = f;

		// Reloads with the current gameBeans so the list is redrawn.
		reload(gameBeans);
	}

}
