/*
 * Backs a my-page screen that shows a rate as numerator over denominator, a point total,
 * interested tags, a license-remain flag, two questionnaire flags and an accumulate on/off state,
 * and turns taps into one-shot Event2 signals. refresh is the entry point. With fromCache it
 * paints the rate and questionnaire flags from values stored in DalroRelRepository; otherwise it
 * asks the account repository for the utilization rate. In both cases it then starts the tag,
 * point and license loads, each handed to disposables with a success and an error callback that
 * write to MutableLiveData fields. The permission flow needs observeLocationPermission before
 * requestLocationPermission, and a grant that leaves accumulation enabled logs an action and
 * refetches the rate.
 */
package com.sysazo.travel.ui.mypage.dalrorel;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.location.permission.FragmentHost;
import app.location.permission.LocationPermissionHelper;
import tracking.event.Analytics;
import tracking.event.TrackingEvent;
import com.sysazo.travel.data.server.contents.ResponseCodeType;
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedTag;
import com.sysazo.travel.data.server.contents.dalrorel.license.DalroRelLicenseRemain;
import com.sysazo.travel.data.server.contents.dalrorel.point.DalroRelPointIndex;
import com.sysazo.travel.data.server.contents.dalrorel.utilizationrate.UtilizationRate;
import com.sysazo.travel.data.server.contents.dalrorel.utilizationrate.UtilizationRateNissan;
import com.sysazo.travel.data.server.contents.dalrorel.utilizationrate.UtilizationRatePoint;
import com.sysazo.travel.data.server.contents.dalrorel.utilizationrate.UtilizationRateResponse;
import app.repository.UserSessionApi;
import app.repository.DalroRelRepository;
import app.common.Event2;
import app.collection.PlanMapContract;
import com.sysazo.travel.utils.AccumulateActionLog;
import app.util.Logger;

import disposables.b_2;

import kotlin.Unit;
import h.i0.l_2;
import h.n0.d.j_2;
import h.n0.d.r;

import java.util.List;

public final class MyPageDalroRelViewModel extends ViewModel {

    public static final Companion Companion = new Companion(null);
    private final UserSessionApi accountRepository;
    private final DalroRelRepository dalroRelRepository;
    private final FragmentHost accumulateMoveInfoHelper;
    private final PlanMapContract userActionLogDelegate;
    /**
     * Every repository subscription made below is passed to disposables.b, and onCleared calls
     * disposables.d() when the ViewModel is cleared.
     */
    private final b_2 disposables;
    /**
     * Null until observeLocationPermission runs, and requestLocationPermission does nothing while
     * it is null. It is reassigned on each call, so the requester for the most recent Fragment is
     * the one used.
     */
    private LocationPermissionHelper locationPermissionRequester;
    /**
     * Each MutableLiveData below is paired with a LiveData field that refers to the same object,
     * so the getters hand out read-only types while only this class sets values. Event2 wrappers
     * carry one-shot signals; the plain LiveData fields carry screen state.
     */
    private final MutableLiveData<Event2<Unit>> missionSelectEvent;
    private final LiveData<Event2<Unit>> missionSelectEventLiveData;
    /**
     * The Triple carries the appended point amount, the current numerator, and whether the
     * numerator equals the denominator.
     */
    private final MutableLiveData<Event2<kotlin.Triple<Integer, Integer, Boolean>>> pointAppendedEvent;
    private final LiveData<Event2<kotlin.Triple<Integer, Integer, Boolean>>> pointAppendedEventLiveData;
    private final MutableLiveData<Integer> point;
    private final LiveData<Integer> pointLiveData;
    private final MutableLiveData<Boolean> loadingFlag;
    private final LiveData<Boolean> loadingFlagLiveData;
    private final MutableLiveData<SpannableString> rateText;
    private final LiveData<SpannableString> rateTextLiveData;
    private final MutableLiveData<Integer> rateNumerator;
    private final LiveData<Integer> rateNumeratorLiveData;
    private final MutableLiveData<Event2<Unit>> openAccumulateEvent;
    private final LiveData<Event2<Unit>> openAccumulateEventLiveData;
    private final MutableLiveData<Event2<Unit>> questionnaireEvent;
    private final LiveData<Event2<Unit>> questionnaireEventLiveData;
    private final MutableLiveData<Event2<Unit>> accumulateCompleteEvent;
    private final LiveData<Event2<Unit>> accumulateCompleteEventLiveData;
    private final MutableLiveData<Event2<Unit>> aboutYouStartEvent;
    private final LiveData<Event2<Unit>> aboutYouStartEventLiveData;
    private final MutableLiveData<Event2<Unit>> aboutTravelStartEvent;
    private final LiveData<Event2<Unit>> aboutTravelStartEventLiveData;
    private final MutableLiveData<Event2<Unit>> rewardEvent;
    private final LiveData<Event2<Unit>> rewardEventLiveData;
    private final MutableLiveData<Event2<Integer>> messageResIdEvent;
    private final LiveData<Event2<Integer>> messageResIdEventLiveData;
    private final MutableLiveData<Event2<Unit>> responseErrorEvent;
    private final LiveData<Event2<Unit>> responseErrorEventLiveData;
    private final MutableLiveData<List<DalroRelInterestedTag>> interestedTags;
    private final LiveData<List<DalroRelInterestedTag>> interestedTagsLiveData;
    private final MutableLiveData<Boolean> licenseRemain;
    private final LiveData<Boolean> licenseRemainLiveData;
    private final MutableLiveData<Boolean> accumulateEnabled;
    private final LiveData<Boolean> accumulateEnabledLiveData;
    private final MutableLiveData<Boolean> needsYouQuestionnaire;
    private final LiveData<Boolean> needsYouQuestionnaireLiveData;
    private final MutableLiveData<Boolean> needsTravelQuestionnaire;
    private final LiveData<Boolean> needsTravelQuestionnaireLiveData;

