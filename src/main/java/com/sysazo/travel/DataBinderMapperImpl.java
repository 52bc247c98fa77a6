/*
 * Turns Android layout resources into generated data-binding objects for their inflated root
 * views. It also turns root-view tag strings back into layout resource ids. getDataBinder converts
 * an R.layout id to a local number from 1 to 267 through layoutIdLookup. It sends that number to
 * one of six block methods by groups of fifty, and the matching case checks the root tag before
 * constructing the binding. getLayoutId uses the separate string table in InnerLayoutIdLookup.
 * Both tables are filled once in static initialisers and only read afterwards, so the constants,
 * both tables and the switch cases must change together.
 */
package com.sysazo.travel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.PaidFunctionIntroBinding;
import app.databinding.HotelItemBinding;
import app.databinding.PlanDetailItemBinding;
import app.databinding.PlanListItemBinding;
import app.databinding.ArticleKeywordBinding;
import app.databinding.FeatureAreaPinBinding;
import app.databinding.SingleTextBinding;
import app.databinding.GallaNoFilterDialogBinding;
import app.databinding.EditNotesDialogBindingImpl;
import app.databinding.OpeningDialogBindingImpl;
import app.databinding.ImagePagerButtonsBindingImpl;
import app.databinding.ElsaNexDialogBinding;
import app.databinding.SettingsUserNameBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.AddCustomNotificationBinding;
import app.databinding.BottomMenuBinding;
import app.databinding.AddReservationBindingImpl;
import app.databinding.AddReservationFromEmailBinding;
import app.databinding.MenuSheetBinding;
import app.databinding.AddressListBinding;
import app.databinding.AddressSearchBinding;
import app.databinding.AddressSearchListBinding;
import app.databinding.AirportSearchBinding;
import app.databinding.AreaTopBinding;
import app.databinding.ArticleDetailBinding;
import app.databinding.ArticleGridBindingImpl;
import app.databinding.BusReservationMailBinding;
import app.databinding.ConfirmDialogBinding2;
import app.databinding.ChangeDateOrderBinding;
import app.databinding.ChangeSpotOrderBindingImpl;
import app.databinding.CoeditingInviteBinding;
import app.databinding.CollectionBulkDeleteSpotBinding;
import app.databinding.CollectionDeleteMemberBinding;
import app.databinding.CollectionDetailBinding;
import app.databinding.CollectionListBinding;
import app.databinding.CreatePlanBinding;
import app.databinding.SortGallaNoForPlanBindingImpl;
import app.databinding.CustomNotificationSettingBinding;
import app.databinding.EditCollectionBinding;
import app.databinding.EditGallaNoBinding;
import app.databinding.EditPlanBinding;
import app.databinding.EditPoiEventBinding;
import app.databinding.ExploreLatestArticleListBinding;
import app.databinding.ExploreNearbyBinding;
import app.databinding.ExploreTopBinding;
import app.databinding.ExploreRecommendBinding;
import app.databinding.FavoriteDeleteArticleListBinding;
import app.databinding.FavoriteDeleteValroZoListBinding;
import app.databinding.FavoriteDeletePagerBinding;
import app.databinding.FavoriteDeleteSpotListBinding;
import app.databinding.FavoriteListBinding;
import app.databinding.FeatureTopBinding;
import app.databinding.FilterArticleBinding;
import app.databinding.FlightInquiryBinding;
import app.databinding.FlightReservationBinding;
import app.databinding.FreeWordSearchBinding;
import app.databinding.GenreTopBinding;
import app.databinding.HomeEditMapBinding;
import app.databinding.HotelReservationBinding;
import app.databinding.SelectImageSheetBindingImpl;
import app.databinding.ImageSelectBottomSheetBinding;
import app.databinding.SimpleDialogBinding;
import app.databinding.AppealJapanTravelBinding;
import app.databinding.PlanSettingBinding;
import app.databinding.LocationLogBinding;
import app.databinding.LoginForgotPasswordBinding;
import app.databinding.LoginMailAddressBinding;
import app.databinding.LoginTopBinding;
import app.databinding.MailImportResultBinding;
import app.databinding.CostListBinding;
import app.databinding.MapSearchRangeSettingsBinding;
import app.databinding.MapSearchResultBindingImpl;
import app.databinding.MapSearchSettingsBinding;
import app.databinding.MapTopBinding;
import app.databinding.ValroZoDetailBinding;
import app.databinding.MultipleRouteDetailBinding;
import app.databinding.MyPageFavoriteBinding;
import app.databinding.MyPagePagerBinding;
import app.databinding.MyPageReservationListBinding;
import app.databinding.NearbySpotSearchBinding;
import app.databinding.NotificationSettingBinding;
import app.databinding.OutsourceArticleBinding;
import app.databinding.PlanAlbumBindingImpl;
import app.databinding.PlanDetailBinding;
import app.databinding.PlanListBinding;
import app.databinding.PlanListBinding2;
import app.databinding.PlanMemberListBinding;
import app.databinding.RemindNotificationSettingBinding;
import app.databinding.ReservationDetailBinding;
import app.databinding.ReservationInquiryBinding;
import app.databinding.ReservationListBinding;
import app.databinding.ReservationSearchBinding;
import app.databinding.TopWebviewBinding;
import app.databinding.RouteDetailPagerBinding;
import app.databinding.RouteSearchConditionSettingBinding;
import app.databinding.PlanDetailSheetBinding;
import app.databinding.ScheduleTopBindingImpl;
import app.databinding.SeamlessLoginBinding;
import app.databinding.SelectAreaBinding;
import app.databinding.SelectGallaNoForPlanBinding;
import app.databinding.SelectInsertPositionBinding;
import app.databinding.SelectMoveTypeBottomSheetBinding;
import app.databinding.PlanDurationBinding;
import app.databinding.SettingsBinding;
import app.databinding.SignInBinding;
import app.databinding.SignUpBindingImpl;
import app.databinding.SpecialPassListBinding;
import app.databinding.SpotAlbumFragmentBinding;
import app.databinding.SpotAlbumDetailBinding;
import app.databinding.SpotDeleteBinding;
import app.databinding.SpotDetailBinding;
import app.databinding.SpotDetailNearbyBinding;
import app.databinding.SpotDetailSummaryBinding;
import app.databinding.TimeSettingBinding;
import app.databinding.SurveyBinding;
import app.databinding.SurveyBinding2;
import app.databinding.TrainReservationBinding;
import app.databinding.TutorialContainerBinding;
import app.databinding.TutorialPageBinding;
import app.databinding.WebViewBinding;
import app.databinding.AddressAreaBinding;
import app.databinding.ArticleItemBinding2;
import app.databinding.InterestLabelBinding;
import app.databinding.ArticleItemBinding3;
import app.databinding.InterestLabelItemBinding;
import app.databinding.ValroZoBinding;
import app.databinding.SpotCardBinding;
import app.databinding.ImageItemBinding;
import app.databinding.PlanAreaBinding;
import app.databinding.ArticleItemBinding;
import app.databinding.InterestLabelBinding2;
import app.databinding.ClickableTextBinding2;
import app.databinding.InterestLabelBinding3;
import app.databinding.ValroZoCardBinding;
import app.databinding.SpotItemBinding4;
import app.databinding.PrideVoCostItemBinding;
import app.databinding.PlanBinding;
import app.databinding.TelraRoSectionBinding;
import app.databinding.AddReservationBindingImpl2;
import app.databinding.AddReservationBinding4;
import app.databinding.AddReservationBinding5;
import app.databinding.AddReservationBinding7;
import app.databinding.PlanScheduleAddButtonsBinding;
import app.databinding.CheckedTextBinding;
import app.databinding.MarginBinding;
import app.databinding.ScheduleEventBinding;
import app.databinding.ScheduleItemBinding;
import app.databinding.IconLabelBinding;
import app.databinding.MenuItemBinding;
import app.databinding.SavedSpotItemBinding;
import app.databinding.AddressItemBinding2;
import app.databinding.AddressItemBinding3;
import app.databinding.AirportItemBinding;
import app.databinding.LabelTextBinding;
import app.databinding.TitleTextBinding;
import app.databinding.ClickableTextBinding;
import app.databinding.PlanItemBinding;
import app.databinding.ArticleBinding2;
import app.databinding.ArticleContentBindingImpl;
import app.databinding.ArticleItemBinding3;
import app.databinding.AutoCompleteSpotBinding;
import app.databinding.ScheduleDateBinding;
import app.databinding.PlanEventBinding;
import app.databinding.GenreItemBindingImpl;
import app.databinding.CollectionMemberItemBinding;
import app.databinding.GallaNoItemBinding4;
import app.databinding.CollectionMemberBinding2;
import app.databinding.GallaNoItemBinding;
import app.databinding.FilterCheckItemBinding;
import app.databinding.CheckBoxItemBinding;
import app.databinding.GallaNoBinding;
import app.databinding.GallaNoBindingImpl;
import app.databinding.EventItemBinding;
import app.databinding.IconLineItemBinding;
import app.databinding.PlanAreaCheckBinding;
import app.databinding.CheckableItemBinding3;
import app.databinding.ProviderItemBinding;
import app.databinding.FilterItemBinding5;
import app.databinding.InterestLabelBinding7;
import app.databinding.FilterCheckBoxBinding;
import app.databinding.FlightCompanyItemBinding2;
import app.databinding.GenreGroupBinding;
import app.databinding.ToggleItemBinding;
import app.databinding.ReservationItemBinding;
import app.databinding.ScheduleInsertPositionItemBinding;
import app.databinding.ScheduleInsertPositionBinding2;
import app.databinding.MoveHereItemBinding;
import app.databinding.ScheduleInsertPositionBinding4;
import app.databinding.MapSearchCountBinding;
import app.databinding.SavedPlanItemBinding2;
import app.databinding.ValroZoScheduleBinding2;
import app.databinding.ValroZoSectionBinding3;
import app.databinding.HotelCardBinding;
import app.databinding.NearbySpotItemBinding;
import app.databinding.NearbyItemBinding;
import app.databinding.PlanItemBinding2;
import app.databinding.PlanMemberBinding;
import app.databinding.TextItemBinding2;
import app.databinding.PromotionBannerBinding;
import app.databinding.ArticleSpotBinding2;
import app.databinding.SpotItemBinding2;
import app.databinding.SavedValroZoItemBindingImpl;
import app.databinding.SavedValroZoItemBinding;
import app.databinding.SavedSpotItemBinding3;
import app.databinding.FavoriteSpotItemBinding;
import app.databinding.ScheduleDateItemBinding;
import app.databinding.DateLabelBinding;
import app.databinding.PlanSpotItemBinding;
import app.databinding.SearchItemBinding;
import app.databinding.ExploreSearchItemBinding;
import app.databinding.AddressAreaBinding2;
import app.databinding.AddressAreaItemBinding;
import app.databinding.CollectionItemBindingImpl;
import app.databinding.GallaNoItemBinding2;
import app.databinding.TravelMoveTypeBindingImpl;
import app.databinding.RadioOptionBinding;
import app.databinding.CollectionSelectItemBinding;
import app.databinding.SpotSaveBinding2;
import app.databinding.FavoriteCheckItemBinding;
import app.databinding.SendPoiRequestBinding;
import app.databinding.AddressItemBinding;
import app.databinding.RadioItemBinding2;
import app.databinding.SpotItemBinding;
import app.databinding.TransportLinkItemBinding;
import app.databinding.TransportNodeItemBinding2;
import app.databinding.ReviewCardBinding;
import app.databinding.LoadingStateBinding;
import app.databinding.ArticleItemBinding6;
import app.databinding.SpotImageItemBinding;
import app.databinding.SpotListItemBinding2;
import app.databinding.ItemCategoryBindingImpl;
import app.databinding.DateTextBinding;
import app.databinding.ItemAffiliatePriceBinding;
import app.databinding.AvoidingCsBinding;
import app.databinding.CongestionBinding;
import app.databinding.TextLineBinding;
import app.databinding.ExternalDetailInfoBinding;
import app.databinding.FeedbackButtonBinding;
import app.databinding.SpotTripAdvisorBinding;
import app.databinding.SpotSeasonBinding;
import app.databinding.SectionBinding;
import app.databinding.AboutTooltipBinding;
import app.databinding.ArticleEvaluationBinding;
import app.databinding.SettingsSwitchGroupBinding;
import app.databinding.SpotArticleItemBinding;
import app.databinding.ExploreDalroRelBinding;
import app.databinding.DalroRelFilterBinding;
import app.databinding.DalroRelFreeWordSpotListBinding;
import app.databinding.DalroRelSpotListBinding;
import app.databinding.DalroRelWebViewBinding;
import app.databinding.DalroRelTagBinding;
import app.databinding.DalroRelArticleItemBinding;
import app.databinding.DalroRelRecommendSpotBinding;
import app.databinding.RecommendTooltipBinding2;
import app.databinding.RecommendSpotItemBinding;
import app.databinding.FilterLabelCheckBinding;
import app.databinding.CheckableItemBinding5;
import app.databinding.DalroRelFilterCheckBinding;
import app.databinding.CheckableItemBinding2;
import app.databinding.DalroRelFilterBinding3;
import app.databinding.FilterLabelCheckBoxBinding;
import app.databinding.ItemCheckableBinding;
import app.databinding.DalroRelSpotItemBinding;
import app.databinding.DalroRelPickupBinding;
import app.databinding.DalroRelPickupBinding2;
import app.databinding.SettingsSwitchBinding;
import app.databinding.EvaluationBinding;

