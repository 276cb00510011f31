package valvadex.ai_mmfrutos7878.Anspeeder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms are lost when the device restarts, so the reminder alarm is set again after boot.
 * MainActivity enables this receiver when it starts the reminders.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            MainActivity.setAlarm(context);
        }
    }
}
