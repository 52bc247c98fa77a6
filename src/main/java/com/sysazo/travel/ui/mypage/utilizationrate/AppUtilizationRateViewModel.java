/*
 * Turns the utilization-rate screen's callbacks into one-shot events and loads utilization data
 * for the current trip. Listener methods push events that the screen observes, and several of them
 * branch on whether the account is linked. loadUtilizationRate reads the trip id and three flags,
 * requests the rate, drives the shared LoadingLayoutController, publishes the response, and copies
 * numerator, denominator and questionnaire answers into the repository. The two web page loaders
 * report progress through the loading event instead of the controller. Each request is added to
 * one container, which onCleared disposes.
 */
package com.sysazo.travel.ui.mypage.utilizationrate;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z;

import com.sysazo.travel.R;
import app.location.permission.FragmentHost;
import tracking.event.Analytics;
import tracking.event.TrackingEvent;
import com.sysazo.travel.content.NavigationTarget;
import com.sysazo.travel.data.server.ApiError;
import com.sysazo.travel.data.server.contents.ResponseCodeType;
import com.sysazo.travel.data.server.contents.dalrorel.utilizationrate.UtilizationRate;
import com.sysazo.travel.data.server.contents.dalrorel.utilizationrate.UtilizationRateNissan;
import com.sysazo.travel.data.server.contents.dalrorel.utilizationrate.UtilizationRatePoint;
import com.sysazo.travel.data.server.contents.dalrorel.utilizationrate.UtilizationRateResponse;
import app.repository.UserSessionApi;
import app.repository.DalroRelRepository;
import app.common.Event2;
import app.collection.PlanMapContract;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingLayoutController;
import app.util.ItemBase;
import app.util.Logger;

import f.b.x.b.a;
import disposables.b_2;

import kotlin.Unit;
import kotlin.Triple;

/**
 * Every callback receives isLinked, but only onAccountLinkChanged and the article, spot and
 * ValroZo selection callbacks branch on it; the rest emit their event regardless of its value.
 */
public final class AppUtilizationRateViewModel extends ViewModel implements UtilizationRateListener {

    private final UserSessionApi accountRepository;
    private final DalroRelRepository dalroRelRepository;
    /**
     * Read only in loadUtilizationRate, where isDestroyed and isAttached supply two of the request
     * flags.
     */
    private final FragmentHost accumulateMoveInfoHelper;
    private final PlanMapContract userActionLogDelegate;

    /**
     * Each event pair keeps the writable holder private and hands out only the LiveData-typed
     * alias, so views can observe but cannot post; the getters below return these aliases.
     */
    private final z<Event2<String>> webPageUrlEvent = new z<>();
    private final LiveData<Event2<String>> webPageUrlLiveData = webPageUrlEvent;

    private final z<Event2<Unit>> firstQuestionnaireEvent = new z<>();
    private final LiveData<Event2<Unit>> firstQuestionnaireLiveData = firstQuestionnaireEvent;

    private final z<Event2<Unit>> accountLinkEvent = new z<>();
    private final LiveData<Event2<Unit>> accountLinkLiveData = accountLinkEvent;

    private final z<Event2<NavigationTarget>> navigationEvent = new z<>();
    private final LiveData<Event2<NavigationTarget>> navigationLiveData = navigationEvent;

    private final z<Event2<Unit>> finishEvent = new z<>();
    private final LiveData<Event2<Unit>> finishLiveData = finishEvent;

    private final z<Event2<Unit>> backEvent = new z<>();
    private final LiveData<Event2<Unit>> backLiveData = backEvent;

    private final z<Event2<Unit>> nextStepEvent = new z<>();
    private final LiveData<Event2<Unit>> nextStepLiveData = nextStepEvent;

    private final z<Event2<Unit>> aboutYouQuestionnaireEvent = new z<>();
    private final LiveData<Event2<Unit>> aboutYouQuestionnaireLiveData = aboutYouQuestionnaireEvent;

    private final z<Event2<Unit>> aboutTravelQuestionnaireEvent = new z<>();
    private final LiveData<Event2<Unit>> aboutTravelQuestionnaireLiveData = aboutTravelQuestionnaireEvent;

    private final z<Event2<Unit>> closeEvent = new z<>();
    private final LiveData<Event2<Unit>> closeLiveData = closeEvent;

    /**
     * Holds the appended point, the current numerator and whether numerator equals denominator, in
     * that order, as built in loadUtilizationRate.
     */
    private final z<Event2<Triple<Integer, Integer, Boolean>>> appendedPointEvent = new z<>();
    private final LiveData<Event2<Triple<Integer, Integer, Boolean>>> appendedPointLiveData = appendedPointEvent;

    private final z<Event2<String>> userIdEvent = new z<>();
    private final LiveData<Event2<String>> userIdLiveData = userIdEvent;

