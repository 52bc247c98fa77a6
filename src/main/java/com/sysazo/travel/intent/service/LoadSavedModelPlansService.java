/*
 * Refreshes the local store of saved model plans from the server each time an intent is handled.
 * An intent may first ask to wipe the store and its cache timestamp. The load then raises a
 * loading flag, clears the timestamp and sends the request. onModelPlansLoaded lowers the flag,
 * replaces every stored row with the returned items, stamps the time and sends a completion
 * intent, except when the session has expired.
 */
package com.sysazo.travel.intent.service;

import android.content.Intent;

import com.sysazo.travel.data.entity.saved.SavedValroZo;
import com.sysazo.travel.data.pref.config.PrefCacheDataConfig;
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig;
import com.sysazo.travel.data.server.contents.response.ValroZoListResponse;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;

import java.util.Date;

import airport.db.SavedValroZoDao;
import app.api.ValroZoApi;
import app.receiver.injection.LoginLoadStep;
import app.repository.UserSessionApi;
import app.settings.AppLanguage;
import app.util.LoginStateUtils;

public class LoadSavedModelPlansService extends Hilt_LoadSavedModelPlansService {

    private static final String serviceName = LoadSavedModelPlansService.class.getSimpleName();

    UserSessionApi sessionController;
    ValroZoApi savedValroZoRepository;
    SavedValroZoDao savedValroZoStore;

    public LoadSavedModelPlansService() {
        super(serviceName);
    }

    private void clearSavedValroZoCache() {
        PrefCacheDataConfig.setTimeStampOfSavedValroZoCache(getApplicationContext(), null);
        savedValroZoStore.deleteAll();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra defaults to false, so the store is wiped only on explicit request.
        if (intent.getBooleanExtra("key.saved.data.force.delete", false)) {
            clearSavedValroZoCache();
        }

        loadSavedModelPlans();
    }

    private void loadSavedModelPlans() {
        PrefCacheDataConfig.setIsLoadingSavedModelPlans(getApplicationContext(), true);
        // The timestamp stays null unless the callback writes an item list, so a load that yields
        // no response, no status or no items leaves the cache unstamped.
        PrefCacheDataConfig.setTimeStampOfSavedValroZoCache(getApplicationContext(), null);

        savedValroZoRepository
                .selectAllModelPlans(AppLanguage.defaultLanguage.getCode(), PrefUserAccountConfig.INSTANCE.getUserTripId(getApplicationContext()), null)
                .m(vm.a_2.c())
                .p(this::onModelPlansLoaded);
    }

    private void onModelPlansLoaded(ValroZoListResponse response, Throwable throwable) throws Exception {
        PrefCacheDataConfig.setIsLoadingSavedModelPlans(getApplicationContext(), false);

        if (response != null && response.resultStatus != null) {
            // An expired session clears the session cache and returns early: the stored rows stay
            // and no completion intent is sent.
            if (LoginStateUtils.isSessionExpired(response)) {
                sessionController.clearCache();
                return;
            }

            if (response.getItems() != null) {
                // Deleting first leaves only the returned items; an empty list empties the store
                // yet still stamps the time.
                savedValroZoStore.deleteAll();
                for (ValroZo valroZo : response.getItems()) {
                    SavedValroZo savedValroZo = new SavedValroZo();
                    savedValroZo.setUp(valroZo);
                    savedValroZoStore.insert(savedValroZo);
                }

                PrefCacheDataConfig.setTimeStampOfSavedValroZoCache(getApplicationContext(), new Date());
            }
        }

        Intent intent = new Intent(LoginLoadStep.COMPLETE_LOADING_SAVED_MODEL_PLANS.name());
        e1.a_2.b(getApplicationContext()).d(intent);
    }
}
