package travel.base;

import com.sysazo.travel.ui.spot.save.SelectWhereToSaveFragment;

import app.intent.ExternalIntentFirstFragmentFactory;

import app.receiver.injection.AlbumReceiverInjector;
import app.receiver.injection.PlanPushAlarmBootReceiverInjector;
import app.receiver.injection.PlanPushAlarmBroadcastReceiverInjector;

/**
 * Through TravelApplicationMembersInjector, a subclass must also implement
 * injectApplication(TravelApplication), in addition to the receiver and callback interfaces.
 */
public abstract class TravelCallbackBase implements TravelApplicationMembersInjector,
        AlbumReceiverInjector, PlanPushAlarmBootReceiverInjector,
        PlanPushAlarmBroadcastReceiverInjector, ExternalIntentFirstFragmentFactory.RepositoryHolder,
        SelectWhereToSaveFragment.SelectWhereToSaveCallback, nl.a_2.a_3,
        rl.b_2.b_3,
        rl.h_2.a_2,
        ul.a_2 {
}
