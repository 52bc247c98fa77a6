/*
 * An abstract type with an empty body whose only role is to join a long set of injector and
 * component interfaces into one supertype, along with DalroRelUserActionLogDelegate, Resource,
 * Hilt's fragment entry point and the GeneratedComponent marker. The interfaces cover addresses,
 * articles, collections, exploring, favorites, login, maps, search, plans, routes, reservations,
 * spots, tutorials, settings, dialogs and web views. A single object of a concrete subclass can
 * therefore be passed wherever any of these interfaces is expected. The class carries no state and
 * no logic, so its behavior comes entirely from the subclass.
 */
package travel.base;

import album.injection.AlbumDetailFragmentInjector;
import album.injection.AlbumFragmentInjector;
import album.injection.AlbumSpotFragmentInjector;

import treasuredata.TreasureDataHelper;

import app.areatop.AreaTopComponent;

import app.article.ArticleDetailInjector;
import app.article.ArticleFragmentInjector;
import app.article.ArticleListInjector;
import app.article.ArticleSubFragmentInjector;

import app.collectionmember.CollectionMemberListInjector;

import app.dialog.AppDialogInjector;
import app.dialog.ConfirmDialogInjector;

import app.explore.recommend.ExploreRecommendComponent;

import app.favorite.list.FavoriteListFragmentInjector;
import app.favorite.list.Resource;

import app.filter.FilterArticleProviderDialogInjector;
import app.filter.FilterAreaDialogInjector;
import app.filter.FilterFragmentInjector;
import app.filter.FilterGenreDialogInjector;

import app.login.ForgotPasswordInjector;
import app.login.LoginFragmentInjector;

import app.map.HomeEditMapComponent;
import app.map.MapComponent;

import app.mapsearch.result.HiltMapSearchInjector;
import app.mapsearch.result.HiltMapSearchListInjector;
import app.mapsearch.result.MapSearchResultFragmentInjector;

import app.valrozo.ValroZoDetailComponent;
import app.valrozo.ValroZoGridComponent;
import app.valrozo.ValroZoListComponent;
import app.valrozo.ValroZoScheduleComponent;

import app.nearby.ExploreNearbyInjector;
import app.nearby.NearbySpotSearchInjector;

import app.plan.changedate.ChangeDateDialogInjector;
import app.plan.changedate.ChangeDateInjector;
import app.plan.changedate.ChangeSpotOrderInjector;
import app.plan.changedate.ChangeSpotOrderInjectorAlt;
import app.plan.changedate.ScheduleEditInjector;
import app.plan.changedate.SelectDayAddSpotInjector;
import app.plan.changedate.SelectDayInjector;
import app.plan.changedate.SpotDeleteInjector;
import app.plan.changedate.SpotEditInjector;
import app.plan.changedate.DalroRelUserActionLogDelegate;

import app.plan.dialog.ScheduleDetailFragmentComponent;
import app.plan.dialog.ScheduleFragmentComponent;
import app.plan.dialog.ScheduleTopFragmentComponent;

import app.plan.move.RouteDetailInjector;
import app.plan.move.RouteMapInjector;
import app.plan.move.ScheduleMoveInjector;

import app.poi.di.EditPoiEventInjector;
import app.poi.di.PoiDetailInjector;
import app.poi.di.PoiEventInjector;

import app.push.ui.ActivityInjector;
import app.push.ui.BaseFragmentInjector;
import app.push.ui.MypageFragmentInjector;
import app.push.ui.NotificationFragmentInjector;
import app.push.ui.SettingsFragmentInjector;
import app.push.ui.SupportFragmentInjector;

import app.reservation.mail.AddReservationFromEmailInjector;
import app.reservation.mail.BusReservationInjector;
import app.reservation.mail.FlightReservationInjector;
import app.reservation.mail.HotelReservationInjector;
import app.reservation.mail.MailImportResultListInjector;
import app.reservation.mail.TrainReservationInjector;

import app.route.condition.BottomSheetComponent;
import app.route.condition.RouteConditionComponent;
import app.route.condition.RouteConditionDetailComponent;
import app.route.condition.RouteConditionDialogComponent;
import app.route.condition.RouteConditionListComponent;

import app.search.di.SearchViewInjector;

import app.settings.GeneralInfoInjector;
import app.settings.InjectableActivityComponent;
import app.settings.SettingsInjector;

import app.base.SavedSpotListFragmentInjector;
import app.spot.SpotFragmentInjector;
import app.base.SpotListFragmentInjector;

import campaign.AltUiCampaignDialogInjector;
import campaign.HiltCampaignDialogInjector;
import campaign.UiCampaignDialogInjector;

