/*
 * Hosts the app's tab screens in main_container, together with a single map container fragment
 * under the MAP tag. The map fragment is attached only while the current screen implements
 * MapLayerScreen. onCreate first gets the view model, then builds the view and adds the map
 * fragment. Next it shows the initial screen, which comes from the page extras or from a tab
 * chosen by resolveInitialTab. Finally it registers a back-stack listener and a local login
 * receiver, and may start a separate page activity. Tab taps go through onNavItemSelected, which
 * clears the back stack, swaps the screen, stores the choice and logs it. BaseFragment subclasses
 * drive the bar's visibility through the public show, hide and restore methods.
 */
package com.sysazo.travel.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.f_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.sysazo.travel.R;
import com.sysazo.travel.data.config.entity.OpeningDialogItem;
import com.sysazo.travel.data.pref.config.PrefOpeningDialogConfig;
import com.sysazo.travel.data.pref.config.PrefStaticDataConfig;
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig;
import com.sysazo.travel.data.pref.config.dalrorel.DalroRelPrefConfig;
import com.sysazo.travel.data.server.contents.initialcheck.Campaign;
import com.sysazo.travel.ui.billing.BillingPageType;
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity;
import com.sysazo.travel.ui.plan.top.PlanListPagerFragment;
import com.sysazo.travel.ui.webview.dalrorel.DalroRelWebViewActivity;
import com.sysazo.travel.ui.widget.BottomNavigationBehavior;

import analytics.NativeTarget;
import app.intent.ExternalIntentFirstFragmentFactory;
import app.explore.ExploreFragment;
import app.receiver.injection.LoginLoadStep;
import app.map.ActivityHolder;
import app.map.MapContainerFragment;
import map.MapLayerScreen;
import app.map.MapTopFragment;
import app.mypage.MyPagePagerFragment;
import feature.reservation.ReservationTopFragment;
import app.ui.hilt.FragmentInjectorTarget;
import app.util.Logger;
import app.util.PushTopicManager;
import webview.WebPageType;

import java.lang.reflect.Field;
import java.util.List;

// ボトムナビゲーションのあるActivity
public class BottomNavigationActivity extends HiltBaseActivity {

    private BottomNavigationView bottomNavigationView;
    /**
     * Kept so that onDestroy can remove exactly the listener added in onCreate.
     */
    @Nullable
    private FragmentManager.OnBackStackChangedListener backStackListener;