    private final z<Event2<Boolean>> loadingEvent = new z<>();
    private final LiveData<Event2<Boolean>> loadingLiveData = loadingEvent;

    private final z<Event2<Integer>> serverErrorMessageEvent = new z<>();
    private final LiveData<Event2<Integer>> serverErrorMessageLiveData = serverErrorMessageEvent;

    private final z<Event2<Integer>> errorMessageResIdEvent = new z<>();
    private final LiveData<Event2<Integer>> errorMessageResIdLiveData = errorMessageResIdEvent;

    private final z<Event2<Unit>> noUtilizationEvent = new z<>();
    private final LiveData<Event2<Unit>> noUtilizationLiveData = noUtilizationEvent;

    /**
     * Unlike the other holders this one is not wrapped in Event2: it carries the response object
     * itself, so observers read the whole response rather than a single-use event.
     */
    private final z<UtilizationRateResponse> utilizationRateResponseEvent = new z<>();
    private final LiveData<UtilizationRateResponse> utilizationRateResponseLiveData = utilizationRateResponseEvent;

    /**
     * Used only by loadUtilizationRate for its loading, hidden and error states;
     * getLoadingLayoutState exposes this same instance to the view.
     */
    private final LoadingLayoutController loadingLayoutState = new LoadingLayoutController();

    /**
     * Collects the subscriptions from all three request methods so onCleared can release them
     * together.
     */
    private final b_2 compositeDisposable = new b_2();

    public AppUtilizationRateViewModel(UserSessionApi accountRepository,
                                       DalroRelRepository dalroRelRepository,
                                       FragmentHost accumulateMoveInfoHelper,
                                       PlanMapContract dalroRelUserActionLogDelegate) {
        this.accountRepository = accountRepository;
        this.dalroRelRepository = dalroRelRepository;
        this.accumulateMoveInfoHelper = accumulateMoveInfoHelper;
        this.userActionLogDelegate = dalroRelUserActionLogDelegate;
    }

    /**
     * The finish flag is written to the repository before the finish event is posted, so anything
     * reacting to the event sees the flag already set.
     */
    private void finishWithFlag() {
        dalroRelRepository.setFinishFlag(true);
        finishEvent.o(new Event2<>(Unit.INSTANCE));
    }

    /**
     * Silently does nothing when there is no trip id: no loading event and no error. On failure
     * the loading event is set back to false, then the common server error string is posted and
     * the message is logged.
     */
    private void loadWebPageUrlWithLogin() {
        final String accountId = accountRepository.getTripId();
        if (accountId == null) return;

        compositeDisposable.b(accountRepository.fetchWebPageUrl(accountId)
                .m(a.a())
                .f(disposable -> {
                    loadingEvent.o(new Event2<>(true));
                })
                .d(() -> {
                    loadingEvent.o(new Event2<>(false));
                })
                .r(response -> {
                    webPageUrlEvent.o(new Event2<>(response.getUrl()));
                }, e -> {
                    loadingEvent.o(new Event2<>(false));
                    serverErrorMessageEvent.o(new Event2<>(R.string.cmn_server_error_message));
                    Logger.log(Logger.tag(AppUtilizationRateViewModel.class), e.getMessage());
                }));
    }

    /**
     * Same handling as loadWebPageUrlWithLogin, but the URL comes from fetchMailRegistrationUrl;
     * both publish into webPageUrlEvent, so observers cannot tell which request produced the URL.
     */
    private void loadWebPageUrlWithoutLogin() {
        final String accountId = accountRepository.getTripId();
        if (accountId == null) return;

        compositeDisposable.b(accountRepository.fetchMailRegistrationUrl(accountId)
                .m(a.a())
                .f(disposable -> {
                    loadingEvent.o(new Event2<>(true));
                })
                .d(() -> {
                    loadingEvent.o(new Event2<>(false));
                })
                .r(response -> {
                    webPageUrlEvent.o(new Event2<>(response.getUrl()));
                }, e -> {
                    loadingEvent.o(new Event2<>(false));
                    serverErrorMessageEvent.o(new Event2<>(R.string.cmn_server_error_message));
                    Logger.log(Logger.tag(AppUtilizationRateViewModel.class), e.getMessage());
                }));
    }

    /**
     * Picks the URL source from the link state: true loads the logged-in web page URL, false loads
     * the mail registration URL.
     */
    @Override
    public void onAccountLinkChanged(boolean isLinked) {
        if (isLinked) {
            loadWebPageUrlWithLogin();
        } else {
            loadWebPageUrlWithoutLogin();
        }
    }

    @Override
    public void onFirstQuestionnaireClicked(boolean isLinked) {
        firstQuestionnaireEvent.o(new Event2<>(Unit.INSTANCE));
    }