    public MyPageDalroRelViewModel(
            UserSessionApi accountRepository,
            DalroRelRepository dalroRelRepository,
            FragmentHost accumulateMoveInfoHelper,
            PlanMapContract dalroRelUserActionLogDelegate) {
        this.accountRepository = accountRepository;
        this.dalroRelRepository = dalroRelRepository;
        this.accumulateMoveInfoHelper = accumulateMoveInfoHelper;
        this.userActionLogDelegate = dalroRelUserActionLogDelegate;
        this.disposables = new b_2();
        this.missionSelectEvent = new MutableLiveData<>();
        this.missionSelectEventLiveData = this.missionSelectEvent;
        this.pointAppendedEvent = new MutableLiveData<>();
        this.pointAppendedEventLiveData = this.pointAppendedEvent;
        this.point = new MutableLiveData<>();
        this.pointLiveData = this.point;
        this.loadingFlag = new MutableLiveData<>(Boolean.FALSE);
        this.loadingFlagLiveData = this.loadingFlag;
        this.rateText = new MutableLiveData<>();
        this.rateTextLiveData = this.rateText;
        this.rateNumerator = new MutableLiveData<>();
        this.rateNumeratorLiveData = this.rateNumerator;
        this.openAccumulateEvent = new MutableLiveData<>();
        this.openAccumulateEventLiveData = this.openAccumulateEvent;
        this.questionnaireEvent = new MutableLiveData<>();
        this.questionnaireEventLiveData = this.questionnaireEvent;
        this.accumulateCompleteEvent = new MutableLiveData<>();
        this.accumulateCompleteEventLiveData = this.accumulateCompleteEvent;
        this.aboutYouStartEvent = new MutableLiveData<>();
        this.aboutYouStartEventLiveData = this.aboutYouStartEvent;
        this.aboutTravelStartEvent = new MutableLiveData<>();
        this.aboutTravelStartEventLiveData = this.aboutTravelStartEvent;
        this.rewardEvent = new MutableLiveData<>();
        this.rewardEventLiveData = this.rewardEvent;
        this.messageResIdEvent = new MutableLiveData<>();
        this.messageResIdEventLiveData = this.messageResIdEvent;
        this.responseErrorEvent = new MutableLiveData<>();
        this.responseErrorEventLiveData = this.responseErrorEvent;
        this.interestedTags = new MutableLiveData<>();
        this.interestedTagsLiveData = this.interestedTags;
        this.licenseRemain = new MutableLiveData<>(Boolean.FALSE);
        this.licenseRemainLiveData = this.licenseRemain;
        // Unlike the Boolean flags seeded with FALSE, accumulateEnabled starts with no value, so
        // requestLocationPermission and onAccumulateCompleted both ignore calls until refresh or a
        // permission result sets it.
        this.accumulateEnabled = new MutableLiveData<>();
        this.accumulateEnabledLiveData = this.accumulateEnabled;
        this.needsYouQuestionnaire = new MutableLiveData<>(Boolean.FALSE);
        this.needsYouQuestionnaireLiveData = this.needsYouQuestionnaire;
        this.needsTravelQuestionnaire = new MutableLiveData<>(Boolean.FALSE);
        this.needsTravelQuestionnaireLiveData = this.needsTravelQuestionnaire;
    }

