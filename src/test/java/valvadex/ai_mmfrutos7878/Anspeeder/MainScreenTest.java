/*
 * Robolectric tests of MainActivity's screen, from the first-start policy screen through the theme
 * switch, a whole GO run, sharing and the update manager. The static helpers, shared with the
 * other test classes, launch the activity from the launcher intent and preset stored flags so the
 * policy screen is skipped. They also advance the main looper's clock, find dialogs by fragment
 * tag and tap views inside them. Time passes only when idle advances it, so each step that waits
 * on an animation or a delayed post is followed by an idle long enough to cover it.
 */
package valvadex.ai_mmfrutos7878.Anspeeder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import com.google.android.play.core.appupdate.AppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** MainActivity as the launcher starts it. */
    static MainActivity launch() {
        // Builds on the package's launch intent rather than a bare one, so the activity receives
        // the action and category the launcher sends.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** A later start: the policy is accepted and the entry animation has ended. */
    static MainActivity enter(boolean firstEntry) {
        // These keys are read with a default of true, so false means the policy was already
        // accepted. A bienvenida of true makes this entry show the welcome dialog.
        new SPref().putBoolean(app(), "politica", false);
        new SPref().putBoolean(app(), "bienvenida", firstEntry);
        MainActivity a = launch();
        // 3000 ms covers the entry animation. Until it ends GO has no click listener, as
        // acceptingThePolicyEntersAndWelcomesOnce checks.
        idle(3000);
        return a;
    }

    static void idle(long ms) {
        // Runs every main-looper task that falls due within the given span and moves the looper's
        // clock forward by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static DialogFragment dialog(MainActivity a, String tag) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void tap(DialogFragment dialog, int id) {
        // The view is looked up in the dialog's own window, not the activity's. The 500 ms idle
        // lets the dismissal and any callback it triggers finish.
        dialog.getDialog().findViewById(id).performClick();
        idle(500);
    }

    static int background(MainActivity a) {
        // Casts to ColorDrawable, so this throws ClassCastException if the window is ever given
        // another kind of background.
        return ((ColorDrawable) a.getWindow().getDecorView().getBackground()).getColor();
    }

    /** A whole GO run, driven to its end. */
    static void runGo(MainActivity a) {
        a.go.performClick();
        // 25000 ms is enough for the run to reach 100% and open the finish dialog, as
        // goRunCleansTheCacheAndEndsWithTheFinishDialog checks.
        idle(25000);
    }

    @Before
    public void newProcess() {
        MainActivity.TEMA = true;
    }

    @Test
    public void firstStartShowsThePolicyScreen() {
        MainActivity a = launch();
        assertEquals(View.VISIBLE, a.findViewById(R.id.bloquepolitica).getVisibility());
        assertEquals(View.GONE, a.bloquekmv.getVisibility());
        assertTrue(a.tema.isChecked());
        assertEquals(View.VISIBLE, a.bpolitica.getVisibility());
        assertTrue(a.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
    }

    @Test
    public void policyLinkOpensThePolicyAddress() {
        MainActivity a = launch();
        a.tpolitica.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://apps.example/privacy.html", i.getDataString());
    }

    @Test
    public void themeSwitchStoresAndAppliesTheLightTheme() {
        MainActivity a = launch();
        a.tema.performClick();
        assertFalse(new SPref().getBooleanDefTrue(app(), "temaOscuro"));
        assertFalse(MainActivity.TEMA);
        assertEquals(app().getColor(R.color.basebg), background(a));
        // A new process starts with TEMA true; the switch still follows the stored choice.
        MainActivity.TEMA = true;
        assertFalse(launch().tema.isChecked());
    }

    @Test
    public void acceptingThePolicyEntersAndWelcomesOnce() {
        MainActivity a = launch();
        a.bpolitica.performClick();
        assertFalse(new SPref().getBooleanDefTrue(app(), "politica"));
        // Just after accepting, GO is not yet clickable. It gets its listener only once the 3000
        // ms of idle let the entry finish.
        assertFalse(a.go.hasOnClickListeners());
        idle(3000);
        assertEquals(View.GONE, a.bloquepolitica.getVisibility());
        assertTrue(a.go.hasOnClickListeners());
        DialogFragment welcome = dialog(a, "msg");
        assertEquals("bienvenida", welcome.requireArguments().getString("apartado"));
        assertFalse(new SPref().getBooleanDefTrue(app(), "bienvenida"));
        // Closing the welcome must not count as the end of a run.
        tap(welcome, R.id.aceptar);
        assertNull(dialog(a, "msg"));
        assertFalse(a.limpiado);
    }

    @Test
    public void laterStartsGoStraightToTheMainScreen() {
        MainActivity a = enter(false);
        assertEquals(View.GONE, a.bloquepolitica.getVisibility());
        assertEquals(View.VISIBLE, a.bloquekmv.getVisibility());
        assertEquals(1.0f, a.go.getAlpha(), 0);
        assertTrue(a.go.hasOnClickListeners());
    }

    @Test
    public void goRunCleansTheCacheAndEndsWithTheFinishDialog() throws Exception {
        MainActivity a = enter(false);
        File basura = new File(a.getCacheDir(), "basura.tmp");
        assertTrue(basura.createNewFile());
        a.go.performClick();
        assertEquals("0%", a.parcial.getText().toString());
        assertEquals(a.getString(R.string.initializing), a.eti.getText().toString());
        // During a run the share icon only shows the calibrating toast and starts no activity,
        // unlike shareSendsTheShareText.
        a.icoshare.performClick();
        assertEquals(a.getString(R.string.calibrating1), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        idle(1000);
        // After one second the percentage must be between 1% and 99%.
        assertTrue(a.parcial.getText().toString().matches("[1-9][0-9]?%"));
        // The needle's sweep keeps Robolectric's frames, and with them its clock, running to the end.
        idle(25000);
        assertEquals("100%", a.parcial.getText().toString());
        assertEquals(a.getString(R.string.done), a.go.getText().toString());
        assertEquals(a.getString(R.string.done), a.eti.getText().toString());
        assertEquals(a.getString(R.string.finish2), a.tparcial.getText().toString());
        assertTrue(a.progress.getProgress() > 90);
        assertEquals("procesofinalizado", dialog(a, "msg").requireArguments().getString("apartado"));
        // The file may disappear only after the dialog shows, so this polls up to 100 times every
        // 20 ms, about two seconds, before asserting it is gone.
        for (int i = 0; i < 100 && basura.exists(); i++) Thread.sleep(20);
        assertFalse(basura.exists());
    }

    @Test
    public void shareSendsTheShareText() {
        MainActivity a = enter(false);
        a.icoshare.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("text/plain", i.getType());
        assertEquals(a.getString(R.string.share), i.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void themeIconFlipsTheStoredTheme() {
        MainActivity a = enter(false);
        a.icotema.performClick();
        assertFalse(MainActivity.TEMA);
        assertEquals(app().getColor(R.color.basebg), background(a));
        assertEquals(app().getColor(R.color.tcolor), a.tapp.getCurrentTextColor());
        a.icotema.performClick();
        assertTrue(new SPref().getBooleanDefTrue(app(), "temaOscuro"));
        assertEquals(app().getColor(R.color.basebg_o), background(a));
    }

    @Test
    public void consentLetsTheBannerShow() {
        MainActivity a = enter(true);
        // Here the consent update in com.google.android.ump always succeeds and canRequestAds
        // returns true, so the banner view ends up visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void laterEntriesAskPlayCoreAndGoOn() throws Exception {
        MainActivity a = enter(false);
        idle(1000);
        assertNull(dialog(a, "msg"));
        // appUpdateManager is private, so reflection reads it. It is then replaced with a proxy
        // that records each method name and forwards the call to the real manager.
        java.lang.reflect.Field update = MainActivity.class.getDeclaredField("appUpdateManager");
        update.setAccessible(true);
        AppUpdateManager real = (AppUpdateManager) update.get(a);
        assertNotNull(real);
        assertTrue(a.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        List<String> calls = new ArrayList<>();
        update.set(a, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { AppUpdateManager.class },
                (proxy, method, args) -> { calls.add(method.getName()); return method.invoke(real, args); }));
        // Recreating tears this instance down. The only call it may make on the recorded manager
        // is unregisterListener.
        a.recreate();
        idle(0);
        assertEquals(List.of("unregisterListener"), calls);
    }

    @Test
    public void landscapeSizesTheGaugeFromHalfTheWidth() {
        RuntimeEnvironment.setQualifiers("+land");
        MainActivity a = enter(false);
        int width = a.getResources().getDisplayMetrics().widthPixels;
        float density = a.getResources().getDisplayMetrics().density;
        // In landscape the gauge width W is half the screen width minus 32 dp. For example, 1280
        // px at density 2 gives 640 - 64 = 576.
        assertEquals(width / 2 - (int) (32 * density), a.W);
        assertEquals(a.W, a.ckmv.getLayoutParams().width);
    }
}
