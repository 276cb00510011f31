/*
 * Robolectric tests of the reminder settings and of what the alarm, the notification and the boot
 * broadcast then do. Choices are checked through the stored "notificaciones" value, the alarm
 * ShadowAlarmManager reports and BootReceiver's enabled state. Broadcasts are sent to the
 * application, and the looper is idled so the receivers run.
 */
package valvadex.ai_mmfrutos7878.Anspeeder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvadex.ai_mmfrutos7878.Anspeeder.MainScreenTest.app;
import static valvadex.ai_mmfrutos7878.Anspeeder.MainScreenTest.enter;
import static valvadex.ai_mmfrutos7878.Anspeeder.MainScreenTest.idle;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import valvadex.ai_mmfrutos7878.Anspeeder.receivers.AlarmReceiver;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * Intervals are compared in milliseconds, so for example 12 * HORA = 43,200,000.
     */
    static final long HORA = 60 * 60 * 1000L;

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The settings panel opens with an animation, so 2000 ms pass before its views are checked.
     */
    static MainActivity openSettings() {
        MainActivity a = enter(false);
        a.icoshedule.performClick();
        idle(2000);
        return a;
    }

    @Test
    public void settingsStoreTheChoiceAndSetTheAlarm() {
        DialogsTest.grantNotifications();
        MainActivity a = openSettings();
        assertEquals(View.VISIBLE, a.bloqueconfiguracion.getVisibility());
        // While settings are open the header icons are gone, but the gauge is only INVISIBLE, so
        // it keeps its space in the layout.
        for (View gone : new View[] { a.icoshare, a.icoshedule, a.icotema, a.iapps }) assertEquals(View.GONE, gone.getVisibility());
        assertEquals(View.INVISIBLE, a.ckmv.getVisibility());
        // With the permission granted and no stored choice, 24 hours is preselected. Without the
        // permission, as in the next test, disabled is preselected.
        assertTrue(((RadioButton) a.findViewById(R.id.cada24)).isChecked());
        a.findViewById(R.id.cada12).performClick();
        assertEquals(1, new SPref().getInteger(app(), "notificaciones", 2));
        assertEquals(12 * HORA, alarms().getNextScheduledAlarm().interval);
        // Choosing an interval also enables BootReceiver, so the alarm is set again after a
        // restart.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app().getPackageManager().getComponentEnabledSetting(new ComponentName(app(), BootReceiver.class)));
        a.findViewById(R.id.desactivadas).performClick();
        assertEquals(0, new SPref().getInteger(app(), "notificaciones", 2));
        // Choosing disabled cancels the alarm, so the shadow reports none scheduled.
        assertNull(alarms().getNextScheduledAlarm());
        a.onBackPressed();
        idle(3000);
        assertEquals(View.GONE, a.bloqueconfiguracion.getVisibility());
        assertEquals(View.VISIBLE, a.icoshedule.getVisibility());
    }

    @Test
    public void refusedPermissionPutsTheChoiceBackToDisabled() {
        MainActivity a = openSettings();
        assertTrue(((RadioButton) a.findViewById(R.id.desactivadas)).isChecked());
        a.findViewById(R.id.cada48).performClick();
        // Without the permission, picking an interval asks for it with request code 55, while 56
        // is used by the exit question.
        assertEquals(55, shadowOf(a).getLastRequestedPermission().requestCode);
        // A denied result puts both the stored value and the radio back to disabled and shows a
        // toast.
        a.onRequestPermissionsResult(55, new String[0], new int[] { PackageManager.PERMISSION_DENIED });
        assertEquals(0, new SPref().getInteger(app(), "notificaciones", 2));
        assertTrue(((RadioButton) a.findViewById(R.id.desactivadas)).isChecked());
        assertEquals(a.getString(R.string.NoHaSidoPosible), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firedAlarmPostsTheReminder() throws Exception {
        DialogsTest.grantNotifications();
        enter(false);
        // Sends the scheduled PendingIntent by hand, as the alarm would when it fires. Its
        // reminder is posted under notification id 0.
        alarms().getNextScheduledAlarm().operation.send();
        idle(0);
        Notification n = shadowOf(notifications()).getNotification(0);
        assertEquals(app().getString(R.string.app_name), shadowOf(n).getContentTitle());
        assertEquals(app().getString(R.string.time), shadowOf(n).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void customReminderUsesItsLayoutAndBroadcasts() {
        // An explicit intent reaches AlarmReceiver directly, without an alarm. Its notification
        // uses NOTIF_ID, a custom layout and a delete intent carrying NOTIFICATION_DELETED_ACTION.
        app().sendBroadcast(new Intent(app(), AlarmReceiver.class));
        idle(0);
        Notification n = shadowOf(notifications()).getNotification(AlarmReceiver.NOTIF_ID);
        assertEquals(R.layout.reminder_layout_file, n.contentView.getLayoutId());
        assertEquals(AlarmReceiver.NOTIFICATION_DELETED_ACTION, shadowOf(n.deleteIntent).getSavedIntent().getAction());
    }

    @Test
    public void clickActionOpensTheAppAndOtherActionsDoNothing() {
        // Broadcast by action alone: the deleted action starts nothing, while the clicked one
        // starts MainActivity with FLAG_ACTIVITY_NEW_TASK, which starting an activity from a
        // non-activity context requires.
        app().sendBroadcast(new Intent(AlarmReceiver.NOTIFICATION_DELETED_ACTION));
        idle(0);
        assertNull(shadowOf(app()).getNextStartedActivity());
        app().sendBroadcast(new Intent(AlarmReceiver.NOTIFICATION_CLICKED_ACTION));
        idle(0);
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void rebootSetsTheAlarmAgainAtTheStoredInterval() {
        // Storing 3 stands for the 48-hour choice. The boot broadcast then sets the alarm from
        // that value with no activity running.
        new SPref().putInteger(app(), "notificaciones", 3);
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(0);
        assertEquals(48 * HORA, alarms().getNextScheduledAlarm().interval);
    }

    @Test
    public void rebootSetsNoAlarmWhenRemindersAreDisabled() {
        new SPref().putInteger(app(), "notificaciones", 0);
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(0);
        assertNull(alarms().getNextScheduledAlarm());
    }
}