import collection.CollectionComponent;
import app.collection.detail.CollectionDetailComponent;
import collection.edit.EditCollectionComponent;
import app.collection.ui.CollectionListInjector;
import app.collection.member.DeleteMemberFragmentComponent;
import collection.spot.CollectionSpotFragmentInjector;
import app.gallano.edit.EditGallaNoFragmentInjector;
import app.evvono.GallaNoFilterDialogComponent;

import com.sysazo.travel.map.dialog.fragment.AbstractMapDialogFragment_GeneratedInjector;
import com.sysazo.travel.ui.FragmentInjector;

import content.ContentFragmentInjector;

import app.explore.ExploreFragmentComponent;
import app.explore.ExploreAreaInjector;
import explore.ExploreLatestComponent;

import favorite.FavoriteFragmentInjector;
import favorite.article.FavoriteDeleteArticleListComponent;
import favorite.article.SavedArticleListComponent;
import app.favorite.list.FavoriteListComponent;
import app.favorite.valrozo.FavoriteDeleteValroZoListInjector;
import app.favorite.valrozo.SavedValroZoListInjector;

import app.genre.GenreListComponent;

import help.HelpFragmentInjector;

import info.InfoFragmentInjector;

import app.login.LoginTopFragmentComponent;
import app.login.SeamlessLoginFragmentComponent;
import login.forget.ForgetPasswordComponent;

import app.mypage.MyPageComponent;
import mypage.favorite.injection.MyPageFavoriteComponent;
import app.locationlog.LocationLogComponent;
import mypage.reservation.MyPageReservationListFragmentInjector;

import notice.NoticeFragmentInjector;

import plan.PlanFragmentInjector;
import collection.GallaNoListComponent;
import collection.SelectCollectionComponent;
import app.plan.collection.SelectGallaNoForPlanComponent;
import app.plan.collection.SortGallaNoForPlanComponent;
import app.plan.create.CreatePlanFragmentInjector;
import app.plan.create.SelectAreaFragmentInjector;
import app.plan.create.SetPlanDurationFragmentInjector;
import app.plan.EditPlanInjector;
import app.plan.SelectPlanInjector;
import telraro.PlanListContentInjector;
import telraro.PlanListFragmentInjector;

import poi.review.PoiReviewInjector;

import feature.reservation.ReservationComponent;
import app.reservation.AddReservationComponent;
import reservation.detail.ReservationDetailInjector;
import reservation.addflight.AddFlightComponent;
import reservation.addflight.AirportSearchComponent;
import reservation.addflight.FlightInquiryComponent;
import app.reservation.inquiry.ReservationInquiryInjector;
import app.reservation.ReservationListFragmentInjector;
import app.reservation.search.ReservationSearchComponent;

import route.result.RouteResultComponent;
import route.result.RouteResultListComponent;

import searchui.HotelSearchComponent;
import searchui.SearchComponent;
import searchui.SearchResultComponent;
import searchui.SearchSettingsComponent;
import searchui.SearchSortComponent;

import login.SignInComponent;

import app.signup.SignUpInjector;

import specialfeature.SpecialFeatureFragmentInjector;

import app.spotdetail.SpotDetailComponent;
import app.spot.detail.SpotDetailSummaryFragmentComponent;
import spot.SelectWhereToSaveComponent;

import spotinfo.SpotInfoActivityInjector;

import app.dalrorel.di.DalroRelSpotListInjector;
import dalrorel.TutorialActivityInjector;

import dialog.DialogComponent;
import tutorial.TutorialPageInjector;
import tutorial.TutorialContainerInjector;
import tutorial.container.TutorialFragmentContainerInjector;

import ui.address.injection.AddressListComponent;
import ui.address.injection.AddressPrefectureComponent;
import ui.address.injection.AddressSearchComponent;
import ui.address.injection.AddressSearchListComponent;

import web.WebViewFragmentInjector;

/**
 * Because no members are declared here, a concrete subclass must implement every abstract method
 * of every listed interface, and adding an interface obliges that subclass to implement it too.
 * Java rejects naming the same interface twice in one implements clause, so check the list before
 * adding. Once an interface is removed, casting an instance to it fails at run time with
 * ClassCastException. Keep the GeneratedComponent marker and the Hilt entry points in the list
 * alongside the injector types.
 */