    /**
     * Records one AccumulateActionLog through the delegate; only a permission result that leaves
     * accumulation enabled calls this.
     */
    private final void sendAccumulateActionLog() {
        this.userActionLogDelegate.logUserAction(new AccumulateActionLog(true));
    }

    /**
     * Callback given to the permission screen. A denial keeps enabled false; a grant marks the
     * helper retained first and only then asks isEnabled(). The outcome is published and written
     * back with setRetained, so a grant with isEnabled() false ends with retained set back to
     * false. Only the enabled case logs the action and reloads the rate.
     */
    private static final void onLocationPermissionResult(MyPageDalroRelViewModel myPageDalroRelViewModel, boolean granted) {
        boolean enabled = false;
        if (granted) {
            myPageDalroRelViewModel.accumulateMoveInfoHelper.setRetained(true);
            enabled = myPageDalroRelViewModel.accumulateMoveInfoHelper.isEnabled();
        }
        myPageDalroRelViewModel.accumulateEnabled.setValue(enabled);
        myPageDalroRelViewModel.accumulateMoveInfoHelper.setRetained(enabled);
        if (enabled) {
            myPageDalroRelViewModel.sendAccumulateActionLog();
            myPageDalroRelViewModel.fetchUtilizationRate();
        }
    }

    // Bold numerator; numerator and slash are enlarged.
    private final SpannableString createRateText(int numerator, int denominator) {
        // Example: numerator 12 and denominator 30 give "12/30"; the style span covers indices 0
        // to 2 ("12") and the size span 0 to 3 ("12/"), leaving "30" at normal size.
        SpannableString spannableString = new SpannableString(String.valueOf(numerator) + "/" + denominator);
        spannableString.setSpan(new StyleSpan(1), 0, String.valueOf(numerator).length(), 33);
        spannableString.setSpan(new RelativeSizeSpan(1.8f), 0, String.valueOf(numerator).length() + 1, 33);
        return spannableString;
    }

    /**
     * Loads the license-remain flag; a failure sets it back to FALSE, the same value it starts
     * with.
     */
    private final void subscribeLicenseRemain() {
        this.disposables.b(this.dalroRelRepository.getLicenseRemain().m(f.b.x.b.a.a())
                .r(remain -> onLicenseRemainLoaded(this, remain), throwable -> onLicenseRemainError(this, throwable)));
    }

    private static final void onLicenseRemainLoaded(MyPageDalroRelViewModel myPageDalroRelViewModel, DalroRelLicenseRemain dalroRelLicenseRemain) {
        myPageDalroRelViewModel.licenseRemain.setValue(dalroRelLicenseRemain.getRemain());
    }

    /**
     * Logs the throwable's message, falling back to the repository's trigger key when the message
     * is null; the other error handlers below log the same way.
     */
    private static final void onLicenseRemainError(MyPageDalroRelViewModel myPageDalroRelViewModel, Throwable throwable) {
        myPageDalroRelViewModel.licenseRemain.setValue(Boolean.FALSE);
        String message = throwable.getMessage();
        Logger.log(Logger.getTag(MyPageDalroRelViewModel.class),
                message == null ? myPageDalroRelViewModel.dalroRelRepository.getTriggerKey() : message);
    }

    private final void subscribeInterestedTags() {
        this.disposables.b(this.dalroRelRepository.getInterestedTags().m(f.b.x.b.a.a())
                .r(list -> onInterestedTagsLoaded(this, list), throwable -> onInterestedTagsError(this, throwable)));
    }

    /**
     * The list is stored as received, with no filtering or copy made here.
     */
    private static final void onInterestedTagsLoaded(MyPageDalroRelViewModel myPageDalroRelViewModel, List list) {
        myPageDalroRelViewModel.interestedTags.setValue(list);
    }

    /**
     * On failure interestedTags is set from l_2.g() before logging, so observers still receive a
     * new value instead of keeping the last one.
     */
    private static final void onInterestedTagsError(MyPageDalroRelViewModel myPageDalroRelViewModel, Throwable throwable) {
        myPageDalroRelViewModel.interestedTags.setValue(l_2.g());
        String message = throwable.getMessage();
        Logger.log(Logger.getTag(MyPageDalroRelViewModel.class),
                message == null ? myPageDalroRelViewModel.dalroRelRepository.getTriggerKey() : message);
    }

