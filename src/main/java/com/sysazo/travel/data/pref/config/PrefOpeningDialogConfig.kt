/*
 * Stores a dialog number and a tutorial flag in the OPENING_DIALOG preference group, read back as
 * 0 or false when unset.
 */
package com.sysazo.travel.data.pref.config

import android.content.Context
import com.sysazo.travel.data.pref.PrefLoader
import com.sysazo.travel.data.pref.PrefLoader.PreferenceName

object PrefOpeningDialogConfig {

    private val NAME = PreferenceName.OPENING_DIALOG

    private enum class Key(internal var value: String) {
        DIALOG_NUM("dialog_num"),
        IS_TUTORIAL("is_tutorial"),
    }

    fun getOpeningDialogNum(context: Context): Int {
        return PrefLoader.getSharedPreferences(context, NAME, Key.DIALOG_NUM.value, 0)
    }

    /**
     * Overwrites the stored number with the given value; no range check is applied.
     */
    fun setOpeningDialogNum(context: Context, int: Int) {
        PrefLoader.setSharedPreferences(context, NAME, Key.DIALOG_NUM.value, int)
    }

    fun getIsTutorial(context: Context): Boolean {
        return PrefLoader.getSharedPreferences(context, NAME, Key.IS_TUTORIAL.value, false)
    }

    fun setIsTutorial(context: Context, isTutorial: Boolean) {
        PrefLoader.setSharedPreferences(context, NAME, Key.IS_TUTORIAL.value, isTutorial)
    }
}
