/*
 * Runs the app's single main screen. On a first launch it shows a policy and theme block; once
 * that is accepted, or on later launches, animarEntrada slides in a gauge screen. Tapping go
 * deletes the top-level entries of the cache directory on a background thread, while two
 * CountDownTimers (cd1, then cd2) drive the percentage text, the progress bar and the needle
 * sweep. The flags limpiando and limpiado, the width W and the static TEMA are shared across all
 * handlers. The screen also holds a notification-interval panel that persists a choice and
 * schedules setAlarm, a consent step that comes before ad loading, flexible in-app updates and
 * review prompts.
 */
package valvadex.ai_mmfrutos7878.Anspeeder;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import valvadex.ai_mmfrutos7878.Anspeeder.receivers.AlarmBroadcastReceiver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Ensures MobileAds initialization and ad loading happen once, because initializeMobileAdsSdk
     * can be reached both from the consent-form callback and from the direct canRequestAds check.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Request code passed to startUpdateFlowForResult when the flexible update flow is launched.
     */
    private static final int MY_REQUEST_CODE = 52141;
    /**
     * When true, aplicaTema uses the "_o" colors and drawables. It is reloaded from the stored
     * "temaOscuro" value in onCreate and changed by the tema switch and by icotema.
     */
    public static boolean TEMA=true;
    /**
     * limpiando is true while the go sequence runs and makes back, share, settings, theme and apps
     * show a toast instead of acting. limpiado is set by onDismiss so the next go tap opens the
     * exit dialog. mostrarPolitica decides whether the policy views are looked up at all.
     */
    boolean limpiado, limpiando, mostrarPolitica;
    /**
     * Holds the last interstitial loaded in CargaPublicidad and is null after a failed load, so
     * CargaInters shows an ad only when one is ready.
     */
    private InterstitialAd mInterstitialAd;
    ImageView kmv, needle,  logo, icoshare, icotema, icoshedule, iapps;
    TextView tparcial, parcial, eti, go, tapp, desde, tpolitica, bpolitica;
    /**
     * Width in pixels, recomputed by each aplicaTema call. It serves as the gauge width and as the
     * off-screen offset for every slide animation, so aplicaTema must run before animarEntrada.
     */
    int W;
    RelativeLayout padre,bloquekmv, cparcial, bloquepolitica, bloqueconfiguracion;
    private LinearLayout cpolitica;
    SwitchCompat tema;
    FrameLayout ckmv, cgo;
    ProgressBar progress;
    AlphaAnimation etiani;
    /**
     * Remaining milliseconds of cd2 captured while the progress bar is still sliding in, later
     * used as the denominator for its percentage.
     */
    long tiempoT;
    private ConsentInformation consentInformation;
    private AppUpdateManager appUpdateManager;
    private AdView banner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the display on for as long as this activity's window is shown, including during
        // the timed sequence.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // Because && binds tighter than ||, this reads as (API 33+ and the notification
            // permission is granted) or (below API 33), so older devices never need the runtime
            // grant.
            if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)&&(ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)||(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)) {
                // A stored value of 0 means notifications are off. The default 2 (every 24 hours
                // in setAlarm) applies when nothing has been stored yet.
                if (new SPref().getInteger(getApplicationContext(), "notificaciones", 2) != 0) {
                    startNotificationService();
                }
            }

        banner = findViewById(R.id.adView);
        // Read from the "politica" key; tapping bpolitica writes false, so the policy block
        // appears only until it is accepted once.
        mostrarPolitica= new SPref().getBooleanDefTrue(getApplicationContext(),"politica");

        bloquekmv= findViewById(R.id.bloquekmv);
        iapps=findViewById(R.id.iapps);
        iapps.setOnClickListener(this);
        cgo=findViewById(R.id.cgo);
        go=findViewById(R.id.go);
        padre=findViewById(R.id.padre);
        progress=findViewById(R.id.progress);
        bloquepolitica=findViewById(R.id.bloquepolitica);

        cparcial=findViewById(R.id.cparcial);
        tparcial=findViewById(R.id.tparcial);
        // Makes tparcial blink: alpha goes from 1 to 0.05 and back every 500 ms, forever, until
        // onClick removes the animation.
        AlphaAnimation ani=new AlphaAnimation(1.0f,0.05f);
        ani.setRepeatMode(Animation.REVERSE);
        ani.setRepeatCount(Animation.INFINITE);
        ani.setDuration(500);
        tparcial.setAnimation(ani);
        parcial=findViewById(R.id.parcial);
        eti=findViewById(R.id.eti);

        // Exactly one of the two blocks is visible at start; the gauge block becomes visible in
        // animarEntrada.
        if(mostrarPolitica){
            bloquekmv.setVisibility(View.GONE);
            bloquepolitica.setVisibility(View.VISIBLE);
        }else{
            bloquekmv.setVisibility(View.VISIBLE);
            bloquepolitica.setVisibility(View.GONE);
        }



    // The policy views are only looked up here, so when mostrarPolitica is false, tema, logo,
    // desde, tpolitica, cpolitica and bpolitica stay null, and aplicaTema checks mostrarPolitica
    // or logo before using them.
    if(mostrarPolitica){
        tema=findViewById(R.id.tema);
        logo=findViewById(R.id.logo);
        desde=findViewById(R.id.desde);
        tpolitica=findViewById(R.id.tpolitica);
        cpolitica=findViewById(R.id.cpolitica);
        bpolitica=findViewById(R.id.bpolitica);

        // On API 21 and below the text is set from the HTML string resource; on newer versions the
        // text from the layout is kept.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            Spanned fromString = Html.fromHtml(getResources().getString(R.string.AlPulsarContinuar));
            tpolitica.setText(fromString);
        }

        tpolitica.setOnClickListener(this);
        bpolitica.setOnClickListener(this);
        GD gd=new GD();
        bpolitica.setBackground(gd.boton(getApplicationContext()));
        // Switch state starts from the stored theme, so it matches TEMA as read a few lines below.
        if(new SPref().getBooleanDefTrue(getApplicationContext(), "temaOscuro")){
            tema.setChecked(true);
        }
        // Each toggle persists the choice, updates TEMA and repaints at once through aplicaTema.
        tema.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPref sp=new SPref();
            sp.putBoolean(getApplicationContext(),"temaOscuro",isChecked);
            TEMA=isChecked;
            aplicaTema();
        });

        Animation anicontador= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anitpolitica);
        anicontador.setInterpolator(new DecelerateInterpolator());
        anicontador.setDuration(1000);
        cpolitica.startAnimation(anicontador);
        cpolitica.animate().alpha(1.0f).setDuration(1000).start();
        desde.animate().alpha(1.0f).scaleX(1.0f).setInterpolator(new DecelerateInterpolator()).setDuration(1000).start();
        // The logo starts 32 dp above its place and fades and slides down to translation 0 over
        // one second, alongside the policy text and desde.
        logo.setY(-new DameDP().dp(32));
        logo.animate().alpha(1.0f).translationY(0).setInterpolator(new DecelerateInterpolator()).setDuration(1000).start();
    }

        ckmv=findViewById(R.id.ckmv);
        tapp=findViewById(R.id.tapp);
        kmv=findViewById(R.id.kmv);
        needle=findViewById(R.id.needle);

        icoshare=findViewById(R.id.icoshare);
        icoshare.setOnClickListener(this);
        icotema=findViewById(R.id.icotema);
        icotema.setOnClickListener(this);
        icoshedule=findViewById(R.id.icoshedule);
        icoshedule.setOnClickListener(this);


        // TEMA must be set before aplicaTema, which reads it and also computes W, and W is needed
        // by animarEntrada for its off-screen start positions.
        TEMA= new SPref().getBooleanDefTrue(getApplicationContext(), "temaOscuro");
        aplicaTema();

        // A zero-length rotation with fillAfter parks the needle at -100 degrees around its
        // bottom-centre pivot (x 0.5, y 1.0), which is the start angle of the later -100 to 100
        // sweep.
        RotateAnimation ani2=new RotateAnimation(-100, -100, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 1);
        ani2.setDuration(0);
        ani2.setFillAfter(true);
        needle.startAnimation(ani2);
        // With the policy block shown, the entrance waits until bpolitica is tapped and calls
        // animarEntrada(true).
        if(!mostrarPolitica){
            animarEntrada(false);
        }


}

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The manager exists only if compruebaActualizacion ran, so the listener is unregistered
        // only in that case.
        if (appUpdateManager != null) appUpdateManager.unregisterListener(listener);
        super.onDestroy();
    }

    /**
     * Loads the banner when cargarban is set, then initializes MobileAds with a completion
     * callback. That callback loads an interstitial with the same request into mInterstitialAd,
     * which later shows after onDismiss.
     */
    private void CargaPublicidad(boolean cargarban){
        final AdRequest adRequest = new AdRequest.Builder().build();
        if((adRequest!=null)&&(cargarban)){
        banner.loadAd(adRequest);
        banner.setVisibility(View.VISIBLE);}
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                InterstitialAd.load( MainActivity.this,  getString(R.string.interstitial_ad_unit_id), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;

                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                mInterstitialAd = null;

                            }
                        });
            }
        });

    }


    /**
     * Shows the interstitial only if a load has finished successfully; otherwise nothing happens.
     */
    public void CargaInters(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        }
    }



    /**
     * Builds the main screen's entrance: each view is placed off-screen, W to the right or -W to
     * the left, with alpha 0 (icons also at scale 0), then animated back to translation 0. Go's
     * listener is removed first and restored only when tapp's animation ends, so the sequence
     * cannot start mid-entrance.
     */
    private void animarEntrada(boolean conPolitica){
        go.setOnClickListener(null);
        go.setText("GO!");
        tparcial.setText(getResources().getString(R.string.welcome));

        ckmv.setAlpha(0.0f);
        ckmv.setX(W);
        go.setAlpha(0.0f);
        go.setX(W);
        cparcial.setAlpha(0.0f);
        cparcial.setX(W);
        icoshare.setAlpha(0.0f);
        icoshare.setX(-W);
        icoshare.setScaleX(0.0f);
        icoshare.setScaleY(0.0f);
        icoshedule.setAlpha(0.0f);
        icoshedule.setX(-W);
        icoshedule.setScaleX(0.0f);
        icoshedule.setScaleY(0.0f);
        icotema.setAlpha(0.0f);
        icotema.setX(-W);
        icotema.setScaleX(0.0f);
        icotema.setScaleY(0.0f);
        iapps.setAlpha(0.0f);
        iapps.setX(-W);
        iapps.setScaleX(0.0f);
        iapps.setScaleY(0.0f);
        tapp.setAlpha(0.0f);
        tapp.setX(-W);
        bloquekmv.setVisibility(View.VISIBLE);
        bloquekmv.setAlpha(1.0f);
        int inicio=0;
        // With the policy block visible, it slides out first and the gauge, go and cparcial are
        // pushed back 400 ms: ckmv starts at 400 ms, and go and cparcial at 800 ms instead of 400.
        if(conPolitica){
            logo.animate().setInterpolator(new AnticipateInterpolator()).translationX(-(W/2)).alpha(0.0f).setDuration(800).start();
            desde.animate().setInterpolator(new AnticipateInterpolator()).translationX(-(W/2)).alpha(0.0f).setDuration(800).start();
            cpolitica.animate().setInterpolator(new AnticipateInterpolator()).setStartDelay(400).translationX(-W).alpha(0.0f).setDuration(800).withEndAction(new Runnable() {
                @Override
                public void run() {
                    bloquepolitica.setVisibility(View.GONE);
                }
            });
            inicio=400;
        }
        ckmv.animate().setInterpolator(new DecelerateInterpolator()).setStartDelay(inicio).translationX(0).alpha(1.0f).setDuration(800).start();
        go.animate().setInterpolator(new DecelerateInterpolator()).setStartDelay(inicio+400).translationX(0).alpha(1.0f).setDuration(800).start();
        cparcial.animate().setInterpolator(new DecelerateInterpolator()).setStartDelay(inicio+400).translationX(0).alpha(1.0f).setDuration(800).start();

        // Icon delays do not depend on inicio: 0, 400, 600 (400*3/2), 700 (400*7/4) and 800 ms for
        // tapp, whose end action finishes the entrance.
        icoshare.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new DecelerateInterpolator()).translationX(0).alpha(1.0f).setDuration(800).start();
        icoshedule.animate().scaleX(1.0f).scaleY(1.0f).setStartDelay(400).setInterpolator(new DecelerateInterpolator()).translationX(0).alpha(1.0f).setDuration(800).start();
        icotema.animate().scaleX(1.0f).scaleY(1.0f).setStartDelay(400*3/2).setInterpolator(new DecelerateInterpolator()).translationX(0).alpha(1.0f).setDuration(800).start();
        iapps.animate().scaleX(1.0f).scaleY(1.0f).setStartDelay(400*7/4).setInterpolator(new DecelerateInterpolator()).translationX(0).alpha(1.0f).setDuration(800).start();
        tapp.animate().setStartDelay(400*2).setInterpolator(new DecelerateInterpolator()).translationX(0).alpha(1.0f).setDuration(800).withEndAction(() -> {
            go.setOnClickListener(MainActivity.this);

            // On the first completed entrance the flag is cleared before the welcome message is
            // shown as non-cancelable, and the update and review checks are skipped on that run.
            // Show failures are caught so the consent step below still runs.
            if (new SPref().getBooleanDefTrue(getApplicationContext(), "bienvenida")) {
                try {
                    new SPref().putBoolean(getApplicationContext(), "bienvenida", false);
                    FrMsg ventanamsg = new FrMsg();
                    Bundle bundle = new Bundle();
                    bundle.putString("apartado", "bienvenida");
                    ventanamsg.setArguments(bundle);
                    ventanamsg.setCancelable(false);
                    ventanamsg.show(getSupportFragmentManager(), "msg");
                } catch (final Exception e) {

                }
            } else {
                compruebaActualizacion();
                muestraReview();
            }
                // Consent is requested on every entrance. The callback path loads the form if
                // required and starts ads when allowed afterwards; the error callback does
                // nothing.
                ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
                consentInformation = UserMessagingPlatform.getConsentInformation(this);
                consentInformation.requestConsentInfoUpdate(
                        MainActivity.this,
                        params,
                        () -> {
                            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                    MainActivity.this,
                                    loadAndShowError -> {
                                        if (consentInformation.canRequestAds()) {
                                            initializeMobileAdsSdk();
                                        }

                                    });
                        },
                        requestConsentError -> {
                        });

                // Runs right away, using consent already stored from an earlier session, so ads
                // can start before the update request above returns. The atomic flag keeps the two
                // paths from both initializing.
                if (consentInformation.canRequestAds()) {
                    initializeMobileAdsSdk();
                }

        });
    }



    /**
     * getAndSet returns the previous value, so only the first caller goes on to initialize and
     * load ads.
     */
    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this);
        CargaPublicidad(true);
    }

    /**
     * On API 21+ it requests the in-app review flow and launches it when the request succeeds;
     * whether a dialog actually appears is up to the review library, and the result is ignored.
     */
    private void muestraReview(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

        ReviewManager reviewManager = ReviewManagerFactory.create(MainActivity.this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(MainActivity.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                });
            }
        });
    }else{
        // Below API 21 it counts uses under "usos" and asks for a review on every third use:
        // counts 1 and 2 show nothing, 3 shows the dialog, 4 and 5 do not, 6 does again.
        int rep=new SPref().getInteger(getApplicationContext(),"usos",0);
        rep=rep+1;
        new SPref().putInteger(getApplicationContext(),"usos",rep);

        if((rep>=3)&&(rep%3==0)){
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(getString(R.string.review));
            builder.setPositiveButton(
                    getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Tries the store app's URI for this package first and falls back to
                            // the web store page when no activity can handle the market scheme.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            }
                        }
                    }
            );
            builder.setNegativeButton(getString(R.string.later), null);
            AlertDialog alerta = builder.create();
            alerta.show();
        }

    }
    }


    /////////ACTUALIZACIONES