    /**
     * Reloads the point total. Called from refresh and again after a rate response reports
     * appended points, so the shown total catches up with the new points.
     */
    private final void subscribePointIndex() {
        this.disposables.b(this.dalroRelRepository.getPointIndex().m(f.b.x.b.a.a())
                .r(index -> onPointIndexLoaded(this, index), throwable -> onPointIndexError(this, throwable)));
    }

    private static final void onPointIndexLoaded(MyPageDalroRelViewModel myPageDalroRelViewModel, DalroRelPointIndex dalroRelPointIndex) {
        myPageDalroRelViewModel.point.setValue(dalroRelPointIndex.getPoint());
    }

    /**
     * A failed load shows 0 points rather than keeping the previous total.
     */
    private static final void onPointIndexError(MyPageDalroRelViewModel myPageDalroRelViewModel, Throwable throwable) {
        myPageDalroRelViewModel.point.setValue(0);
        String message = throwable.getMessage();
        Logger.log(Logger.getTag(MyPageDalroRelViewModel.class),
                message == null ? myPageDalroRelViewModel.dalroRelRepository.getTriggerKey() : message);
    }

    /**
     * Without a user id no request is made and no LiveData or event changes. The request gets
     * three flags: the helper's isDestroyed() result, whether the repository's trigger is both
     * enabled and available, and the helper's isAttached() result.
     */
    private final void fetchUtilizationRate() {
        String userId = this.accountRepository.getUserId();
        if (userId == null) {
            return;
        }
        boolean isEnabled = this.accumulateMoveInfoHelper.isDestroyed();
        boolean triggerEnabled = this.dalroRelRepository.isTriggerEnabled() && this.dalroRelRepository.isTriggerAvailable();
        boolean isBackgroundAllowed = this.accumulateMoveInfoHelper.isAttached();
        this.disposables.b(this.accountRepository.getUtilizationRate(userId, isEnabled, triggerEnabled, isBackgroundAllowed).m(f.b.x.b.a.a())
                .r(response -> onUtilizationRateLoaded(this, response), throwable -> onUtilizationRateError(this, throwable)));
    }

    /**
     * Applies the response in stages and stops at the first missing part. An unsuccessful response
     * raises responseErrorEvent plus a message event. A null rate changes nothing. A null
     * questionnaire block leaves the rate shown but not cached. A null point block sets the
     * questionnaire flags but also skips the cache writes at the end.
     */
    private static final void onUtilizationRateLoaded(MyPageDalroRelViewModel myPageDalroRelViewModel, UtilizationRateResponse utilizationRateResponse) {
        if (!utilizationRateResponse.isSuccess()) {
            myPageDalroRelViewModel.responseErrorEvent.setValue(new Event2<>(Unit.INSTANCE));
            // ResponseCodeType maps the raw response code to a string resource id for the screen
            // to show alongside the error event.
            myPageDalroRelViewModel.messageResIdEvent.setValue(new Event2<Integer>(ResponseCodeType.Companion.get(utilizationRateResponse.code).getMessageResId()));
            return;
        }
        UtilizationRate rate = utilizationRateResponse.getRate();
        if (rate == null) {
            return;
        }
        myPageDalroRelViewModel.rateNumerator.setValue(rate.getNumerator());
        myPageDalroRelViewModel.rateText.setValue(myPageDalroRelViewModel.createRateText(rate.getNumerator(), rate.getDenominator()));
        UtilizationRateNissan nissan = utilizationRateResponse.getNissan();
        if (nissan == null) {
            return;
        }
        // Both flags are inverted: an answered questionnaire means it is no longer needed. For
        // example, travel answered and about-you unanswered gives needsTravelQuestionnaire false
        // and needsYouQuestionnaire true.
        myPageDalroRelViewModel.needsTravelQuestionnaire.setValue(!nissan.isQuestionnaireAboutTravelAnswered());
        myPageDalroRelViewModel.needsYouQuestionnaire.setValue(!nissan.isQuestionnaireAboutYouAnswered());
        UtilizationRatePoint point = utilizationRateResponse.getPoint();
        if (point == null) {
            return;
        }
        // Example: appended point 50 with rate 10/10 emits Triple(50, 10, true); with 7/10 it
        // emits Triple(50, 7, false). The point index is then reloaded. The reward check belongs
        // to the else branch, so a pending reward waits for a later response without appended
        // points.
        if (point.isAppend()) {
            myPageDalroRelViewModel.pointAppendedEvent.setValue(new Event2<>(new kotlin.Triple<>(point.getAppendedPoint(), rate.getNumerator(), rate.getDenominator() == rate.getNumerator())));
            myPageDalroRelViewModel.subscribePointIndex();
        } else if (myPageDalroRelViewModel.dalroRelRepository.isRewardPending()) {
            // needsYouQuestionnaireLiveData was filled from nissan a few lines above in this same
            // call. While the about-you questionnaire is unanswered, returning here skips the
            // reward event, the pending reset and the cache writes below, so the reward stays
            // pending.
            if (r.c(myPageDalroRelViewModel.needsYouQuestionnaireLiveData.getValue(), Boolean.TRUE)) {
                return;
            }
            // Emits the reward once and clears the pending flag, so a later response does not emit
            // it again.
            myPageDalroRelViewModel.rewardEvent.setValue(new Event2<>(Unit.INSTANCE));
            myPageDalroRelViewModel.dalroRelRepository.setRewardPending(false);
        }
        // These cached values are what refresh(true) paints. They are written only after a
        // complete response whose reward handling did not return early, in both the appended and
        // the non-appended case.
        myPageDalroRelViewModel.dalroRelRepository.setNumerator(rate.getNumerator());
        myPageDalroRelViewModel.dalroRelRepository.setDenominator(rate.getDenominator());
        myPageDalroRelViewModel.dalroRelRepository.setTravelQuestionnaireAnswered(nissan.isQuestionnaireAboutTravelAnswered());
        myPageDalroRelViewModel.dalroRelRepository.setYouQuestionnaireAnswered(nissan.isQuestionnaireAboutYouAnswered());
    }

