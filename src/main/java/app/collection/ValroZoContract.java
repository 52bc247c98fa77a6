package app.collection;

import androidx.lifecycle.y_2;

import app.common2.Event2;
import app.common2.UiResult;

import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;
import com.sysazo.travel.ui.billing.BillingPageType;

import kotlin.Unit;

/**
 * モデルプランを制御するコントラクト。
 *
 */
public interface ValroZoContract {
    y_2<Event2<Unit>> getValroZoState();

    y_2<Event2<Unit>> getValroZoSaveState();

    y_2<Event2<BillingPageType>> getValroZoBillingState();

    /**
     * This is a synchronous check, unlike the observable states here.
     */
    boolean isValroZoSaved(ValroZo valroZo);

    /**
     * Id changes and name changes use separate states that share UpdatedValroZoData.
     */
    y_2<UiResult<UpdatedValroZoData>> getValroZoIdState();

    y_2<UiResult<UpdatedValroZoData>> getValroZoNameState();

    void onValroZoChanged(ValroZo valroZo);
}
