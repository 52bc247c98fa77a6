/*
 * An abstract type with no members of its own. It combines the application injector contract,
 * three receiver injector interfaces, the repository holder, the save-destination callback and
 * several Hilt entry-point interfaces under Hilt's GeneratedComponent marker.
 */
package travel.base;

import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment;

import app.intent.ExternalIntentFirstFragmentFactory;

import app.receiver.injection.AlbumReceiverInjector;
import app.receiver.injection.PlanPushAlarmBootReceiverInjector;
import app.receiver.injection.PlanPushAlarmBroadcastReceiverInjector;

/**
 * A concrete subclass must implement every abstract method these interfaces declare.
 */
public abstract class TravelCallbackBase implements TravelApplicationMembersInjector,
        AlbumReceiverInjector, PlanPushAlarmBootReceiverInjector,
        PlanPushAlarmBroadcastReceiverInjector, ExternalIntentFirstFragmentFactory.RepositoryHolder,
        SelectWhereToSaveDialogFragment.SelectWhereToSaveCallback, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
