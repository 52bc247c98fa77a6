/*
 * Launch activity that observes MainViewModel and runs a shared startup flow once authentication
 * or routing settles. Auth and route results, the redirect event and the login callbacks all lead
 * to startAppFlow. That flow starts services, preloads data, then handles the launching intent or
 * resolves a dynamic link. Deep-link parameters named from, seq and tid are saved to preferences.
 * A seq starts a reservation copy, and its result clears the stored values before the activity
 * finishes or opens the bottom navigation screen.
 */
package com.sysazo.travel.ui.top;

import app.login.LoginViewCallbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.MobileAds;
import com.sysazo.travel.R;
import com.sysazo.travel.data.pref.config.PrefStaticDataConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.intent.service.InitialCheckService;
import com.sysazo.travel.intent.service.LoadPickupService;
import com.sysazo.travel.intent.service.PreLoadAirportListService;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.login.SeamlessLoginFragment;
import com.sysazo.travel.utils.worker.AccountLimitRemainderWorker;

import tutorial.JapanTopFragment;
import tutorial.TopFragment;

import app.common.Event2;
import app.common.UiResult;

import app.databinding.SplashBinding;

import app.analytics.AnalyticsLogger;
import app.analytics.CourseType;

import intent.DynamicLinkHandler;
import app.intent.IntentHandler;

import app.util.PushTopicManager;
import app.util.ReservationServiceStarter;

import java.util.Locale;

/**
 * アプリ起動時に、ViewModelで認証チェック処理を行うActivity.
 */
