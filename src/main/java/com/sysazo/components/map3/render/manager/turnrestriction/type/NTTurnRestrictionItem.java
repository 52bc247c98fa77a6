/*
 * Wraps the list of turn-restriction labels for one item and keeps the caller's list itself, so
 * clearLabelList empties that same list for anyone else who holds it.
 */
package com.sysazo.components.map3.render.manager.turnrestriction.type;

import java.util.List;

import map.label.TurnRestrictionLabel;

public class NTTurnRestrictionItem {

    private List<TurnRestrictionLabel> mLabelList;

    /**
     * コンストラクタ.
     * @param labelList ラベルアイテムリスト
     */
    public NTTurnRestrictionItem(List<TurnRestrictionLabel> labelList) {
        mLabelList = labelList;
    }

    /**
     * ラベルのリストをクリアする.
     */
    public void clearLabelList() {
        // Needs a non-null, modifiable list from the constructor; otherwise clear throws.
        mLabelList.clear();
    }

    public List<TurnRestrictionLabel> getTurnRestrictionLabelList() {
        return mLabelList;
    }

}
