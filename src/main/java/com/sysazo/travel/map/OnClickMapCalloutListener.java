/*
 * Callback for a tap on a map callout's add-spot button.
 */
package com.sysazo.travel.map;

/**
 * Mapのコールアウトを操作した場合のイベントリスナー.
 */
public interface OnClickMapCalloutListener {
    void onClickAddSpotButton();
}