public class MainActivity extends HiltBaseActivity implements
        LoginViewCallbacks {
    /**
     * ViewModel.
     */
    private MainViewModel viewModel;

    /**
     * Set by MainActivity_MembersInjector. handleRouteState and startAppFlow call it, so injection
     * must finish before those observers fire.
     */
    IntentHandler linkChecker;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final SplashBinding binding = SplashBinding.inflate(getLayoutInflater());
        // This second setContentView replaces the layout set just above, so only the binding's
        // views stay on screen.
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // Observers owned by this activity receive values only while it is at least started.
        viewModel.getAuthCheckState().observe(this, result -> {
            handleLoadingState(binding, result);
        });
        viewModel.getFcmToken().observe(this, this::saveFcmToken);

        viewModel.getPlanIdState().observe(this, result -> {
            handleRouteState(binding, result);
        });
        viewModel.getAddressCode().observe(this, result -> {
            showDialog(result);
        });
        viewModel.getStartupEvent().observe(this, this::startInitialCheck);

        viewModel.getRedirectEvent().observe(this, this::applyCourseType);
        viewModel.getLoginRequiredEvent().observe(this, this::showLocalizedTopPage);
        MobileAds.initialize(this);
    }

    /**
     * Only a Success result is stored; Idle and Error leave any saved token as it was.
     */
    private void saveFcmToken(UiResult result) {
        if (result instanceof UiResult.Success) {
            PrefStaticDataConfig.setFcmToken(this, (String) ((UiResult.Success) result).getData());
        }
    }



    /**
     * Success and Error both continue into startAppFlow, so a failed auth check only shows a toast
     * and does not block startup.
     */
    private void handleLoadingState(SplashBinding binding, UiResult result) {
        if (result instanceof UiResult.Idle) {
            binding.splashProgress.setVisibility(View.VISIBLE);
        } else if (result instanceof UiResult.Success) {
            binding.splashProgress.setVisibility(View.GONE);
            startAppFlow();
        } else if (result instanceof UiResult.Error) {
            binding.splashProgress.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), ((UiResult.Error) result).getMessageId(), Toast.LENGTH_SHORT).show();
            startAppFlow();
        }
    }

    /**
     * Shows login only when the URL is non-empty and linkChecker cannot handle the launching
     * intent. An empty URL, a handleable intent or an Error all go straight to startAppFlow.
     */
    private void handleRouteState(SplashBinding binding, UiResult result) {
        if (result instanceof UiResult.Idle) {
            binding.splashProgress.setVisibility(View.VISIBLE);
        } else if (result instanceof UiResult.Success) {
            binding.splashProgress.setVisibility(View.GONE);
            final String loginUrl = ((UiResult.Success<String>) result).getData();
            if (!TextUtils.isEmpty(loginUrl) && !linkChecker.canHandleIntent(getIntent())) {
                showLoginFragment(loginUrl);
            } else {
                startAppFlow();
            }
        } else if (result instanceof UiResult.Error) {
            binding.splashProgress.setVisibility(View.GONE);
            startAppFlow();
        }
    }

    /**
     * Every branch updates the daily push settings. Only a non-null Success value is passed as the
     * third argument; every other case passes null.
     */
    private void showDialog(UiResult result) {

        if (result instanceof UiResult.Success) {
            String uiName = ((UiResult.Success<String>) result).getData();

            if (uiName != null) {
                PushTopicManager pushTopicManager = new PushTopicManager(this);
                pushTopicManager.updateDailyPushSettings(null, null, uiName);
            } else {
                PushTopicManager pushTopicManager = new PushTopicManager(this);
                pushTopicManager.updateDailyPushSettings(null, null, null);

            }
        } else if (result instanceof UiResult.Error) {

            PushTopicManager pushTopicManager = new PushTopicManager(this);
            pushTopicManager.updateDailyPushSettings(null, null, null);

        }
    }

    /**
     * getContentIfNotHandled gives the content only on the first read, so a re-delivered event
     * does not start the check service again.
     */
    private void startInitialCheck(Event2 event) {
        if (event.getContentIfNotHandled() != null) {
            startInitialCheckService();
        }
    }

    /**
     * The analytics course type is set on every delivery, but startAppFlow runs only for an
     * unconsumed event.
     */
    private void applyCourseType(Event2 event) {
        CourseType courseType = CourseType.COURSE_TYPE_DATA_MANAGE;
        if (viewModel.getConstants().isPro()) {
            courseType = CourseType.COURSE_TYPE_TRIP_PRO;
        }
        AnalyticsLogger.setUserProperty(MainActivity.this, courseType);
        if (event.getContentIfNotHandled() != null) {
            startAppFlow();
        }
    }

    private void showLocalizedTopPage(Event2 event) {
        if (event.getContentIfNotHandled() != null) {
            // Only an exact match with Locale.JAPAN (ja_JP) picks the Japan page; plain "ja" or
            // any other locale gets the general top page.
            if (Locale.getDefault().equals(Locale.JAPAN)) {
                showJapanTopFragment();
            } else {
                showTopFragment();
            }
        }
    }

    @Override
    public void onSubmit() {
        this.startAppFlow();
    }

    @Override
    public void onCancel2() {
        this.startAppFlow();
    }

    private void showTopFragment() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.contents_page_fade_in, R.anim.contents_page_fade_out)
                .replace(R.id.main_activity_contents, TopFragment.newInstance())
                .commit();
    }

    /**
     * addToBackStack is what lets the listener below see the back stack drop to zero when login is
     * dismissed.
     */
    private void showLoginFragment(final String loginUrl) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_activity_contents, SeamlessLoginFragment.Companion.newInstance(R.id.main_activity_contents, loginUrl))
                .addToBackStack(null)
                .commit();

        // Continue the startup flow once the login screen has been popped off the back stack.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Called on every back-stack change. It acts only at zero entries and then removes
                // itself, so this login screen triggers startAppFlow once.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    MainActivity.this.startAppFlow();
                    getSupportFragmentManager().removeOnBackStackChangedListener(this);
                }
            }
        });
    }

    private void showJapanTopFragment() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.contents_page_fade_in, R.anim.contents_page_fade_out)
                .replace(R.id.main_activity_contents, JapanTopFragment.newInstance())
                .commit();
    }

    /**
     * アプリ起動時に必要なサービス一斉更新.
     */
    private void startPreloadServices() {
        startService(new Intent(getApplicationContext(), PreLoadAirportListService.class));
        startService(new Intent(getApplicationContext(), LoadPickupService.class));
    }

    private void startLoadingServices() {
        ReservationServiceStarter.INSTANCE.startLoadingServices(getApplicationContext());
    }

    /**
     * Can run more than once, since several observers and both login callbacks call it. Work that
     * needs a login runs first; preload services, repository clearing and intent handling run
     * every time.
     */
    private void startAppFlow() {
        if (viewModel.isLoggedIn()) {
            startLoadingServices();
            viewModel.updateAllPlanCoediting();
            AccountLimitRemainderWorker.schedule(getApplicationContext());
        }
        startPreloadServices();
        viewModel.clearRepositories();

        loadSessionIfNeeded();

        // A handled intent ends this activity, after any reservation copy has finished. Otherwise
        // the dynamic link result decides between finishing and opening home.
        if (linkChecker.handleActivityIntent(this, getIntent())) {
            handleAdjustIntent(getIntent());
        } else {
            na.b_2.c().b(getIntent())
                    .addOnSuccessListener(this, this::handleDynamicLink)
                    .addOnFailureListener(this, this::handleLinkFailure);
        }
    }

    /**
     * Stays open only for an intent whose data contains "adjust" and carries a seq parameter; it
     * then waits for the copy result. A URI with from but no seq still has its parameters saved,
     * then finishes at once.
     */
    private void handleAdjustIntent(Intent intent) {
        if (intent != null && intent.getData() != null && !intent.getData().toString().isEmpty()) {
            if (intent.getData().toString().contains("adjust")) {
                final Uri deepLink = intent.getData();
                boolean hasSeq = deepLink.getQueryParameter("seq") != null;
                saveWebParams(deepLink);
                if (hasSeq) {
                    viewModel.getReservationCopyResult().observe(this, this::clearWebSession);
                    // Reads back the seq stored in preferences, which saveWebParams wrote just
                    // above when it was non-empty.
                    final String seq = PrefUserSettingsConfig.INSTANCE.getSeqFromWeb(this);
                    viewModel.copyReservation(seq);
                    return;
                }
            }
        }
        finish();
    }

    private void loadSessionIfNeeded() {
        // The location code is fetched only when the view model has no account id.
        if (viewModel.getAccountId() == null) {
            viewModel.fetchCurrentLocationCode();
        }
    }
    /**
     * Resets tid to empty and finishes whether or not the copy succeeded; the stored seq is
     * removed only on a true result.
     */
    private void clearWebSession(Event2 it) {
        final Boolean hasSuccess = (Boolean) it.getContentIfNotHandled();
        if (hasSuccess != null && hasSuccess) {
            PrefUserSettingsConfig.removeSeqFromWeb(this);
        }
        PrefUserSettingsConfig.setTidFromWeb(this,"");
        finish();
    }
    /**
     * Null link data or a null URI still reaches DynamicLinkHandler as a null deep link, and its
     * boolean result decides between finishing and opening home.
     */
    private void handleDynamicLink(final na.c_2 dynamicLinkData) {
        Uri deepLink = null;
        boolean hasSeq = false;
        if (dynamicLinkData != null) {
            deepLink = dynamicLinkData.a();
            if (deepLink != null) {
                hasSeq = deepLink.getQueryParameter("seq") != null;
                saveWebParams(deepLink);
            }
        }
        boolean shouldFinish = DynamicLinkHandler.INSTANCE.handle(getApplicationContext(), deepLink);
        if (hasSeq) {
            // shouldFinish is captured so that the choice between finishing and opening home waits
            // for the copy result.
            viewModel.getReservationCopyResult().observe(this, it -> handleSeqCleared(shouldFinish, it));
            final String seq = PrefUserSettingsConfig.INSTANCE.getSeqFromWeb(this);
            viewModel.copyReservation(seq);
        } else {
            finishOrOpenHome(shouldFinish);
        }
    }

    /**
     * If the link cannot be resolved, the home screen opens instead of finishing.
     */
    private void handleLinkFailure(final Exception e) {
        openBottomNavigation();
    }

    /**
     * Each parameter is written only when present and non-empty, so a missing one leaves any
     * earlier stored value in place.
     */
    private void saveWebParams(Uri deepLink) {
        final String from = deepLink.getQueryParameter("from");
        final String seq = deepLink.getQueryParameter("seq");
        final String tid = deepLink.getQueryParameter("tid");

        if (from != null && !from.isEmpty()) {
            PrefUserSettingsConfig.setIntoAppFromWeb(this, from);
        }
        if (seq != null && !seq.isEmpty()) {
            PrefUserSettingsConfig.addSeqFromWeb(this, seq);
        }
        if (tid != null && !tid.isEmpty()) {
            PrefUserSettingsConfig.setTidFromWeb(this,tid);
        }
    }

    private void handleSeqCleared(boolean shouldFinish, Event2 it) {
        final Boolean hasSuccess = (Boolean) it.getContentIfNotHandled();
        if (hasSuccess != null && hasSuccess) {
            PrefUserSettingsConfig.removeSeqFromWeb(this);
        }
        PrefUserSettingsConfig.setTidFromWeb(this,"");
        finishOrOpenHome(shouldFinish);
    }

    /**
     * Both outcomes end this activity, because openBottomNavigation also calls finish.
     */
    private void finishOrOpenHome(final Boolean shouldFinish) {
        if (shouldFinish) {
            finish();
        } else {
            openBottomNavigation();
        }
    }

    private void startInitialCheckService() {
        startService(new Intent(getApplicationContext(), InitialCheckService.class));
    }

    private void openBottomNavigation() {
        startActivity(new Intent(MainActivity.this, BottomNavigationActivity.class));
        // Finishing after starting the next screen keeps this launch screen out of the back stack.
        MainActivity.this.finish();
    }




}