    /**
     * A single listener instance is stored so the lifecycle observer can reinstall the same
     * reference after removing it.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = this::onNavItemSelected;

    private BottomNavigationViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before setupView. setupMapFragment calls resolveInitialTab,
        // which reads it.
        viewModel = new ViewModelProvider(this).get(BottomNavigationViewModel.class);
        setupView();

        // This needs bottomNavigationView and the map fragment, so it runs after setupView.
        showInitialFragment();

        // After every back-stack change, map visibility is recomputed from the screen now in
        // main_container.
        backStackListener = this::showMapFragment;
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        // The actions are the enum names, and loginReceiver compares against the same names.
        IntentFilter intentFilter = new IntentFilter(LoginLoadStep.COMPLETE_LOGIN.name());
        intentFilter.addAction(LoginLoadStep.COMPLETE_LOGOUT.name());

        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, intentFilter);

        // showInitialFragment removes the page extras whenever it builds a page fragment. So this
        // check, and createPageIntent below, only see the extras when no page fragment was
        // created.
        if (getNativeTopDestination() == NativeTarget.NATIVE_TOP) {
            viewModel.resetDalroRel();
        }

        Intent intent = createPageIntent();
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (backStackListener != null) {
            getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Everything super writes is discarded next. Because onCreate always adds a fresh map
        // container and a fresh initial screen, the activity is recreated from an empty state.
        super.onSaveInstanceState(outState);
        // Fragmentの状態を復元させない
        outState.clear();
    }

    private void setupView() {
        setContentView(R.layout.activity_bottom_navigation_base);

        setupMapFragment();

        // The observer switches tap handling with the lifecycle: one callback installs
        // navigationListener and the other removes it, which leaves taps unhandled in between.
        getLifecycle().addObserver(new f_2() {
            @Override
            public void a(@NonNull LifecycleOwner owner) {
                bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);
            }

            @Override
            public void d(@NonNull LifecycleOwner owner) {
                bottomNavigationView.setOnNavigationItemSelectedListener(null);
            }
        });

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Also set right away, so taps work before the observer's first callback.
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);
        // タブのアイコンサイズを固定値にする
        resetShiftingMode();
    }

    // Mapitを一時的に撤去
    private void removeMapFragment() {
        // Detach keeps the fragment registered under its tag, so attachMapFragment can find it
        // again later. A map fragment that is not visible is left alone.
        Fragment mapFragment = getSupportFragmentManager().findFragmentByTag(FragmentTags.MAP);
        if (mapFragment != null && mapFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().detach(mapFragment).commit();
        }
    }

    // Map系Fragmentの生成とActivityHolderの初期化
    private void setupMapFragment() {
        MapContainerFragment mapContainerFragment = MapContainerFragment.Companion.create();
        // Registers this activity with the shared ActivityHolder before the map fragment is added.
        ActivityHolder.getInstance().setActivity(this);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.map_fragment, mapContainerFragment, FragmentTags.MAP)
                .commit();

        ExternalIntentFirstFragmentFactory.Destination destination = (ExternalIntentFirstFragmentFactory.Destination) getIntent().getSerializableExtra(BundleKeys.USER_KEY_PAGE_TYPE);
        // resolveInitialTab runs here and again in showInitialFragment, so any side effect it has
        // happens twice. The map stays attached only for the MAP tab or a SCHEDULE destination.
        if (resolveInitialTab() != BottomTabType.MAP && destination != ExternalIntentFirstFragmentFactory.Destination.SCHEDULE) {
            // マップが最初のタブでなく、スケジュールへの遷移でもなければ一時撤去
            getSupportFragmentManager().beginTransaction().detach(mapContainerFragment).commit();
        }
    }

    /**
     * Returns true only for a non-null link that starts with the in-app webview prefix, and only
     * while the DalroRel flow is not running or push is enabled. The dialog pickers skip such
     * items.
     */
    private boolean isNativeWebViewLink(@NonNull OpeningDialogItem item) {
        if (item.getLinkUrl() == null) {
            return false;
        }

        // sampletrip:// から始まるWebViewアクティビティか判定
        Uri uri = Uri.parse(item.getLinkUrl());
        if (!uri.toString().startsWith("sampletrip://newwebview.example")) {
            return false;
        }

        return !viewModel.isDalroRelRunning() || viewModel.isPushEnabled();
    }

    private boolean onNavItemSelected(@NonNull MenuItem item) {
        // A null result from createTabFragment makes this return false, so the item is not
        // selected.
        BottomTabType tabType = BottomTabType.fromIconId(item.getItemId());
        Fragment fragment = createTabFragment(tabType);
        if (fragment == null) {
            return false;
        }

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // A null name with INCLUSIVE pops every entry, so a new tab always starts at its root
            // screen. The pop also fires backStackListener.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // Visibility is decided from the new fragment before the replace commits.
        updateMapFragmentVisibility(fragment);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .commit();
        // The stored id is read later by resolveInitialTab and checkSelectedMenuItem.
        PrefUserSettingsConfig.setSelectedBottomNavItemId(getApplicationContext(), item.getItemId());

        viewModel.logTabTap(tabType);

        return true;
    }

    /**
     * Runs on each back-stack change. It resets the bar's translation without animation, then
     * attaches or detaches the map for whatever screen is now in main_container. An empty
     * container detaches the map.
     */
    private void showMapFragment() {
        updateNavigationBehavior(false);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        updateMapFragmentVisibility(fragment);
    }

    // 地図を使う画面ならMapitを戻し、それ以外なら撤去する
    private void updateMapFragmentVisibility(@Nullable Fragment fragment) {
        // A null fragment fails instanceof, so the map is removed.
        if (fragment instanceof MapLayerScreen) {
            attachMapFragment();
        } else {
            removeMapFragment();
        }
    }

    public void setSelectedTab(BottomTabType bottomTabType) {
        // Selecting by id routes through the installed listener, and so through onNavItemSelected,
        // exactly like a user tap.
        bottomNavigationView.setSelectedItemId(bottomTabType.getIconResId());
    }

