/*
 * Builds and posts the reminder notification when the alarm broadcast arrives, using a custom
 * layout that shows the app icon, the app name and the reminder text. On Android O and later it
 * registers channel my_channel_01 and uses the platform builder; on older versions it uses
 * NotificationCompat with no channel. Both paths post under NOTIF_ID, so a new reminder replaces
 * the previous one instead of adding another. The click and delete action strings are sent as
 * broadcasts by pending intents that the notification carries.
 */
package valvadex.ai_mmfrutos7878.Anspeeder.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import valvadex.ai_mmfrutos7878.Anspeeder.MainActivity;
import valvadex.ai_mmfrutos7878.Anspeeder.R;

/**
 * AlarmReceiver for Reminder
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Broadcast when the notification is tapped on the pre-O path; PushActionsReceiver checks for
     * this same string.
     */
    public static final String NOTIFICATION_CLICKED_ACTION = "ANSPEEDER_NOTIFICATION_CLICKED";
    public static final String NOTIFICATION_DELETED_ACTION = "ANSPEEDER_NOTIFICATION_DELETED";
    public static final int NOTIF_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists is allowed and the system keeps the
            // user's settings for it, so running this on every alarm does no harm.
            notificationManager.createNotificationChannel(new NotificationChannel("my_channel_01","Anspeeder",NotificationManager.IMPORTANCE_HIGH));
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.reminder_layout_file);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // pending intent
            Intent intentB = new Intent(context, MainActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already on top of the task
            // instead of stacking a new one.
            intentB.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intentB, PendingIntent.FLAG_IMMUTABLE);

            // Inside this branch the API level is always at least O, so this check always picks
            // immutable plus update-current.
            int flagsA = (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
                    PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT:PendingIntent.FLAG_UPDATE_CURRENT;

            // Notification
            Notification.Builder builder = new Notification.Builder(context)
                    .setSmallIcon(R.mipmap.ic_icon)
                    .setAutoCancel(true)
                    .setChannelId("my_channel_01")
                    .setContentIntent(PendingIntent.getBroadcast(context, 0,
                        new Intent(NOTIFICATION_CLICKED_ACTION),flagsA))
                    .setContentIntent(PendingIntent.getActivity(context, 0,
                            new Intent(context, MainActivity.class), flagsA))
                    .setDeleteIntent(PendingIntent.getBroadcast(context, 0,
                            new Intent(NOTIFICATION_DELETED_ACTION), flagsA))
                    .setContent(remoteViews);
            // These calls still take effect because the same RemoteViews object given to
            // setContent is the one used when build() runs below.
            remoteViews.setImageViewResource(R.id.reminderimagenotileft, R.mipmap.ic_icon);
            remoteViews.setTextViewText(R.id.remindertitle, context.getString(R.string.app_name));
            remoteViews.setTextViewText(R.id.remindertext, context.getString(R.string.time));
            notificationManager.notify(NOTIF_ID, builder.build());
        } else {
            // Before M only update-current is used; from M up to the last version before O,
            // immutable is added.
            int flagsB = (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
                    PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT:PendingIntent.FLAG_UPDATE_CURRENT;
            // Notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    context).setSmallIcon(R.mipmap.ic_icon).setAutoCancel(true).setContentIntent(PendingIntent.getBroadcast(context, 0,
                            new Intent(NOTIFICATION_CLICKED_ACTION),flagsB))
                    .setDeleteIntent(PendingIntent.getBroadcast(context, 0,
                            new Intent(NOTIFICATION_DELETED_ACTION), 0))
                    .setContent(remoteViews);
            remoteViews.setImageViewResource(R.id.reminderimagenotileft, R.mipmap.ic_icon);
            remoteViews.setTextViewText(R.id.remindertitle, context.getString(R.string.app_name));
            remoteViews.setTextViewText(R.id.remindertext, context.getString(R.string.time));
            notificationManager.notify(NOTIF_ID, builder.build());
        }
    }
}
