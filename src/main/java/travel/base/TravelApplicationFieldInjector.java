/*
 * Static setters, each writing one dependency straight into a field of a TravelApplication. They
 * keep no state and perform no checks, so null is stored as given and a later call overwrites the
 * earlier value. They may run in any order. Because the writes come from another package, the
 * target fields must be public.
 */
package travel.base;

import com.sysazo.travel.app.TravelApplication;
import com.sysazo.travel.data.config.RemoteConfigDataSource;
import com.sysazo.travel.data.pref.config.PrefTreasureDataStorage;

import treasuredata.TreasureDataHelper;

import app.util.Defaults;
import app.util.NotificationChannelSetup;
import app.location.permission.FragmentHost;

import billing.BillingSession;

import config.AppConfig;

import app.descriptor.DescriptorLoader;

import airport.db.PlanRepository;
import airport.db.SharedItineraryDao;

public final class TravelApplicationFieldInjector implements injectors.MembersInjector<TravelApplication> {

    /**
     * Stores the given FragmentHost in accumulateMoveInfoHelper.
     */
    public static void injectGeneralComponent(TravelApplication instance,
                                              FragmentHost accumulateMoveInfoHelper) {
        instance.accumulateMoveInfoHelper = accumulateMoveInfoHelper;
    }

    /**
     * Stores the given Defaults in the defaults field.
     */
    public static void injectSettingStore(TravelApplication instance, Defaults defaults) {
        instance.defaults = defaults;
    }

    /**
     * Stores the given DescriptorLoader in descriptorLoader.
     */
    public static void injectUserPreference(TravelApplication instance,
                                            DescriptorLoader descriptorLoader) {
        instance.descriptorLoader = descriptorLoader;
    }

    public static void injectAppConfig(TravelApplication instance, AppConfig appConfig) {
        instance.appConfig = appConfig;
    }

    /**
     * Stores the given NotificationChannelSetup in notificationChannelUtils.
     */
    public static void injectTracker(TravelApplication instance,
                                     NotificationChannelSetup notificationChannelUtils) {
        instance.notificationChannelUtils = notificationChannelUtils;
    }

    /**
     * Stores the given PlanRepository in planDao.
     */
    public static void injectAccountManager(TravelApplication instance, PlanRepository planDao) {
        instance.planDao = planDao;
    }

    public static void injectTreasureStorage(TravelApplication instance,
                                             PrefTreasureDataStorage prefTreasureDataStorage) {
        instance.prefTreasureDataStorage = prefTreasureDataStorage;
    }

    public static void injectRemoteConfig(TravelApplication instance,
                                          RemoteConfigDataSource remoteConfigDataSource) {
        instance.remoteConfigDataSource = remoteConfigDataSource;
    }

    /**
     * Stores the given SharedItineraryDao in sharedItineraryDao.
     */
    public static void injectDeviceInfo(TravelApplication instance,
                                        SharedItineraryDao sharedItineraryDao) {
        instance.sharedItineraryDao = sharedItineraryDao;
    }

    public static void injectBillingSession(TravelApplication instance,
                                            BillingSession billingSession) {
        instance.billingSession = billingSession;
    }

    /**
     * Stores the given TreasureDataHelper in treasureDataHelper.
     */
    public static void injectPreferenceStore(TravelApplication instance,
                                             TreasureDataHelper treasureDataHelper) {
        instance.treasureDataHelper = treasureDataHelper;
    }
}
