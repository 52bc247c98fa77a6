/*
 * Declares the ValroZo screen contract: Event2 streams for loading, saving and billing pages,
 * UiResult streams for id and name updates, a saved check and a change handler.
 */
package app.collection;

import androidx.lifecycle.LiveData;

import app.common.Event2;
import app.common.UiResult;

import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;
import com.sysazo.travel.ui.billing.BillingPageType;

import kotlin.Unit;

/**
 * モデルプランを制御するコントラクト。
 *
 */
public interface ValroZoContract {
    LiveData<Event2<Unit>> getValroZoState();

    LiveData<Event2<Unit>> getValroZoSaveState();

    LiveData<Event2<BillingPageType>> getValroZoBillingState();

    /**
     * Answers whether one ValroZo is saved, synchronously rather than through a stream.
     */
    boolean isValroZoSaved(ValroZo valroZo);

    /**
     * Id changes and name changes use separate states that share UpdatedValroZoData.
     */
    LiveData<UiResult<UpdatedValroZoData>> getValroZoIdState();

    LiveData<UiResult<UpdatedValroZoData>> getValroZoNameState();

    void onValroZoChanged(ValroZo valroZo);
}
