/*
 * Writes dependencies directly into PlanListPagerFragment fields. Each static method sets one
 * field and does no null check.
 */
package telraro;

import com.sysazo.travel.ui.plan.top.PlanListPagerFragment;

import app.util.ElsaNexChecker;

import app.common.AdViewFactory;

@SuppressWarnings("UnnecessaryLocalVariable")
public final class PlanListContentMembersInjector implements injectors.MembersInjector<PlanListPagerFragment> {

    public static void injectElsaNexUtils(PlanListPagerFragment paramFragment, ElsaNexChecker paramObj) {
        PlanListPagerFragment planListPagerFragmentRef = paramFragment;
        planListPagerFragmentRef.elsaNexUtils = paramObj;
    }

    /**
     * Despite its name, stores the AdViewFactory in the adCreator field.
     */
    public static void injectRequestHandler(PlanListPagerFragment paramFragment, AdViewFactory adViewFactory) {
        paramFragment.adCreator = adViewFactory;
    }
}
