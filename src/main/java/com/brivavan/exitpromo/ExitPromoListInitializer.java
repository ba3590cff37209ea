/*
 * Fills a ListView inside the given layout with promoted games and, when a row is tapped, opens
 * that game's url in whichever app handles ACTION_VIEW. The constructor wires the listeners and
 * then calls reload, which builds a new GameListAdapter. That adapter's constructor stores the
 * game vector in the outer gameBeans field, so the rows and the click handler index the same
 * vector. A long press only records the pressed row in selectedView and selectedPosition for other
 * code to read.
 */
package com.brivavan.exitpromo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavan.vendor.R;

import java.util.Vector;

public class ExitPromoListInitializer {

    private RelativeLayout layout;
    public ListView gameList;
    /**
     * Each new GameListAdapter replaces this with the vector it was given; the click listener
     * reads beans from it by row position.
     */
    public Vector<PromoGameBean> gameBeans = new Vector<PromoGameBean>();
    public String filter;
    public View selectedView;
    public int selectedPosition;

    public ExitPromoListInitializer(final Activity activity, final RelativeLayout layout,final Vector<PromoGameBean> sourceGames) {
        this.layout = layout;
        gameList = (ListView) layout.findViewById(R.id.exitPromoList);
        gameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int pos, long id) {
                // -1 is AdapterView.INVALID_POSITION; returning here keeps gameBeans.get from
                // throwing.
                if (pos == -1) {
                    return;
                }

                // startActivity throws ActivityNotFoundException if no installed app handles the
                // parsed uri.
                Uri uri = Uri.parse(gameBeans.get(pos).url);
    			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
              }
        });

        gameList.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });

        gameList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int pos, long id) {
                selectedView = v;
                selectedPosition = pos;
                // Returning false leaves the long press unconsumed, so other handling of it can
                // still run and read the recorded row.
                return false;
            }
        });
        reload(sourceGames);
    }

    public String getFilter() {
        return filter;
    }
    public void reload(Vector<PromoGameBean> games) {
        // A fresh adapter is built on each call, and its constructor swaps gameBeans before the
        // list asks for rows.
        gameList.setAdapter(new GameListAdapter(layout.getContext(), games));
        gameList.invalidate();
    }



    public void setFilter(String  filter) {
        this.filter = filter;
        reload(gameBeans);
    }

    private class GameListAdapter extends BaseAdapter {
        private Context context;
        private Bitmap iconDefault;
        public GameListAdapter(Context context,Vector<PromoGameBean> games) {
            this.context = context;
            gameBeans = games;
            // Decoded once per adapter and shown for any bean whose icon is null.
            iconDefault = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_marketplace_apps);
        }

        @Override
        public int getCount() {
            return gameBeans.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the bean.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView,
                ViewGroup parent) {
        	PromoGameBean bean = gameBeans.get(position);
            View v = LayoutInflater.from(context).inflate(
                    R.layout.exit_gameitem, null);
           
            ((ImageView)v.findViewById(R.id.icon)).setImageBitmap((bean.icon !=null ? bean.icon : this.iconDefault) );
            ((TextView) v.findViewById(R.id.txtfavname)).setText(bean.name);
            ((TextView) v.findViewById(R.id.txtfavpath)).setText(bean.descript);
            return v;
        }
    }
}