    /**
     * Failure here only logs. Unlike the other loads no LiveData is reset, so the previously shown
     * rate and flags stay on screen.
     */
    private static final void onUtilizationRateError(MyPageDalroRelViewModel myPageDalroRelViewModel, Throwable throwable) {
        String message = throwable.getMessage();
        Logger.log(Logger.getTag(MyPageDalroRelViewModel.class),
                message == null ? myPageDalroRelViewModel.dalroRelRepository.getTriggerKey() : message);
    }

    /**
     * Emits the mission event and records the matching analytics event in the same call.
     */
    public final void onSelectMission() {
        this.missionSelectEvent.setValue(new Event2<>(Unit.INSTANCE));
        Analytics.track(TrackingEvent.TT_SELECT_MISSION);
    }

    /**
     * Emits only when accumulateEnabled holds exactly TRUE; FALSE, or no value yet, drops the
     * call.
     */
    public final void onAccumulateCompleted() {
        if (r.c(this.accumulateEnabled.getValue(), Boolean.TRUE)) {
            this.accumulateCompleteEvent.setValue(new Event2<>(Unit.INSTANCE));
        }
    }

    /**
     * Plain one-shot signal with no state check, so every call emits.
     */
    public final void onOpenAccumulateRequested() {
        this.openAccumulateEvent.setValue(new Event2<>(Unit.INSTANCE));
    }

    public final void onQuestionnaireRequested() {
        this.questionnaireEvent.setValue(new Event2<>(Unit.INSTANCE));
    }

    /**
     * Each questionnaire start emits its own event and tracks its own analytics event, so the
     * screen can tell the two questionnaires apart.
     */
    public final void onStartAboutYouQuestionnaire() {
        this.aboutYouStartEvent.setValue(new Event2<>(Unit.INSTANCE));
        Analytics.track(TrackingEvent.TT_START_QUESTIONNAIRE_ABOUT_YOU);
    }

    public final void onStartAboutTravelQuestionnaire() {
        this.aboutTravelStartEvent.setValue(new Event2<>(Unit.INSTANCE));
        Analytics.track(TrackingEvent.TT_START_QUESTIONNAIRE_ABOUT_TRAVEL);
    }

    /**
     * Asks for permission only when accumulation is known to be off. TRUE, or null before refresh
     * sets a value, is ignored. The result comes back through onLocationPermissionResult.
     */
    public final void requestLocationPermission() {
        if (r.c(this.accumulateEnabled.getValue(), Boolean.FALSE)) {
            LocationPermissionHelper accumulateLocationPermissionRequester = this.locationPermissionRequester;
            if (accumulateLocationPermissionRequester != null) {
                accumulateLocationPermissionRequester.runPermissionRequest();
            }
        }
    }