    @Override
    public void onAboutTravelQuestionnaireClicked(boolean isLinked) {
        aboutTravelQuestionnaireEvent.o(new Event2<>(Unit.INSTANCE));
        Analytics.logEvent(TrackingEvent.TT_START_QUESTIONNAIRE_ABOUT_TRAVEL);
    }

    @Override
    public void onAccountLinkClicked(boolean isLinked) {
        accountLinkEvent.o(new Event2<>(Unit.INSTANCE));
    }

    @Override
    public void onAboutYouQuestionnaireClicked(boolean isLinked) {
        aboutYouQuestionnaireEvent.o(new Event2<>(Unit.INSTANCE));
        Analytics.logEvent(TrackingEvent.TT_START_QUESTIONNAIRE_ABOUT_YOU);
    }

    /**
     * onDismissClicked, onCloseClicked and onDismissed all post the same closeEvent, so the view
     * handles them identically.
     */
    @Override
    public void onDismissClicked(boolean isLinked) {
        closeEvent.o(new Event2<>(Unit.INSTANCE));
    }

    @Override
    public void onBackClicked(boolean isLinked) {
        backEvent.o(new Event2<>(Unit.INSTANCE));
    }

    @Override
    public void onNextStepClicked(boolean isLinked) {
        nextStepEvent.o(new Event2<>(Unit.INSTANCE));
    }

    @Override
    public void onCloseClicked(boolean isLinked) {
        closeEvent.o(new Event2<>(Unit.INSTANCE));
    }

    @Override
    public void onDismissed(boolean isLinked) {
        closeEvent.o(new Event2<>(Unit.INSTANCE));
    }

    /**
     * A null user id becomes an empty string so the posted event never carries null.
     */
    @Override
    public void onUserIdRequested(boolean isLinked) {
        String userId = accountRepository.getUserId();
        if (userId == null) {
            userId = "";
        }
        userIdEvent.o(new Event2<>(userId));
    }

    /**
     * A linked account navigates to the target; an unlinked one finishes the screen with the
     * repository flag set. The spot and ValroZo callbacks below follow the same rule with their
     * own targets.
     */
    @Override
    public void onArticleSelected(boolean isLinked) {
        if (isLinked) {
            navigationEvent.o(new Event2<>(NavigationTarget.ARTICLE));
        } else {
            finishWithFlag();
        }
    }

    @Override
    public void onSpotSelected(boolean isLinked) {
        if (isLinked) {
            navigationEvent.o(new Event2<>(NavigationTarget.SPOT));
        } else {
            finishWithFlag();
        }
    }

    @Override
    public void onValroZoSelected(boolean isLinked) {
        if (isLinked) {
            navigationEvent.o(new Event2<>(NavigationTarget.MODEL_PLAN));
        } else {
            finishWithFlag();
        }
    }

    /**
     * The superclass call runs first; afterwards the container disposes every request still in
     * progress, so no callback posts to this ViewModel after it is cleared.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.d();
    }

    /**
     * Both log methods forward straight to the delegate passed in as
     * dalroRelUserActionLogDelegate.
     */
    public void clearDalroRelLog() {
        userActionLogDelegate.clearLogs();
    }

    public void logUserAction(@NonNull ItemBase logType) {
        userActionLogDelegate.logUserAction(logType);
    }

    @NonNull
    public LiveData<Event2<Unit>> getAccountLinkLiveData() {
        return accountLinkLiveData;
    }

    @NonNull
    public LiveData<Event2<Unit>> getFirstQuestionnaireLiveData() {
        return firstQuestionnaireLiveData;
    }

    @NonNull
    public LiveData<Event2<NavigationTarget>> getNavigationLiveData() {
        return navigationLiveData;
    }

    @NonNull
    public LiveData<Event2<Unit>> getFinishLiveData() {
        return finishLiveData;
    }

    @NonNull
    public LiveData<Event2<Unit>> getCloseLiveData() {
        return closeLiveData;
    }

    @NonNull
    public LiveData<Event2<Unit>> getAboutYouQuestionnaireLiveData() {
        return aboutYouQuestionnaireLiveData;
    }

    @NonNull
    public LiveData<Event2<Unit>> getAboutTravelQuestionnaireLiveData() {
        return aboutTravelQuestionnaireLiveData;
    }

    @NonNull
    public LiveData<Event2<Unit>> getNextStepLiveData() {
        return nextStepLiveData;
    }

    @NonNull
    public LiveData<Event2<Unit>> getBackLiveData() {
        return backLiveData;
    }

    @NonNull
    public LiveData<Event2<String>> getWebPageUrlLiveData() {
        return webPageUrlLiveData;
    }

    @NonNull
    public LiveData<Event2<Unit>> getNoUtilizationLiveData() {
        return noUtilizationLiveData;
    }