/**
 * Implements the androidx DataBinderMapper contract for this module's layouts. The class has no
 * instance fields, so every instance gives the same answers. Everything it knows lives in the
 * static table layoutIdLookup, the lazily built InnerLayoutIdLookup.sKeys and the switch cases of
 * the six block methods. An unlisted layout id produces null from getDataBinder and 0 from
 * getLayoutId rather than an exception. A listed layout whose root view has a missing or
 * unexpected tag does throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids begin at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder reads 0 as an unknown layout. The values run without gaps up to 267, one per
   * layout, so each switch stays compact and (id - 1) / 50 picks the block method. These numbers
   * are private to this class and are not R.layout values. The R.layout values appear only as keys
   * in layoutIdLookup and as values in sKeys.
   */
  private static final int LAYOUT_ACTIVITYPAIDFUNCTIONINTRO = 1;
  private static final int LAYOUT_AREATOPRECOMMENDHOTELLISTITEM = 2;
  /**
   * Constant names repeat the layout file name in upper case without underscores. The binding
   * class a layout receives is decided only by its case further down. For example, card_item_plan
   * (3) builds PlanDetailItemBinding and card_item_plan_header (4) builds PlanListItemBinding, so
   * the class name is no guide to the layout and the case is the only record of the pairing.
   */
  private static final int LAYOUT_CARDITEMPLAN = 3;
  private static final int LAYOUT_CARDITEMPLANHEADER = 4;
  /**
   * The two chip layouts, 5 and 6, build ArticleKeywordBinding and FeatureAreaPinBinding in block
   * 0. Ids are assigned per layout file, not per class. Two layouts that end up constructing the
   * same class, as happens elsewhere in this mapper, still need two constants, two table entries
   * and two cases.
   */
  private static final int LAYOUT_CHIPARTICLEKEYWORD = 5;
  private static final int LAYOUT_CHIPFEATUREAREA = 6;
  /**
   * Dialog layouts take ids 7 through 14, all in block 0. Several of their cases refer to classes
   * such as app.databinding.ElsaNexDialogBinding2 by full package name because those classes are
   * not among the imports. A fully qualified name and an imported short name compile to the same
   * constructor call, so the two styles behave identically.
   */
  private static final int LAYOUT_DIALOGCHANGEMOVETYPE = 7;
  private static final int LAYOUT_DIALOGCOLLECTIONSPOTFILTER = 8;
  private static final int LAYOUT_DIALOGEDITNOTES = 9;
  private static final int LAYOUT_DIALOGOPENING = 10;
  private static final int LAYOUT_DIALOGPROMOTION = 11;
  private static final int LAYOUT_DIALOGREVIEWPROMOTION = 12;
  private static final int LAYOUT_DIALOGSETTINGSUSERNAME = 13;
  private static final int LAYOUT_DIALOGUSERCONFIRMATION = 14;
  /**
   * Fragment layouts begin at 15 and end at 120 with fragment_webview, so they span the first
   * three block methods. Ids 15 to 50 fall in block 0, 51 to 100 in block 1 and 101 to 120 in
   * block 2. Inserting a new fragment constant in this run without renumbering consistently would
   * shift later numbers and move boundary layouts into a different block method.
   */
  private static final int LAYOUT_FRAGMENTADDCUSTOMNOTIFICATION = 15;
  private static final int LAYOUT_FRAGMENTADDEVENTMENUBOTTOMSHEET = 16;
  /**
   * fragment_add_reservation (17) is the screen-level reservation layout. Its case builds
   * AddReservationBindingImpl. The four layout_part_add_reservation layouts at 139 to 142 each
   * have their own ids and numbered classes, so the reservation screen and its parts are looked up
   * independently.
   */
  private static final int LAYOUT_FRAGMENTADDRESERVATION = 17;
  private static final int LAYOUT_FRAGMENTADDRESERVATIONFROMEMAIL = 18;
  private static final int LAYOUT_FRAGMENTADDRESERVATIONMENUBOTTOMSHEET = 19;
  private static final int LAYOUT_FRAGMENTADDRESSLIST = 20;
  private static final int LAYOUT_FRAGMENTADDRESSSEARCH = 21;
  private static final int LAYOUT_FRAGMENTADDRESSSEARCHLIST = 22;
  private static final int LAYOUT_FRAGMENTAIRPORTSEARCH = 23;
  private static final int LAYOUT_FRAGMENTAREATOP = 24;
  private static final int LAYOUT_FRAGMENTARTICLE = 25;
  private static final int LAYOUT_FRAGMENTARTICLEGRID = 26;
  private static final int LAYOUT_FRAGMENTBUSRESERVATION = 27;
  private static final int LAYOUT_FRAGMENTCANCELABLE = 28;
  private static final int LAYOUT_FRAGMENTCHANGEDATEORDER = 29;
  private static final int LAYOUT_FRAGMENTCHANGESPOTORDER = 30;
  private static final int LAYOUT_FRAGMENTCOEDITINGPROMOTION = 31;
  private static final int LAYOUT_FRAGMENTCOLLECTIONBULKDELETESPOT = 32;
  private static final int LAYOUT_FRAGMENTCOLLECTIONDELETEMEMBER = 33;
  private static final int LAYOUT_FRAGMENTCOLLECTIONDETAIL = 34;
  private static final int LAYOUT_FRAGMENTCOLLECTIONLIST = 35;
  private static final int LAYOUT_FRAGMENTCREATEPLAN = 36;
  private static final int LAYOUT_FRAGMENTCREATEPLANFROMCOLLECTION = 37;
  private static final int LAYOUT_FRAGMENTCUSTOMNOTIFICATIONSETTINGS = 38;
  private static final int LAYOUT_FRAGMENTEDITCOLLECTION = 39;
  private static final int LAYOUT_FRAGMENTEDITCOLLECTIONSPOT = 40;
  private static final int LAYOUT_FRAGMENTEDITPLAN = 41;
  private static final int LAYOUT_FRAGMENTEDITPOIEVENT = 42;
  private static final int LAYOUT_FRAGMENTEXPLORELATESTARTICLELIST = 43;
  private static final int LAYOUT_FRAGMENTEXPLORENEARBY = 44;
  private static final int LAYOUT_FRAGMENTEXPLOREPAGER = 45;
  private static final int LAYOUT_FRAGMENTEXPLORERECOMMEND = 46;
  private static final int LAYOUT_FRAGMENTFAVORITEDELETEARTICLELIST = 47;
  /**
   * Despite MODELPLAN in its name, id 48 is registered for the layout file
   * fragment_favorite_delete_valrozo_list, both in layoutIdLookup and in the tag string its case
   * checks. The constant name never appears in any runtime string. Only the number 48 ties the
   * put, the case and the tag together, so those three must agree.
   */
  private static final int LAYOUT_FRAGMENTFAVORITEDELETEMODELPLANLIST = 48;
  private static final int LAYOUT_FRAGMENTFAVORITEDELETEPAGER = 49;
  /**
   * Id 50 is the last value handled by internalGetViewDataBinding0, since (50 - 1) / 50 = 0. The
   * next constant, 51, gives (51 - 1) / 50 = 1 and is looked up in internalGetViewDataBinding1.
   * That is why that method's switch starts with LAYOUT_FRAGMENTFAVORITELIST.
   */
  private static final int LAYOUT_FRAGMENTFAVORITEDELETESPOTLIST = 50;
  private static final int LAYOUT_FRAGMENTFAVORITELIST = 51;
  private static final int LAYOUT_FRAGMENTFEATURETOP = 52;
  private static final int LAYOUT_FRAGMENTFILTERARTICLE = 53;
  private static final int LAYOUT_FRAGMENTFLIGHTINQUIRY = 54;
  private static final int LAYOUT_FRAGMENTFLIGHTRESERVATION = 55;
  private static final int LAYOUT_FRAGMENTFREEWORDSEARCH = 56;
  private static final int LAYOUT_FRAGMENTGENRETOP = 57;
  private static final int LAYOUT_FRAGMENTHOMEEDITMAP = 58;
  private static final int LAYOUT_FRAGMENTHOTELRESERVATION = 59;
  private static final int LAYOUT_FRAGMENTHOTELSEARCHSORTBOTTOMSHEET = 60;
  private static final int LAYOUT_FRAGMENTIMAGESELECTBOTTOMSHEET = 61;
  private static final int LAYOUT_FRAGMENTINFORMATION = 62;
  private static final int LAYOUT_FRAGMENTJAPANTRAVEL = 63;
  private static final int LAYOUT_FRAGMENTLASTSPOTSETTING = 64;
  private static final int LAYOUT_FRAGMENTLOCATIONLOGMAP = 65;
  private static final int LAYOUT_FRAGMENTLOGINFORGOTPASSWORDPAGE = 66;
  private static final int LAYOUT_FRAGMENTLOGINMAILADDRESSPAGE = 67;
  private static final int LAYOUT_FRAGMENTLOGINTOPPAGE = 68;
  private static final int LAYOUT_FRAGMENTMAILIMPORTRESULTLIST = 69;
  private static final int LAYOUT_FRAGMENTMAPSEARCHHOTELSETTINGS = 70;
  private static final int LAYOUT_FRAGMENTMAPSEARCHRANGESETTINGS = 71;
  private static final int LAYOUT_FRAGMENTMAPSEARCHRESULT = 72;
  private static final int LAYOUT_FRAGMENTMAPSEARCHSETTINGS = 73;
  private static final int LAYOUT_FRAGMENTMAPTOP = 74;
  /**
   * fragment_model_plan (75) sits in block 1, since (75 - 1) / 50 = 1. Its case builds
   * app.databinding.ValroZoDetailBinding2. The grid, horizontal and list model-plan layouts at
   * 126, 134 and 190 are spread over blocks 2 and 3 with their own classes.
   */
  private static final int LAYOUT_FRAGMENTMODELPLAN = 75;
  private static final int LAYOUT_FRAGMENTMULTIPLEROUTEDETAIL = 76;
  private static final int LAYOUT_FRAGMENTMYPAGEFAVORITE = 77;
  private static final int LAYOUT_FRAGMENTMYPAGEPAGER = 78;
  private static final int LAYOUT_FRAGMENTMYPAGERESERVATIONLIST = 79;
  private static final int LAYOUT_FRAGMENTNEARBYSPOTSEARCH = 80;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONSETTINGS = 81;
  private static final int LAYOUT_FRAGMENTOUTSOURCEARTICLE = 82;
  private static final int LAYOUT_FRAGMENTPLANALBUM = 83;
  private static final int LAYOUT_FRAGMENTPLANDETAIL = 84;
  private static final int LAYOUT_FRAGMENTPLANLIST = 85;
  private static final int LAYOUT_FRAGMENTPLANLISTPAGER = 86;
  private static final int LAYOUT_FRAGMENTPLANMEMBERLIST = 87;
  private static final int LAYOUT_FRAGMENTREMINDNOTIFICATIONSETTINGS = 88;
  private static final int LAYOUT_FRAGMENTRESERVATIONDETAIL = 89;
  private static final int LAYOUT_FRAGMENTRESERVATIONINQUIRY = 90;
  private static final int LAYOUT_FRAGMENTRESERVATIONLIST = 91;
  private static final int LAYOUT_FRAGMENTRESERVATIONSEARCH = 92;
  private static final int LAYOUT_FRAGMENTRESERVATIONTOP = 93;
  private static final int LAYOUT_FRAGMENTROUTEDETAILPAGER = 94;
  private static final int LAYOUT_FRAGMENTROUTESEARCHCONDITIONSETTING = 95;
  private static final int LAYOUT_FRAGMENTSCHEDULE = 96;
  private static final int LAYOUT_FRAGMENTSCHEDULETOP = 97;
  private static final int LAYOUT_FRAGMENTSEAMLESSLOGIN = 98;
  private static final int LAYOUT_FRAGMENTSELECTAREALIST = 99;
  /**
   * Id 100 closes block 1 because (100 - 1) / 50 = 1, so fragment_select_collection_spot_list is
   * the final case of internalGetViewDataBinding1. Id 101 on the next line yields (101 - 1) / 50 =
   * 2 and begins internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTSELECTCOLLECTIONSPOTLIST = 100;
  private static final int LAYOUT_FRAGMENTSELECTINSERTPOSITION = 101;
  private static final int LAYOUT_FRAGMENTSELECTMOVETYPEBOTTOMSHEET = 102;
  private static final int LAYOUT_FRAGMENTSETPLANDURATION = 103;
  private static final int LAYOUT_FRAGMENTSETTINGS = 104;
  private static final int LAYOUT_FRAGMENTSIGNIN = 105;
  private static final int LAYOUT_FRAGMENTSIGNUP = 106;
  private static final int LAYOUT_FRAGMENTSPECIALPASSLIST = 107;
  private static final int LAYOUT_FRAGMENTSPOTALBUM = 108;
  private static final int LAYOUT_FRAGMENTSPOTALBUMDETAIL = 109;
  private static final int LAYOUT_FRAGMENTSPOTDELETE = 110;
  private static final int LAYOUT_FRAGMENTSPOTDETAIL = 111;
  private static final int LAYOUT_FRAGMENTSPOTDETAILNEARBY = 112;
  private static final int LAYOUT_FRAGMENTSPOTDETAILSUMMARY = 113;
  private static final int LAYOUT_FRAGMENTSTARTSPOTTIMESETTING = 114;
  private static final int LAYOUT_FRAGMENTSURVEYLAST = 115;
  private static final int LAYOUT_FRAGMENTSURVEYQUESTION = 116;
  private static final int LAYOUT_FRAGMENTTRAINRESERVATION = 117;
  private static final int LAYOUT_FRAGMENTTUTORIALCONTAINER = 118;
  private static final int LAYOUT_FRAGMENTTUTORIALPAGE = 119;
  private static final int LAYOUT_FRAGMENTWEBVIEW = 120;
  /**
   * Grid item layouts use ids 121 to 128 and horizontal list items 129 to 135, all inside block 2,
   * which holds ids 101 to 150. Some of these layouts share a binding class with layouts
   * elsewhere. For example, grid_item_area here and list_item_select_aera_header at 211 both
   * construct app.databinding.AddressAreaBinding2.
   */
  private static final int LAYOUT_GRIDITEMAREA = 121;
  private static final int LAYOUT_GRIDITEMARTICLE = 122;
  private static final int LAYOUT_GRIDITEMCHILDGENRE = 123;
  private static final int LAYOUT_GRIDITEMFEATUREARTICLE = 124;
  private static final int LAYOUT_GRIDITEMGENRE = 125;
  private static final int LAYOUT_GRIDITEMMODELPLAN = 126;
  private static final int LAYOUT_GRIDITEMSPOT = 127;
  private static final int LAYOUT_GRIDITEMSPOTIMAGE = 128;
  private static final int LAYOUT_HORIZONTALLISTITEMAREA = 129;
  private static final int LAYOUT_HORIZONTALLISTITEMARTICLE = 130;
  private static final int LAYOUT_HORIZONTALLISTITEMGENREICONTEXT = 131;
  private static final int LAYOUT_HORIZONTALLISTITEMGENREMOREICONTEXT = 132;
  private static final int LAYOUT_HORIZONTALLISTITEMGENREPHOTO = 133;
  private static final int LAYOUT_HORIZONTALLISTITEMMODELPLAN = 134;
  private static final int LAYOUT_HORIZONTALLISTITEMSPOT = 135;
  /**
   * hotel_settings_cost_item (136) is the only layout here named with a hotel_settings prefix. Its
   * case builds app.databinding.LabelFrameBinding. fragment_map_search_hotel_settings (70) in
   * block 1 builds CostListBinding.
   */
  private static final int LAYOUT_HOTELSETTINGSCOSTITEM = 136;
  private static final int LAYOUT_ITEMMODELPLANFORSPOTDETAIL = 137;
  private static final int LAYOUT_ITEMPLANUSERICON = 138;
  /**
   * Ids 139 to 142 cover the four layout_part_add_reservation layouts: bus, flight, hotel and
   * train. Their cases build AddReservationBindingImpl2, AddReservationBinding4,
   * AddReservationBinding5 and AddReservationBinding7 in that order. These are separate from the
   * AddReservationBindingImpl that fragment_add_reservation (17) builds.
   */
  private static final int LAYOUT_LAYOUTPARTADDRESERVATIONBUS = 139;
  private static final int LAYOUT_LAYOUTPARTADDRESERVATIONFLIGHT = 140;
  private static final int LAYOUT_LAYOUTPARTADDRESERVATIONHOTEL = 141;
  private static final int LAYOUT_LAYOUTPARTADDRESERVATIONTRAIN = 142;
  /**
   * Ids 143 to 147 are the layout_schedule layouts. Their cases return, in order,
   * PlanScheduleAddButtonsBinding, CheckedTextBinding, MarginBinding, ScheduleEventBinding and
   * ScheduleItemBinding. The class names give no reliable hint of which schedule layout they wrap,
   * so trace by layout name.
   */
  private static final int LAYOUT_LAYOUTSCHEDULEEMPTY = 143;
  private static final int LAYOUT_LAYOUTSCHEDULEHEADER = 144;
  private static final int LAYOUT_LAYOUTSCHEDULEMARGIN = 145;
  private static final int LAYOUT_LAYOUTSCHEDULEMOVE = 146;
  private static final int LAYOUT_LAYOUTSCHEDULEPOI = 147;
  private static final int LAYOUT_LISTITEMADDEVENTMENU = 148;
  private static final int LAYOUT_LISTITEMADDRESERVATIONMENU = 149;
  /**
   * Id 150 is the last value of block 2 because (150 - 1) / 50 = 2. Id 151, list_item_address, is
   * the first value of block 3, and its case opens internalGetViewDataBinding3.
   */
  private static final int LAYOUT_LISTITEMADDSPOTFROMFAVSPOT = 150;
  private static final int LAYOUT_LISTITEMADDRESS = 151;
  private static final int LAYOUT_LISTITEMADDRESSPREFECTURE = 152;
  /**
   * The three airport list layouts, 153 to 155, build AirportItemBinding, LabelTextBinding for the
   * error row and TitleTextBinding for the header. They are adjacent constants in block 3 but get
   * unrelated classes.
   */
  private static final int LAYOUT_LISTITEMAIRPORT = 153;
  private static final int LAYOUT_LISTITEMAIRPORTERROR = 154;
  private static final int LAYOUT_LISTITEMAIRPORTHEADER = 155;
  private static final int LAYOUT_LISTITEMAREAFEATURE = 156;
  private static final int LAYOUT_LISTITEMAREAGROUP = 157;
  private static final int LAYOUT_LISTITEMARTICLE = 158;
  private static final int LAYOUT_LISTITEMARTICLECONTENT = 159;
  private static final int LAYOUT_LISTITEMARTICLEMULTICHOICE = 160;
  private static final int LAYOUT_LISTITEMAUTOCOMPLETE = 161;
  private static final int LAYOUT_LISTITEMCHANGEDATEORDER = 162;
  private static final int LAYOUT_LISTITEMCHANGESPOTORDER = 163;
  private static final int LAYOUT_LISTITEMCHILDGENRE = 164;
  private static final int LAYOUT_LISTITEMCOLLECTIONDELETEMEMBER = 165;
  private static final int LAYOUT_LISTITEMCOLLECTIONDELETESPOT = 166;
  private static final int LAYOUT_LISTITEMCOLLECTIONMEMBER = 167;
  private static final int LAYOUT_LISTITEMCOLLECTIONSPOT = 168;
  private static final int LAYOUT_LISTITEMCOLLECTIONSPOTFILTER = 169;
  private static final int LAYOUT_LISTITEMCOLLECTIONSPOTFILTERALL = 170;
  private static final int LAYOUT_LISTITEMCOLLECTIONSPOTFORPLAN = 171;
  private static final int LAYOUT_LISTITEMCREATEPLANFROMCOLLECTION = 172;
  private static final int LAYOUT_LISTITEMDELETESPOT = 173;
  private static final int LAYOUT_LISTITEMEXTERNALSERVICE = 174;
  private static final int LAYOUT_LISTITEMFILTERAREA = 175;
  private static final int LAYOUT_LISTITEMFILTERAREAALL = 176;
  private static final int LAYOUT_LISTITEMFILTERARTICLEPROVIDER = 177;
  private static final int LAYOUT_LISTITEMFILTERARTICLEPROVIDERALL = 178;
  private static final int LAYOUT_LISTITEMFILTERGENRE = 179;
  private static final int LAYOUT_LISTITEMFILTERGENREALL = 180;
  private static final int LAYOUT_LISTITEMFLIGHTCOMPANY = 181;
  private static final int LAYOUT_LISTITEMGENRE = 182;
  private static final int LAYOUT_LISTITEMIMAGESELECT = 183;
  private static final int LAYOUT_LISTITEMIMPORTEDRESERVATION = 184;
  /**
   * Ids 185 to 188 are the insert-position list layouts. They build
   * ScheduleInsertPositionItemBinding, ScheduleInsertPositionBinding2, MoveHereItemBinding and
   * ScheduleInsertPositionBinding4. The plain selector at 187 is the one paired with
   * MoveHereItemBinding.
   */
  private static final int LAYOUT_LISTITEMINSERTPOSITIONFIRSTSELECTOR = 185;
  private static final int LAYOUT_LISTITEMINSERTPOSITIONLASTSELECTOR = 186;
  private static final int LAYOUT_LISTITEMINSERTPOSITIONSELECTOR = 187;
  private static final int LAYOUT_LISTITEMINSERTPOSITIONSPOT = 188;
  private static final int LAYOUT_LISTITEMMAPSEARCHDISTANCESETTINGS = 189;
  private static final int LAYOUT_LISTITEMMODELPLAN = 190;
  private static final int LAYOUT_LISTITEMMODELPLANSCHEDULEMOVE = 191;
  private static final int LAYOUT_LISTITEMMODELPLANSCHEDULEPOINT = 192;
  private static final int LAYOUT_LISTITEMMYNAVIHOTEL = 193;
  private static final int LAYOUT_LISTITEMNEARBYCENTERHISTORY = 194;
  private static final int LAYOUT_LISTITEMNEARBYCENTERHISTORYHEADER = 195;
  private static final int LAYOUT_LISTITEMPLAN = 196;
  private static final int LAYOUT_LISTITEMPLANMEMBER = 197;
  private static final int LAYOUT_LISTITEMPLANSECTION = 198;
  private static final int LAYOUT_LISTITEMPROMOTIONDIALOG = 199;
  /**
   * Id 200 ends block 3, since (200 - 1) / 50 = 3. Id 201, list_item_related_spot_simple, starts
   * block 4, since (201 - 1) / 50 = 4. The related_spot and related_spot_simple layouts therefore
   * sit in different methods even though their constants are adjacent.
   */
  private static final int LAYOUT_LISTITEMRELATEDSPOT = 200;
  private static final int LAYOUT_LISTITEMRELATEDSPOTSIMPLE = 201;
  private static final int LAYOUT_LISTITEMSAVEDMODELPLAN = 202;
  /**
   * Id 203 is registered for list_item_saved_valrozo_multi_choice, although the constant says
   * MODELPLAN. The layout name in the table and in the tag check is what counts at runtime. Its
   * neighbour 202 is list_item_saved_model_plan, so the two saved-plan rows come from differently
   * named layout files.
   */
  private static final int LAYOUT_LISTITEMSAVEDMODELPLANMULTICHOICE = 203;
  private static final int LAYOUT_LISTITEMSAVEDSPOT = 204;
  private static final int LAYOUT_LISTITEMSAVEDSPOTMULTICHOICE = 205;
  private static final int LAYOUT_LISTITEMSCHEDULESELECTABLEADDSPOTDAY = 206;
  private static final int LAYOUT_LISTITEMSCHEDULESELECTABLEDAY = 207;
  private static final int LAYOUT_LISTITEMSCHEDULESPOT = 208;
  private static final int LAYOUT_LISTITEMSEARCHWORDHISTORY = 209;
  private static final int LAYOUT_LISTITEMSEARCHWORDHISTORYHEADER = 210;
  /**
   * LAYOUT_LISTITEMSELECTAERAHEADER keeps the spelling aera used by its layout file
   * list_item_select_aera_header. The resource name, the table key and the tag string must all be
   * spelled the same way, or the lookup and the tag check stop matching.
   */
  private static final int LAYOUT_LISTITEMSELECTAERAHEADER = 211;
  private static final int LAYOUT_LISTITEMSELECTAREA = 212;
  private static final int LAYOUT_LISTITEMSELECTCOLLECTION = 213;
  private static final int LAYOUT_LISTITEMSELECTCOLLECTIONSPOT = 214;
  private static final int LAYOUT_LISTITEMSELECTMOVETYPEMENU = 215;
  private static final int LAYOUT_LISTITEMSELECTMOVETYPERADIOBUTTONMENU = 216;
  private static final int LAYOUT_LISTITEMSELECTWHERETOSAVECOLLECTION = 217;
  private static final int LAYOUT_LISTITEMSELECTWHERETOSAVEFOOTER = 218;
  private static final int LAYOUT_LISTITEMSELECTWHERETOSAVEHEADER = 219;
  private static final int LAYOUT_LISTITEMSENDPOIREQUESTBUTTON = 220;
  private static final int LAYOUT_LISTITEMSETTINGSNOTIFYAREA = 221;
  private static final int LAYOUT_LISTITEMSETTINGSNOTIFYAREARECOMMEND = 222;
  private static final int LAYOUT_LISTITEMSPOT = 223;
  private static final int LAYOUT_LISTITEMTRANSPORTLINK = 224;
  private static final int LAYOUT_LISTITEMTRANSPORTNODE = 225;
  private static final int LAYOUT_LISTITEMTRIPADVISOR = 226;
  /**
   * loading_layout (227) is the one layout with no list_item, fragment or similar prefix. Like
   * every other layout here, it is found only through its layoutIdLookup entry and its exact tag
   * "layout/loading_layout_0".
   */
  private static final int LAYOUT_LOADINGLAYOUT = 227;
  private static final int LAYOUT_PAGERITEMARTICLE = 228;
  private static final int LAYOUT_PAGERITEMEXPLOREPICKUP = 229;
  private static final int LAYOUT_PAGERITEMSPOT = 230;
  private static final int LAYOUT_ROUTESEARCHSETTINGSCHECKBOXITEM = 231;
  /**
   * Ids 232 to 241 are the spot_detail row layouts, all handled in block 4. Their classes are
   * named independently of the file names. For example, spot_detail_description_item builds
   * TextLineBinding and spot_detail_feedback_item builds FeedbackButtonBinding.
   */
  private static final int LAYOUT_SPOTDETAILAFFILIATEFOOTERITEM = 232;
  private static final int LAYOUT_SPOTDETAILAFFILIATEITEM = 233;
  private static final int LAYOUT_SPOTDETAILAVOIDINGINFECTIONITEM = 234;
  private static final int LAYOUT_SPOTDETAILCONGESTIONCHARTITEM = 235;
  private static final int LAYOUT_SPOTDETAILDESCRIPTIONITEM = 236;
  private static final int LAYOUT_SPOTDETAILEXTERNALINFOITEM = 237;
  private static final int LAYOUT_SPOTDETAILFEEDBACKITEM = 238;
  private static final int LAYOUT_SPOTDETAILHEADERITEM = 239;
  private static final int LAYOUT_SPOTDETAILSEASONINFOITEM = 240;
  private static final int LAYOUT_SPOTDETAILTRIPADVISORITEM = 241;
  /**
   * Ids 242 to 267 are the layouts whose file names start with tt_. They straddle two blocks: 242
   * to 250 are answered by internalGetViewDataBinding4, and 251 to 267 by
   * internalGetViewDataBinding5.
   */
  private static final int LAYOUT_TTABOUTTTBUTTONITEM = 242;
  private static final int LAYOUT_TTARTICLEDETAILEVALUTIONITEM = 243;
  private static final int LAYOUT_TTDEFAULTSHOWTTTABSWITCHITEM = 244;
  private static final int LAYOUT_TTEXPLORERECOMMENDFAVORITEUNREGISTERIMAGE = 245;
  /**
   * Id 246 names TRAVELTRIGGER but is registered for the layout file tt_fragment_explore_dalrorel,
   * and its case builds app.databinding.ExploreDalroRelBinding2. Searching the constants for the
   * file name will not find it. Search the put calls or the tag strings for the layout name
   * instead.
   */
  private static final int LAYOUT_TTFRAGMENTEXPLORETRAVELTRIGGER = 246;
  private static final int LAYOUT_TTFRAGMENTFILTER = 247;
  private static final int LAYOUT_TTFRAGMENTFREEWORDRECOMMENDSPOTLIST = 248;
  private static final int LAYOUT_TTFRAGMENTRECOMMENDSPOTLIST = 249;
  /**
   * Id 250, tt_fragment_webview, is the last value of block 4, since (250 - 1) / 50 = 4. Id 251
   * gives (251 - 1) / 50 = 5 and starts internalGetViewDataBinding5.
   */
  private static final int LAYOUT_TTFRAGMENTWEBVIEW = 250;
  private static final int LAYOUT_TTHORIZONTALLISTINTERESTEDITEMTAG = 251;
  private static final int LAYOUT_TTHORIZONTALLISTITEMARTICLE = 252;
  private static final int LAYOUT_TTHORIZONTALLISTITEMSPOT = 253;
  private static final int LAYOUT_TTITEMSECTIONHEADERHELP = 254;
  private static final int LAYOUT_TTLISTFREEWORDITEMSPOT = 255;
  private static final int LAYOUT_TTLISTITEMFILTERAREA = 256;
  private static final int LAYOUT_TTLISTITEMFILTERAREAALL = 257;
  private static final int LAYOUT_TTLISTITEMFILTERGENRE = 258;
  private static final int LAYOUT_TTLISTITEMFILTERGENREALL = 259;
  private static final int LAYOUT_TTLISTITEMFILTERPASSENGER = 260;
  private static final int LAYOUT_TTLISTITEMFILTERSENSE = 261;
  private static final int LAYOUT_TTLISTITEMFILTERSENSEALL = 262;
  private static final int LAYOUT_TTLISTSCHEDULEITEMSPOT = 263;
  private static final int LAYOUT_TTPICKUPARTICLEITEM = 264;
  private static final int LAYOUT_TTPICKUPSPOTITEM = 265;
  private static final int LAYOUT_TTSETTINGSSWITCHITEM = 266;
  /**
   * 267 is the highest id and also the number of layouts, which is why both tables are created
   * with capacity 267. (267 - 1) / 50 = 5, so block 5 holds only 17 ids. Ids 268 to 300 would
   * still be routed to block 5 and find no case, and ids from 301 up would find no block at all.
   */
  private static final int LAYOUT_TTSPOTDETAILEVALUTIONITEM = 267;

  /**
   * Maps R.layout resource ids to the local ids above. SparseIntArray keeps int keys and values
   * unboxed. A missing key reads back as 0, which every dispatch path treats as not found. The
   * array is written only in the static block below and read by both getDataBinder overloads.
   */
  private static final SparseIntArray layoutIdLookup;
  static {
    // 267 is an initial capacity equal to the number of puts that follow. The array still grows if
    // more entries are added, so the number is a sizing hint, not a limit on how many layouts can
    // be registered.
    layoutIdLookup = new SparseIntArray(267);
    // Each put pairs one layout resource with its local id. If two puts used the same R.layout
    // key, the later value would replace the earlier one, so each key must appear once. Leaving
    // out a put makes getDataBinder return null for that layout even though its case exists.
    layoutIdLookup.put(R.layout.activity_paid_function_intro, LAYOUT_ACTIVITYPAIDFUNCTIONINTRO);
    layoutIdLookup.put(R.layout.area_top_recommend_hotel_list_item, LAYOUT_AREATOPRECOMMENDHOTELLISTITEM);
    layoutIdLookup.put(R.layout.card_item_plan, LAYOUT_CARDITEMPLAN);
    layoutIdLookup.put(R.layout.card_item_plan_header, LAYOUT_CARDITEMPLANHEADER);
    layoutIdLookup.put(R.layout.chip_article_keyword, LAYOUT_CHIPARTICLEKEYWORD);
    layoutIdLookup.put(R.layout.chip_feature_area, LAYOUT_CHIPFEATUREAREA);
    layoutIdLookup.put(R.layout.dialog_change_move_type, LAYOUT_DIALOGCHANGEMOVETYPE);
    layoutIdLookup.put(R.layout.dialog_collection_spot_filter, LAYOUT_DIALOGCOLLECTIONSPOTFILTER);
    layoutIdLookup.put(R.layout.dialog_edit_notes, LAYOUT_DIALOGEDITNOTES);
    layoutIdLookup.put(R.layout.dialog_opening, LAYOUT_DIALOGOPENING);
    layoutIdLookup.put(R.layout.dialog_promotion, LAYOUT_DIALOGPROMOTION);
    layoutIdLookup.put(R.layout.dialog_review_promotion, LAYOUT_DIALOGREVIEWPROMOTION);
    layoutIdLookup.put(R.layout.dialog_settings_user_name, LAYOUT_DIALOGSETTINGSUSERNAME);
    layoutIdLookup.put(R.layout.dialog_user_confirmation, LAYOUT_DIALOGUSERCONFIRMATION);
    // Fragment entries start here with local id 15. This table is in the same order as the
    // constants, so the line position of a put and the value it stores grow together. That makes a
    // gap or a duplicate easy to spot when a layout is added.
    layoutIdLookup.put(R.layout.fragment_add_custom_notification, LAYOUT_FRAGMENTADDCUSTOMNOTIFICATION);
    layoutIdLookup.put(R.layout.fragment_add_event_menu_bottom_sheet, LAYOUT_FRAGMENTADDEVENTMENUBOTTOMSHEET);
    layoutIdLookup.put(R.layout.fragment_add_reservation, LAYOUT_FRAGMENTADDRESERVATION);
    layoutIdLookup.put(R.layout.fragment_add_reservation_from_email, LAYOUT_FRAGMENTADDRESERVATIONFROMEMAIL);
    layoutIdLookup.put(R.layout.fragment_add_reservation_menu_bottom_sheet, LAYOUT_FRAGMENTADDRESERVATIONMENUBOTTOMSHEET);
    layoutIdLookup.put(R.layout.fragment_address_list, LAYOUT_FRAGMENTADDRESSLIST);
    layoutIdLookup.put(R.layout.fragment_address_search, LAYOUT_FRAGMENTADDRESSSEARCH);
    layoutIdLookup.put(R.layout.fragment_address_search_list, LAYOUT_FRAGMENTADDRESSSEARCHLIST);
    layoutIdLookup.put(R.layout.fragment_airport_search, LAYOUT_FRAGMENTAIRPORTSEARCH);
    layoutIdLookup.put(R.layout.fragment_area_top, LAYOUT_FRAGMENTAREATOP);
    layoutIdLookup.put(R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
    layoutIdLookup.put(R.layout.fragment_article_grid, LAYOUT_FRAGMENTARTICLEGRID);
    layoutIdLookup.put(R.layout.fragment_bus_reservation, LAYOUT_FRAGMENTBUSRESERVATION);
    layoutIdLookup.put(R.layout.fragment_cancelable, LAYOUT_FRAGMENTCANCELABLE);
    layoutIdLookup.put(R.layout.fragment_change_date_order, LAYOUT_FRAGMENTCHANGEDATEORDER);
    layoutIdLookup.put(R.layout.fragment_change_spot_order, LAYOUT_FRAGMENTCHANGESPOTORDER);
    layoutIdLookup.put(R.layout.fragment_coediting_promotion, LAYOUT_FRAGMENTCOEDITINGPROMOTION);
    layoutIdLookup.put(R.layout.fragment_collection_bulk_delete_spot, LAYOUT_FRAGMENTCOLLECTIONBULKDELETESPOT);
    layoutIdLookup.put(R.layout.fragment_collection_delete_member, LAYOUT_FRAGMENTCOLLECTIONDELETEMEMBER);
    layoutIdLookup.put(R.layout.fragment_collection_detail, LAYOUT_FRAGMENTCOLLECTIONDETAIL);
    layoutIdLookup.put(R.layout.fragment_collection_list, LAYOUT_FRAGMENTCOLLECTIONLIST);
    layoutIdLookup.put(R.layout.fragment_create_plan, LAYOUT_FRAGMENTCREATEPLAN);
    layoutIdLookup.put(R.layout.fragment_create_plan_from_collection, LAYOUT_FRAGMENTCREATEPLANFROMCOLLECTION);
    layoutIdLookup.put(R.layout.fragment_custom_notification_settings, LAYOUT_FRAGMENTCUSTOMNOTIFICATIONSETTINGS);
    layoutIdLookup.put(R.layout.fragment_edit_collection, LAYOUT_FRAGMENTEDITCOLLECTION);
    layoutIdLookup.put(R.layout.fragment_edit_collection_spot, LAYOUT_FRAGMENTEDITCOLLECTIONSPOT);
    layoutIdLookup.put(R.layout.fragment_edit_plan, LAYOUT_FRAGMENTEDITPLAN);
    layoutIdLookup.put(R.layout.fragment_edit_poi_event, LAYOUT_FRAGMENTEDITPOIEVENT);
    layoutIdLookup.put(R.layout.fragment_explore_latest_article_list, LAYOUT_FRAGMENTEXPLORELATESTARTICLELIST);
    layoutIdLookup.put(R.layout.fragment_explore_nearby, LAYOUT_FRAGMENTEXPLORENEARBY);
    layoutIdLookup.put(R.layout.fragment_explore_pager, LAYOUT_FRAGMENTEXPLOREPAGER);
    layoutIdLookup.put(R.layout.fragment_explore_recommend, LAYOUT_FRAGMENTEXPLORERECOMMEND);
    layoutIdLookup.put(R.layout.fragment_favorite_delete_article_list, LAYOUT_FRAGMENTFAVORITEDELETEARTICLELIST);
    // This put ties fragment_favorite_delete_valrozo_list to id 48, the constant named with
    // MODELPLAN. The case for 48 checks the tag "layout/fragment_favorite_delete_valrozo_list_0",
    // so the file name, this key and the tag agree even though the constant name differs.
    layoutIdLookup.put(R.layout.fragment_favorite_delete_valrozo_list, LAYOUT_FRAGMENTFAVORITEDELETEMODELPLANLIST);
    layoutIdLookup.put(R.layout.fragment_favorite_delete_pager, LAYOUT_FRAGMENTFAVORITEDELETEPAGER);
    layoutIdLookup.put(R.layout.fragment_favorite_delete_spot_list, LAYOUT_FRAGMENTFAVORITEDELETESPOTLIST);
    layoutIdLookup.put(R.layout.fragment_favorite_list, LAYOUT_FRAGMENTFAVORITELIST);
    layoutIdLookup.put(R.layout.fragment_feature_top, LAYOUT_FRAGMENTFEATURETOP);
    layoutIdLookup.put(R.layout.fragment_filter_article, LAYOUT_FRAGMENTFILTERARTICLE);
    layoutIdLookup.put(R.layout.fragment_flight_inquiry, LAYOUT_FRAGMENTFLIGHTINQUIRY);
    layoutIdLookup.put(R.layout.fragment_flight_reservation, LAYOUT_FRAGMENTFLIGHTRESERVATION);
    layoutIdLookup.put(R.layout.fragment_freeword_search, LAYOUT_FRAGMENTFREEWORDSEARCH);
    layoutIdLookup.put(R.layout.fragment_genre_top, LAYOUT_FRAGMENTGENRETOP);
    layoutIdLookup.put(R.layout.fragment_home_edit_map, LAYOUT_FRAGMENTHOMEEDITMAP);
    layoutIdLookup.put(R.layout.fragment_hotel_reservation, LAYOUT_FRAGMENTHOTELRESERVATION);
    layoutIdLookup.put(R.layout.fragment_hotel_search_sort_bottom_sheet, LAYOUT_FRAGMENTHOTELSEARCHSORTBOTTOMSHEET);
    layoutIdLookup.put(R.layout.fragment_image_select_bottom_sheet, LAYOUT_FRAGMENTIMAGESELECTBOTTOMSHEET);
    layoutIdLookup.put(R.layout.fragment_information, LAYOUT_FRAGMENTINFORMATION);
    layoutIdLookup.put(R.layout.fragment_japan_travel, LAYOUT_FRAGMENTJAPANTRAVEL);
    layoutIdLookup.put(R.layout.fragment_last_spot_setting, LAYOUT_FRAGMENTLASTSPOTSETTING);
    layoutIdLookup.put(R.layout.fragment_location_log_map, LAYOUT_FRAGMENTLOCATIONLOGMAP);
    layoutIdLookup.put(R.layout.fragment_login_forgot_password_page, LAYOUT_FRAGMENTLOGINFORGOTPASSWORDPAGE);
    layoutIdLookup.put(R.layout.fragment_login_mailaddress_page, LAYOUT_FRAGMENTLOGINMAILADDRESSPAGE);
    layoutIdLookup.put(R.layout.fragment_login_top_page, LAYOUT_FRAGMENTLOGINTOPPAGE);
    layoutIdLookup.put(R.layout.fragment_mail_import_result_list, LAYOUT_FRAGMENTMAILIMPORTRESULTLIST);
    layoutIdLookup.put(R.layout.fragment_map_search_hotel_settings, LAYOUT_FRAGMENTMAPSEARCHHOTELSETTINGS);
    layoutIdLookup.put(R.layout.fragment_map_search_range_settings, LAYOUT_FRAGMENTMAPSEARCHRANGESETTINGS);
    layoutIdLookup.put(R.layout.fragment_map_search_result, LAYOUT_FRAGMENTMAPSEARCHRESULT);
    layoutIdLookup.put(R.layout.fragment_map_search_settings, LAYOUT_FRAGMENTMAPSEARCHSETTINGS);
    layoutIdLookup.put(R.layout.fragment_map_top, LAYOUT_FRAGMENTMAPTOP);
    layoutIdLookup.put(R.layout.fragment_model_plan, LAYOUT_FRAGMENTMODELPLAN);
    layoutIdLookup.put(R.layout.fragment_multiple_route_detail, LAYOUT_FRAGMENTMULTIPLEROUTEDETAIL);
    layoutIdLookup.put(R.layout.fragment_my_page_favorite, LAYOUT_FRAGMENTMYPAGEFAVORITE);
    layoutIdLookup.put(R.layout.fragment_my_page_pager, LAYOUT_FRAGMENTMYPAGEPAGER);
    layoutIdLookup.put(R.layout.fragment_my_page_reservation_list, LAYOUT_FRAGMENTMYPAGERESERVATIONLIST);
    layoutIdLookup.put(R.layout.fragment_nearby_spot_search, LAYOUT_FRAGMENTNEARBYSPOTSEARCH);
    layoutIdLookup.put(R.layout.fragment_notification_settings, LAYOUT_FRAGMENTNOTIFICATIONSETTINGS);
    layoutIdLookup.put(R.layout.fragment_outsource_article, LAYOUT_FRAGMENTOUTSOURCEARTICLE);
    layoutIdLookup.put(R.layout.fragment_plan_album, LAYOUT_FRAGMENTPLANALBUM);
    layoutIdLookup.put(R.layout.fragment_plan_detail, LAYOUT_FRAGMENTPLANDETAIL);
    layoutIdLookup.put(R.layout.fragment_plan_list, LAYOUT_FRAGMENTPLANLIST);
    layoutIdLookup.put(R.layout.fragment_plan_list_pager, LAYOUT_FRAGMENTPLANLISTPAGER);
    layoutIdLookup.put(R.layout.fragment_plan_member_list, LAYOUT_FRAGMENTPLANMEMBERLIST);
    layoutIdLookup.put(R.layout.fragment_remind_notification_settings, LAYOUT_FRAGMENTREMINDNOTIFICATIONSETTINGS);
    layoutIdLookup.put(R.layout.fragment_reservation_detail, LAYOUT_FRAGMENTRESERVATIONDETAIL);
    layoutIdLookup.put(R.layout.fragment_reservation_inquiry, LAYOUT_FRAGMENTRESERVATIONINQUIRY);
    layoutIdLookup.put(R.layout.fragment_reservation_list, LAYOUT_FRAGMENTRESERVATIONLIST);
    layoutIdLookup.put(R.layout.fragment_reservation_search, LAYOUT_FRAGMENTRESERVATIONSEARCH);
    layoutIdLookup.put(R.layout.fragment_reservation_top, LAYOUT_FRAGMENTRESERVATIONTOP);
    layoutIdLookup.put(R.layout.fragment_route_detail_pager, LAYOUT_FRAGMENTROUTEDETAILPAGER);
    layoutIdLookup.put(R.layout.fragment_route_search_condition_setting, LAYOUT_FRAGMENTROUTESEARCHCONDITIONSETTING);
    layoutIdLookup.put(R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    layoutIdLookup.put(R.layout.fragment_schedule_top, LAYOUT_FRAGMENTSCHEDULETOP);
    layoutIdLookup.put(R.layout.fragment_seamless_login, LAYOUT_FRAGMENTSEAMLESSLOGIN);
    layoutIdLookup.put(R.layout.fragment_select_area_list, LAYOUT_FRAGMENTSELECTAREALIST);
    layoutIdLookup.put(R.layout.fragment_select_collection_spot_list, LAYOUT_FRAGMENTSELECTCOLLECTIONSPOTLIST);
    layoutIdLookup.put(R.layout.fragment_select_insert_position, LAYOUT_FRAGMENTSELECTINSERTPOSITION);
    layoutIdLookup.put(R.layout.fragment_select_move_type_bottom_sheet, LAYOUT_FRAGMENTSELECTMOVETYPEBOTTOMSHEET);
    layoutIdLookup.put(R.layout.fragment_set_plan_duration, LAYOUT_FRAGMENTSETPLANDURATION);
    layoutIdLookup.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutIdLookup.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    layoutIdLookup.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    layoutIdLookup.put(R.layout.fragment_special_pass_list, LAYOUT_FRAGMENTSPECIALPASSLIST);
    layoutIdLookup.put(R.layout.fragment_spot_album, LAYOUT_FRAGMENTSPOTALBUM);
    layoutIdLookup.put(R.layout.fragment_spot_album_detail, LAYOUT_FRAGMENTSPOTALBUMDETAIL);
    layoutIdLookup.put(R.layout.fragment_spot_delete, LAYOUT_FRAGMENTSPOTDELETE);
    layoutIdLookup.put(R.layout.fragment_spot_detail, LAYOUT_FRAGMENTSPOTDETAIL);
    layoutIdLookup.put(R.layout.fragment_spot_detail_nearby, LAYOUT_FRAGMENTSPOTDETAILNEARBY);
    layoutIdLookup.put(R.layout.fragment_spot_detail_summary, LAYOUT_FRAGMENTSPOTDETAILSUMMARY);
    layoutIdLookup.put(R.layout.fragment_start_spot_time_setting, LAYOUT_FRAGMENTSTARTSPOTTIMESETTING);
    layoutIdLookup.put(R.layout.fragment_survey_last, LAYOUT_FRAGMENTSURVEYLAST);
    layoutIdLookup.put(R.layout.fragment_survey_question, LAYOUT_FRAGMENTSURVEYQUESTION);
    layoutIdLookup.put(R.layout.fragment_train_reservation, LAYOUT_FRAGMENTTRAINRESERVATION);
    layoutIdLookup.put(R.layout.fragment_tutorial_container, LAYOUT_FRAGMENTTUTORIALCONTAINER);
    layoutIdLookup.put(R.layout.fragment_tutorial_page, LAYOUT_FRAGMENTTUTORIALPAGE);
    layoutIdLookup.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    // Grid item layouts begin here at id 121. Like every entry, this put is what lets
    // getDataBinder reach the case. A grid layout without a put here gets null even if a case
    // exists for its constant.
    layoutIdLookup.put(R.layout.grid_item_area, LAYOUT_GRIDITEMAREA);
    layoutIdLookup.put(R.layout.grid_item_article, LAYOUT_GRIDITEMARTICLE);
    layoutIdLookup.put(R.layout.grid_item_child_genre, LAYOUT_GRIDITEMCHILDGENRE);
    layoutIdLookup.put(R.layout.grid_item_feature_article, LAYOUT_GRIDITEMFEATUREARTICLE);
    layoutIdLookup.put(R.layout.grid_item_genre, LAYOUT_GRIDITEMGENRE);
    layoutIdLookup.put(R.layout.grid_item_model_plan, LAYOUT_GRIDITEMMODELPLAN);
    layoutIdLookup.put(R.layout.grid_item_spot, LAYOUT_GRIDITEMSPOT);
    layoutIdLookup.put(R.layout.grid_item_spot_image, LAYOUT_GRIDITEMSPOTIMAGE);
    layoutIdLookup.put(R.layout.horizontal_list_item_area, LAYOUT_HORIZONTALLISTITEMAREA);
    layoutIdLookup.put(R.layout.horizontal_list_item_article, LAYOUT_HORIZONTALLISTITEMARTICLE);
    layoutIdLookup.put(R.layout.horizontal_list_item_genre_icon_text, LAYOUT_HORIZONTALLISTITEMGENREICONTEXT);
    layoutIdLookup.put(R.layout.horizontal_list_item_genre_more_icon_text, LAYOUT_HORIZONTALLISTITEMGENREMOREICONTEXT);
    layoutIdLookup.put(R.layout.horizontal_list_item_genre_photo, LAYOUT_HORIZONTALLISTITEMGENREPHOTO);
    layoutIdLookup.put(R.layout.horizontal_list_item_model_plan, LAYOUT_HORIZONTALLISTITEMMODELPLAN);
    layoutIdLookup.put(R.layout.horizontal_list_item_spot, LAYOUT_HORIZONTALLISTITEMSPOT);
    layoutIdLookup.put(R.layout.hotel_settings_cost_item, LAYOUT_HOTELSETTINGSCOSTITEM);
    layoutIdLookup.put(R.layout.item_model_plan_for_spot_detail, LAYOUT_ITEMMODELPLANFORSPOTDETAIL);
    layoutIdLookup.put(R.layout.item_plan_user_icon, LAYOUT_ITEMPLANUSERICON);
    // The four layout_part entries map to 139 through 142, all resolved in block 2. Their tags end
    // in _0 like every other tag this mapper accepts.
    layoutIdLookup.put(R.layout.layout_part_add_reservation_bus, LAYOUT_LAYOUTPARTADDRESERVATIONBUS);
    layoutIdLookup.put(R.layout.layout_part_add_reservation_flight, LAYOUT_LAYOUTPARTADDRESERVATIONFLIGHT);
    layoutIdLookup.put(R.layout.layout_part_add_reservation_hotel, LAYOUT_LAYOUTPARTADDRESERVATIONHOTEL);
    layoutIdLookup.put(R.layout.layout_part_add_reservation_train, LAYOUT_LAYOUTPARTADDRESERVATIONTRAIN);
    layoutIdLookup.put(R.layout.layout_schedule_empty, LAYOUT_LAYOUTSCHEDULEEMPTY);
    layoutIdLookup.put(R.layout.layout_schedule_header, LAYOUT_LAYOUTSCHEDULEHEADER);
    layoutIdLookup.put(R.layout.layout_schedule_margin, LAYOUT_LAYOUTSCHEDULEMARGIN);
    layoutIdLookup.put(R.layout.layout_schedule_move, LAYOUT_LAYOUTSCHEDULEMOVE);
    layoutIdLookup.put(R.layout.layout_schedule_poi, LAYOUT_LAYOUTSCHEDULEPOI);
    // List item entries start here at 148 and run to 226. They span blocks 2, 3 and 4, so the
    // method that handles a given list item depends only on its number.
    layoutIdLookup.put(R.layout.list_item_add_event_menu, LAYOUT_LISTITEMADDEVENTMENU);
    layoutIdLookup.put(R.layout.list_item_add_reservation_menu, LAYOUT_LISTITEMADDRESERVATIONMENU);
    layoutIdLookup.put(R.layout.list_item_add_spot_from_fav_spot, LAYOUT_LISTITEMADDSPOTFROMFAVSPOT);
    layoutIdLookup.put(R.layout.list_item_address, LAYOUT_LISTITEMADDRESS);
    layoutIdLookup.put(R.layout.list_item_address_prefecture, LAYOUT_LISTITEMADDRESSPREFECTURE);
    layoutIdLookup.put(R.layout.list_item_airport, LAYOUT_LISTITEMAIRPORT);
    layoutIdLookup.put(R.layout.list_item_airport_error, LAYOUT_LISTITEMAIRPORTERROR);
    layoutIdLookup.put(R.layout.list_item_airport_header, LAYOUT_LISTITEMAIRPORTHEADER);
    layoutIdLookup.put(R.layout.list_item_area_feature, LAYOUT_LISTITEMAREAFEATURE);
    layoutIdLookup.put(R.layout.list_item_area_group, LAYOUT_LISTITEMAREAGROUP);
    layoutIdLookup.put(R.layout.list_item_article, LAYOUT_LISTITEMARTICLE);
    layoutIdLookup.put(R.layout.list_item_article_content, LAYOUT_LISTITEMARTICLECONTENT);
    layoutIdLookup.put(R.layout.list_item_article_multi_choice, LAYOUT_LISTITEMARTICLEMULTICHOICE);
    layoutIdLookup.put(R.layout.list_item_auto_complete, LAYOUT_LISTITEMAUTOCOMPLETE);
    layoutIdLookup.put(R.layout.list_item_change_date_order, LAYOUT_LISTITEMCHANGEDATEORDER);
    layoutIdLookup.put(R.layout.list_item_change_spot_order, LAYOUT_LISTITEMCHANGESPOTORDER);
    layoutIdLookup.put(R.layout.list_item_child_genre, LAYOUT_LISTITEMCHILDGENRE);
    layoutIdLookup.put(R.layout.list_item_collection_delete_member, LAYOUT_LISTITEMCOLLECTIONDELETEMEMBER);
    layoutIdLookup.put(R.layout.list_item_collection_delete_spot, LAYOUT_LISTITEMCOLLECTIONDELETESPOT);
    layoutIdLookup.put(R.layout.list_item_collection_member, LAYOUT_LISTITEMCOLLECTIONMEMBER);
    layoutIdLookup.put(R.layout.list_item_collection_spot, LAYOUT_LISTITEMCOLLECTIONSPOT);
    layoutIdLookup.put(R.layout.list_item_collection_spot_filter, LAYOUT_LISTITEMCOLLECTIONSPOTFILTER);
    layoutIdLookup.put(R.layout.list_item_collection_spot_filter_all, LAYOUT_LISTITEMCOLLECTIONSPOTFILTERALL);
    layoutIdLookup.put(R.layout.list_item_collection_spot_for_plan, LAYOUT_LISTITEMCOLLECTIONSPOTFORPLAN);
    layoutIdLookup.put(R.layout.list_item_create_plan_from_collection, LAYOUT_LISTITEMCREATEPLANFROMCOLLECTION);
    layoutIdLookup.put(R.layout.list_item_delete_spot, LAYOUT_LISTITEMDELETESPOT);
    layoutIdLookup.put(R.layout.list_item_external_service, LAYOUT_LISTITEMEXTERNALSERVICE);
    layoutIdLookup.put(R.layout.list_item_filter_area, LAYOUT_LISTITEMFILTERAREA);
    layoutIdLookup.put(R.layout.list_item_filter_area_all, LAYOUT_LISTITEMFILTERAREAALL);
    layoutIdLookup.put(R.layout.list_item_filter_article_provider, LAYOUT_LISTITEMFILTERARTICLEPROVIDER);
    layoutIdLookup.put(R.layout.list_item_filter_article_provider_all, LAYOUT_LISTITEMFILTERARTICLEPROVIDERALL);
    layoutIdLookup.put(R.layout.list_item_filter_genre, LAYOUT_LISTITEMFILTERGENRE);
    layoutIdLookup.put(R.layout.list_item_filter_genre_all, LAYOUT_LISTITEMFILTERGENREALL);
    layoutIdLookup.put(R.layout.list_item_flight_company, LAYOUT_LISTITEMFLIGHTCOMPANY);
    layoutIdLookup.put(R.layout.list_item_genre, LAYOUT_LISTITEMGENRE);
    layoutIdLookup.put(R.layout.list_item_image_select, LAYOUT_LISTITEMIMAGESELECT);
    layoutIdLookup.put(R.layout.list_item_imported_reservation, LAYOUT_LISTITEMIMPORTEDRESERVATION);
    layoutIdLookup.put(R.layout.list_item_insert_position_first_selector, LAYOUT_LISTITEMINSERTPOSITIONFIRSTSELECTOR);
    layoutIdLookup.put(R.layout.list_item_insert_position_last_selector, LAYOUT_LISTITEMINSERTPOSITIONLASTSELECTOR);
    layoutIdLookup.put(R.layout.list_item_insert_position_selector, LAYOUT_LISTITEMINSERTPOSITIONSELECTOR);
    layoutIdLookup.put(R.layout.list_item_insert_position_spot, LAYOUT_LISTITEMINSERTPOSITIONSPOT);
    layoutIdLookup.put(R.layout.list_item_map_search_distance_settings, LAYOUT_LISTITEMMAPSEARCHDISTANCESETTINGS);
    layoutIdLookup.put(R.layout.list_item_model_plan, LAYOUT_LISTITEMMODELPLAN);
    layoutIdLookup.put(R.layout.list_item_model_plan_schedule_move, LAYOUT_LISTITEMMODELPLANSCHEDULEMOVE);
    layoutIdLookup.put(R.layout.list_item_model_plan_schedule_point, LAYOUT_LISTITEMMODELPLANSCHEDULEPOINT);
    layoutIdLookup.put(R.layout.list_item_mynavi_hotel, LAYOUT_LISTITEMMYNAVIHOTEL);
    layoutIdLookup.put(R.layout.list_item_nearby_center_history, LAYOUT_LISTITEMNEARBYCENTERHISTORY);
    layoutIdLookup.put(R.layout.list_item_nearby_center_history_header, LAYOUT_LISTITEMNEARBYCENTERHISTORYHEADER);
    layoutIdLookup.put(R.layout.list_item_plan, LAYOUT_LISTITEMPLAN);
    layoutIdLookup.put(R.layout.list_item_plan_member, LAYOUT_LISTITEMPLANMEMBER);
    layoutIdLookup.put(R.layout.list_item_plan_section, LAYOUT_LISTITEMPLANSECTION);
    layoutIdLookup.put(R.layout.list_item_promotion_dialog, LAYOUT_LISTITEMPROMOTIONDIALOG);
    layoutIdLookup.put(R.layout.list_item_related_spot, LAYOUT_LISTITEMRELATEDSPOT);
    layoutIdLookup.put(R.layout.list_item_related_spot_simple, LAYOUT_LISTITEMRELATEDSPOTSIMPLE);
    layoutIdLookup.put(R.layout.list_item_saved_model_plan, LAYOUT_LISTITEMSAVEDMODELPLAN);
    // list_item_saved_valrozo_multi_choice gets id 203 here, under a constant named
    // SAVEDMODELPLANMULTICHOICE. The case for 203 in internalGetViewDataBinding4 checks the
    // valrozo tag and builds SavedValroZoItemBinding.
    layoutIdLookup.put(R.layout.list_item_saved_valrozo_multi_choice, LAYOUT_LISTITEMSAVEDMODELPLANMULTICHOICE);
    layoutIdLookup.put(R.layout.list_item_saved_spot, LAYOUT_LISTITEMSAVEDSPOT);
    layoutIdLookup.put(R.layout.list_item_saved_spot_multi_choice, LAYOUT_LISTITEMSAVEDSPOTMULTICHOICE);
    layoutIdLookup.put(R.layout.list_item_schedule_selectable_add_spot_day, LAYOUT_LISTITEMSCHEDULESELECTABLEADDSPOTDAY);
    layoutIdLookup.put(R.layout.list_item_schedule_selectable_day, LAYOUT_LISTITEMSCHEDULESELECTABLEDAY);
    layoutIdLookup.put(R.layout.list_item_schedule_spot, LAYOUT_LISTITEMSCHEDULESPOT);
    layoutIdLookup.put(R.layout.list_item_search_word_history, LAYOUT_LISTITEMSEARCHWORDHISTORY);
    layoutIdLookup.put(R.layout.list_item_search_word_history_header, LAYOUT_LISTITEMSEARCHWORDHISTORYHEADER);
    layoutIdLookup.put(R.layout.list_item_select_aera_header, LAYOUT_LISTITEMSELECTAERAHEADER);
    layoutIdLookup.put(R.layout.list_item_select_area, LAYOUT_LISTITEMSELECTAREA);
    layoutIdLookup.put(R.layout.list_item_select_collection, LAYOUT_LISTITEMSELECTCOLLECTION);
    layoutIdLookup.put(R.layout.list_item_select_collection_spot, LAYOUT_LISTITEMSELECTCOLLECTIONSPOT);
    layoutIdLookup.put(R.layout.list_item_select_move_type_menu, LAYOUT_LISTITEMSELECTMOVETYPEMENU);
    layoutIdLookup.put(R.layout.list_item_select_move_type_radio_button_menu, LAYOUT_LISTITEMSELECTMOVETYPERADIOBUTTONMENU);
    layoutIdLookup.put(R.layout.list_item_select_where_to_save_collection, LAYOUT_LISTITEMSELECTWHERETOSAVECOLLECTION);
    layoutIdLookup.put(R.layout.list_item_select_where_to_save_footer, LAYOUT_LISTITEMSELECTWHERETOSAVEFOOTER);
    layoutIdLookup.put(R.layout.list_item_select_where_to_save_header, LAYOUT_LISTITEMSELECTWHERETOSAVEHEADER);
    layoutIdLookup.put(R.layout.list_item_send_poi_request_button, LAYOUT_LISTITEMSENDPOIREQUESTBUTTON);
    layoutIdLookup.put(R.layout.list_item_settings_notify_area, LAYOUT_LISTITEMSETTINGSNOTIFYAREA);
    layoutIdLookup.put(R.layout.list_item_settings_notify_area_recommend, LAYOUT_LISTITEMSETTINGSNOTIFYAREARECOMMEND);
    layoutIdLookup.put(R.layout.list_item_spot, LAYOUT_LISTITEMSPOT);
    layoutIdLookup.put(R.layout.list_item_transport_link, LAYOUT_LISTITEMTRANSPORTLINK);
    layoutIdLookup.put(R.layout.list_item_transport_node, LAYOUT_LISTITEMTRANSPORTNODE);
    layoutIdLookup.put(R.layout.list_item_trip_advisor, LAYOUT_LISTITEMTRIPADVISOR);
    layoutIdLookup.put(R.layout.loading_layout, LAYOUT_LOADINGLAYOUT);
    layoutIdLookup.put(R.layout.pager_item_article, LAYOUT_PAGERITEMARTICLE);
    layoutIdLookup.put(R.layout.pager_item_explore_pickup, LAYOUT_PAGERITEMEXPLOREPICKUP);
    layoutIdLookup.put(R.layout.pager_item_spot, LAYOUT_PAGERITEMSPOT);
    layoutIdLookup.put(R.layout.route_search_settings_check_box_item, LAYOUT_ROUTESEARCHSETTINGSCHECKBOXITEM);
    layoutIdLookup.put(R.layout.spot_detail_affiliate_footer_item, LAYOUT_SPOTDETAILAFFILIATEFOOTERITEM);
    layoutIdLookup.put(R.layout.spot_detail_affiliate_item, LAYOUT_SPOTDETAILAFFILIATEITEM);
    layoutIdLookup.put(R.layout.spot_detail_avoiding_infection_item, LAYOUT_SPOTDETAILAVOIDINGINFECTIONITEM);
    layoutIdLookup.put(R.layout.spot_detail_congestion_chart_item, LAYOUT_SPOTDETAILCONGESTIONCHARTITEM);
    layoutIdLookup.put(R.layout.spot_detail_description_item, LAYOUT_SPOTDETAILDESCRIPTIONITEM);
    layoutIdLookup.put(R.layout.spot_detail_external_info_item, LAYOUT_SPOTDETAILEXTERNALINFOITEM);
    layoutIdLookup.put(R.layout.spot_detail_feedback_item, LAYOUT_SPOTDETAILFEEDBACKITEM);
    layoutIdLookup.put(R.layout.spot_detail_header_item, LAYOUT_SPOTDETAILHEADERITEM);
    layoutIdLookup.put(R.layout.spot_detail_season_info_item, LAYOUT_SPOTDETAILSEASONINFOITEM);
    layoutIdLookup.put(R.layout.spot_detail_trip_advisor_item, LAYOUT_SPOTDETAILTRIPADVISORITEM);
    // The tt_ entries start at 242. Their layouts are resolved by blocks 4 and 5 according to the
    // same (id - 1) / 50 rule as all other layouts.
    layoutIdLookup.put(R.layout.tt_about_tt_button_item, LAYOUT_TTABOUTTTBUTTONITEM);
    layoutIdLookup.put(R.layout.tt_article_detail_evalution_item, LAYOUT_TTARTICLEDETAILEVALUTIONITEM);
    layoutIdLookup.put(R.layout.tt_default_show_tt_tab_switch_item, LAYOUT_TTDEFAULTSHOWTTTABSWITCHITEM);
    layoutIdLookup.put(R.layout.tt_explore_recommend_favorite_unregister_image, LAYOUT_TTEXPLORERECOMMENDFAVORITEUNREGISTERIMAGE);
    // tt_fragment_explore_dalrorel maps to 246, the constant named EXPLORETRAVELTRIGGER. Renaming
    // either the layout or the constant means updating this put, the case for 246 and the sKeys
    // entry together.
    layoutIdLookup.put(R.layout.tt_fragment_explore_dalrorel, LAYOUT_TTFRAGMENTEXPLORETRAVELTRIGGER);
    layoutIdLookup.put(R.layout.tt_fragment_filter, LAYOUT_TTFRAGMENTFILTER);
    layoutIdLookup.put(R.layout.tt_fragment_free_word_recommend_spot_list, LAYOUT_TTFRAGMENTFREEWORDRECOMMENDSPOTLIST);
    layoutIdLookup.put(R.layout.tt_fragment_recommend_spot_list, LAYOUT_TTFRAGMENTRECOMMENDSPOTLIST);
    layoutIdLookup.put(R.layout.tt_fragment_webview, LAYOUT_TTFRAGMENTWEBVIEW);
    layoutIdLookup.put(R.layout.tt_horizontal_list_interested_item_tag, LAYOUT_TTHORIZONTALLISTINTERESTEDITEMTAG);
    layoutIdLookup.put(R.layout.tt_horizontal_list_item_article, LAYOUT_TTHORIZONTALLISTITEMARTICLE);
    layoutIdLookup.put(R.layout.tt_horizontal_list_item_spot, LAYOUT_TTHORIZONTALLISTITEMSPOT);
    layoutIdLookup.put(R.layout.tt_item_section_header_help, LAYOUT_TTITEMSECTIONHEADERHELP);
    layoutIdLookup.put(R.layout.tt_list_freeword_item_spot, LAYOUT_TTLISTFREEWORDITEMSPOT);
    layoutIdLookup.put(R.layout.tt_list_item_filter_area, LAYOUT_TTLISTITEMFILTERAREA);
    layoutIdLookup.put(R.layout.tt_list_item_filter_area_all, LAYOUT_TTLISTITEMFILTERAREAALL);
    layoutIdLookup.put(R.layout.tt_list_item_filter_genre, LAYOUT_TTLISTITEMFILTERGENRE);
    layoutIdLookup.put(R.layout.tt_list_item_filter_genre_all, LAYOUT_TTLISTITEMFILTERGENREALL);
    layoutIdLookup.put(R.layout.tt_list_item_filter_passenger, LAYOUT_TTLISTITEMFILTERPASSENGER);
    layoutIdLookup.put(R.layout.tt_list_item_filter_sense, LAYOUT_TTLISTITEMFILTERSENSE);
    layoutIdLookup.put(R.layout.tt_list_item_filter_sense_all, LAYOUT_TTLISTITEMFILTERSENSEALL);
    layoutIdLookup.put(R.layout.tt_list_schedule_item_spot, LAYOUT_TTLISTSCHEDULEITEMSPOT);
    layoutIdLookup.put(R.layout.tt_pickup_article_item, LAYOUT_TTPICKUPARTICLEITEM);
    layoutIdLookup.put(R.layout.tt_pickup_spot_item, LAYOUT_TTPICKUPSPOTITEM);
    layoutIdLookup.put(R.layout.tt_settings_switch_item, LAYOUT_TTSETTINGSSWITCHITEM);
    // This is the last of the 267 puts. The local ids assigned here run from 1 to 267 with none
    // skipped, which the block split relies on: each block method's switch covers exactly the ids
    // its range can receive.
    layoutIdLookup.put(R.layout.tt_spot_detail_evalution_item, LAYOUT_TTSPOTDETAILEVALUTIONITEM);
  }
  /**
   * Block 0 of the lookup receives local ids 1 to 50 from getDataBinder, after a null tag has
   * already been rejected. Each case accepts exactly one tag string, "layout/" plus the layout
   * name plus "_0", and returns a new binding built from the component and the root view. Any
   * other tag throws IllegalArgumentException naming the layout and echoing the tag received.
   * Every successful call constructs a fresh binding object.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The switch works on the local id, not the R.layout value, so its cases are small consecutive
    // constants. The comparison is written as literal.equals(tag), which returns false instead of
    // failing when the tag is not a String. Such a tag reaches the throw, and its toString appears
    // in the message.
    switch(internalId) {
      // Worked path: getDataBinder(component, view, R.layout.activity_paid_function_intro) reads 1
      // from layoutIdLookup, and (1 - 1) / 50 = 0 selects this method. If the view's tag is
      // "layout/activity_paid_function_intro_0", this case returns a new
      // app.databinding.PaidFunctionIntroBinding2 constructed from that component and view.
      case  LAYOUT_ACTIVITYPAIDFUNCTIONINTRO: {
        if ("layout/activity_paid_function_intro_0".equals(tag)) {
          return new app.databinding.PaidFunctionIntroBinding2(component, view);
        }
        // This throw runs when the tag names a different layout or another suffix than _0. The
        // message embeds the expected layout name and the received value, for example "The tag for
        // activity_paid_function_intro is invalid. Received: layout/card_item_plan_0".
        throw new IllegalArgumentException("The tag for activity_paid_function_intro is invalid. Received: " + tag);
      }
      // area_top_recommend_hotel_list_item (2) is paired with HotelItemBinding. The link between a
      // layout file and its class is recorded only in cases like this one, so renaming a binding
      // class means editing its case here.
      case  LAYOUT_AREATOPRECOMMENDHOTELLISTITEM: {
        if ("layout/area_top_recommend_hotel_list_item_0".equals(tag)) {
          return new HotelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for area_top_recommend_hotel_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDITEMPLAN: {
        if ("layout/card_item_plan_0".equals(tag)) {
          return new PlanDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_item_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDITEMPLANHEADER: {
        if ("layout/card_item_plan_header_0".equals(tag)) {
          return new PlanListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_item_plan_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CHIPARTICLEKEYWORD: {
        if ("layout/chip_article_keyword_0".equals(tag)) {
          return new ArticleKeywordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chip_article_keyword is invalid. Received: " + tag);
      }
      // chip_feature_area (6) builds FeatureAreaPinBinding. Like every case, it checks the tag
      // before constructing anything, so a view inflated from another layout never reaches the
      // constructor.
      case  LAYOUT_CHIPFEATUREAREA: {
        if ("layout/chip_feature_area_0".equals(tag)) {
          return new FeatureAreaPinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chip_feature_area is invalid. Received: " + tag);
      }
      // dialog_change_move_type (7) builds SingleTextBinding. The move-type list rows at 215 and
      // 216, in block 4, build TravelMoveTypeBindingImpl and RadioOptionBinding, so the dialog and
      // its rows use unrelated classes.
      case  LAYOUT_DIALOGCHANGEMOVETYPE: {
        if ("layout/dialog_change_move_type_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_move_type is invalid. Received: " + tag);
      }
      // dialog_collection_spot_filter builds app.databinding.GallaNoFilterDialogBinding2. It is
      // written with its package because only GallaNoFilterDialogBinding is imported. Both forms
      // name classes in the same package and construct them directly.
      case  LAYOUT_DIALOGCOLLECTIONSPOTFILTER: {
        if ("layout/dialog_collection_spot_filter_0".equals(tag)) {
          return new app.databinding.GallaNoFilterDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_collection_spot_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITNOTES: {
        if ("layout/dialog_edit_notes_0".equals(tag)) {
          return new EditNotesDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_notes is invalid. Received: " + tag);
      }
      // dialog_opening (10) and dialog_edit_notes (9) build classes with an Impl suffix:
      // OpeningDialogBindingImpl and EditNotesDialogBindingImpl. Callers receive them through the
      // ViewDataBinding return type regardless of suffix.
      case  LAYOUT_DIALOGOPENING: {
        if ("layout/dialog_opening_0".equals(tag)) {
          return new OpeningDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_opening is invalid. Received: " + tag);
      }
      // dialog_promotion (11) builds ImagePagerButtonsBindingImpl. The review promotion dialog at
      // 12 builds app.databinding.ElsaNexDialogBinding2 in the next case, so the two promotion
      // dialogs do not share a class.
      case  LAYOUT_DIALOGPROMOTION: {
        if ("layout/dialog_promotion_0".equals(tag)) {
          return new ImagePagerButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREVIEWPROMOTION: {
        if ("layout/dialog_review_promotion_0".equals(tag)) {
          return new app.databinding.ElsaNexDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_review_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETTINGSUSERNAME: {
        if ("layout/dialog_settings_user_name_0".equals(tag)) {
          return new app.databinding.SettingsUserNameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_settings_user_name is invalid. Received: " + tag);
      }
      // dialog_user_confirmation (14) and fragment_cancelable (28) use two distinct classes,
      // ConfirmDialogBinding and ConfirmDialogBinding2. A caller that casts the result must use
      // the class belonging to the layout it actually inflated.
      case  LAYOUT_DIALOGUSERCONFIRMATION: {
        if ("layout/dialog_user_confirmation_0".equals(tag)) {
          return new ConfirmDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCUSTOMNOTIFICATION: {
        if ("layout/fragment_add_custom_notification_0".equals(tag)) {
          return new app.databinding.AddCustomNotificationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_custom_notification is invalid. Received: " + tag);
      }
      // The two add-menu bottom sheets, 16 and 19, build BottomMenuBinding and MenuSheetBinding.
      // Their list rows, list_item_add_event_menu (148) and list_item_add_reservation_menu (149),
      // build IconLabelBinding and MenuItemBinding in block 2.
      case  LAYOUT_FRAGMENTADDEVENTMENUBOTTOMSHEET: {
        if ("layout/fragment_add_event_menu_bottom_sheet_0".equals(tag)) {
          return new BottomMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_event_menu_bottom_sheet is invalid. Received: " + tag);
      }
      // fragment_add_reservation (17) builds AddReservationBindingImpl, the only class of that
      // family without a number suffix. The four partial reservation layouts at 139 to 142 build
      // the numbered variants.
      case  LAYOUT_FRAGMENTADDRESERVATION: {
        if ("layout/fragment_add_reservation_0".equals(tag)) {
          return new AddReservationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_reservation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESERVATIONFROMEMAIL: {
        if ("layout/fragment_add_reservation_from_email_0".equals(tag)) {
          return new app.databinding.AddReservationFromEmailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_reservation_from_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESERVATIONMENUBOTTOMSHEET: {
        if ("layout/fragment_add_reservation_menu_bottom_sheet_0".equals(tag)) {
          return new MenuSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_reservation_menu_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSLIST: {
        if ("layout/fragment_address_list_0".equals(tag)) {
          return new app.databinding.AddressListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSSEARCH: {
        if ("layout/fragment_address_search_0".equals(tag)) {
          return new app.databinding.AddressSearchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSSEARCHLIST: {
        if ("layout/fragment_address_search_list_0".equals(tag)) {
          return new app.databinding.AddressSearchListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_search_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIRPORTSEARCH: {
        if ("layout/fragment_airport_search_0".equals(tag)) {
          return new AirportSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_airport_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAREATOP: {
        if ("layout/fragment_area_top_0".equals(tag)) {
          return new app.databinding.AreaTopBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_area_top is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTARTICLE: {
        if ("layout/fragment_article_0".equals(tag)) {
          return new app.databinding.ArticleDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
      }
      // fragment_article_grid (26) builds ArticleGridBindingImpl, while fragment_article (25) just
      // above builds app.databinding.ArticleDetailBinding2. The two article fragments have
      // unrelated binding classes.
      case  LAYOUT_FRAGMENTARTICLEGRID: {
        if ("layout/fragment_article_grid_0".equals(tag)) {
          return new ArticleGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_grid is invalid. Received: " + tag);
      }
      // fragment_bus_reservation (27) builds BusReservationMailBinding. The bus part layout at 139
      // builds AddReservationBindingImpl2, so the bus screen and the bus part are looked up
      // separately.
      case  LAYOUT_FRAGMENTBUSRESERVATION: {
        if ("layout/fragment_bus_reservation_0".equals(tag)) {
          return new BusReservationMailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bus_reservation is invalid. Received: " + tag);
      }
      // fragment_cancelable (28) returns ConfirmDialogBinding2, not the ConfirmDialogBinding used
      // by dialog_user_confirmation (14). Each layout keeps its own class.
      case  LAYOUT_FRAGMENTCANCELABLE: {
        if ("layout/fragment_cancelable_0".equals(tag)) {
          return new ConfirmDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cancelable is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEDATEORDER: {
        if ("layout/fragment_change_date_order_0".equals(tag)) {
          return new app.databinding.ChangeDateOrderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_date_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGESPOTORDER: {
        if ("layout/fragment_change_spot_order_0".equals(tag)) {
          return new ChangeSpotOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_spot_order is invalid. Received: " + tag);
      }
      // fragment_coediting_promotion (31) builds CoeditingInviteBinding. The pairing exists only
      // in this case and is not derivable from either name.
      case  LAYOUT_FRAGMENTCOEDITINGPROMOTION: {
        if ("layout/fragment_coediting_promotion_0".equals(tag)) {
          return new CoeditingInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coediting_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONBULKDELETESPOT: {
        if ("layout/fragment_collection_bulk_delete_spot_0".equals(tag)) {
          return new app.databinding.CollectionBulkDeleteSpotBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_bulk_delete_spot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONDELETEMEMBER: {
        if ("layout/fragment_collection_delete_member_0".equals(tag)) {
          return new app.databinding.CollectionDeleteMemberBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_delete_member is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONDETAIL: {
        if ("layout/fragment_collection_detail_0".equals(tag)) {
          return new app.databinding.CollectionDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_detail is invalid. Received: " + tag);
      }
      // fragment_collection_list (35) builds CollectionListBinding without a suffix, while the
      // neighbouring collection fragments at 32 to 34 build suffixed app.databinding classes such
      // as CollectionDetailBinding2.
      case  LAYOUT_FRAGMENTCOLLECTIONLIST: {
        if ("layout/fragment_collection_list_0".equals(tag)) {
          return new CollectionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEPLAN: {
        if ("layout/fragment_create_plan_0".equals(tag)) {
          return new app.databinding.CreatePlanBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_plan is invalid. Received: " + tag);
      }
      // fragment_create_plan_from_collection (37) builds SortGallaNoForPlanBindingImpl, while
      // fragment_create_plan (36) just above builds app.databinding.CreatePlanBinding2. Adjacent
      // layouts with similar names can map to unrelated classes.
      case  LAYOUT_FRAGMENTCREATEPLANFROMCOLLECTION: {
        if ("layout/fragment_create_plan_from_collection_0".equals(tag)) {
          return new SortGallaNoForPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_plan_from_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMNOTIFICATIONSETTINGS: {
        if ("layout/fragment_custom_notification_settings_0".equals(tag)) {
          return new app.databinding.CustomNotificationSettingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_notification_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITCOLLECTION: {
        if ("layout/fragment_edit_collection_0".equals(tag)) {
          return new app.databinding.EditCollectionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_collection is invalid. Received: " + tag);
      }
      // fragment_edit_collection_spot (40) builds app.databinding.EditGallaNoBinding2. The
      // Galla-named classes recur for the collection spot rows at 166, 168, 171, 172 and 214, each
      // with a distinct class.
      case  LAYOUT_FRAGMENTEDITCOLLECTIONSPOT: {
        if ("layout/fragment_edit_collection_spot_0".equals(tag)) {
          return new app.databinding.EditGallaNoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_collection_spot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITPLAN: {
        if ("layout/fragment_edit_plan_0".equals(tag)) {
          return new app.databinding.EditPlanBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_plan is invalid. Received: " + tag);
      }
      // fragment_edit_poi_event (42) builds app.databinding.ScheduleSpotBinding. The imported
      // EditPoiEventBinding is not the class constructed for this layout.
      case  LAYOUT_FRAGMENTEDITPOIEVENT: {
        if ("layout/fragment_edit_poi_event_0".equals(tag)) {
          return new app.databinding.ScheduleSpotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_poi_event is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLORELATESTARTICLELIST: {
        if ("layout/fragment_explore_latest_article_list_0".equals(tag)) {
          return new app.databinding.ExploreLatestArticleListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_latest_article_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLORENEARBY: {
        if ("layout/fragment_explore_nearby_0".equals(tag)) {
          return new app.databinding.ExploreNearbyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_nearby is invalid. Received: " + tag);
      }
      // fragment_explore_pager (45) builds ExploreTopBinding and fragment_explore_recommend (46)
      // builds ExploreRecommendBinding. The nearby and latest-article explore fragments at 43 and
      // 44 use suffixed app.databinding classes.
      case  LAYOUT_FRAGMENTEXPLOREPAGER: {
        if ("layout/fragment_explore_pager_0".equals(tag)) {
          return new ExploreTopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLORERECOMMEND: {
        if ("layout/fragment_explore_recommend_0".equals(tag)) {
          return new ExploreRecommendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVORITEDELETEARTICLELIST: {
        if ("layout/fragment_favorite_delete_article_list_0".equals(tag)) {
          return new app.databinding.FavoriteDeleteArticleListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite_delete_article_list is invalid. Received: " + tag);
      }
      // Case 48 accepts the tag "layout/fragment_favorite_delete_valrozo_list_0" and builds
      // FavoriteDeleteValroZoListBinding2. The MODELPLAN in the constant name is only a label for
      // the number 48.
      case  LAYOUT_FRAGMENTFAVORITEDELETEMODELPLANLIST: {
        if ("layout/fragment_favorite_delete_valrozo_list_0".equals(tag)) {
          return new app.databinding.FavoriteDeleteValroZoListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite_delete_valrozo_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVORITEDELETEPAGER: {
        if ("layout/fragment_favorite_delete_pager_0".equals(tag)) {
          return new app.databinding.FavoriteDeletePagerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite_delete_pager is invalid. Received: " + tag);
      }
      // Case 50 is the last id this method can receive. Ids 1 to 50 each have a case here, so the
      // return below is reached only if an id in this range were put into the table without a
      // case.
      case  LAYOUT_FRAGMENTFAVORITEDELETESPOTLIST: {
        if ("layout/fragment_favorite_delete_spot_list_0".equals(tag)) {
          return new app.databinding.FavoriteDeleteSpotListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite_delete_spot_list is invalid. Received: " + tag);
      }
    }
    // Reached when internalId matches none of the cases. With the current tables, getDataBinder
    // passes only ids 1 to 50 here and each has a case, so a normal call either returns a binding
    // or throws. A constant added to this range without a case would silently yield null.
    return null;
  }

  /**
   * Block 1 of the lookup handles local ids 51 to 100, chosen when (id - 1) / 50 = 1. It follows
   * the same per-case contract as block 0: one exact _0 tag per layout, a new binding on a match,
   * and IllegalArgumentException otherwise.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Worked path: R.layout.fragment_favorite_list maps to 51 in layoutIdLookup, and (51 - 1) /
      // 50 = 1 routes it here. With the tag "layout/fragment_favorite_list_0", this case yields a
      // new app.databinding.FavoriteListBinding2.
      case  LAYOUT_FRAGMENTFAVORITELIST: {
        if ("layout/fragment_favorite_list_0".equals(tag)) {
          return new app.databinding.FavoriteListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEATURETOP: {
        if ("layout/fragment_feature_top_0".equals(tag)) {
          return new app.databinding.FeatureTopBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feature_top is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTERARTICLE: {
        if ("layout/fragment_filter_article_0".equals(tag)) {
          return new app.databinding.FilterArticleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_article is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFLIGHTINQUIRY: {
        if ("layout/fragment_flight_inquiry_0".equals(tag)) {
          return new app.databinding.FlightInquiryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flight_inquiry is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFLIGHTRESERVATION: {
        if ("layout/fragment_flight_reservation_0".equals(tag)) {
          return new app.databinding.FlightReservationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flight_reservation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFREEWORDSEARCH: {
        if ("layout/fragment_freeword_search_0".equals(tag)) {
          return new app.databinding.FreeWordSearchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_freeword_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGENRETOP: {
        if ("layout/fragment_genre_top_0".equals(tag)) {
          return new GenreTopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_genre_top is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEEDITMAP: {
        if ("layout/fragment_home_edit_map_0".equals(tag)) {
          return new app.databinding.HomeEditMapBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_edit_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOTELRESERVATION: {
        if ("layout/fragment_hotel_reservation_0".equals(tag)) {
          return new app.databinding.HotelReservationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hotel_reservation is invalid. Received: " + tag);
      }
      // fragment_hotel_search_sort_bottom_sheet (60) builds SelectImageSheetBindingImpl.
      // fragment_image_select_bottom_sheet (61) builds ImageSelectBottomSheetBinding. The two
      // bottom sheets are paired with different classes, and the first class name does not mention
      // sorting.
      case  LAYOUT_FRAGMENTHOTELSEARCHSORTBOTTOMSHEET: {
        if ("layout/fragment_hotel_search_sort_bottom_sheet_0".equals(tag)) {
          return new SelectImageSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hotel_search_sort_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGESELECTBOTTOMSHEET: {
        if ("layout/fragment_image_select_bottom_sheet_0".equals(tag)) {
          return new ImageSelectBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_select_bottom_sheet is invalid. Received: " + tag);
      }
      // fragment_information (62) returns SimpleDialogBinding. Fragment layouts are sometimes
      // paired with dialog-named classes, so search by layout name rather than class name when
      // tracing a screen.
      case  LAYOUT_FRAGMENTINFORMATION: {
        if ("layout/fragment_information_0".equals(tag)) {
          return new SimpleDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJAPANTRAVEL: {
        if ("layout/fragment_japan_travel_0".equals(tag)) {
          return new AppealJapanTravelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_japan_travel is invalid. Received: " + tag);
      }
      // fragment_last_spot_setting (64) builds PlanSettingBinding, while
      // fragment_start_spot_time_setting (114) in block 2 builds TimeSettingBinding. The two spot
      // setting fragments live in different block methods.
      case  LAYOUT_FRAGMENTLASTSPOTSETTING: {
        if ("layout/fragment_last_spot_setting_0".equals(tag)) {
          return new PlanSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_last_spot_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONLOGMAP: {
        if ("layout/fragment_location_log_map_0".equals(tag)) {
          return new LocationLogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_log_map is invalid. Received: " + tag);
      }
      // The three login page fragments, 66 to 68, all build suffixed app.databinding classes:
      // LoginForgotPasswordBinding2, LoginMailAddressBinding2 and LoginTopBinding2. The seamless
      // login fragment at 98 builds the unsuffixed SeamlessLoginBinding.
      case  LAYOUT_FRAGMENTLOGINFORGOTPASSWORDPAGE: {
        if ("layout/fragment_login_forgot_password_page_0".equals(tag)) {
          return new app.databinding.LoginForgotPasswordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_forgot_password_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINMAILADDRESSPAGE: {
        if ("layout/fragment_login_mailaddress_page_0".equals(tag)) {
          return new app.databinding.LoginMailAddressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_mailaddress_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINTOPPAGE: {
        if ("layout/fragment_login_top_page_0".equals(tag)) {
          return new app.databinding.LoginTopBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_top_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAILIMPORTRESULTLIST: {
        if ("layout/fragment_mail_import_result_list_0".equals(tag)) {
          return new MailImportResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mail_import_result_list is invalid. Received: " + tag);
      }
      // fragment_map_search_hotel_settings (70) builds CostListBinding. hotel_settings_cost_item
      // (136) is handled in block 2 and builds app.databinding.LabelFrameBinding.
      case  LAYOUT_FRAGMENTMAPSEARCHHOTELSETTINGS: {
        if ("layout/fragment_map_search_hotel_settings_0".equals(tag)) {
          return new CostListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_search_hotel_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAPSEARCHRANGESETTINGS: {
        if ("layout/fragment_map_search_range_settings_0".equals(tag)) {
          return new app.databinding.MapSearchRangeSettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_search_range_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAPSEARCHRESULT: {
        if ("layout/fragment_map_search_result_0".equals(tag)) {
          return new MapSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAPSEARCHSETTINGS: {
        if ("layout/fragment_map_search_settings_0".equals(tag)) {
          return new app.databinding.MapSearchSettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_search_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAPTOP: {
        if ("layout/fragment_map_top_0".equals(tag)) {
          return new app.databinding.MapTopBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_top is invalid. Received: " + tag);
      }
      // fragment_model_plan (75) builds app.databinding.ValroZoDetailBinding2. It is the midpoint
      // example of block 1: (75 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTMODELPLAN: {
        if ("layout/fragment_model_plan_0".equals(tag)) {
          return new app.databinding.ValroZoDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_model_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMULTIPLEROUTEDETAIL: {
        if ("layout/fragment_multiple_route_detail_0".equals(tag)) {
          return new app.databinding.MultipleRouteDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multiple_route_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPAGEFAVORITE: {
        if ("layout/fragment_my_page_favorite_0".equals(tag)) {
          return new app.databinding.MyPageFavoriteBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_page_favorite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPAGEPAGER: {
        if ("layout/fragment_my_page_pager_0".equals(tag)) {
          return new app.databinding.MyPagePagerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_page_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPAGERESERVATIONLIST: {
        if ("layout/fragment_my_page_reservation_list_0".equals(tag)) {
          return new app.databinding.MyPageReservationListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_page_reservation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEARBYSPOTSEARCH: {
        if ("layout/fragment_nearby_spot_search_0".equals(tag)) {
          return new app.databinding.NearbySpotSearchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nearby_spot_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONSETTINGS: {
        if ("layout/fragment_notification_settings_0".equals(tag)) {
          return new app.databinding.NotificationSettingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOUTSOURCEARTICLE: {
        if ("layout/fragment_outsource_article_0".equals(tag)) {
          return new app.databinding.OutsourceArticleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_outsource_article is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLANALBUM: {
        if ("layout/fragment_plan_album_0".equals(tag)) {
          return new PlanAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan_album is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLANDETAIL: {
        if ("layout/fragment_plan_detail_0".equals(tag)) {
          return new app.databinding.PlanDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan_detail is invalid. Received: " + tag);
      }
      // fragment_plan_list (85) builds app.databinding.PlanListBinding2, and
      // fragment_plan_list_pager (86) builds app.databinding.PlanListBinding3. The numeric suffix
      // is what separates the list binding from the pager binding.
      case  LAYOUT_FRAGMENTPLANLIST: {
        if ("layout/fragment_plan_list_0".equals(tag)) {
          return new app.databinding.PlanListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLANLISTPAGER: {
        if ("layout/fragment_plan_list_pager_0".equals(tag)) {
          return new app.databinding.PlanListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan_list_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLANMEMBERLIST: {
        if ("layout/fragment_plan_member_list_0".equals(tag)) {
          return new app.databinding.PlanMemberListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan_member_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREMINDNOTIFICATIONSETTINGS: {
        if ("layout/fragment_remind_notification_settings_0".equals(tag)) {
          return new RemindNotificationSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remind_notification_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONDETAIL: {
        if ("layout/fragment_reservation_detail_0".equals(tag)) {
          return new app.databinding.ReservationDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONINQUIRY: {
        if ("layout/fragment_reservation_inquiry_0".equals(tag)) {
          return new app.databinding.ReservationInquiryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_inquiry is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONLIST: {
        if ("layout/fragment_reservation_list_0".equals(tag)) {
          return new app.databinding.ReservationListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONSEARCH: {
        if ("layout/fragment_reservation_search_0".equals(tag)) {
          return new app.databinding.ReservationSearchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_search is invalid. Received: " + tag);
      }
      // fragment_reservation_top (93) builds TopWebviewBinding. The other web view layouts,
      // fragment_webview (120) and tt_fragment_webview (250), build
      // app.databinding.WebViewBinding2 and app.databinding.DalroRelWebViewBinding2 in blocks 2
      // and 4.
      case  LAYOUT_FRAGMENTRESERVATIONTOP: {
        if ("layout/fragment_reservation_top_0".equals(tag)) {
          return new TopWebviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_top is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROUTEDETAILPAGER: {
        if ("layout/fragment_route_detail_pager_0".equals(tag)) {
          return new app.databinding.RouteDetailPagerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route_detail_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROUTESEARCHCONDITIONSETTING: {
        if ("layout/fragment_route_search_condition_setting_0".equals(tag)) {
          return new app.databinding.RouteSearchConditionSettingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route_search_condition_setting is invalid. Received: " + tag);
      }
      // fragment_schedule (96) builds PlanDetailSheetBinding, and fragment_schedule_top (97)
      // builds ScheduleTopBindingImpl. The Impl suffix appears on only some classes, and callers
      // receive both as ViewDataBinding.
      case  LAYOUT_FRAGMENTSCHEDULE: {
        if ("layout/fragment_schedule_0".equals(tag)) {
          return new PlanDetailSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHEDULETOP: {
        if ("layout/fragment_schedule_top_0".equals(tag)) {
          return new ScheduleTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_top is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEAMLESSLOGIN: {
        if ("layout/fragment_seamless_login_0".equals(tag)) {
          return new SeamlessLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_seamless_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTAREALIST: {
        if ("layout/fragment_select_area_list_0".equals(tag)) {
          return new app.databinding.SelectAreaBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_area_list is invalid. Received: " + tag);
      }
      // Case 100 is the final id of block 1. (100 - 1) / 50 = 1 sends it here, while 101 would go
      // to internalGetViewDataBinding2.
      case  LAYOUT_FRAGMENTSELECTCOLLECTIONSPOTLIST: {
        if ("layout/fragment_select_collection_spot_list_0".equals(tag)) {
          return new app.databinding.SelectGallaNoForPlanBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_collection_spot_list is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in 51 to 100 that has no case. All fifty ids currently have one, so a
    // normal call returns a binding or throws before this line.
    return null;
  }

  /**
   * Block 2 handles local ids 101 to 150. These are the remaining fragments, the grid and
   * horizontal list items, the layout_part and layout_schedule pieces, and the first three
   * list_item layouts. The contract is the same as the other blocks: an exact tag match builds a
   * new binding, and anything else throws.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Worked path: R.layout.fragment_select_insert_position maps to 101, and (101 - 1) / 50 = 2.
      // With the tag "layout/fragment_select_insert_position_0", this case builds
      // app.databinding.SelectInsertPositionBinding2.
      case  LAYOUT_FRAGMENTSELECTINSERTPOSITION: {
        if ("layout/fragment_select_insert_position_0".equals(tag)) {
          return new app.databinding.SelectInsertPositionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_insert_position is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTMOVETYPEBOTTOMSHEET: {
        if ("layout/fragment_select_move_type_bottom_sheet_0".equals(tag)) {
          return new app.databinding.SelectMoveTypeBottomSheetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_move_type_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETPLANDURATION: {
        if ("layout/fragment_set_plan_duration_0".equals(tag)) {
          return new PlanDurationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_plan_duration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new app.databinding.SettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNIN: {
        if ("layout/fragment_sign_in_0".equals(tag)) {
          return new app.databinding.SignInBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNUP: {
        if ("layout/fragment_sign_up_0".equals(tag)) {
          return new SignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPECIALPASSLIST: {
        if ("layout/fragment_special_pass_list_0".equals(tag)) {
          return new app.databinding.SpecialPassListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_pass_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPOTALBUM: {
        if ("layout/fragment_spot_album_0".equals(tag)) {
          return new SpotAlbumFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spot_album is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPOTALBUMDETAIL: {
        if ("layout/fragment_spot_album_detail_0".equals(tag)) {
          return new app.databinding.SpotAlbumDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spot_album_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPOTDELETE: {
        if ("layout/fragment_spot_delete_0".equals(tag)) {
          return new app.databinding.SpotDeleteBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spot_delete is invalid. Received: " + tag);
      }
      // fragment_spot_detail (111) builds app.databinding.SpotDetailBinding3.
      // fragment_spot_detail_nearby and fragment_spot_detail_summary in the next two cases build
      // their own classes, so the three spot detail fragments do not share a binding.
      case  LAYOUT_FRAGMENTSPOTDETAIL: {
        if ("layout/fragment_spot_detail_0".equals(tag)) {
          return new app.databinding.SpotDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spot_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPOTDETAILNEARBY: {
        if ("layout/fragment_spot_detail_nearby_0".equals(tag)) {
          return new app.databinding.SpotDetailNearbyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spot_detail_nearby is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPOTDETAILSUMMARY: {
        if ("layout/fragment_spot_detail_summary_0".equals(tag)) {
          return new app.databinding.SpotDetailSummaryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spot_detail_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARTSPOTTIMESETTING: {
        if ("layout/fragment_start_spot_time_setting_0".equals(tag)) {
          return new TimeSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start_spot_time_setting is invalid. Received: " + tag);
      }
      // The survey fragments, 115 and 116, build SurveyBinding and SurveyBinding2. The last-page
      // layout is the one with the unsuffixed class, and the question layout gets the suffix 2.
      case  LAYOUT_FRAGMENTSURVEYLAST: {
        if ("layout/fragment_survey_last_0".equals(tag)) {
          return new SurveyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_last is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSURVEYQUESTION: {
        if ("layout/fragment_survey_question_0".equals(tag)) {
          return new SurveyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_question is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRAINRESERVATION: {
        if ("layout/fragment_train_reservation_0".equals(tag)) {
          return new app.databinding.TrainReservationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_train_reservation is invalid. Received: " + tag);
      }
      // fragment_tutorial_container (118) builds app.databinding.TutorialPageBinding, and
      // fragment_tutorial_page (119) builds app.databinding.TutorialPageBinding3. The container
      // layout, not the page layout, is the one paired with the unsuffixed name.
      case  LAYOUT_FRAGMENTTUTORIALCONTAINER: {
        if ("layout/fragment_tutorial_container_0".equals(tag)) {
          return new app.databinding.TutorialPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUTORIALPAGE: {
        if ("layout/fragment_tutorial_page_0".equals(tag)) {
          return new app.databinding.TutorialPageBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new app.databinding.WebViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      // grid_item_area (121) constructs app.databinding.AddressAreaBinding2.
      // list_item_select_aera_header (211) constructs the same class in block 4 through its
      // import. Two layouts therefore return one binding type, and only the tag check tells them
      // apart.
      case  LAYOUT_GRIDITEMAREA: {
        if ("layout/grid_item_area_0".equals(tag)) {
          return new app.databinding.AddressAreaBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_area is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDITEMARTICLE: {
        if ("layout/grid_item_article_0".equals(tag)) {
          return new app.databinding.ArticleItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_article is invalid. Received: " + tag);
      }
      // grid_item_child_genre (123) builds app.databinding.InterestLabelBinding2.
      // horizontal_list_item_genre_icon_text (131), further down in this method, builds the same
      // class under its imported short name.
      case  LAYOUT_GRIDITEMCHILDGENRE: {
        if ("layout/grid_item_child_genre_0".equals(tag)) {
          return new app.databinding.InterestLabelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_child_genre is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDITEMFEATUREARTICLE: {
        if ("layout/grid_item_feature_article_0".equals(tag)) {
          return new app.databinding.ArticleItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_feature_article is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDITEMGENRE: {
        if ("layout/grid_item_genre_0".equals(tag)) {
          return new app.databinding.InterestLabelItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_genre is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDITEMMODELPLAN: {
        if ("layout/grid_item_model_plan_0".equals(tag)) {
          return new ValroZoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_model_plan is invalid. Received: " + tag);
      }
      // Worked path: R.layout.grid_item_spot maps to 127, and (127 - 1) / 50 = 2 selects this
      // method. With the tag "layout/grid_item_spot_0", this case builds a new SpotCardBinding
      // from the component and view.
      case  LAYOUT_GRIDITEMSPOT: {
        if ("layout/grid_item_spot_0".equals(tag)) {
          return new SpotCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_spot is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDITEMSPOTIMAGE: {
        if ("layout/grid_item_spot_image_0".equals(tag)) {
          return new ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_spot_image is invalid. Received: " + tag);
      }
      case  LAYOUT_HORIZONTALLISTITEMAREA: {
        if ("layout/horizontal_list_item_area_0".equals(tag)) {
          return new app.databinding.PlanAreaBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_list_item_area is invalid. Received: " + tag);
      }
      case  LAYOUT_HORIZONTALLISTITEMARTICLE: {
        if ("layout/horizontal_list_item_article_0".equals(tag)) {
          return new ArticleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_list_item_article is invalid. Received: " + tag);
      }
      // This returns the same class as case 123 above. InterestLabelBinding2 is imported from
      // app.databinding, so this short name and the fully qualified one there refer to one type.
      case  LAYOUT_HORIZONTALLISTITEMGENREICONTEXT: {
        if ("layout/horizontal_list_item_genre_icon_text_0".equals(tag)) {
          return new InterestLabelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_list_item_genre_icon_text is invalid. Received: " + tag);
      }
      case  LAYOUT_HORIZONTALLISTITEMGENREMOREICONTEXT: {
        if ("layout/horizontal_list_item_genre_more_icon_text_0".equals(tag)) {
          return new ClickableTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_list_item_genre_more_icon_text is invalid. Received: " + tag);
      }
      case  LAYOUT_HORIZONTALLISTITEMGENREPHOTO: {
        if ("layout/horizontal_list_item_genre_photo_0".equals(tag)) {
          return new InterestLabelBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_list_item_genre_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_HORIZONTALLISTITEMMODELPLAN: {
        if ("layout/horizontal_list_item_model_plan_0".equals(tag)) {
          return new ValroZoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_list_item_model_plan is invalid. Received: " + tag);
      }
      // horizontal_list_item_spot (135) builds SpotItemBinding4. list_item_related_spot_simple
      // (201) builds SpotItemBinding2 and list_item_spot (223) builds SpotItemBinding. Each number
      // suffix belongs to one layout.
      case  LAYOUT_HORIZONTALLISTITEMSPOT: {
        if ("layout/horizontal_list_item_spot_0".equals(tag)) {
          return new SpotItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_list_item_spot is invalid. Received: " + tag);
      }
      // hotel_settings_cost_item (136) builds app.databinding.LabelFrameBinding, which is
      // referenced by full name because it is not among the imports.
      case  LAYOUT_HOTELSETTINGSCOSTITEM: {
        if ("layout/hotel_settings_cost_item_0".equals(tag)) {
          return new app.databinding.LabelFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_settings_cost_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMODELPLANFORSPOTDETAIL: {
        if ("layout/item_model_plan_for_spot_detail_0".equals(tag)) {
          return new PlanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_model_plan_for_spot_detail is invalid. Received: " + tag);
      }
      // item_plan_user_icon (138) builds TelraRoSectionBinding. This case is the only place the
      // pairing is recorded.
      case  LAYOUT_ITEMPLANUSERICON: {
        if ("layout/item_plan_user_icon_0".equals(tag)) {
          return new TelraRoSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plan_user_icon is invalid. Received: " + tag);
      }
      // The four layout_part_add_reservation cases, 139 to 142, each build their own class. The
      // bus part at 139 gets AddReservationBindingImpl2, the only Impl among the four.
      case  LAYOUT_LAYOUTPARTADDRESERVATIONBUS: {
        if ("layout/layout_part_add_reservation_bus_0".equals(tag)) {
          return new AddReservationBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_part_add_reservation_bus is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPARTADDRESERVATIONFLIGHT: {
        if ("layout/layout_part_add_reservation_flight_0".equals(tag)) {
          return new AddReservationBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_part_add_reservation_flight is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPARTADDRESERVATIONHOTEL: {
        if ("layout/layout_part_add_reservation_hotel_0".equals(tag)) {
          return new AddReservationBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_part_add_reservation_hotel is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPARTADDRESERVATIONTRAIN: {
        if ("layout/layout_part_add_reservation_train_0".equals(tag)) {
          return new AddReservationBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_part_add_reservation_train is invalid. Received: " + tag);
      }
      // layout_schedule_empty (143) builds PlanScheduleAddButtonsBinding. The five layout_schedule
      // cases that follow up to 147 each have their own class, so none of them can be swapped for
      // another.
      case  LAYOUT_LAYOUTSCHEDULEEMPTY: {
        if ("layout/layout_schedule_empty_0".equals(tag)) {
          return new PlanScheduleAddButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_schedule_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCHEDULEHEADER: {
        if ("layout/layout_schedule_header_0".equals(tag)) {
          return new CheckedTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_schedule_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCHEDULEMARGIN: {
        if ("layout/layout_schedule_margin_0".equals(tag)) {
          return new MarginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_schedule_margin is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCHEDULEMOVE: {
        if ("layout/layout_schedule_move_0".equals(tag)) {
          return new ScheduleEventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_schedule_move is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCHEDULEPOI: {
        if ("layout/layout_schedule_poi_0".equals(tag)) {
          return new ScheduleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_schedule_poi is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMADDEVENTMENU: {
        if ("layout/list_item_add_event_menu_0".equals(tag)) {
          return new IconLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_add_event_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMADDRESERVATIONMENU: {
        if ("layout/list_item_add_reservation_menu_0".equals(tag)) {
          return new MenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_add_reservation_menu is invalid. Received: " + tag);
      }
      // Case 150, list_item_add_spot_from_fav_spot, is the last id in block 2. It builds
      // SavedSpotItemBinding, while list_item_saved_spot (204) builds SavedSpotItemBinding3 in
      // block 4.
      case  LAYOUT_LISTITEMADDSPOTFROMFAVSPOT: {
        if ("layout/list_item_add_spot_from_fav_spot_0".equals(tag)) {
          return new SavedSpotItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_add_spot_from_fav_spot is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in 101 to 150 without a case. All fifty are present, so a normal call
    // returns or throws first.
    return null;
  }

  /**
   * Block 3 handles local ids 151 to 200, all of them list_item layouts from list_item_address to
   * list_item_related_spot. Each case keeps the one-tag, one-class contract of the other blocks.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Worked path: R.layout.list_item_address maps to 151, and (151 - 1) / 50 = 3. The tag
      // "layout/list_item_address_0" gives an AddressItemBinding2. list_item_address_prefecture
      // (152) gives AddressItemBinding3, and list_item_settings_notify_area (221) gives the
      // unsuffixed AddressItemBinding.
      case  LAYOUT_LISTITEMADDRESS: {
        if ("layout/list_item_address_0".equals(tag)) {
          return new AddressItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_address is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMADDRESSPREFECTURE: {
        if ("layout/list_item_address_prefecture_0".equals(tag)) {
          return new AddressItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_address_prefecture is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMAIRPORT: {
        if ("layout/list_item_airport_0".equals(tag)) {
          return new AirportItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_airport is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMAIRPORTERROR: {
        if ("layout/list_item_airport_error_0".equals(tag)) {
          return new LabelTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_airport_error is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMAIRPORTHEADER: {
        if ("layout/list_item_airport_header_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_airport_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMAREAFEATURE: {
        if ("layout/list_item_area_feature_0".equals(tag)) {
          return new ClickableTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_area_feature is invalid. Received: " + tag);
      }
      // list_item_area_group (157) builds PlanItemBinding, and list_item_plan (196), later in this
      // method, builds PlanItemBinding2. The layout name, not the class prefix, identifies which
      // row a binding came from.
      case  LAYOUT_LISTITEMAREAGROUP: {
        if ("layout/list_item_area_group_0".equals(tag)) {
          return new PlanItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_area_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMARTICLE: {
        if ("layout/list_item_article_0".equals(tag)) {
          return new ArticleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_article is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMARTICLECONTENT: {
        if ("layout/list_item_article_content_0".equals(tag)) {
          return new ArticleContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_article_content is invalid. Received: " + tag);
      }
      // list_item_article_multi_choice (160) builds ArticleItemBinding3. The other article layouts
      // use ArticleItemBinding (130), ArticleItemBinding4 (122), ArticleItemBinding5 (124),
      // ArticleItemBinding6 (228) and ArticleBinding2 (158), so each number belongs to one
      // specific layout.
      case  LAYOUT_LISTITEMARTICLEMULTICHOICE: {
        if ("layout/list_item_article_multi_choice_0".equals(tag)) {
          return new ArticleItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_article_multi_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMAUTOCOMPLETE: {
        if ("layout/list_item_auto_complete_0".equals(tag)) {
          return new AutoCompleteSpotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_auto_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCHANGEDATEORDER: {
        if ("layout/list_item_change_date_order_0".equals(tag)) {
          return new ScheduleDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_change_date_order is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCHANGESPOTORDER: {
        if ("layout/list_item_change_spot_order_0".equals(tag)) {
          return new PlanEventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_change_spot_order is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCHILDGENRE: {
        if ("layout/list_item_child_genre_0".equals(tag)) {
          return new GenreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_child_genre is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOLLECTIONDELETEMEMBER: {
        if ("layout/list_item_collection_delete_member_0".equals(tag)) {
          return new CollectionMemberItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_collection_delete_member is invalid. Received: " + tag);
      }
      // list_item_collection_delete_spot (166) builds GallaNoItemBinding4, and
      // list_item_collection_spot (168) builds GallaNoItemBinding.
      // list_item_select_collection_spot (214) in block 4 builds GallaNoItemBinding2.
      case  LAYOUT_LISTITEMCOLLECTIONDELETESPOT: {
        if ("layout/list_item_collection_delete_spot_0".equals(tag)) {
          return new GallaNoItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_collection_delete_spot is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOLLECTIONMEMBER: {
        if ("layout/list_item_collection_member_0".equals(tag)) {
          return new CollectionMemberBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_collection_member is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOLLECTIONSPOT: {
        if ("layout/list_item_collection_spot_0".equals(tag)) {
          return new GallaNoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_collection_spot is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOLLECTIONSPOTFILTER: {
        if ("layout/list_item_collection_spot_filter_0".equals(tag)) {
          return new FilterCheckItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_collection_spot_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOLLECTIONSPOTFILTERALL: {
        if ("layout/list_item_collection_spot_filter_all_0".equals(tag)) {
          return new CheckBoxItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_collection_spot_filter_all is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOLLECTIONSPOTFORPLAN: {
        if ("layout/list_item_collection_spot_for_plan_0".equals(tag)) {
          // list_item_collection_spot_for_plan builds GallaNoBinding. The next case,
          // list_item_create_plan_from_collection, builds GallaNoBindingImpl. The similar
          // names belong to two different layouts.
          return new app.databinding.GallaNoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_collection_spot_for_plan is invalid. Received: " + tag);
      }
      // Case 172, list_item_create_plan_from_collection, returns GallaNoBindingImpl. The case for
      // 171 just above returns app.databinding.GallaNoBinding2.
      case  LAYOUT_LISTITEMCREATEPLANFROMCOLLECTION: {
        if ("layout/list_item_create_plan_from_collection_0".equals(tag)) {
          return new GallaNoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_create_plan_from_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDELETESPOT: {
        if ("layout/list_item_delete_spot_0".equals(tag)) {
          return new EventItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delete_spot is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEXTERNALSERVICE: {
        if ("layout/list_item_external_service_0".equals(tag)) {
          return new IconLineItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_external_service is invalid. Received: " + tag);
      }
      // list_item_filter_area (175) and list_item_filter_area_all (176) build PlanAreaCheckBinding
      // and CheckableItemBinding3. The tt_ filter area layouts at 256 and 257 use
      // FilterLabelCheckBinding and CheckableItemBinding5, so the two filter sets have separate
      // classes.
      case  LAYOUT_LISTITEMFILTERAREA: {
        if ("layout/list_item_filter_area_0".equals(tag)) {
          return new PlanAreaCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_area is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFILTERAREAALL: {
        if ("layout/list_item_filter_area_all_0".equals(tag)) {
          return new CheckableItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_area_all is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFILTERARTICLEPROVIDER: {
        if ("layout/list_item_filter_article_provider_0".equals(tag)) {
          return new ProviderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_article_provider is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFILTERARTICLEPROVIDERALL: {
        if ("layout/list_item_filter_article_provider_all_0".equals(tag)) {
          return new FilterItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_article_provider_all is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFILTERGENRE: {
        if ("layout/list_item_filter_genre_0".equals(tag)) {
          return new InterestLabelBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_genre is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFILTERGENREALL: {
        if ("layout/list_item_filter_genre_all_0".equals(tag)) {
          return new FilterCheckBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_genre_all is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFLIGHTCOMPANY: {
        if ("layout/list_item_flight_company_0".equals(tag)) {
          return new FlightCompanyItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_flight_company is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGENRE: {
        if ("layout/list_item_genre_0".equals(tag)) {
          return new GenreGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_genre is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMIMAGESELECT: {
        if ("layout/list_item_image_select_0".equals(tag)) {
          return new ToggleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_image_select is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMIMPORTEDRESERVATION: {
        if ("layout/list_item_imported_reservation_0".equals(tag)) {
          return new ReservationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_imported_reservation is invalid. Received: " + tag);
      }
      // The four insert-position cases, 185 to 188, build four different classes. The plain
      // selector at 187 is the one paired with MoveHereItemBinding, not with a
      // ScheduleInsertPosition class.
      case  LAYOUT_LISTITEMINSERTPOSITIONFIRSTSELECTOR: {
        if ("layout/list_item_insert_position_first_selector_0".equals(tag)) {
          return new ScheduleInsertPositionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_insert_position_first_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINSERTPOSITIONLASTSELECTOR: {
        if ("layout/list_item_insert_position_last_selector_0".equals(tag)) {
          return new ScheduleInsertPositionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_insert_position_last_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINSERTPOSITIONSELECTOR: {
        if ("layout/list_item_insert_position_selector_0".equals(tag)) {
          return new MoveHereItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_insert_position_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINSERTPOSITIONSPOT: {
        if ("layout/list_item_insert_position_spot_0".equals(tag)) {
          return new ScheduleInsertPositionBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_insert_position_spot is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMAPSEARCHDISTANCESETTINGS: {
        if ("layout/list_item_map_search_distance_settings_0".equals(tag)) {
          return new MapSearchCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_map_search_distance_settings is invalid. Received: " + tag);
      }
      // list_item_model_plan (190) builds SavedPlanItemBinding2. Its schedule move and schedule
      // point rows at 191 and 192 build ValroZoScheduleBinding2 and ValroZoSectionBinding3.
      case  LAYOUT_LISTITEMMODELPLAN: {
        if ("layout/list_item_model_plan_0".equals(tag)) {
          return new SavedPlanItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_model_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMODELPLANSCHEDULEMOVE: {
        if ("layout/list_item_model_plan_schedule_move_0".equals(tag)) {
          return new ValroZoScheduleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_model_plan_schedule_move is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMODELPLANSCHEDULEPOINT: {
        if ("layout/list_item_model_plan_schedule_point_0".equals(tag)) {
          return new ValroZoSectionBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_model_plan_schedule_point is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMYNAVIHOTEL: {
        if ("layout/list_item_mynavi_hotel_0".equals(tag)) {
          return new HotelCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_mynavi_hotel is invalid. Received: " + tag);
      }
      // The nearby center history row (194) builds NearbySpotItemBinding, and its header (195)
      // builds NearbyItemBinding. The header is the one with the shorter class name.
      case  LAYOUT_LISTITEMNEARBYCENTERHISTORY: {
        if ("layout/list_item_nearby_center_history_0".equals(tag)) {
          return new NearbySpotItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_nearby_center_history is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNEARBYCENTERHISTORYHEADER: {
        if ("layout/list_item_nearby_center_history_header_0".equals(tag)) {
          return new NearbyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_nearby_center_history_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPLAN: {
        if ("layout/list_item_plan_0".equals(tag)) {
          return new PlanItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPLANMEMBER: {
        if ("layout/list_item_plan_member_0".equals(tag)) {
          return new PlanMemberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_plan_member is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPLANSECTION: {
        if ("layout/list_item_plan_section_0".equals(tag)) {
          return new TextItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_plan_section is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPROMOTIONDIALOG: {
        if ("layout/list_item_promotion_dialog_0".equals(tag)) {
          return new PromotionBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_promotion_dialog is invalid. Received: " + tag);
      }
      // Case 200 closes block 3. list_item_related_spot builds ArticleSpotBinding2, while
      // list_item_related_spot_simple (201) is routed to internalGetViewDataBinding4 and builds
      // SpotItemBinding2.
      case  LAYOUT_LISTITEMRELATEDSPOT: {
        if ("layout/list_item_related_spot_0".equals(tag)) {
          return new ArticleSpotBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_related_spot is invalid. Received: " + tag);
      }
    }
    // Only an id in 151 to 200 without a matching case gets here. Each of those ids has one, so
    // this null is not produced for any layout in layoutIdLookup today.
    return null;
  }

  /**
   * Block 4 handles local ids 201 to 250. These are the remaining list_item layouts,
   * loading_layout, the pager items, the route settings row, the spot_detail rows and the first
   * nine tt_ layouts. The tag contract is the same as every other block.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Worked path: R.layout.list_item_related_spot_simple maps to 201, and (201 - 1) / 50 = 4.
      // With the tag "layout/list_item_related_spot_simple_0", this case builds SpotItemBinding2.
      case  LAYOUT_LISTITEMRELATEDSPOTSIMPLE: {
        if ("layout/list_item_related_spot_simple_0".equals(tag)) {
          return new SpotItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_related_spot_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSAVEDMODELPLAN: {
        if ("layout/list_item_saved_model_plan_0".equals(tag)) {
          // list_item_saved_model_plan builds SavedValroZoItemBindingImpl. Its multi-choice
          // variant in the next case builds SavedValroZoItemBinding. The pairing is by layout,
          // not by name.
          return new SavedValroZoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_saved_model_plan is invalid. Received: " + tag);
      }
      // The tag accepted for id 203 uses the valrozo file name, matching the key put into
      // layoutIdLookup. The MODELPLAN wording of the constant is not part of any string checked at
      // runtime.
      case  LAYOUT_LISTITEMSAVEDMODELPLANMULTICHOICE: {
        if ("layout/list_item_saved_valrozo_multi_choice_0".equals(tag)) {
          return new SavedValroZoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_saved_valrozo_multi_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSAVEDSPOT: {
        if ("layout/list_item_saved_spot_0".equals(tag)) {
          return new SavedSpotItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_saved_spot is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSAVEDSPOTMULTICHOICE: {
        if ("layout/list_item_saved_spot_multi_choice_0".equals(tag)) {
          return new FavoriteSpotItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_saved_spot_multi_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSCHEDULESELECTABLEADDSPOTDAY: {
        if ("layout/list_item_schedule_selectable_add_spot_day_0".equals(tag)) {
          return new ScheduleDateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_schedule_selectable_add_spot_day is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSCHEDULESELECTABLEDAY: {
        if ("layout/list_item_schedule_selectable_day_0".equals(tag)) {
          return new DateLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_schedule_selectable_day is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSCHEDULESPOT: {
        if ("layout/list_item_schedule_spot_0".equals(tag)) {
          return new PlanSpotItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_schedule_spot is invalid. Received: " + tag);
      }
      // The search word history row (209) builds SearchItemBinding, and its header (210) builds
      // ExploreSearchItemBinding. Row and header are distinct layouts with distinct ids, even
      // though one list shows both.
      case  LAYOUT_LISTITEMSEARCHWORDHISTORY: {
        if ("layout/list_item_search_word_history_0".equals(tag)) {
          return new SearchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_word_history is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHWORDHISTORYHEADER: {
        if ("layout/list_item_search_word_history_header_0".equals(tag)) {
          return new ExploreSearchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_word_history_header is invalid. Received: " + tag);
      }
      // list_item_select_aera_header (211) returns AddressAreaBinding2, the same type as
      // grid_item_area (121) in block 2. The tag check still separates them, since each case
      // accepts only its own layout name.
      case  LAYOUT_LISTITEMSELECTAERAHEADER: {
        if ("layout/list_item_select_aera_header_0".equals(tag)) {
          return new AddressAreaBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_select_aera_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTAREA: {
        if ("layout/list_item_select_area_0".equals(tag)) {
          return new AddressAreaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_select_area is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTCOLLECTION: {
        if ("layout/list_item_select_collection_0".equals(tag)) {
          return new CollectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_select_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTCOLLECTIONSPOT: {
        if ("layout/list_item_select_collection_spot_0".equals(tag)) {
          return new GallaNoItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_select_collection_spot is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTMOVETYPEMENU: {
        if ("layout/list_item_select_move_type_menu_0".equals(tag)) {
          return new TravelMoveTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_select_move_type_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTMOVETYPERADIOBUTTONMENU: {
        if ("layout/list_item_select_move_type_radio_button_menu_0".equals(tag)) {
          return new RadioOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_select_move_type_radio_button_menu is invalid. Received: " + tag);
      }
      // The where-to-save rows, 217 to 219, build CollectionSelectItemBinding for a collection,
      // SpotSaveBinding2 for the footer and FavoriteCheckItemBinding for the header. The class
      // names do not follow the collection, footer and header split.
      case  LAYOUT_LISTITEMSELECTWHERETOSAVECOLLECTION: {
        if ("layout/list_item_select_where_to_save_collection_0".equals(tag)) {
          return new CollectionSelectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_select_where_to_save_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTWHERETOSAVEFOOTER: {
        if ("layout/list_item_select_where_to_save_footer_0".equals(tag)) {
          return new SpotSaveBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_select_where_to_save_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTWHERETOSAVEHEADER: {
        if ("layout/list_item_select_where_to_save_header_0".equals(tag)) {
          return new FavoriteCheckItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_select_where_to_save_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSENDPOIREQUESTBUTTON: {
        if ("layout/list_item_send_poi_request_button_0".equals(tag)) {
          return new SendPoiRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_send_poi_request_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSETTINGSNOTIFYAREA: {
        if ("layout/list_item_settings_notify_area_0".equals(tag)) {
          return new AddressItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_settings_notify_area is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSETTINGSNOTIFYAREARECOMMEND: {
        if ("layout/list_item_settings_notify_area_recommend_0".equals(tag)) {
          return new RadioItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_settings_notify_area_recommend is invalid. Received: " + tag);
      }
      // list_item_spot (223) builds SpotItemBinding, the unsuffixed member of the family whose
      // numbered variants come from list_item_related_spot_simple (201) and
      // horizontal_list_item_spot (135).
      case  LAYOUT_LISTITEMSPOT: {
        if ("layout/list_item_spot_0".equals(tag)) {
          return new SpotItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_spot is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTRANSPORTLINK: {
        if ("layout/list_item_transport_link_0".equals(tag)) {
          return new TransportLinkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_transport_link is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTRANSPORTNODE: {
        if ("layout/list_item_transport_node_0".equals(tag)) {
          return new TransportNodeItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_transport_node is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTRIPADVISOR: {
        if ("layout/list_item_trip_advisor_0".equals(tag)) {
          return new ReviewCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_trip_advisor is invalid. Received: " + tag);
      }
      // loading_layout (227) builds LoadingStateBinding under the same exact-tag rule as every
      // other layout: its root view must carry "layout/loading_layout_0".
      case  LAYOUT_LOADINGLAYOUT: {
        if ("layout/loading_layout_0".equals(tag)) {
          return new LoadingStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGERITEMARTICLE: {
        if ("layout/pager_item_article_0".equals(tag)) {
          return new ArticleItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_item_article is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGERITEMEXPLOREPICKUP: {
        if ("layout/pager_item_explore_pickup_0".equals(tag)) {
          return new SpotImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_item_explore_pickup is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGERITEMSPOT: {
        if ("layout/pager_item_spot_0".equals(tag)) {
          return new SpotListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_item_spot is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTESEARCHSETTINGSCHECKBOXITEM: {
        if ("layout/route_search_settings_check_box_item_0".equals(tag)) {
          return new ItemCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_search_settings_check_box_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPOTDETAILAFFILIATEFOOTERITEM: {
        if ("layout/spot_detail_affiliate_footer_item_0".equals(tag)) {
          return new DateTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spot_detail_affiliate_footer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPOTDETAILAFFILIATEITEM: {
        if ("layout/spot_detail_affiliate_item_0".equals(tag)) {
          return new ItemAffiliatePriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spot_detail_affiliate_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPOTDETAILAVOIDINGINFECTIONITEM: {
        if ("layout/spot_detail_avoiding_infection_item_0".equals(tag)) {
          return new AvoidingCsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spot_detail_avoiding_infection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPOTDETAILCONGESTIONCHARTITEM: {
        if ("layout/spot_detail_congestion_chart_item_0".equals(tag)) {
          return new CongestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spot_detail_congestion_chart_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPOTDETAILDESCRIPTIONITEM: {
        if ("layout/spot_detail_description_item_0".equals(tag)) {
          return new TextLineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spot_detail_description_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPOTDETAILEXTERNALINFOITEM: {
        if ("layout/spot_detail_external_info_item_0".equals(tag)) {
          return new ExternalDetailInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spot_detail_external_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPOTDETAILFEEDBACKITEM: {
        if ("layout/spot_detail_feedback_item_0".equals(tag)) {
          return new FeedbackButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spot_detail_feedback_item is invalid. Received: " + tag);
      }
      // spot_detail_header_item (239) builds SpotTripAdvisorBinding. spot_detail_trip_advisor_item
      // (241) builds SectionBinding, and list_item_trip_advisor (226) builds ReviewCardBinding.
      // None of the three classes is named after its own layout.
      case  LAYOUT_SPOTDETAILHEADERITEM: {
        if ("layout/spot_detail_header_item_0".equals(tag)) {
          return new SpotTripAdvisorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spot_detail_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPOTDETAILSEASONINFOITEM: {
        if ("layout/spot_detail_season_info_item_0".equals(tag)) {
          return new SpotSeasonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spot_detail_season_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPOTDETAILTRIPADVISORITEM: {
        if ("layout/spot_detail_trip_advisor_item_0".equals(tag)) {
          return new SectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spot_detail_trip_advisor_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TTABOUTTTBUTTONITEM: {
        if ("layout/tt_about_tt_button_item_0".equals(tag)) {
          return new AboutTooltipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_about_tt_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TTARTICLEDETAILEVALUTIONITEM: {
        if ("layout/tt_article_detail_evalution_item_0".equals(tag)) {
          return new ArticleEvaluationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_article_detail_evalution_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TTDEFAULTSHOWTTTABSWITCHITEM: {
        if ("layout/tt_default_show_tt_tab_switch_item_0".equals(tag)) {
          return new SettingsSwitchGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_default_show_tt_tab_switch_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TTEXPLORERECOMMENDFAVORITEUNREGISTERIMAGE: {
        if ("layout/tt_explore_recommend_favorite_unregister_image_0".equals(tag)) {
          return new SpotArticleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_explore_recommend_favorite_unregister_image is invalid. Received: " + tag);
      }
      // Case 246: the constant says TRAVELTRIGGER, while the tag string and the exception message
      // say tt_fragment_explore_dalrorel. The message always uses the layout file name, so an
      // error report points to the file, not to the constant.
      case  LAYOUT_TTFRAGMENTEXPLORETRAVELTRIGGER: {
        if ("layout/tt_fragment_explore_dalrorel_0".equals(tag)) {
          return new app.databinding.ExploreDalroRelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_fragment_explore_dalrorel is invalid. Received: " + tag);
      }
      // tt_fragment_filter (247) builds app.databinding.DalroRelFilterBinding2, and
      // tt_list_item_filter_passenger (260) in block 5 builds DalroRelFilterBinding3. The imported
      // DalroRelFilterBinding itself is not constructed by any case.
      case  LAYOUT_TTFRAGMENTFILTER: {
        if ("layout/tt_fragment_filter_0".equals(tag)) {
          return new app.databinding.DalroRelFilterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_fragment_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_TTFRAGMENTFREEWORDRECOMMENDSPOTLIST: {
        if ("layout/tt_fragment_free_word_recommend_spot_list_0".equals(tag)) {
          return new app.databinding.DalroRelFreeWordSpotListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_fragment_free_word_recommend_spot_list is invalid. Received: " + tag);
      }
      case  LAYOUT_TTFRAGMENTRECOMMENDSPOTLIST: {
        if ("layout/tt_fragment_recommend_spot_list_0".equals(tag)) {
          return new DalroRelSpotListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_fragment_recommend_spot_list is invalid. Received: " + tag);
      }
      // Case 250, tt_fragment_webview, is the last id block 4 can receive, since (250 - 1) / 50 =
      // 4. Id 251 moves to internalGetViewDataBinding5.
      case  LAYOUT_TTFRAGMENTWEBVIEW: {
        if ("layout/tt_fragment_webview_0".equals(tag)) {
          return new app.databinding.DalroRelWebViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_fragment_webview is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in 201 to 250 without a case. Every id there currently has one, so a
    // layout from the table always returns a binding or throws before this point.
    return null;
  }

  /**
   * Block 5 handles local ids 251 to 267, the last tt_ layouts. It has 17 cases rather than 50
   * because 267 is the highest id. Ids 268 to 300 would also be routed here by (id - 1) / 50 = 5
   * but would match no case.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Worked path: R.layout.tt_horizontal_list_interested_item_tag maps to 251, and (251 - 1) /
      // 50 = 5. With the tag "layout/tt_horizontal_list_interested_item_tag_0", this case builds
      // DalroRelTagBinding.
      case  LAYOUT_TTHORIZONTALLISTINTERESTEDITEMTAG: {
        if ("layout/tt_horizontal_list_interested_item_tag_0".equals(tag)) {
          return new DalroRelTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_horizontal_list_interested_item_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_TTHORIZONTALLISTITEMARTICLE: {
        if ("layout/tt_horizontal_list_item_article_0".equals(tag)) {
          return new DalroRelArticleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_horizontal_list_item_article is invalid. Received: " + tag);
      }
      case  LAYOUT_TTHORIZONTALLISTITEMSPOT: {
        if ("layout/tt_horizontal_list_item_spot_0".equals(tag)) {
          return new DalroRelRecommendSpotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_horizontal_list_item_spot is invalid. Received: " + tag);
      }
      case  LAYOUT_TTITEMSECTIONHEADERHELP: {
        if ("layout/tt_item_section_header_help_0".equals(tag)) {
          return new RecommendTooltipBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_item_section_header_help is invalid. Received: " + tag);
      }
      case  LAYOUT_TTLISTFREEWORDITEMSPOT: {
        if ("layout/tt_list_freeword_item_spot_0".equals(tag)) {
          return new RecommendSpotItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_list_freeword_item_spot is invalid. Received: " + tag);
      }
      // The tt_ filter cases 256 to 262 each pair a layout with its own class: area and area_all,
      // genre and genre_all, passenger, sense and sense_all. A new filter row layout needs its own
      // constant, table entries and case here.
      case  LAYOUT_TTLISTITEMFILTERAREA: {
        if ("layout/tt_list_item_filter_area_0".equals(tag)) {
          return new FilterLabelCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_list_item_filter_area is invalid. Received: " + tag);
      }
      case  LAYOUT_TTLISTITEMFILTERAREAALL: {
        if ("layout/tt_list_item_filter_area_all_0".equals(tag)) {
          return new CheckableItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_list_item_filter_area_all is invalid. Received: " + tag);
      }
      case  LAYOUT_TTLISTITEMFILTERGENRE: {
        if ("layout/tt_list_item_filter_genre_0".equals(tag)) {
          return new DalroRelFilterCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_list_item_filter_genre is invalid. Received: " + tag);
      }
      case  LAYOUT_TTLISTITEMFILTERGENREALL: {
        if ("layout/tt_list_item_filter_genre_all_0".equals(tag)) {
          return new CheckableItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_list_item_filter_genre_all is invalid. Received: " + tag);
      }
      case  LAYOUT_TTLISTITEMFILTERPASSENGER: {
        if ("layout/tt_list_item_filter_passenger_0".equals(tag)) {
          return new DalroRelFilterBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_list_item_filter_passenger is invalid. Received: " + tag);
      }
      case  LAYOUT_TTLISTITEMFILTERSENSE: {
        if ("layout/tt_list_item_filter_sense_0".equals(tag)) {
          return new FilterLabelCheckBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_list_item_filter_sense is invalid. Received: " + tag);
      }
      case  LAYOUT_TTLISTITEMFILTERSENSEALL: {
        if ("layout/tt_list_item_filter_sense_all_0".equals(tag)) {
          return new ItemCheckableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_list_item_filter_sense_all is invalid. Received: " + tag);
      }
      case  LAYOUT_TTLISTSCHEDULEITEMSPOT: {
        if ("layout/tt_list_schedule_item_spot_0".equals(tag)) {
          return new DalroRelSpotItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_list_schedule_item_spot is invalid. Received: " + tag);
      }
      // The two pickup layouts, 264 for articles and 265 for spots, build DalroRelPickupBinding
      // and DalroRelPickupBinding2. The article layout is the one with the unsuffixed class.
      case  LAYOUT_TTPICKUPARTICLEITEM: {
        if ("layout/tt_pickup_article_item_0".equals(tag)) {
          return new DalroRelPickupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_pickup_article_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TTPICKUPSPOTITEM: {
        if ("layout/tt_pickup_spot_item_0".equals(tag)) {
          return new DalroRelPickupBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_pickup_spot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TTSETTINGSSWITCHITEM: {
        if ("layout/tt_settings_switch_item_0".equals(tag)) {
          return new SettingsSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_settings_switch_item is invalid. Received: " + tag);
      }
      // Case 267, tt_spot_detail_evalution_item, is the highest id. evalution is the spelling used
      // in the layout name, and it must match across the constant, the table key and this tag.
      case  LAYOUT_TTSPOTDETAILEVALUTIONITEM: {
        if ("layout/tt_spot_detail_evalution_item_0".equals(tag)) {
          return new EvaluationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tt_spot_detail_evalution_item is invalid. Received: " + tag);
      }
    }
    // Reached for an id from 251 to 300 that has no case, that is 268 and above. No such id is put
    // into layoutIdLookup, so today this null is not returned for a listed layout.
    return null;
  }

  /**
   * Entry point for a single inflated root view. layoutIdLookup turns the R.layout id into a local
   * id, the block number (id - 1) / 50 picks one of six methods, and that method's case checks the
   * tag and constructs the binding. Unknown layout ids return null without touching the view.
   * Known ones with a bad tag throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent. A layout id from another module or an
    // unlisted resource therefore ends up as 0 here, which the test below treats as no match.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // The test is > 0 rather than != 0. All stored values are 1 to 267, so both forms give the
    // same result here, and 0 sends control straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed, so for an unknown layout id
      // the view is never touched. For a listed one, a null view fails on this call.
      final Object tag = view.getTag();
      // A null tag is rejected here, before dispatch, with a plain RuntimeException. A non-null
      // tag of the wrong value is rejected later by the block method with
      // IllegalArgumentException. Code that catches only IllegalArgumentException will not see the
      // null-tag case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into blocks of 50 ids, one lookup method per block.
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers local ids 1 to 50, since (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0. It
        // handles the activity, card, chip and dialog layouts and the fragments up to
        // fragment_favorite_delete_spot_list.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers local ids 51 to 100, fragment_favorite_list through
        // fragment_select_collection_spot_list. For example, 75 (fragment_model_plan) gives (75 -
        // 1) / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Block 2 covers local ids 101 to 150. For example, grid_item_spot at 127 gives (127 - 1)
        // / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Block 3 covers local ids 151 to 200. For example, list_item_plan at 196 gives (196 - 1)
        // / 50 = 3.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Block 4 covers local ids 201 to 250. For example, loading_layout at 227 gives (227 - 1)
        // / 50 = 4.
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        // Block 5 covers local ids 251 to 267. For example, tt_spot_detail_evalution_item at 267
        // gives (267 - 1) / 50 = 5. There is no case for block 6, so an id from 301 upward would
        // fall out of this switch.
        case 5: {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for a layout id absent from layoutIdLookup, or for a local id whose block number
    // has no case. The block methods return or throw directly, so a matched case never reaches
    // this line.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. The array must be non-empty, and
   * for a listed layout its first view must have a tag. Beyond those checks every path here
   * returns null, so none of this module's layouts is bound through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
        return null;
    }
    // Same resource-to-local translation as the single-view overload. A result of 0 means the
    // layout is not listed here and skips the tag check.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and later elements of the array are not inspected.
      // A null first element fails on this call.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both a listed layout with a tagged first view and an unlisted layout end here with null.
    // Throwing on a missing tag is the only other outcome this method has.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to a layout resource id, the kind of id the
   * getDataBinder overloads accept. Only the exact strings put into InnerLayoutIdLookup.sKeys are
   * recognised, each of the form "layout/" plus the layout name plus "_0".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so a call with null does not
    // cause that class to be initialised.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys triggers the static initialiser of InnerLayoutIdLookup, which
    // fills the map. Java runs that initialiser once, so the first non-null call pays for 267 puts
    // and later calls only read. For example, "layout/loading_layout_0" gives
    // R.layout.loading_layout, while "layout/loading_layout_1" is not a key and gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields 0, the same not-found value layoutIdLookup produces. Checking for null
    // before returning avoids unboxing a null Integer, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Lists further mappers to consult alongside this one; here that is a single mapper from the
   * androidx data binding base adapters library. A new list and a new mapper instance are created
   * on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single element added below. It is only an initial size.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the tag-to-layout table. Because it is a separate nested class, its static
   * initialiser runs only when sKeys is first read, which happens in getLayoutId. Loading
   * DataBinderMapperImpl itself therefore does not build this map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings the block methods accept, and values are R.layout ids, the
     * same keys used in layoutIdLookup. A tag accepted by a case but missing here, or the reverse,
     * makes getLayoutId and getDataBinder disagree about that layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(267);

    static {
      // Entries follow the same order as layoutIdLookup. Every key ends in _0, the only variant
      // the block methods accept, so a tag for the same layout with another suffix is not in this
      // map and gives 0.
      sKeys.put("layout/activity_paid_function_intro_0", R.layout.activity_paid_function_intro);
      sKeys.put("layout/area_top_recommend_hotel_list_item_0", R.layout.area_top_recommend_hotel_list_item);
      sKeys.put("layout/card_item_plan_0", R.layout.card_item_plan);
      sKeys.put("layout/card_item_plan_header_0", R.layout.card_item_plan_header);
      sKeys.put("layout/chip_article_keyword_0", R.layout.chip_article_keyword);
      sKeys.put("layout/chip_feature_area_0", R.layout.chip_feature_area);
      sKeys.put("layout/dialog_change_move_type_0", R.layout.dialog_change_move_type);
      sKeys.put("layout/dialog_collection_spot_filter_0", R.layout.dialog_collection_spot_filter);
      sKeys.put("layout/dialog_edit_notes_0", R.layout.dialog_edit_notes);
      sKeys.put("layout/dialog_opening_0", R.layout.dialog_opening);
      sKeys.put("layout/dialog_promotion_0", R.layout.dialog_promotion);
      sKeys.put("layout/dialog_review_promotion_0", R.layout.dialog_review_promotion);
      sKeys.put("layout/dialog_settings_user_name_0", R.layout.dialog_settings_user_name);
      sKeys.put("layout/dialog_user_confirmation_0", R.layout.dialog_user_confirmation);
      sKeys.put("layout/fragment_add_custom_notification_0", R.layout.fragment_add_custom_notification);
      sKeys.put("layout/fragment_add_event_menu_bottom_sheet_0", R.layout.fragment_add_event_menu_bottom_sheet);
      sKeys.put("layout/fragment_add_reservation_0", R.layout.fragment_add_reservation);
      sKeys.put("layout/fragment_add_reservation_from_email_0", R.layout.fragment_add_reservation_from_email);
      sKeys.put("layout/fragment_add_reservation_menu_bottom_sheet_0", R.layout.fragment_add_reservation_menu_bottom_sheet);
      sKeys.put("layout/fragment_address_list_0", R.layout.fragment_address_list);
      // The address layouts appear here with the same names as in layoutIdLookup. Each key string
      // equals the literal tested in that layout's case, letter for letter.
      sKeys.put("layout/fragment_address_search_0", R.layout.fragment_address_search);
      sKeys.put("layout/fragment_address_search_list_0", R.layout.fragment_address_search_list);
      sKeys.put("layout/fragment_airport_search_0", R.layout.fragment_airport_search);
      sKeys.put("layout/fragment_area_top_0", R.layout.fragment_area_top);
      sKeys.put("layout/fragment_article_0", R.layout.fragment_article);
      sKeys.put("layout/fragment_article_grid_0", R.layout.fragment_article_grid);
      sKeys.put("layout/fragment_bus_reservation_0", R.layout.fragment_bus_reservation);
      sKeys.put("layout/fragment_cancelable_0", R.layout.fragment_cancelable);
      sKeys.put("layout/fragment_change_date_order_0", R.layout.fragment_change_date_order);
      sKeys.put("layout/fragment_change_spot_order_0", R.layout.fragment_change_spot_order);
      sKeys.put("layout/fragment_coediting_promotion_0", R.layout.fragment_coediting_promotion);
      sKeys.put("layout/fragment_collection_bulk_delete_spot_0", R.layout.fragment_collection_bulk_delete_spot);
      sKeys.put("layout/fragment_collection_delete_member_0", R.layout.fragment_collection_delete_member);
      sKeys.put("layout/fragment_collection_detail_0", R.layout.fragment_collection_detail);
      sKeys.put("layout/fragment_collection_list_0", R.layout.fragment_collection_list);
      sKeys.put("layout/fragment_create_plan_0", R.layout.fragment_create_plan);
      sKeys.put("layout/fragment_create_plan_from_collection_0", R.layout.fragment_create_plan_from_collection);
      sKeys.put("layout/fragment_custom_notification_settings_0", R.layout.fragment_custom_notification_settings);
      sKeys.put("layout/fragment_edit_collection_0", R.layout.fragment_edit_collection);
      sKeys.put("layout/fragment_edit_collection_spot_0", R.layout.fragment_edit_collection_spot);
      sKeys.put("layout/fragment_edit_plan_0", R.layout.fragment_edit_plan);
      sKeys.put("layout/fragment_edit_poi_event_0", R.layout.fragment_edit_poi_event);
      sKeys.put("layout/fragment_explore_latest_article_list_0", R.layout.fragment_explore_latest_article_list);
      sKeys.put("layout/fragment_explore_nearby_0", R.layout.fragment_explore_nearby);
      sKeys.put("layout/fragment_explore_pager_0", R.layout.fragment_explore_pager);
      sKeys.put("layout/fragment_explore_recommend_0", R.layout.fragment_explore_recommend);
      sKeys.put("layout/fragment_favorite_delete_article_list_0", R.layout.fragment_favorite_delete_article_list);
      // Tag key for the valrozo layout that local id 48 stands for. It must equal the string
      // checked in case 48 for the two lookups to agree about that layout.
      sKeys.put("layout/fragment_favorite_delete_valrozo_list_0", R.layout.fragment_favorite_delete_valrozo_list);
      sKeys.put("layout/fragment_favorite_delete_pager_0", R.layout.fragment_favorite_delete_pager);
      sKeys.put("layout/fragment_favorite_delete_spot_list_0", R.layout.fragment_favorite_delete_spot_list);
      sKeys.put("layout/fragment_favorite_list_0", R.layout.fragment_favorite_list);
      sKeys.put("layout/fragment_feature_top_0", R.layout.fragment_feature_top);
      sKeys.put("layout/fragment_filter_article_0", R.layout.fragment_filter_article);
      sKeys.put("layout/fragment_flight_inquiry_0", R.layout.fragment_flight_inquiry);
      sKeys.put("layout/fragment_flight_reservation_0", R.layout.fragment_flight_reservation);
      sKeys.put("layout/fragment_freeword_search_0", R.layout.fragment_freeword_search);
      sKeys.put("layout/fragment_genre_top_0", R.layout.fragment_genre_top);
      sKeys.put("layout/fragment_home_edit_map_0", R.layout.fragment_home_edit_map);
      sKeys.put("layout/fragment_hotel_reservation_0", R.layout.fragment_hotel_reservation);
      sKeys.put("layout/fragment_hotel_search_sort_bottom_sheet_0", R.layout.fragment_hotel_search_sort_bottom_sheet);
      sKeys.put("layout/fragment_image_select_bottom_sheet_0", R.layout.fragment_image_select_bottom_sheet);
      sKeys.put("layout/fragment_information_0", R.layout.fragment_information);
      sKeys.put("layout/fragment_japan_travel_0", R.layout.fragment_japan_travel);
      sKeys.put("layout/fragment_last_spot_setting_0", R.layout.fragment_last_spot_setting);
      sKeys.put("layout/fragment_location_log_map_0", R.layout.fragment_location_log_map);
      sKeys.put("layout/fragment_login_forgot_password_page_0", R.layout.fragment_login_forgot_password_page);
      sKeys.put("layout/fragment_login_mailaddress_page_0", R.layout.fragment_login_mailaddress_page);
      sKeys.put("layout/fragment_login_top_page_0", R.layout.fragment_login_top_page);
      sKeys.put("layout/fragment_mail_import_result_list_0", R.layout.fragment_mail_import_result_list);
      sKeys.put("layout/fragment_map_search_hotel_settings_0", R.layout.fragment_map_search_hotel_settings);
      sKeys.put("layout/fragment_map_search_range_settings_0", R.layout.fragment_map_search_range_settings);
      sKeys.put("layout/fragment_map_search_result_0", R.layout.fragment_map_search_result);
      sKeys.put("layout/fragment_map_search_settings_0", R.layout.fragment_map_search_settings);
      sKeys.put("layout/fragment_map_top_0", R.layout.fragment_map_top);
      sKeys.put("layout/fragment_model_plan_0", R.layout.fragment_model_plan);
      sKeys.put("layout/fragment_multiple_route_detail_0", R.layout.fragment_multiple_route_detail);
      sKeys.put("layout/fragment_my_page_favorite_0", R.layout.fragment_my_page_favorite);
      sKeys.put("layout/fragment_my_page_pager_0", R.layout.fragment_my_page_pager);
      sKeys.put("layout/fragment_my_page_reservation_list_0", R.layout.fragment_my_page_reservation_list);
      sKeys.put("layout/fragment_nearby_spot_search_0", R.layout.fragment_nearby_spot_search);
      sKeys.put("layout/fragment_notification_settings_0", R.layout.fragment_notification_settings);
      sKeys.put("layout/fragment_outsource_article_0", R.layout.fragment_outsource_article);
      sKeys.put("layout/fragment_plan_album_0", R.layout.fragment_plan_album);
      sKeys.put("layout/fragment_plan_detail_0", R.layout.fragment_plan_detail);
      sKeys.put("layout/fragment_plan_list_0", R.layout.fragment_plan_list);
      sKeys.put("layout/fragment_plan_list_pager_0", R.layout.fragment_plan_list_pager);
      sKeys.put("layout/fragment_plan_member_list_0", R.layout.fragment_plan_member_list);
      sKeys.put("layout/fragment_remind_notification_settings_0", R.layout.fragment_remind_notification_settings);
      sKeys.put("layout/fragment_reservation_detail_0", R.layout.fragment_reservation_detail);
      sKeys.put("layout/fragment_reservation_inquiry_0", R.layout.fragment_reservation_inquiry);
      sKeys.put("layout/fragment_reservation_list_0", R.layout.fragment_reservation_list);
      sKeys.put("layout/fragment_reservation_search_0", R.layout.fragment_reservation_search);
      sKeys.put("layout/fragment_reservation_top_0", R.layout.fragment_reservation_top);
      sKeys.put("layout/fragment_route_detail_pager_0", R.layout.fragment_route_detail_pager);
      sKeys.put("layout/fragment_route_search_condition_setting_0", R.layout.fragment_route_search_condition_setting);
      sKeys.put("layout/fragment_schedule_0", R.layout.fragment_schedule);
      sKeys.put("layout/fragment_schedule_top_0", R.layout.fragment_schedule_top);
      sKeys.put("layout/fragment_seamless_login_0", R.layout.fragment_seamless_login);
      sKeys.put("layout/fragment_select_area_list_0", R.layout.fragment_select_area_list);
      sKeys.put("layout/fragment_select_collection_spot_list_0", R.layout.fragment_select_collection_spot_list);
      sKeys.put("layout/fragment_select_insert_position_0", R.layout.fragment_select_insert_position);
      sKeys.put("layout/fragment_select_move_type_bottom_sheet_0", R.layout.fragment_select_move_type_bottom_sheet);
      sKeys.put("layout/fragment_set_plan_duration_0", R.layout.fragment_set_plan_duration);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_special_pass_list_0", R.layout.fragment_special_pass_list);
      sKeys.put("layout/fragment_spot_album_0", R.layout.fragment_spot_album);
      sKeys.put("layout/fragment_spot_album_detail_0", R.layout.fragment_spot_album_detail);
      sKeys.put("layout/fragment_spot_delete_0", R.layout.fragment_spot_delete);
      sKeys.put("layout/fragment_spot_detail_0", R.layout.fragment_spot_detail);
      sKeys.put("layout/fragment_spot_detail_nearby_0", R.layout.fragment_spot_detail_nearby);
      sKeys.put("layout/fragment_spot_detail_summary_0", R.layout.fragment_spot_detail_summary);
      sKeys.put("layout/fragment_start_spot_time_setting_0", R.layout.fragment_start_spot_time_setting);
      sKeys.put("layout/fragment_survey_last_0", R.layout.fragment_survey_last);
      sKeys.put("layout/fragment_survey_question_0", R.layout.fragment_survey_question);
      sKeys.put("layout/fragment_train_reservation_0", R.layout.fragment_train_reservation);
      sKeys.put("layout/fragment_tutorial_container_0", R.layout.fragment_tutorial_container);
      sKeys.put("layout/fragment_tutorial_page_0", R.layout.fragment_tutorial_page);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      // Grid entries follow the same order as the constants from 121. Because both tables use the
      // same R.layout values, a tag found here can be passed straight to getDataBinder.
      sKeys.put("layout/grid_item_area_0", R.layout.grid_item_area);
      sKeys.put("layout/grid_item_article_0", R.layout.grid_item_article);
      sKeys.put("layout/grid_item_child_genre_0", R.layout.grid_item_child_genre);
      sKeys.put("layout/grid_item_feature_article_0", R.layout.grid_item_feature_article);
      sKeys.put("layout/grid_item_genre_0", R.layout.grid_item_genre);
      sKeys.put("layout/grid_item_model_plan_0", R.layout.grid_item_model_plan);
      sKeys.put("layout/grid_item_spot_0", R.layout.grid_item_spot);
      sKeys.put("layout/grid_item_spot_image_0", R.layout.grid_item_spot_image);
      sKeys.put("layout/horizontal_list_item_area_0", R.layout.horizontal_list_item_area);
      sKeys.put("layout/horizontal_list_item_article_0", R.layout.horizontal_list_item_article);
      sKeys.put("layout/horizontal_list_item_genre_icon_text_0", R.layout.horizontal_list_item_genre_icon_text);
      sKeys.put("layout/horizontal_list_item_genre_more_icon_text_0", R.layout.horizontal_list_item_genre_more_icon_text);
      sKeys.put("layout/horizontal_list_item_genre_photo_0", R.layout.horizontal_list_item_genre_photo);
      sKeys.put("layout/horizontal_list_item_model_plan_0", R.layout.horizontal_list_item_model_plan);
      sKeys.put("layout/horizontal_list_item_spot_0", R.layout.horizontal_list_item_spot);
      sKeys.put("layout/hotel_settings_cost_item_0", R.layout.hotel_settings_cost_item);
      sKeys.put("layout/item_model_plan_for_spot_detail_0", R.layout.item_model_plan_for_spot_detail);
      sKeys.put("layout/item_plan_user_icon_0", R.layout.item_plan_user_icon);
      sKeys.put("layout/layout_part_add_reservation_bus_0", R.layout.layout_part_add_reservation_bus);
      sKeys.put("layout/layout_part_add_reservation_flight_0", R.layout.layout_part_add_reservation_flight);
      sKeys.put("layout/layout_part_add_reservation_hotel_0", R.layout.layout_part_add_reservation_hotel);
      sKeys.put("layout/layout_part_add_reservation_train_0", R.layout.layout_part_add_reservation_train);
      sKeys.put("layout/layout_schedule_empty_0", R.layout.layout_schedule_empty);
      sKeys.put("layout/layout_schedule_header_0", R.layout.layout_schedule_header);
      sKeys.put("layout/layout_schedule_margin_0", R.layout.layout_schedule_margin);
      sKeys.put("layout/layout_schedule_move_0", R.layout.layout_schedule_move);
      sKeys.put("layout/layout_schedule_poi_0", R.layout.layout_schedule_poi);
      sKeys.put("layout/list_item_add_event_menu_0", R.layout.list_item_add_event_menu);
      sKeys.put("layout/list_item_add_reservation_menu_0", R.layout.list_item_add_reservation_menu);
      sKeys.put("layout/list_item_add_spot_from_fav_spot_0", R.layout.list_item_add_spot_from_fav_spot);
      sKeys.put("layout/list_item_address_0", R.layout.list_item_address);
      sKeys.put("layout/list_item_address_prefecture_0", R.layout.list_item_address_prefecture);
      sKeys.put("layout/list_item_airport_0", R.layout.list_item_airport);
      sKeys.put("layout/list_item_airport_error_0", R.layout.list_item_airport_error);
      sKeys.put("layout/list_item_airport_header_0", R.layout.list_item_airport_header);
      sKeys.put("layout/list_item_area_feature_0", R.layout.list_item_area_feature);
      sKeys.put("layout/list_item_area_group_0", R.layout.list_item_area_group);
      sKeys.put("layout/list_item_article_0", R.layout.list_item_article);
      sKeys.put("layout/list_item_article_content_0", R.layout.list_item_article_content);
      sKeys.put("layout/list_item_article_multi_choice_0", R.layout.list_item_article_multi_choice);
      sKeys.put("layout/list_item_auto_complete_0", R.layout.list_item_auto_complete);
      sKeys.put("layout/list_item_change_date_order_0", R.layout.list_item_change_date_order);
      sKeys.put("layout/list_item_change_spot_order_0", R.layout.list_item_change_spot_order);
      sKeys.put("layout/list_item_child_genre_0", R.layout.list_item_child_genre);
      sKeys.put("layout/list_item_collection_delete_member_0", R.layout.list_item_collection_delete_member);
      sKeys.put("layout/list_item_collection_delete_spot_0", R.layout.list_item_collection_delete_spot);
      sKeys.put("layout/list_item_collection_member_0", R.layout.list_item_collection_member);
      sKeys.put("layout/list_item_collection_spot_0", R.layout.list_item_collection_spot);
      sKeys.put("layout/list_item_collection_spot_filter_0", R.layout.list_item_collection_spot_filter);
      sKeys.put("layout/list_item_collection_spot_filter_all_0", R.layout.list_item_collection_spot_filter_all);
      sKeys.put("layout/list_item_collection_spot_for_plan_0", R.layout.list_item_collection_spot_for_plan);
      sKeys.put("layout/list_item_create_plan_from_collection_0", R.layout.list_item_create_plan_from_collection);
      sKeys.put("layout/list_item_delete_spot_0", R.layout.list_item_delete_spot);
      sKeys.put("layout/list_item_external_service_0", R.layout.list_item_external_service);
      sKeys.put("layout/list_item_filter_area_0", R.layout.list_item_filter_area);
      sKeys.put("layout/list_item_filter_area_all_0", R.layout.list_item_filter_area_all);
      sKeys.put("layout/list_item_filter_article_provider_0", R.layout.list_item_filter_article_provider);
      sKeys.put("layout/list_item_filter_article_provider_all_0", R.layout.list_item_filter_article_provider_all);
      sKeys.put("layout/list_item_filter_genre_0", R.layout.list_item_filter_genre);
      sKeys.put("layout/list_item_filter_genre_all_0", R.layout.list_item_filter_genre_all);
      sKeys.put("layout/list_item_flight_company_0", R.layout.list_item_flight_company);
      sKeys.put("layout/list_item_genre_0", R.layout.list_item_genre);
      sKeys.put("layout/list_item_image_select_0", R.layout.list_item_image_select);
      sKeys.put("layout/list_item_imported_reservation_0", R.layout.list_item_imported_reservation);
      sKeys.put("layout/list_item_insert_position_first_selector_0", R.layout.list_item_insert_position_first_selector);
      sKeys.put("layout/list_item_insert_position_last_selector_0", R.layout.list_item_insert_position_last_selector);
      sKeys.put("layout/list_item_insert_position_selector_0", R.layout.list_item_insert_position_selector);
      sKeys.put("layout/list_item_insert_position_spot_0", R.layout.list_item_insert_position_spot);
      sKeys.put("layout/list_item_map_search_distance_settings_0", R.layout.list_item_map_search_distance_settings);
      sKeys.put("layout/list_item_model_plan_0", R.layout.list_item_model_plan);
      sKeys.put("layout/list_item_model_plan_schedule_move_0", R.layout.list_item_model_plan_schedule_move);
      sKeys.put("layout/list_item_model_plan_schedule_point_0", R.layout.list_item_model_plan_schedule_point);
      sKeys.put("layout/list_item_mynavi_hotel_0", R.layout.list_item_mynavi_hotel);
      sKeys.put("layout/list_item_nearby_center_history_0", R.layout.list_item_nearby_center_history);
      sKeys.put("layout/list_item_nearby_center_history_header_0", R.layout.list_item_nearby_center_history_header);
      sKeys.put("layout/list_item_plan_0", R.layout.list_item_plan);
      sKeys.put("layout/list_item_plan_member_0", R.layout.list_item_plan_member);
      sKeys.put("layout/list_item_plan_section_0", R.layout.list_item_plan_section);
      sKeys.put("layout/list_item_promotion_dialog_0", R.layout.list_item_promotion_dialog);
      sKeys.put("layout/list_item_related_spot_0", R.layout.list_item_related_spot);
      sKeys.put("layout/list_item_related_spot_simple_0", R.layout.list_item_related_spot_simple);
      sKeys.put("layout/list_item_saved_model_plan_0", R.layout.list_item_saved_model_plan);
      sKeys.put("layout/list_item_saved_valrozo_multi_choice_0", R.layout.list_item_saved_valrozo_multi_choice);
      sKeys.put("layout/list_item_saved_spot_0", R.layout.list_item_saved_spot);
      sKeys.put("layout/list_item_saved_spot_multi_choice_0", R.layout.list_item_saved_spot_multi_choice);
      sKeys.put("layout/list_item_schedule_selectable_add_spot_day_0", R.layout.list_item_schedule_selectable_add_spot_day);
      sKeys.put("layout/list_item_schedule_selectable_day_0", R.layout.list_item_schedule_selectable_day);
      sKeys.put("layout/list_item_schedule_spot_0", R.layout.list_item_schedule_spot);
      sKeys.put("layout/list_item_search_word_history_0", R.layout.list_item_search_word_history);
      sKeys.put("layout/list_item_search_word_history_header_0", R.layout.list_item_search_word_history_header);
      // The key keeps the aera spelling of the layout list_item_select_aera_header. Correcting the
      // spelling here alone would stop getLayoutId from finding tags that the case for 211 still
      // accepts.
      sKeys.put("layout/list_item_select_aera_header_0", R.layout.list_item_select_aera_header);
      sKeys.put("layout/list_item_select_area_0", R.layout.list_item_select_area);
      sKeys.put("layout/list_item_select_collection_0", R.layout.list_item_select_collection);
      sKeys.put("layout/list_item_select_collection_spot_0", R.layout.list_item_select_collection_spot);
      sKeys.put("layout/list_item_select_move_type_menu_0", R.layout.list_item_select_move_type_menu);
      sKeys.put("layout/list_item_select_move_type_radio_button_menu_0", R.layout.list_item_select_move_type_radio_button_menu);
      sKeys.put("layout/list_item_select_where_to_save_collection_0", R.layout.list_item_select_where_to_save_collection);
      sKeys.put("layout/list_item_select_where_to_save_footer_0", R.layout.list_item_select_where_to_save_footer);
      sKeys.put("layout/list_item_select_where_to_save_header_0", R.layout.list_item_select_where_to_save_header);
      sKeys.put("layout/list_item_send_poi_request_button_0", R.layout.list_item_send_poi_request_button);
      sKeys.put("layout/list_item_settings_notify_area_0", R.layout.list_item_settings_notify_area);
      sKeys.put("layout/list_item_settings_notify_area_recommend_0", R.layout.list_item_settings_notify_area_recommend);
      sKeys.put("layout/list_item_spot_0", R.layout.list_item_spot);
      sKeys.put("layout/list_item_transport_link_0", R.layout.list_item_transport_link);
      sKeys.put("layout/list_item_transport_node_0", R.layout.list_item_transport_node);
      sKeys.put("layout/list_item_trip_advisor_0", R.layout.list_item_trip_advisor);
      sKeys.put("layout/loading_layout_0", R.layout.loading_layout);
      sKeys.put("layout/pager_item_article_0", R.layout.pager_item_article);
      sKeys.put("layout/pager_item_explore_pickup_0", R.layout.pager_item_explore_pickup);
      sKeys.put("layout/pager_item_spot_0", R.layout.pager_item_spot);
      sKeys.put("layout/route_search_settings_check_box_item_0", R.layout.route_search_settings_check_box_item);
      sKeys.put("layout/spot_detail_affiliate_footer_item_0", R.layout.spot_detail_affiliate_footer_item);
      sKeys.put("layout/spot_detail_affiliate_item_0", R.layout.spot_detail_affiliate_item);
      sKeys.put("layout/spot_detail_avoiding_infection_item_0", R.layout.spot_detail_avoiding_infection_item);
      sKeys.put("layout/spot_detail_congestion_chart_item_0", R.layout.spot_detail_congestion_chart_item);
      sKeys.put("layout/spot_detail_description_item_0", R.layout.spot_detail_description_item);
      sKeys.put("layout/spot_detail_external_info_item_0", R.layout.spot_detail_external_info_item);
      sKeys.put("layout/spot_detail_feedback_item_0", R.layout.spot_detail_feedback_item);
      sKeys.put("layout/spot_detail_header_item_0", R.layout.spot_detail_header_item);
      sKeys.put("layout/spot_detail_season_info_item_0", R.layout.spot_detail_season_info_item);
      sKeys.put("layout/spot_detail_trip_advisor_item_0", R.layout.spot_detail_trip_advisor_item);
      // The tt_ keys start here and run to the end of the map. They follow the same _0 tag rule as
      // every other entry.
      sKeys.put("layout/tt_about_tt_button_item_0", R.layout.tt_about_tt_button_item);
      sKeys.put("layout/tt_article_detail_evalution_item_0", R.layout.tt_article_detail_evalution_item);
      sKeys.put("layout/tt_default_show_tt_tab_switch_item_0", R.layout.tt_default_show_tt_tab_switch_item);
      sKeys.put("layout/tt_explore_recommend_favorite_unregister_image_0", R.layout.tt_explore_recommend_favorite_unregister_image);
      // Tag key for tt_fragment_explore_dalrorel, the layout registered under the TRAVELTRIGGER
      // constant. This string and the one in case 246 must be kept identical.
      sKeys.put("layout/tt_fragment_explore_dalrorel_0", R.layout.tt_fragment_explore_dalrorel);
      sKeys.put("layout/tt_fragment_filter_0", R.layout.tt_fragment_filter);
      sKeys.put("layout/tt_fragment_free_word_recommend_spot_list_0", R.layout.tt_fragment_free_word_recommend_spot_list);
      sKeys.put("layout/tt_fragment_recommend_spot_list_0", R.layout.tt_fragment_recommend_spot_list);
      sKeys.put("layout/tt_fragment_webview_0", R.layout.tt_fragment_webview);
      sKeys.put("layout/tt_horizontal_list_interested_item_tag_0", R.layout.tt_horizontal_list_interested_item_tag);
      sKeys.put("layout/tt_horizontal_list_item_article_0", R.layout.tt_horizontal_list_item_article);
      sKeys.put("layout/tt_horizontal_list_item_spot_0", R.layout.tt_horizontal_list_item_spot);
      sKeys.put("layout/tt_item_section_header_help_0", R.layout.tt_item_section_header_help);
      sKeys.put("layout/tt_list_freeword_item_spot_0", R.layout.tt_list_freeword_item_spot);
      sKeys.put("layout/tt_list_item_filter_area_0", R.layout.tt_list_item_filter_area);
      sKeys.put("layout/tt_list_item_filter_area_all_0", R.layout.tt_list_item_filter_area_all);
      sKeys.put("layout/tt_list_item_filter_genre_0", R.layout.tt_list_item_filter_genre);
      sKeys.put("layout/tt_list_item_filter_genre_all_0", R.layout.tt_list_item_filter_genre_all);
      sKeys.put("layout/tt_list_item_filter_passenger_0", R.layout.tt_list_item_filter_passenger);
      sKeys.put("layout/tt_list_item_filter_sense_0", R.layout.tt_list_item_filter_sense);
      sKeys.put("layout/tt_list_item_filter_sense_all_0", R.layout.tt_list_item_filter_sense_all);
      sKeys.put("layout/tt_list_schedule_item_spot_0", R.layout.tt_list_schedule_item_spot);
      sKeys.put("layout/tt_pickup_article_item_0", R.layout.tt_pickup_article_item);
      sKeys.put("layout/tt_pickup_spot_item_0", R.layout.tt_pickup_spot_item);
      sKeys.put("layout/tt_settings_switch_item_0", R.layout.tt_settings_switch_item);
      // This is the last of 267 entries, the same count as layoutIdLookup. HashMap.put replaces
      // the value for a key already present, so a repeated tag string would leave only its last
      // mapping.
      sKeys.put("layout/tt_spot_detail_evalution_item_0", R.layout.tt_spot_detail_evalution_item);
    }
  }
}
