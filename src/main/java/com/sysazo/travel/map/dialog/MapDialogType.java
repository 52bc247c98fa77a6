/*
 * Two constants naming the map dialog kinds their comments describe.
 */
package com.sysazo.travel.map.dialog;

public enum MapDialogType {
    GPS_INVALIDITY, // GPS無効化ダイアログ
    MAP_LAYER, // マップレイヤー選択ダイアログ
}