    @NonNull
    public LiveData<Event2<Boolean>> getLoadingLiveData() {
        return loadingLiveData;
    }

    @NonNull
    public LiveData<Event2<String>> getUserIdLiveData() {
        return userIdLiveData;
    }

    @NonNull
    public LiveData<Event2<Integer>> getServerErrorMessageLiveData() {
        return serverErrorMessageLiveData;
    }

    @NonNull
    public LiveData<Event2<Integer>> getErrorMessageResIdLiveData() {
        return errorMessageResIdLiveData;
    }

    @NonNull
    public LiveData<Event2<Triple<Integer, Integer, Boolean>>> getAppendedPointLiveData() {
        return appendedPointLiveData;
    }

    /**
     * Returns without any loading state when there is no trip id. The same method is passed as the
     * retry action of the error layout, so each retry re-reads the trip id and all three flags.
     */
    public void loadUtilizationRate() {
        final String accountId = accountRepository.getTripId();
        if (accountId == null) return;

        // The three flags are read at call time and passed in this order: the helper's
        // isDestroyed, trigger enabled and available together, then the helper's isAttached. For
        // example, an enabled but unavailable trigger sends isLinked as false.
        final boolean isMoveInfoAccumulated = accumulateMoveInfoHelper.isDestroyed();
        final boolean isLinked = dalroRelRepository.isTriggerEnabled() && dalroRelRepository.isTriggerAvailable();
        final boolean isMoveInfoAvailable = accumulateMoveInfoHelper.isAttached();

        compositeDisposable.b(accountRepository.getUtilizationRate(accountId, isMoveInfoAccumulated, isLinked, isMoveInfoAvailable)
                .m(a.a())
                .f(disposable ->
                        loadingLayoutState.showLoading(R.string.cmn_loading)
                )
                .r(response -> {
                    // An unsuccessful response posts noUtilization and an error message resolved
                    // from its code, then stops before the layout is hidden and before the
                    // response is published.
                    if (!response.isSuccess()) {
                        noUtilizationEvent.o(new Event2<>(Unit.INSTANCE));
                        errorMessageResIdEvent.o(new Event2<>(ResponseCodeType.Companion.get(response.code).getMessageResId()));
                        return;
                    }

                    // The layout is hidden and the response published before the null checks, so
                    // observers receive the response even when rate, point or nissan is missing.
                    loadingLayoutState.setStatus(LoadingLayout.LoadingState.Hidden.INSTANCE);
                    utilizationRateResponseEvent.o(response);

                    // A missing rate or point ends processing here, so the repository keeps its
                    // previous numerator and denominator.
                    UtilizationRate rate = response.getRate();
                    if (rate == null) return;

                    UtilizationRatePoint point = response.getPoint();
                    if (point == null) return;

                    // The appended-point event is posted only when the point is marked as
                    // appended; storage of the counts below happens either way.
                    if (point.isAppend()) {
                        // Exact equality of the two counts, for example numerator 5 and
                        // denominator 5 gives true, while 3 and 5 gives false.
                        boolean isFullyUsed = rate.getDenominator() == rate.getNumerator();
                        appendedPointEvent.o(new Event2<>(new Triple<>(point.getAppendedPoint(), rate.getNumerator(), isFullyUsed)));
                    }

                    dalroRelRepository.setNumerator(rate.getNumerator());
                    dalroRelRepository.setDenominator(rate.getDenominator());

                    // Questionnaire answers are stored only when the nissan block exists, and only
                    // after the counts have been stored.
                    UtilizationRateNissan nissan = response.getNissan();
                    if (nissan == null) return;

                    dalroRelRepository.setTravelQuestionnaireAnswered(nissan.isQuestionnaireAboutTravelAnswered());
                    dalroRelRepository.setYouQuestionnaireAnswered(nissan.isQuestionnaireAboutYouAnswered());
                }, e -> {
                    // No image, and the default reload title.
                    loadingLayoutState.showError(
                            new ApiError(e).getErrorType().getMessageId(),
                            null,
                            R.string.common_reload,
                            () -> AppUtilizationRateViewModel.this.loadUtilizationRate());

                    Logger.log(Logger.tag(AppUtilizationRateViewModel.class), e.getMessage());
                }));
    }

    /**
     * Returns the single controller created with the ViewModel, so the view and
     * loadUtilizationRate act on the same state.
     */
    @NonNull
    public LoadingLayoutController getLoadingLayoutState() {
        return loadingLayoutState;
    }

    /**
     * Receives each successful response from loadUtilizationRate; error responses never reach it.
     */
    @NonNull
    public LiveData<UtilizationRateResponse> getUtilizationRateResponseLiveData() {
        return utilizationRateResponseLiveData;
    }

}