///////////////////////////////ACTUALIZACIONES/////////////////////
    final InstallStateUpdatedListener listener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            notifyUserToUpdate();
        } else if (state.installStatus() == InstallStatus.FAILED) {
            Toast.makeText(MainActivity.this, "Failed to Install an Update…", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Creates a new manager and registers the listener on each call. It requests an update only
     * when one is available and the flexible type is allowed.
     */
    private void compruebaActualizacion(){
        appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
        appUpdateManager.registerListener(listener);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if ((appUpdateInfo.updateAvailability()
                    == UpdateAvailability.UPDATE_AVAILABLE)
                    // Checks that a flexible update is allowed.
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // Request the update.
                requestUpdate(appUpdateInfo);
            }
        });
    }

    /**
     * A flexible update downloads in the background while the app stays usable, and the listener
     * reports DOWNLOADED when it is ready.
     */
    private void requestUpdate(AppUpdateInfo appUpdateInfo) {

        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    MainActivity.this,
                    MY_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
    /**
     * The snackbar stays until it is acted on; RESTART calls completeUpdate to install the
     * downloaded update.
     */
    private void notifyUserToUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(android.R.id.content),
                        "An update has just been downloaded… Restart?",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }


    /**
     * Chooses the light resource ids and switches to the "_o" set when TEMA is true, then recolors
     * the icons and texts and resizes the gauge. Example with W=1080: the gauge is 1080x745
     * (0.69W), the needle bitmap 48x298 (0.045W by 0.4 of the height), with a 201 px bottom margin
     * (0.27 of the height).
     */
    private void aplicaTema(){
        int tcolorfondo=R.color.basebg;
        int tcolor=R.color.tcolor;
        int tcolortransparencia=R.color.tcolor;

        if(TEMA){
            tcolorfondo=R.color.basebg_o;
            tcolortransparencia=R.color.tcolor_o_b3;
            tcolor=R.color.tcolor_o;
        }
        icoshare.setColorFilter(getResources().getColor(tcolortransparencia), PorterDuff.Mode.MULTIPLY);
        icotema.setColorFilter(getResources().getColor(tcolortransparencia), PorterDuff.Mode.MULTIPLY);
        icoshedule.setColorFilter(getResources().getColor(tcolortransparencia), PorterDuff.Mode.MULTIPLY);
        iapps.setColorFilter(getResources().getColor(tcolortransparencia), PorterDuff.Mode.MULTIPLY);
        tapp.setTextColor(getResources().getColor(tcolor));
        GD gd = new GD();
        go.setBackground(gd.go(getApplicationContext()));
        tparcial.setTextColor(getResources().getColor(tcolor));
        parcial.setTextColor(getResources().getColor(tcolor));
        eti.setTextColor(getResources().getColor(tcolor));

        if(mostrarPolitica) {
            tema.setTextColor(getResources().getColor(tcolor));
            tpolitica.setTextColor(getResources().getColor(tcolor));
            tema.setBackground(gd.lguia(getApplicationContext()));
        }
        // In landscape the gauge takes half the screen width minus 32 dp. Because W is recomputed
        // here, the slide offsets follow the current orientation after every theme change.
        W=new DameWH().getWidth(this.getApplicationContext());
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            W/=2;
            W-=new DameDP().dp(32);
        }

        getWindow().getDecorView().setBackgroundColor(getResources().getColor(tcolorfondo));
        // Below API 21 only the window background changes; gauge sizing, bitmaps, the logo and the
        // bar colors are applied only on 21+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if(TEMA){
                // Dark theme clears the light-bar flags so the bar icons draw light; the light
                // theme below sets them so the icons draw dark on its light bars.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE );
                if(logo!=null){
                logo.setImageResource(R.drawable.anspeeder_logo_512);}
                ckmv.getLayoutParams().width=W;
                ckmv.getLayoutParams().height=(int) (ckmv.getLayoutParams().width* 0.69f);
                kmv.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.kmv), ckmv.getLayoutParams().width, ckmv.getLayoutParams().height, true));
                needle.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.needle), (int)(ckmv.getLayoutParams().width*0.045f), (int)(ckmv.getLayoutParams().height*0.4f), true));

                ViewGroup.MarginLayoutParams p1 = (ViewGroup.MarginLayoutParams) needle.getLayoutParams();
                p1.setMargins(0,0,0,(int)(ckmv.getLayoutParams().height*0.27f));
                needle.setLayoutParams(p1);
            }else{
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                if(logo!=null){
                logo.setImageResource(R.drawable.anspeeder_logo_512_n);}
                ckmv.getLayoutParams().width=W;
                ckmv.getLayoutParams().height=(int) (ckmv.getLayoutParams().width* 0.69f);
                kmv.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.kmv_n), ckmv.getLayoutParams().width, ckmv.getLayoutParams().height, true));
                needle.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.needle_n), (int)(ckmv.getLayoutParams().width*0.045f), (int)(ckmv.getLayoutParams().height*0.4f), true));

                ViewGroup.MarginLayoutParams p1 = (ViewGroup.MarginLayoutParams) needle.getLayoutParams();
                p1.setMargins(0,0,0,(int)(ckmv.getLayoutParams().height*0.27f));
                needle.setLayoutParams(p1);
            }

            // Bars take the background color on API 23+, where light status-bar icons exist. On
            // API 21 and 22 they are recolored only for the dark theme.
            if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || TEMA) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, tcolorfondo));
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, tcolorfondo));
            }




        }
    }


    /**
     * Clears limpiando and sets limpiado, so the next go tap opens the exit dialog instead of
     * running the sequence again, then shows any loaded interstitial.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        limpiando = false;
        limpiado=true;
        CargaInters();
    }



    @Override
    public void onBackPressed() {
        // During the sequence, back only shows a toast.
        if(limpiando){
            Toast.makeText(MainActivity.this, getResources().getString(R.string.calibrating1), Toast.LENGTH_SHORT).show();
        }else{
        // When the settings panel is open, back is ignored while its tag is "animando". Otherwise
        // it reverses the panel opening: the icons fade back, the panel slides out to W, and the
        // gauge, cparcial and cgo slide in at 600, 800 and 1000 ms. Listeners are restored only
        // after cgo finishes.
        if((bloqueconfiguracion!=null)&&(bloqueconfiguracion.getVisibility()==View.VISIBLE)){//CONFIGURACION
           if(bloqueconfiguracion.getTag().toString().equals("animando")){
               return;
           }else{
           bloqueconfiguracion.setTag("animando");

                icoshare.setVisibility(View.VISIBLE);
                icoshedule.setVisibility(View.VISIBLE);
                icotema.setVisibility(View.VISIBLE);
                iapps.setVisibility(View.VISIBLE);
                icoshare.animate().setStartDelay(0).alpha(1.0f).setDuration(500).start();
                icoshedule.animate().setStartDelay(200).alpha(1.0f).setDuration(500).start();
                icotema.animate().setStartDelay(400).alpha(1.0f).setDuration(500).start();
                icotema.animate().setStartDelay(400).alpha(1.0f).setDuration(500).start();
                iapps.animate().setStartDelay(400).alpha(1.0f).setDuration(500).start();
                bloqueconfiguracion.animate().setStartDelay(0).setInterpolator(new AnticipateInterpolator()).translationX(W).alpha(0.0f).setDuration(800).withEndAction(() -> bloqueconfiguracion.setVisibility(View.GONE));

            ckmv.setVisibility(View.VISIBLE);
            ckmv.animate().setInterpolator(new DecelerateInterpolator()).setStartDelay(600).alpha(1.0f).translationX(0).setDuration(800).start();
            cparcial.setVisibility(View.VISIBLE);
            cparcial.animate().setInterpolator(new DecelerateInterpolator()).setStartDelay(800).alpha(1.0f).translationX(0).setDuration(800).start();
            cgo.setVisibility(View.VISIBLE);
            cgo.animate().setInterpolator(new DecelerateInterpolator()).setStartDelay(1000).alpha(1.0f).translationX(0).setDuration(800).withEndAction(() -> {
                bloqueconfiguracion.setTag("off");
                go.setOnClickListener(MainActivity.this);
                icoshare.setOnClickListener(MainActivity.this);
                icoshedule.setOnClickListener(MainActivity.this);
                icotema.setOnClickListener(MainActivity.this);
                iapps.setOnClickListener(MainActivity.this);
            });

           }


        }else{//PRINCIPAL
            // On the main view, back opens the exit flow instead of closing at once.
            VentanaSalir();
        }
    }
    }

    /**
     * On API 33+, without the notification permission and with notifications not turned off, it
     * shows FrMsgNoti. The request code 56 branch in onRequestPermissionsResult finishes the
     * activity. Otherwise it shows the "salir" message, whose custom action finishes the activity.
     */
    public void VentanaSalir(){
        if((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)&&(ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)&&(new SPref().getInteger(getApplicationContext(),"notificaciones",2)!=0)){
            FrMsgNoti msgnoti = new FrMsgNoti();
            msgnoti.show(getSupportFragmentManager(),"msgnoti");

        }else{
        FrMsg ventanamsg = new FrMsg();
        Bundle bundle = new Bundle();
        bundle.putString("apartado", "salir");
        ventanamsg.setArguments(bundle);
        ventanamsg.show(getSupportFragmentManager(), "msg");
        ventanamsg.setMyCustomListener(new FrMsg.CustomListener() {
            @Override
            public void onMyCustomAction(String myData) {
                MainActivity.this.finish();
            }
        });
    }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bpolitica:
                // Stores the acceptance so later launches start on the gauge, then runs the
                // entrance with the policy slide-out.
                new SPref().putBoolean(getApplicationContext(),"politica",false);
                animarEntrada(true);
                break;
            case R.id.go:
                // After a completed sequence, go leads to the exit dialog rather than another run.
                if(limpiado){
                    VentanaSalir();
                }else{


     limpiando = true;
     // Holds the current orientation until cd2's onFinish restores SCREEN_ORIENTATION_FULL_USER.
     MainActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
     // Deletes only the top-level entries of the cache directory; File.delete removes files and
     // empty folders, but a folder with contents stays. listFiles returns null when the directory
     // can't be listed, which the check covers.
     new Thread(() -> {
         File caches = getCacheDir();
         File[] conjunto = caches.listFiles();
         if (conjunto != null) {
             for (File fichero : conjunto) {
                 fichero.delete();
             }
         }
         System.gc();
     }).start();

     MainActivity.this.tparcial.setAnimation(null);
     MainActivity.this.tparcial.setVisibility(View.GONE);
     // Pins parcial's width to its measured size before its text starts changing from "0%" upward.
     MainActivity.this.parcial.getLayoutParams().width=MainActivity.this.parcial.getMeasuredWidth();


     MainActivity.this.parcial.setText("0%");
     MainActivity.this.parcial.setVisibility(View.VISIBLE);
     MainActivity.this.eti.setVisibility(View.VISIBLE);
     eti.setText(getResources().getString(R.string.initializing));
     go.setText("WAIT!");
     go.setOnClickListener(null);
     ObjectAnimator rotate = ObjectAnimator.ofFloat(go, "rotationY", 0f, 360f);
     rotate.setDuration(200);
     rotate.start();



     // Total length is 14 to 21 seconds (nextInt(8) gives 0 to 7). Example with 17: cuarto=4 and
     // mitad=8, so cd1 lasts 4000 ms and cd2 lasts 8000+5000=13000 ms, and the label switches
     // during the last 5000 ms.
     Random random = new Random();
     int duraciontotal=random.nextInt(8)+14;
     int cuarto=duraciontotal/4;
     int mitad=duraciontotal/2;
     int duracion1=cuarto*1000;
     int duracion2=mitad*1000;
     int duracion3=(duraciontotal-cuarto-mitad)*1000;
     tiempoT = 0;
     // Ticks every hundredth of its length, 130 ms in the 17-second example. Declared before cd1
     // because cd1's onFinish starts it.
     CountDownTimer cd2 = new CountDownTimer(duracion2 + duracion3, (duracion2 + duracion3) / 100) {
         @Override
         public void onTick(long tiempo) {
             // Fires once, when remaining time falls within the last phase: the full-alpha check
             // skips ticks during the fade, and the text check skips ticks after the swap.
             if ((tiempo <= duracion3)&&(MainActivity.this.eti.getAlpha() == 1.0f)&&( !eti.getText().toString().equals(getResources().getString(R.string.calibrating)))) {
                 MainActivity.this.eti.animate().alpha(0.0f).setDuration(500).withEndAction(new Runnable() {
                     @Override
                     public void run() {
                         MainActivity.this.eti.setText(getResources().getString(R.string.calibrating));
                         MainActivity.this.eti.animate().alpha(1.0f).setDuration(500).start();
                     }
                 });
                 ObjectAnimator rotate = ObjectAnimator.ofFloat(go, "rotationY", 0f, 360f);
                 rotate.setDuration(200);
                 rotate.start();

             }
             // The bar slides in from W after cd1 ends. Until its X reaches 0, each tick stores
             // the remaining time in tiempoT; afterwards progress is 100 - remaining*100/tiempoT.
             // With tiempoT=12000 and 6000 ms left it shows 50. A division by zero, when tiempoT
             // is still 0, is caught.
             if (MainActivity.this.progress.getX() == 0) {
                 try {
                     MainActivity.this.progress.setProgress((100 - (int) ((tiempo * 100) / tiempoT)));
                 } catch (Exception e) {
                 }
             }else{
                 tiempoT=tiempo;
             }
         }

         @Override
         public void onFinish() {

             // Ends the sequence: the orientation is unlocked, the counters are hidden, the
             // blinking tparcial returns with the finished text, and go shows done.
             MainActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
             MainActivity.this.tparcial.setText(getResources().getString(R.string.finish2));
             MainActivity.this.parcial.setVisibility(View.INVISIBLE);
             MainActivity.this.eti.setVisibility(View.INVISIBLE);
             MainActivity.this.progress.setVisibility(View.INVISIBLE);
             MainActivity.this.tparcial.setVisibility(View.VISIBLE);
             AlphaAnimation ani=new AlphaAnimation(1.0f,0.05f);
             ani.setRepeatMode(Animation.REVERSE);
             ani.setRepeatCount(Animation.INFINITE);
             ani.setDuration(500);
             MainActivity.this.tparcial.setAnimation(ani);
             go.setText(getResources().getString(R.string.done));
             ObjectAnimator rotate = ObjectAnimator.ofFloat(go, "rotationY", 0f, 360f);
             rotate.setDuration(200);
             rotate.start();

             eti.setText(getResources().getString(R.string.done));

             // The needle swings back from 100 to -100 degrees over one second around the same
             // pivot as the sweep.
             RotateAnimation ani2=new RotateAnimation(100, -100, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 1);
             ani2.setDuration(1000);
             ani2.setInterpolator(new DecelerateInterpolator());
             ani2.setFillAfter(true);
             needle.startAnimation(ani2);
             // The listener is attached after startAnimation, which still catches the start
             // because a view animation begins on its next draw.
             ani2.setAnimationListener(new Animation.AnimationListener() {
                 @Override
                 public void onAnimationStart(Animation animation) {
                     try {

                         // The completion message is non-cancelable, so it closes only through its
                         // own controls.
                         FrMsg ventanamsg = new FrMsg();
                         Bundle bundle = new Bundle();
                         bundle.putString("apartado", "procesofinalizado");
                         ventanamsg.setArguments(bundle);
                         ventanamsg.setCancelable(false);
                         ventanamsg.show(getSupportFragmentManager(), "msg");
                     } catch (final Exception e) {

                     }

                 }

                 @Override
                 public void onAnimationEnd(Animation animation) {
                     // Go comes back only after the needle has returned.
                     go.setOnClickListener(MainActivity.this);
                 }

                 @Override
                 public void onAnimationRepeat(Animation animation) {

                 }
             });


         }
     };

     // Ticks every hundredth of cd1's length, and the percent is 100 - remaining*100/duracion1.
     // With 4000 ms and 3000 left that is 25%. Ticks need not land on zero, so onFinish writes
     // "100%".
     CountDownTimer cd1 = new CountDownTimer(duracion1, duracion1 / 100) {
         @Override
         public void onTick(long tiempo) {
             MainActivity.this.parcial.setText((100 - (int) ((tiempo * 100) / duracion1)) + "%");
         }

         @Override
         public void onFinish() {
             MainActivity.this.parcial.setText("100%");
             // The bar is placed at W, invisible, and slides in after 400 ms; cd2 watches its X to
             // know when it has arrived.
             MainActivity.this.progress.setAlpha(0.0f);
             MainActivity.this.progress.setX(W);
             MainActivity.this.progress.setVisibility(View.VISIBLE);
             MainActivity.this.progress.animate().setStartDelay(400).setInterpolator(new DecelerateInterpolator()).alpha(1.0f).translationX(0).setDuration(800).start();
             // parcial slides out to the left, then is reset to X 0 and hidden so later layouts
             // start from its place.
             MainActivity.this.parcial.animate().setInterpolator(new AnticipateInterpolator()).translationX(-(W)).setDuration(800).withEndAction(new Runnable() {
                 @Override
                 public void run() {
                     MainActivity.this.parcial.setVisibility(View.INVISIBLE);
                     MainActivity.this.parcial.setX(0);
                 }
             });
             MainActivity.this.eti.animate().alpha(0.0f).setDuration(500).withEndAction(new Runnable() {
                 @Override
                 public void run() {
                     MainActivity.this.eti.setText(getResources().getString(R.string.optimizing));
                     MainActivity.this.eti.animate().alpha(1.0f).setDuration(500).start();
                 }
             });
             // Starts the second phase, then sweeps the needle from -100 to 100 degrees over
             // exactly cd2's length, so it reaches full scale when cd2 finishes.
             cd2.start();

             RotateAnimation ani=new RotateAnimation(-100, 100, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 1);
             ani.setDuration(duracion2 + duracion3);
             ani.setFillAfter(true);
             needle.startAnimation(ani);
             ObjectAnimator rotate = ObjectAnimator.ofFloat(go, "rotationY", 0f, 360f);
             rotate.setDuration(200);
             rotate.start();
         }
     };
     cd1.start();



                }

                    break;
            // Blocked during the sequence; otherwise it sends the share string as plain text
            // through the system chooser flow.
            case R.id.icoshare: if(limpiando){
            Toast.makeText(MainActivity.this, getResources().getString(R.string.calibrating1), Toast.LENGTH_SHORT).show(); }else{
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT,  getResources().getText(R.string.share));
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);

            }

              break;
            case R.id.tpolitica:
                // Opens the privacy page in whatever app handles the web link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/privacy.html")));
               break;

            case R.id.icoshedule:
                if(limpiando){
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.calibrating1), Toast.LENGTH_SHORT).show();
                }else{
                    // All main listeners are removed, and the "animando" tag makes back wait until
                    // the panel has fully slid in.
                    go.setOnClickListener(null);
                    icoshare.setOnClickListener(null);
                    icoshedule.setOnClickListener(null);
                    icotema.setOnClickListener(null);
                    iapps.setOnClickListener(null);
                    bloqueconfiguracion = findViewById(R.id.bloqueconfiguracion);
                    bloqueconfiguracion.setTag("animando");

                int tcolor=R.color.tcolor;

                if(TEMA){
                    tcolor=R.color.tcolor_o;
                }
                LinearLayout cnotificaciones= findViewById(R.id.cnotificaciones);
                TextView tnotificaciones= findViewById(R.id.tnotificaciones);
                RadioGroup notificacionescada = findViewById(R.id.notificacionescada);
                RadioButton cada12=findViewById(R.id.cada12);
                RadioButton cada24=findViewById(R.id.cada24);
                RadioButton cada48=findViewById(R.id.cada48);
                RadioButton desactivadas=findViewById(R.id.desactivadas);




                GD gd=new GD();

                cnotificaciones.setBackground(gd.lguia(getApplicationContext()));

                tnotificaciones.setTextColor(getResources().getColor(tcolor));
                cada12.setTextColor(getResources().getColor(tcolor));
                cada24.setTextColor(getResources().getColor(tcolor));
                cada48.setTextColor(getResources().getColor(tcolor));
                desactivadas.setTextColor(getResources().getColor(tcolor));

                // A stored 0, or a missing permission on API 33+, shows disabled. Values 1, 2 and
                // 3 check 12, 24 and 48 hours. The check is set before the listener is attached,
                // so opening the panel does not itself call intenta.
                int selected=new SPref().getInteger(getApplicationContext(),"notificaciones",2);
                        if (((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)&&(ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED ))||(selected==0)) {
                            desactivadas.setChecked(true);
                        }else {
                            if(selected==1)cada12.setChecked(true); else if(selected==2)cada24.setChecked(true); else if(selected==3)cada48.setChecked(true);
                        }
                // Registered again each time the panel opens. Interval choices go through intenta,
                // which may ask for permission; disabled stores 0 and calls setAlarm, which
                // cancels the alarm.
                notificacionescada.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                    switch (checkedId){
                        case R.id.cada12: intenta(1);
                            break;
                        case R.id.cada24: intenta(2);
                            break;
                        case R.id.cada48: intenta(3);
                            break;
                        case R.id.desactivadas: new SPref().putInteger(getApplicationContext(),"notificaciones",0);
                            setAlarm(MainActivity.this);
                            break;

                        }
                    }
                });

                    // Icons fade out at 0, 200, 400 and 500 ms. The gauge, cparcial and cgo slide
                    // left by their own measured width, and the panel enters from W after 600 ms,
                    // switching its tag to "off" at the end.
                    icoshare.animate().setStartDelay(0).alpha(0.0f).setDuration(500).withEndAction(() -> icoshare.setVisibility(View.GONE));
                    icoshedule.animate().setStartDelay(200).alpha(0.0f).setDuration(500).withEndAction(() -> icoshedule.setVisibility(View.GONE));
                    icotema.animate().setStartDelay(400).alpha(0.0f).setDuration(500).withEndAction(() -> icotema.setVisibility(View.GONE));
                    iapps.animate().setStartDelay(500).alpha(0.0f).setDuration(500).withEndAction(() -> {
                        iapps.setVisibility(View.GONE);
                    });
                    ckmv.animate().setInterpolator(new AnticipateInterpolator()).setStartDelay(0).alpha(0.0f).translationX(-ckmv.getMeasuredWidth()).setDuration(800).withEndAction(() -> ckmv.setVisibility(View.INVISIBLE));
                    cparcial.animate().setInterpolator(new AnticipateInterpolator()).setStartDelay(200).alpha(0.0f).translationX(-cparcial.getMeasuredWidth()).setDuration(800).withEndAction(() -> cparcial.setVisibility(View.INVISIBLE));
                    cgo.animate().setInterpolator(new AnticipateInterpolator()).setStartDelay(400).alpha(0.0f).translationX(-cgo.getMeasuredWidth()).setDuration(800).withEndAction(() -> cgo.setVisibility(View.INVISIBLE));
                    bloqueconfiguracion.setAlpha(0.0f);
                    bloqueconfiguracion.setX(W);
                    bloqueconfiguracion.setVisibility(View.VISIBLE);

                    bloqueconfiguracion.animate().setInterpolator(new DecelerateInterpolator()).translationX(0).setStartDelay(600).alpha(1.0f).setDuration(800).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            bloqueconfiguracion.setTag("off");
                        }
                    });}
                    break;

                    case R.id.icotema:
                        if(limpiando){
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.calibrating1), Toast.LENGTH_SHORT).show();
                        }else{
                        SPref sp= new SPref();
                        // The new value is the stored theme inverted, not TEMA; it is saved and
                        // then applied.
                        boolean cambio=!new SPref().getBooleanDefTrue(getApplicationContext(), "temaOscuro");
                        sp.putBoolean(getApplicationContext(),"temaOscuro",cambio);
                        TEMA=cambio;

                            aplicaTema();
                        }
                        break;
                    case R.id.iapps:

                        // The apps dialog opens only outside the sequence.
                        if (!limpiando) {
                           new FrIapps().show(getSupportFragmentManager(),"iapps");
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.calibrating1), Toast.LENGTH_SHORT).show();
                        }
                        break;
        }

    }

    /**
     * Stores the choice first. On API 33+ without permission it asks with code 55 and leaves
     * scheduling to onRequestPermissionsResult; otherwise it schedules at once. A refusal later
     * resets the stored value through concedidoNOTIno.
     */
    private void intenta(int cada){
        new SPref().putInteger(getApplicationContext(),"notificaciones",cada);
        if((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)&&(ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED )){
            ActivityCompat.requestPermissions(MainActivity.this,new String [] { Manifest.permission.POST_NOTIFICATIONS }, 55);
        }else {
            startNotificationService();
        }
    }


    /**
     * Stores 0 and checks the disabled button. If that changes the checked button, the panel
     * listener also stores 0 and calls setAlarm, which cancels the alarm. It ends with a toast.
     */
    public void concedidoNOTIno(){
        new SPref().putInteger(getApplicationContext(),"notificaciones",0);
        RadioButton desactivadas=findViewById(R.id.desactivadas);
        if (desactivadas!=null) desactivadas.setChecked(true);
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoHaSidoPosible), Toast.LENGTH_SHORT).show();
    }

    /**
     * Schedules the alarm for the stored interval and enables the BootReceiver component;
     * DONT_KILL_APP keeps the app's process alive while the component state changes.
     */
    private void startNotificationService() {

        setAlarm(this);

        ComponentName receiver = new ComponentName(this, BootReceiver.class);
        PackageManager pm = getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }


    /**
     * Request code 100 and the same explicit intent always give a matching PendingIntent, so each
     * call replaces the previous alarm or cancels it. FLAG_IMMUTABLE is added from API 23, where
     * the flag exists.
     */
    static void setAlarm(Context cntxt) {
        PendingIntent sender;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            sender = PendingIntent.getBroadcast(cntxt, 100, new Intent(cntxt, AlarmBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        }else{
            sender = PendingIntent.getBroadcast(cntxt, 100, new Intent(cntxt, AlarmBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        }


        AlarmManager alarmManager = (AlarmManager) cntxt.getSystemService(Context.ALARM_SERVICE);
        int cada = new SPref().getInteger(cntxt.getApplicationContext(),"notificaciones",2);
        // 0 means disabled, so the alarm set earlier is cancelled.
        if (cada == 0) {
            alarmManager.cancel(sender);
            return;
        }

        // Fires every 12, 24 or 48 hours for the stored choice 1, 2 or 3
        long intervalo = AlarmManager.INTERVAL_HALF_DAY << (cada - 1);
        // The first trigger is one interval from now, on the elapsed-since-boot clock, which
        // counts sleep and wakes the device. Since API 19, setRepeating alarms are inexact, so
        // delivery may drift.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + intervalo, intervalo, sender);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 55 comes from intenta, which runs only from the panel, so bloqueconfiguracion has
        // been looked up. The result is applied only while the panel is still visible.
        if(requestCode==55){
            if(bloqueconfiguracion.getVisibility()==View.VISIBLE) {
                if (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    concedidoNOTIno();
                } else {
                    startNotificationService();
                }
            }
        }else if (requestCode == 56) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                startNotificationService();
            }
            finish();
            }
        }
    }