    /**
     * Calls the superclass first, then disposables.d() on the container that every load above was
     * added to.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        this.disposables.d();
    }

    /**
     * Must run before requestLocationPermission. The helper builds a requester bound to the given
     * Fragment, and the lambda forwards each result to onLocationPermissionResult with this
     * instance.
     */
    public final void observeLocationPermission(Fragment fragment) {
        this.locationPermissionRequester = this.accumulateMoveInfoHelper.createScreen(fragment,
                granted -> onLocationPermissionResult(this, granted));
    }

    /**
     * fromCache true paints the rate and questionnaire flags from repository values saved by the
     * last complete rate response, with no rate request. For example, cached 3 and 5 give
     * rateNumerator 3 and rateText "3/5". With false the rate is fetched instead. Either way the
     * tags, points and license are then reloaded.
     */
    public final void refresh(boolean fromCache) {
        if (fromCache) {
            int numerator = this.dalroRelRepository.getNumerator();
            int denominator = this.dalroRelRepository.getDenominator();
            this.rateNumerator.setValue(numerator);
            this.rateText.setValue(createRateText(numerator, denominator));
            this.needsTravelQuestionnaire.setValue(!this.dalroRelRepository.isTravelQuestionnaireAnswered());
            this.needsYouQuestionnaire.setValue(!this.dalroRelRepository.isYouQuestionnaireAnswered());
            subscribePointIndex();
        } else {
            fetchUtilizationRate();
        }
        subscribeInterestedTags();
        subscribePointIndex();
        subscribeLicenseRemain();
        // Set after the loads are started. fetchUtilizationRate reads the helper itself, not this
        // value, so the order does not change the request.
        this.accumulateEnabled.setValue(this.accumulateMoveInfoHelper.isDestroyed());
    }

    /**
     * Each getter returns the read-only alias assigned in the constructor, never the mutable
     * field.
     */
    public final LiveData<Integer> getRateNumerator() {
        return this.rateNumeratorLiveData;
    }

    public final LiveData<SpannableString> getRateText() {
        return this.rateTextLiveData;
    }

    public final LiveData<Boolean> getNeedsTravelQuestionnaire() {
        return this.needsTravelQuestionnaireLiveData;
    }

    public final LiveData<Boolean> getNeedsYouQuestionnaire() {
        return this.needsYouQuestionnaireLiveData;
    }

    public final LiveData<Event2<Unit>> getMissionSelectEvent() {
        return this.missionSelectEventLiveData;
    }

    public final LiveData<Event2<Unit>> getAccumulateCompleteEvent() {
        return this.accumulateCompleteEventLiveData;
    }

    public final LiveData<Event2<Unit>> getOpenAccumulateEvent() {
        return this.openAccumulateEventLiveData;
    }

    public final LiveData<Event2<Unit>> getQuestionnaireEvent() {
        return this.questionnaireEventLiveData;
    }

    public final LiveData<Event2<Unit>> getAboutTravelStartEvent() {
        return this.aboutTravelStartEventLiveData;
    }

    public final LiveData<Event2<Unit>> getAboutYouStartEvent() {
        return this.aboutYouStartEventLiveData;
    }

    public final LiveData<Event2<Unit>> getResponseErrorEvent() {
        return this.responseErrorEventLiveData;
    }

    public final LiveData<Event2<Unit>> getRewardEvent() {
        return this.rewardEventLiveData;
    }

    public final LiveData<Event2<Integer>> getMessageResIdEvent() {
        return this.messageResIdEventLiveData;
    }

    public final LiveData<Event2<kotlin.Triple<Integer, Integer, Boolean>>> getPointAppendedEvent() {
        return this.pointAppendedEventLiveData;
    }

    public final LiveData<List<DalroRelInterestedTag>> getInterestedTags() {
        return this.interestedTagsLiveData;
    }

    public final LiveData<Integer> getPoint() {
        return this.pointLiveData;
    }

    public final LiveData<Boolean> getAccumulateEnabled() {
        return this.accumulateEnabledLiveData;
    }

    public final LiveData<Boolean> getLicenseRemain() {
        return this.licenseRemainLiveData;
    }

    public final LiveData<Boolean> getLoadingFlag() {
        return this.loadingFlagLiveData;
    }

    /**
     * Holds no state; the public constructor takes a j_2 argument it does not use and delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(j_2 marker) {
            this();
        }
    }
}