public abstract class TravelFragmentBase implements
        AbstractMapDialogFragment_GeneratedInjector,
        FragmentInjector, AddressListComponent,
        AddressSearchComponent, AddressSearchListComponent,
        AddressPrefectureComponent, AreaTopComponent,
        ArticleFragmentInjector, ArticleListInjector,
        ArticleSubFragmentInjector, ArticleDetailInjector,
        CollectionDetailComponent, EditCollectionComponent,
        CollectionMemberListInjector, DeleteMemberFragmentComponent,
        CollectionSpotFragmentInjector, CollectionComponent,
        EditGallaNoFragmentInjector, GallaNoFilterDialogComponent,
        CollectionListInjector, ExploreFragmentComponent,
        ExploreAreaInjector, ExploreLatestComponent,
        NearbySpotSearchInjector, ExploreNearbyInjector,
        ExploreRecommendComponent, SearchViewInjector,
        FavoriteListComponent, FavoriteDeleteArticleListComponent,
        SavedArticleListComponent, FavoriteFragmentInjector,
        FavoriteDeleteValroZoListInjector, SavedValroZoListInjector,
        SpotFragmentInjector, SavedSpotListFragmentInjector,
        SpotListFragmentInjector, SpecialFeatureFragmentInjector,
        FilterAreaDialogInjector, FilterFragmentInjector,
        FilterArticleProviderDialogInjector, FilterGenreDialogInjector,
        GenreListComponent, ContentFragmentInjector,
        ForgetPasswordComponent, LoginTopFragmentComponent,
        SeamlessLoginFragmentComponent, LoginFragmentInjector,
        ForgotPasswordInjector, SignInComponent,
        SignUpInjector, MapComponent,
        HomeEditMapComponent, SearchSettingsComponent,
        SearchComponent, HotelSearchComponent,
        SearchResultComponent, SearchSortComponent,
        HiltMapSearchInjector, MapSearchResultFragmentInjector,
        HiltMapSearchListInjector, ValroZoListComponent,
        ValroZoDetailComponent, ValroZoGridComponent,
        ValroZoScheduleComponent, MyPageComponent,
        MyPageFavoriteComponent, LocationLogComponent,
        MyPageReservationListFragmentInjector, GeneralInfoInjector,
        SettingsInjector, InjectableActivityComponent,
        BaseFragmentInjector, MypageFragmentInjector,
        ActivityInjector, SettingsFragmentInjector,
        SupportFragmentInjector, NotificationFragmentInjector,
        EditPlanInjector, SelectPlanInjector,
        AlbumFragmentInjector, AlbumDetailFragmentInjector,
        AlbumSpotFragmentInjector, CreatePlanFragmentInjector,
        SetPlanDurationFragmentInjector, SelectAreaFragmentInjector,
        SelectGallaNoForPlanComponent, SortGallaNoForPlanComponent,
        PlanFragmentInjector, ScheduleFragmentComponent,
        ScheduleDetailFragmentComponent, ScheduleTopFragmentComponent,
        SelectDayInjector, ChangeDateInjector,
        ChangeSpotOrderInjectorAlt, ChangeSpotOrderInjector,
        ScheduleEditInjector, ChangeDateDialogInjector,
        SelectDayAddSpotInjector, SpotEditInjector,
        DalroRelUserActionLogDelegate, SpotDeleteInjector,
        GallaNoListComponent, SelectCollectionComponent,
        ScheduleMoveInjector, RouteDetailInjector,
        RouteMapInjector, RouteConditionComponent,
        RouteConditionListComponent, RouteConditionDetailComponent,
        BottomSheetComponent, RouteConditionDialogComponent,
        RouteResultComponent, RouteResultListComponent,
        EditPoiEventInjector, PoiEventInjector,
        PoiDetailInjector, PoiReviewInjector,
        PlanListFragmentInjector, PlanListContentInjector,
        AddReservationComponent, AirportSearchComponent,
        AddFlightComponent, FlightInquiryComponent,
        AddReservationFromEmailInjector, BusReservationInjector,
        FlightReservationInjector, HotelReservationInjector,
        MailImportResultListInjector, TrainReservationInjector,
        ReservationSearchComponent, ReservationDetailInjector,
        ReservationInquiryInjector, ReservationListFragmentInjector,
        ReservationComponent, Resource, FavoriteListFragmentInjector,
        SpotInfoActivityInjector, SpotDetailComponent, SpotDetailSummaryFragmentComponent,
        SelectWhereToSaveComponent, HiltCampaignDialogInjector, UiCampaignDialogInjector,
        AltUiCampaignDialogInjector, DalroRelSpotListInjector, TutorialActivityInjector,
        TutorialFragmentContainerInjector, TutorialPageInjector, DialogComponent,
        TutorialContainerInjector, WebViewFragmentInjector, NoticeFragmentInjector,
        InfoFragmentInjector, HelpFragmentInjector, AppDialogInjector, ConfirmDialogInjector,
        ml.c_2, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