    public void hideBottomNavigation() {
        // The translation is reset with animation before the behavior is cleared, because
        // updateNavigationBehavior returns early once the behavior is null.
        ViewGroup.LayoutParams layoutParams = bottomNavigationView.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            updateNavigationBehavior(true);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
            params.setBehavior(null);
        }
        bottomNavigationView.setVisibility(View.GONE);
    }

    /**
     * The bar's translation is reset while the old behavior is still in place. Then true leaves no
     * behavior attached and false installs a new BottomNavigationBehavior. BaseFragment passes
     * false from onPause and true from onResume.
     */
    public void showBottomNavigation(boolean enableAutoHide) {
        updateNavigationBehavior(false);
        bottomNavigationView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = bottomNavigationView.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
            params.setBehavior(enableAutoHide ? null : new BottomNavigationBehavior());
        }
    }

    public void checkSelectedMenuItem(@Nullable BottomTabType bottomTabType) {
        if (bottomTabType == null) {
            // With no tab given, the last stored tab is used, and EXPLORE when nothing is stored.
            bottomTabType = BottomTabType.fromIconId(
                    PrefUserSettingsConfig.getSelectedBottomNavItemId(this, BottomTabType.EXPLORE.getIconResId()));
        }
        // The enum ordinal is used as the menu index, so BottomTabType's order must match the
        // menu's item order. Checking an item this way does not call the selection listener.
        bottomNavigationView.getMenu().getItem(bottomTabType.ordinal()).setChecked(true);
    }

    // BottomNavigation復帰
    public void restoreBottomNavigation() {
        ViewGroup.LayoutParams layoutParams = bottomNavigationView.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params =
                    (CoordinatorLayout.LayoutParams) layoutParams;
            // The behavior is set first so the following reset is not skipped by
            // updateNavigationBehavior's null check.
            params.setBehavior(new BottomNavigationBehavior());
            updateNavigationBehavior(false);
        }
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

    public void attachMapFragment() {
        Fragment mapFragment = getSupportFragmentManager().findFragmentByTag(FragmentTags.MAP);
        // Does nothing when the fragment is missing or already attached.
        if (mapFragment != null && mapFragment.isDetached()) {
            getSupportFragmentManager().beginTransaction().attach(mapFragment).commit();
        }
    }

    public void showSnackbarAboveNav(Snackbar snackbar) {
        // Anchoring the snackbar to the bar keeps it from overlapping the navigation.
        snackbar.setAnchorView(bottomNavigationView);
        snackbar.show();
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. A login enables DalroRel and may open
     * the terms page; a logout disables DalroRel.
     */
    final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, LoginLoadStep.COMPLETE_LOGIN.name())) {
                viewModel.setDalroRelEnabled(true);
                if (viewModel.isDalroRelOn()) {
                    Intent webViewIntent = DalroRelWebViewActivity.Companion.createIntent(
                            context,
                            WebPageType.TERMS.getUrl(),
                            "",
                            true);
                    // CLEAR_TOP reuses an existing terms page in the stack instead of stacking
                    // another one.
                    webViewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(webViewIntent);
                }
            } else if (TextUtils.equals(action, LoginLoadStep.COMPLETE_LOGOUT.name())) {
                viewModel.setDalroRelEnabled(false);
            }
        }
    };

    private void updateNavigationBehavior(boolean isAnimated) {
        ViewGroup.LayoutParams layoutParams = bottomNavigationView.getLayoutParams();
        // With a CoordinatorLayout parent and no behavior attached, there is nothing to reset.
        if (layoutParams instanceof CoordinatorLayout.LayoutParams &&
                ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior() == null) {
            return;
        }
        BottomNavigationBehavior.from(bottomNavigationView).animateTranslation(bottomNavigationView, isAnimated);
    }

    /**
     * Each call builds a fresh fragment. Null is returned only when no case matches.
     */
    private Fragment createTabFragment(BottomTabType bottomTabType) {
        switch (bottomTabType) {
            case EXPLORE:
                return ExploreFragment.Companion.newInstance();
            case PLAN:
                return PlanListPagerFragment.Companion.newInstance(null, null, false, null, null);
            case BOOKING:
                return ReservationTopFragment.Companion.create(null,null,null,false);
            case MAP:
                return MapTopFragment.Companion.newInstance();
            case MY_PAGE:
                return MyPagePagerFragment.Companion.create();
        }
        return null;
    }

    // Activity生成時に最初に表示するタブを決定する
    // 優先順位: 1.ネイティブTOP遷移 2.マイページ画面遷移 3.TT利用時 4.画面遷移引数 5.前回選択していたタブ 6.デフォルトタブ
    private BottomTabType resolveInitialTab() {
        @Nullable NativeTarget target = getNativeTopDestination();

        // 1.ネイティブTOP遷移
        if (target == NativeTarget.NATIVE_TOP) {
            // A side effect: each call on the native-top path updates the DalroRel setting.
            viewModel.updateDalroRelSetting(true);
            return BottomTabType.EXPLORE;
        }

        // 2.マイページ画面遷移
        if (target == NativeTarget.NATIVE_MY_PAGE) {
            return BottomTabType.MY_PAGE;
        }

        // 3.TT利用時パス
        if (viewModel.isDalroRelAvailable()) {
            return BottomTabType.EXPLORE;
        }

        // 4.画面遷移引数の指定
        if (getIntent().hasExtra(BundleKeys.USER_KEY_TAB_TYPE)) {
            // This returns whatever was stored, and createLaunchIntent always stores the tab type
            // it is given.
            return (BottomTabType) getIntent().getSerializableExtra(BundleKeys.USER_KEY_TAB_TYPE);
        }

        // 5.前回選択していたタブ 6.デフォルトタブ
        return BottomTabType.fromIconId(
                PrefUserSettingsConfig.getSelectedBottomNavItemId(this, BottomTabType.EXPLORE.getIconResId()));
    }

    // 初期画面を表示する
    private void showInitialFragment() {
        BottomTabType tabType = resolveInitialTab();
        Fragment fragment = getPageFragment();
        // firstFetch is true when the intent carries no usable page destination.
        boolean firstFetch = fragment == null;

        if (!firstFetch) {
            // 遷移先がある場合
            updateMapFragmentVisibility(fragment);
            String tag = null;
            Bundle args = getIntent().getBundleExtra(BundleKeys.USER_KEY_FRAGMENT_ARGS);
            if (args != null) {
                // An optional fragment tag may come from the fragment args.
                tag = args.getString(BundleKeys.KEY_FRAGMENT_TAG, null);
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, fragment, tag)
                    .commit();
            // Only marks the tab as checked, so no second tab fragment is created.
            checkSelectedMenuItem(tabType);

            // Removed so that later reads of the intent, here and in onCreate, do not process the
            // same destination again.
            getIntent().removeExtra(BundleKeys.USER_KEY_FRAGMENT_ARGS);
            getIntent().removeExtra(BundleKeys.USER_KEY_PAGE_TYPE);
            getIntent().removeExtra(BundleKeys.USER_KEY_TAB_TYPE);
        } else {
            // 遷移先がない場合
            if (tabType == BottomTabType.EXPLORE) {
                // EXPLORE is added directly. Other tabs go through setSelectedItemId, which runs
                // onNavItemSelected and therefore also stores and logs the tab.
                fragment = createTabFragment(tabType);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_container, fragment)
                        .commit();
            } else {
                bottomNavigationView.setSelectedItemId(tabType.getIconResId());
            }

            // At most one popup is chosen at this point. If no opening dialog appears, the NPS
            // survey takes precedence over a new campaign.
            boolean openingDialogShown = showOpeningDialog();

            if (openingDialogShown == false) {
                if (viewModel.isNpsSurveyEnabled()) {
                    this.openingDialogShown = true;
                    FragmentInjectorTarget surveyDialogFragment = FragmentInjectorTarget.SurveyDialogFactory.create();
                    surveyDialogFragment.show(getSupportFragmentManager(), "tag_survey_dialog");
                } else if (PrefStaticDataConfig.hasNewCampaign(this)) {
                    Campaign campaign = PrefStaticDataConfig.getCampaign(this);
                    // The campaign id is stored before the dialog is shown.
                    PrefStaticDataConfig.setLastCampaignId(this, campaign.id);
                    CampaignDialogFragment.newInstance(campaign).show(getSupportFragmentManager(), "tag_campaign_dialog");
                }
            } else if (!PrefUserSettingsConfig.hasShowPaidFunctionIntro(this) && viewModel.isLoggedIn()) {
                PrefUserSettingsConfig.setShowPaidFunctionIntroTrue(this);
                startActivity(PaidFunctionIntroActivity.createIntent(this, BillingPageType.GENERAL));
            }

            // Requested on every path without a page destination, whatever dialogs came before.
            viewModel.showLocationPermissionDialog(this);
        }
    }

    private Fragment getPageFragment() {
        if (!getIntent().hasExtra(BundleKeys.USER_KEY_PAGE_TYPE)) {
            return null;
        }
        ExternalIntentFirstFragmentFactory.Destination destination = (ExternalIntentFirstFragmentFactory.Destination) getIntent().getSerializableExtra(BundleKeys.USER_KEY_PAGE_TYPE);
        Bundle args = getIntent().getBundleExtra(BundleKeys.USER_KEY_FRAGMENT_ARGS);

        // The notification target is handled with the original args, which may be null, before the
        // empty-bundle default is applied.
        viewModel.handleNotificationTarget(destination, args);

        if (args == null) {
            args = new Bundle();
        }
        return ExternalIntentFirstFragmentFactory.createScreen(destination, args, this);
    }

    /**
     * Reads the same extras as getPageFragment, but asks the factory for an activity intent rather
     * than a fragment.
     */
    private Intent createPageIntent() {
        if (!getIntent().hasExtra(BundleKeys.USER_KEY_PAGE_TYPE)) {
            return null;
        }

        ExternalIntentFirstFragmentFactory.Destination destination = (ExternalIntentFirstFragmentFactory.Destination) getIntent().getSerializableExtra(BundleKeys.USER_KEY_PAGE_TYPE);
        Bundle args = getIntent().getBundleExtra(BundleKeys.USER_KEY_FRAGMENT_ARGS);
        if (args == null) {
            args = new Bundle();
        }

        return ExternalIntentFirstFragmentFactory.createDalroRelIntent(destination, args, this);
    }

    /**
     * Picks the first Android item that targets this app version or all users, has a dialog number
     * above the stored one, and is not a skipped webview link. For example, with a stored number
     * of 3 and items numbered 2 and 5, the item numbered 5 is picked.
     */
    private boolean showTtOpeningDialog() {
        Context context = getApplicationContext();
        List<OpeningDialogItem> items = new PushTopicManager(this).getTtOpeningDialogItemList2();
        OpeningDialogItem targetItem = null;
        if (items != null) {
            for (OpeningDialogItem item : items) {
                if (!item.isAndroid()) {
                    continue;
                }
                // Only an item version equal to this version matches.
                boolean isTargetVersion = item.getAppVersion() != null && "11.12.0".equals(item.getAppVersion());
                // A missing display-all-users flag counts as false.
                boolean isTargetAllUsers = item.getDisplayAllUsers() != null ? item.getDisplayAllUsers() : false;
                int oldDialogNum = DalroRelPrefConfig.INSTANCE.getTtOpeningDialogNum(context);
                int newDialogNum = item.getDialogNum();
                boolean isNewItem = newDialogNum > oldDialogNum;
                if ((isTargetVersion || isTargetAllUsers) && isNewItem && !isNativeWebViewLink(item)) {
                    targetItem = item;
                    break;
                }
            }
        }

        if (targetItem != null) {
            // The public flag tells others that a launch dialog has already been shown.
            openingDialogShown = true;
            OpeningDialogFragment dialogFragment = OpeningDialogFragment.Companion.newInstance(targetItem);
            dialogFragment.show(getSupportFragmentManager(), FragmentTags.OPENING_DIALOG);

            if (!targetItem.getCanRepeat()) {
                // 繰り返しが許容されていない場合ここで表示だけで済ませておく
                DalroRelPrefConfig.INSTANCE.setTtOpeningDialogNum(context, targetItem.getDialogNum());
            }
            return true;
        }
        return false;
    }

    /**
     * Set by either opening dialog and by the survey dialog.
     */
    public boolean openingDialogShown = false;

    private boolean showOpeningDialog() {
        // A shown TT dialog suppresses the shared opening dialog entirely.
        if (showTtOpeningDialog()) {
            // NOTE: TTと共通のOpeningDialogは殺す
            return true;
        }
        Context context = getApplicationContext();
        List<OpeningDialogItem> items = new PushTopicManager(this).getOpeningDialogItemList2();
        OpeningDialogItem targetItem = null;
        if (items != null) {
            for (OpeningDialogItem item : items) {
                if (!item.isAndroid()) {
                    continue;
                }
                boolean isTargetVersion = item.getAppVersion() != null && "11.12.0".equals(item.getAppVersion());
                boolean isTargetAllUsers = item.getDisplayAllUsers() != null ? item.getDisplayAllUsers() : false;
                int oldDialogNum = PrefOpeningDialogConfig.INSTANCE.getOpeningDialogNum(context);
                int newDialogNum = item.getDialogNum();
                boolean isNewItem = newDialogNum > oldDialogNum;
                if ((isTargetVersion || isTargetAllUsers) && isNewItem && !isNativeWebViewLink(item)) {
                    targetItem = item;
                    break;
                }
            }
        }

        if (targetItem != null) {
            openingDialogShown = true;
            OpeningDialogFragment dialogFragment = OpeningDialogFragment.Companion.newInstance(targetItem);
            dialogFragment.show(getSupportFragmentManager(), FragmentTags.OPENING_DIALOG);

            // Unlike the TT dialog, this one always records its number, so it never repeats.
            PrefOpeningDialogConfig.INSTANCE.setOpeningDialogNum(context, targetItem.getDialogNum());
            return true;
        }
        return false;
    }

    /**
     * Returns null unless the page type is TT_NATIVE_CONTENTS and the fragment args carry a
     * destination label. Otherwise it maps the label through NativeTarget.fromLabel.
     */
    private @Nullable
    NativeTarget getNativeTopDestination() {
        if (!getIntent().hasExtra(BundleKeys.USER_KEY_PAGE_TYPE)) {
            return null;
        }
        ExternalIntentFirstFragmentFactory.Destination pageType = (ExternalIntentFirstFragmentFactory.Destination) getIntent().getSerializableExtra(BundleKeys.USER_KEY_PAGE_TYPE);
        if (pageType != ExternalIntentFirstFragmentFactory.Destination.TT_NATIVE_CONTENTS) {
            return null;
        }

        Bundle args = getIntent().getBundleExtra(BundleKeys.USER_KEY_FRAGMENT_ARGS);
        if (args == null) {
            return null;
        }
        String target = args.getString(BundleKeys.KEY_TT_NATIVE_DESTINATION);

        if (target == null) {
            return null;
        }
        return NativeTarget.Companion.fromLabel(target);
    }

    /**
     * Extra names written by createLaunchIntent and read throughout this activity.
     */
    class BundleKeys {

        static final String USER_KEY_TAB_TYPE = "bundle_key_tab_type";
        static final String USER_KEY_PAGE_TYPE = "bundle_key_page_type";
        public static final String USER_KEY_FRAGMENT_ARGS = "bundle_key_fragment_args";
        static final String KEY_FRAGMENT_TAG = "key_fragment_tag";
        static final String KEY_TT_NATIVE_DESTINATION = "key_tt_native_destination_page";

    }

    class FragmentTags {

        /**
         * Looked up by findFragmentByTag to detach or reattach the single map container.
         */
        static final String MAP = "fragment_tag_map";
        static final String OPENING_DIALOG = "tag_opening_dialog";

    }

    /**
     * The tab type is always stored, the page type only when it is non-null, and the args as
     * given.
     */
    public static Intent createLaunchIntent(
            Context context,
            BottomTabType bottomTabType,
            ExternalIntentFirstFragmentFactory.Destination pageType,
            Bundle args
    ) {
        Intent intent = new Intent(context, BottomNavigationActivity.class);
        // NEW_TASK together with CLEAR_TASK replaces the existing task, so onCreate runs on a new
        // instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(BundleKeys.USER_KEY_TAB_TYPE, bottomTabType);
        if (pageType != null) {
            intent.putExtra(BundleKeys.USER_KEY_PAGE_TYPE, pageType);
        }
        intent.putExtra(BundleKeys.USER_KEY_FRAGMENT_ARGS, args);

        return intent;
    }

    @SuppressLint("RestrictedApi")
    private void resetShiftingMode() {
        final BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);

        try {
            // Reflection on a private field of the menu view. If the field is missing, the error
            // is logged and the loop below is skipped, because the loop sits inside the same try.
            final Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            // Every item view is unchecked here. showInitialFragment later checks the starting
            // tab.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                final BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setChecked(false);
            }
        } catch (NoSuchFieldException e) {
            Logger.error("FieldError", e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.error("IllegalAccessError", e.getMessage());
        }
    }
}
