/*
 * An abstract type with an empty body that joins the injector interfaces of the messaging service
 * and the listed intent services with Hilt's GeneratedComponent marker. One object of a concrete
 * subclass can be passed wherever any of these service injectors is expected. It holds no state
 * and defines no behavior.
 */
package travel.base;

import com.sysazo.travel.firebase.TravelFirebaseMessagingServiceInjector;
import com.sysazo.travel.intent.service.AlbumAllDownloadServiceInjector;
import com.sysazo.travel.intent.service.AutoLoginServiceInjector;
import com.sysazo.travel.intent.service.LoadMyReservationServiceInjector;
import com.sysazo.travel.intent.service.LoadPickupServiceInjector;
import com.sysazo.travel.intent.service.LoadSavedArticleIdListServiceInjector;
import com.sysazo.travel.intent.service.InitialCheckServiceInjector;
import com.sysazo.travel.intent.service.LoadSavedModelPlansServiceInjector;
import com.sysazo.travel.intent.service.LoadSavedSpotCodeListServiceInjector;
import com.sysazo.travel.intent.service.LoadCollectionsServiceInjector;
import com.sysazo.travel.intent.service.PreLoadAirportListServiceInjector;
import com.sysazo.travel.intent.service.LoadMyPlansServiceInjector;

/**
 * Adding a service means adding its injector here, which obliges the concrete subclass to
 * implement it. Java rejects listing the same interface twice.
 */
public abstract class TravelServiceBase implements TravelFirebaseMessagingServiceInjector,
        AlbumAllDownloadServiceInjector, AutoLoginServiceInjector,
        InitialCheckServiceInjector, LoadCollectionsServiceInjector,
        LoadMyPlansServiceInjector, LoadMyReservationServiceInjector,
        LoadPickupServiceInjector, LoadSavedArticleIdListServiceInjector,
        LoadSavedModelPlansServiceInjector, LoadSavedSpotCodeListServiceInjector,
        PreLoadAirportListServiceInjector, ml.d_2,
        dagger.hilt.internal.GeneratedComponent {
}
