/*
 * Handles the notification-tapped broadcast by opening MainActivity and cancelling notification
 * 13432; other actions are ignored.
 */
package valvadex.ai_mmfrutos7878.Anspeeder.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import valvadex.ai_mmfrutos7878.Anspeeder.MainActivity;

public class PushActionsReceiver extends BroadcastReceiver	{

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("PUSHACTIONSRECEIVER: IT'S HERE!");
		if(intent.getAction().equals("ANSPEEDER_NOTIFICATION_CLICKED")){
			Intent intent2 = new Intent(context, MainActivity.class);
			// A receiver has no activity task of its own, so NEW_TASK is needed to start an
			// activity from here.
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent2);
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(13432);
		}
	}

}
