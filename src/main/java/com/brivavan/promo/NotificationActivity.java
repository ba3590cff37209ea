/*
 * Shows a promotion for the one item passed in the launching intent under "promoteItem". The
 * screen shows its icon and screenshot, loaded from files in a fixed external-storage folder,
 * along with its name, its first description and a download button. Opening the screen, pressing
 * back and tapping the button each cancel the item's notification by id. The button opens the
 * item's url with a view intent and closes the screen.
 */
package com.brivavan.promo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavan.tool.Tool;
import com.brivavan.vendor.R;

import java.io.File;

public class NotificationActivity extends Activity {
    private Button okBtn;

    private PromoteItem bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.promoteitem);
        // The extra must be present, because bean is dereferenced below without a null check.
        bean = getIntent().getParcelableExtra("promoteItem");
        ImageView icon = (ImageView) this.findViewById(R.id.imgIcon);
        ImageView thumb = (ImageView) this.findViewById(R.id.imagePromote);
        // When an image file is missing, the view keeps whatever the layout gives it and only a
        // message is logged.
        File iconFile = new File("/sdcard/Android/data/org.brivavan.promo/" + bean.iconName);
        if (iconFile.exists()) {
            try {
                icon.setImageBitmap(Tool.createImage(iconFile));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("bitmap icon null!");
        }
        File thumbFile = new File("/sdcard/Android/data/org.brivavan.promo/" + bean.thumbName);
        if (thumbFile.exists()) {
            try {
                thumb.setImageBitmap(Tool.createImage(thumbFile));
            } catch (Exception e) {
            }
        } else {
            System.out.println("bitmap thumb null!");
        }
        TextView txtTitle = (TextView) this.findViewById(R.id.txtTitle);
        txtTitle.setText(bean.name);
        TextView txtDescript = (TextView) this.findViewById(R.id.txtDescript);
        txtDescript.setText(bean.descript0);

        okBtn = (Button) this.findViewById(R.id.btndownload);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadGame(bean);
            }

        });
        // The notification is removed as soon as the screen is built, not only when the user acts.
        PromoteNotification.cancelNotification(bean.id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PromoteNotification.cancelNotification(bean.id);
            finish();
        }
        // Back is consumed by returning true after finishing; every other key goes to the default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * If parsing or startActivity throws, for example when no app can open the url, the error is
     * ignored and the screen still closes.
     */
    public void downloadGame(PromoteItem p) {
        try {
            PromoteNotification.cancelNotification(p.id);
            Uri uri = Uri.parse(p.url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            this.startActivity(it);
        } catch (Exception e) {
        }
        finish();
    }
}
