/*
 * Declares fourteen callbacks with no default bodies, so an implementing class must define every
 * one of them. Each call carries the link flag as its only argument, for questionnaires, account
 * linking, dialog navigation and dismissal, the user id, and choosing an article, a spot or
 * ValroZo.
 */
package com.sysazo.travel.ui.mypage.utilizationrate;

/**
 * The actions of the utilisation-rate screen. Each gets whether the account is linked.
 */
public interface UtilizationRateListener {

    void onAccountLinkChanged(boolean isLinked);

    void onFirstQuestionnaireClicked(boolean isLinked);

    void onAboutTravelQuestionnaireClicked(boolean isLinked);

    void onAccountLinkClicked(boolean isLinked);

    void onAboutYouQuestionnaireClicked(boolean isLinked);

    void onDismissClicked(boolean isLinked);

    void onBackClicked(boolean isLinked);

    void onNextStepClicked(boolean isLinked);

    void onCloseClicked(boolean isLinked);

    void onDismissed(boolean isLinked);

    void onUserIdRequested(boolean isLinked);

    void onArticleSelected(boolean isLinked);

    void onSpotSelected(boolean isLinked);

    void onValroZoSelected(boolean isLinked);
}
