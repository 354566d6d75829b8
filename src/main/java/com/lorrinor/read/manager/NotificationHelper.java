/*
 * Shows status-bar notifications for reading and downloading a book. The constructor gets the
 * NotificationManager and builds an ongoing download notification with a custom layout. The two
 * show methods build plain notifications through buildNotification, which open ReadActivity or
 * DownloadActivity when tapped. Each notification's id and PendingIntent request code come from
 * the book id parsed as a number.
 */
package com.lorrinor.read.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.qiyu.wang.readbook.R;
import com.x.mvp.util.NumberUtils;
import com.x.service.entity.BookListsBean;
import com.lorrinor.read.ui.download.DownloadActivity;
import com.lorrinor.read.ui.read.ReadActivity;

import java.util.HashMap;

public class NotificationHelper {

    Context context;
    private NotificationManager notificationManager;
    private Notification ongoingNotification;
    private HashMap<Integer, Notification> notifications = new HashMap();

    public NotificationHelper(Context context) {
        this.context = context;
        initNotification();
    }

    /**
     * Builds a non-ongoing, default-priority notification stamped with the current time. flags is
     * passed to setDefaults to choose sound, lights or similar.
     */
    private Notification buildNotification(String title, String info, PendingIntent intent,int flags){
        long when = System.currentTimeMillis();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context);
        //通知栏标题
        builder.setContentTitle(title)
                //通知栏内容
                .setContentText(info)
                .setContentIntent(intent)
                .setWhen(when)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setDefaults(flags)
                //通知notification的小图标
                .setSmallIcon(R.mipmap.ic_launcher);
        return builder.build();
    }

    /**
     * 初始化通知常规通栏
     */
    void initNotification() {
        int icon;
        PendingIntent pendingIntent;
        Intent intent;
        RemoteViews remoteViews;
        //通知管理类，管理所有的通知
        notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        icon = R.mipmap.ic_launcher;  //通知图标
        long when = System.currentTimeMillis();    //何时显示
        String tickerText = "开始下载";
        ongoingNotification = new Notification(icon, tickerText, when);
        ongoingNotification.flags = Notification.FLAG_ONGOING_EVENT
                | Notification.FLAG_AUTO_CANCEL;

        remoteViews = new RemoteViews(context.getPackageName(), R.layout.download_notify);
        ongoingNotification.contentView = remoteViews;
        intent = new Intent(context, DownloadActivity.class);
        pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        ongoingNotification.contentIntent = pendingIntent;


    }

    /**
     * Using the parsed book id as both request code and notification id keeps one PendingIntent
     * and one notification per book, and posting again for the same book replaces the previous
     * one. The flags set after build make the notification ongoing even though the builder set
     * setOngoing(false).
     */
    public void showReadNotification(String title,String info, BookListsBean bookListsBean){
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NumberUtils.parseInt(bookListsBean._id),
                ReadActivity.createIntent(context, bookListsBean), 0);
        Notification notification = buildNotification(title,info,pendingIntent, Notification.DEFAULT_SOUND);
        notification.flags = Notification.FLAG_ONGOING_EVENT
                | Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(NumberUtils.parseInt(bookListsBean._id), notification);
    }

    /**
     * Uses the same numeric id as showReadNotification, so for one book a download notification
     * and a read notification replace each other. This one is not flagged ongoing and uses default
     * lights rather than sound.
     */
    public void showDownloadNotification(String title,String info,String bookId){
        Intent intent = new Intent(context, DownloadActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NumberUtils.parseInt(bookId),
                intent, 0);
        Notification notification = buildNotification(title,info,pendingIntent, Notification.DEFAULT_LIGHTS);
        notificationManager.notify(NumberUtils.parseInt(bookId), notification);
    }

}
