package valvadex.ai_mmfrutos7878.Anspeeder.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import valvadex.ai_mmfrutos7878.Anspeeder.MainActivity;
import valvadex.ai_mmfrutos7878.Anspeeder.R;

/**
 * Posts a single reminder notification that opens MainActivity when tapped.
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "valvadex.ai_mmfrutos7878.Anspeeder.channelId";

    @Override
    public void onReceive(Context context, Intent intent) {
            // Creates a simple notification with:
            // - An icon in the status bar.
            // - An expanded view with icon, title, text and a content intent to launch
            //   an activity when the user clicks the expanded notification.
            // - Auto cancellation when the notification is clicked in the expanded view.
            //
            // A PendingIntent is used to specify the activity to invoke when the
            // notification in the status bar is clicked. FLAG_UPDATE_CURRENT ensures
            // the PendingIntent always uses the latest given extras when invoked.

            Intent mIntent = new Intent(context, MainActivity.class);

            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
            taskStackBuilder.addParentStack(MainActivity.class);
            taskStackBuilder.addNextIntent(mIntent);

            // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT
            // alone.
            int flags = (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
            // Request code 0 with FLAG_UPDATE_CURRENT means every alarm reuses one PendingIntent,
            // which is updated in place.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,0,mIntent, flags);

            Notification.Builder builder = new Notification.Builder(context);

            // Channels exist only from Android O. CHANNEL_ID must match the channel registered
            // below, or the notification is not shown.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(CHANNEL_ID);
            }

            Notification notification = builder
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.time))
                    .setSmallIcon(R.mipmap.ic_icon)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(context.getResources(),
                                    R.mipmap.ic_icon))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();

            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Registering an existing channel id again does not change its importance, so changing
            // it here has no effect on devices that already have the channel.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Anspeeder", NotificationManager.IMPORTANCE_HIGH);

            mNotificationManager.createNotificationChannel(channel);

        }
            // The id 0 allows updating the notification later on.
            mNotificationManager.notify(0, notification);
    }
}
