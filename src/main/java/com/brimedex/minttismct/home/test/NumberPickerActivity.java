/*
 * Shows a layout with one button, and each click posts a status-bar notification. The notification
 * is titled with the app name, carries a fixed text, and opens HomeActivity when tapped. initViews
 * subscribes to the button's clicks after the base class has set up its views. Each click calls
 * updateNotification, which builds the notification, stores it in the notification field and hands
 * it to the system notification service.
 */
package com.brimedex.minttismct.home.test;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Button;

import androidx.core.app.NotificationCompat;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseActivity;
import com.brimedex.minttismct.home.activity.HomeActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Calendar;

public class NumberPickerActivity extends BaseActivity {

    @BindView(R.id.btn)
    Button btn;

    @Override
    protected void initViews() {
        super.initViews();

        Calendar calendar = Calendar.getInstance();

        RxView.clicks(btn)
                .subscribe((v) -> {
                    updateNotification("22222");
                });

    }

    protected void updateNotification(String name){
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        Intent intentNoti = new Intent(this, HomeActivity.class);

        // Request code 0 with no flags, so tapping the notification starts HomeActivity.
        PendingIntent intent = PendingIntent.getActivity(this, 0, intentNoti, 0);
        notification = new NotificationCompat.Builder(this)
                .setLargeIcon(bmp)
                .setSmallIcon(R.mipmap.icon_tab_record)
                .setContentTitle(AppContext.getInstance().getString(R.string.app_name))
                .setContentText(name)
                .setContentIntent(intent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // 通过通知管理器来发起通知。如果 id 不同，则每click，在状态栏中会创建一条新的通知；否则就是更新当前通知。
        notificationManager.notify(0, notification);
    }

    /**
     * Holds the last notification built by updateNotification and is assigned only there, so it
     * stays null until the first click.
     */
    protected Notification notification;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_number_height;
    }
}
