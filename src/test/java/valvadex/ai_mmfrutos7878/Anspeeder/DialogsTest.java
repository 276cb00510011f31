/*
 * Robolectric tests of the dialogs MainActivity shows: the end-of-run message, the other-apps list
 * and the two ways out. Which way out appears depends on whether POST_NOTIFICATIONS is granted.
 * The tests reuse MainScreenTest's helpers to enter the main screen, find dialogs by fragment tag
 * and tap their buttons, and each tap idles the main looper so dismissals and follow-up dialogs
 * run.
 */
package valvadex.ai_mmfrutos7878.Anspeeder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvadex.ai_mmfrutos7878.Anspeeder.MainScreenTest.app;
import static valvadex.ai_mmfrutos7878.Anspeeder.MainScreenTest.dialog;
import static valvadex.ai_mmfrutos7878.Anspeeder.MainScreenTest.enter;
import static valvadex.ai_mmfrutos7878.Anspeeder.MainScreenTest.tap;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * TEMA is static, so it outlives each test in the same JVM. Resetting it gives every test the
     * dark theme that a fresh process starts with.
     */
    @Before
    public void newProcess() {
        MainActivity.TEMA = true;
    }

    /**
     * Grants the permission on the application's shadow, so the activity's checks see it as
     * granted. Without it, leaving shows the reminder question in place of the exit dialog.
     */
    static void grantNotifications() {
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void finishDialogEndsTheRunAndGoThenOffersTheExit() {
        grantNotifications();
        MainActivity a = enter(false);
        MainScreenTest.runGo(a);
        // After runGo the finish dialog is open, but limpiado is set only when that dialog is
        // dismissed, through FrMsg.onDismiss handing the event to the activity.
        assertFalse(a.limpiado);
        tap(dialog(a, "msg"), R.id.aceptar);
        assertTrue(a.limpiado);
        assertFalse(a.limpiando);
        a.go.performClick();
        MainScreenTest.idle(500);
        assertEquals("salir", dialog(a, "msg").requireArguments().getString("apartado"));
        assertEquals(a.getString(R.string.done), a.go.getText().toString());
    }

    @Test
    public void ourAppsOpensTheStorePage() {
        MainActivity a = enter(false);
        a.iapps.performClick();
        MainScreenTest.idle(500);
        tap(dialog(a, "iapps"), R.id.app1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(a.getString(R.string.ancleaner_store), i.getDataString());
    }

    @Test
    public void exitDialogFinishesOnYesOnly() {
        grantNotifications();
        MainActivity a = enter(false);
        a.onBackPressed();
        MainScreenTest.idle(500);
        tap(dialog(a, "msg"), R.id.no);
        assertNull(dialog(a, "msg"));
        // Tapping no only dismisses the dialog. The activity finishes only on yes, through the
        // listener FrMsg calls with "salir".
        assertFalse(a.isFinishing());
        a.onBackPressed();
        MainScreenTest.idle(500);
        tap(dialog(a, "msg"), R.id.si);
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutPermissionLeavingAsksForRemindersAndNoStoresDisabled() {
        MainActivity a = enter(false);
        a.onBackPressed();
        MainScreenTest.idle(500);
        assertNull(dialog(a, "msg"));
        tap(dialog(a, "msgnoti"), R.id.no);
        // The default of 2 keeps a missing key from passing as the stored 0.
        assertEquals(0, new SPref().getInteger(app(), "notificaciones", 2));
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutPermissionYesRequestsItThenStartsRemindersAndCloses() {
        MainActivity a = enter(false);
        a.onBackPressed();
        MainScreenTest.idle(500);
        tap(dialog(a, "msgnoti"), R.id.si);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(56, request.requestCode);
        // The permission is granted before the result is delivered. The test then expects request
        // 56 both to schedule the alarm and to finish the activity.
        grantNotifications();
        a.onRequestPermissionsResult(56, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
        assertNotNull(RemindersTest.alarms().getNextScheduledAlarm());
        assertTrue(a.isFinishing());
    }
}
