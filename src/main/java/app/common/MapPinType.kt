/*
 * Maps category codes to pin icon drawables for an on state and an off state. A lookup scans the
 * constants in declaration order and returns the first one whose code matches. So when several
 * constants share a code, these functions only ever return the earliest constant's icons.
 */
package app.common

import androidx.annotation.DrawableRes
import com.sysazo.travel.R

enum class MapPinType(
    val categoryCode: String,
    @DrawableRes val onIconRes: Int,
    @DrawableRes val offIconRes: Int,
) {
    SEVEN_ELEVEN("0201001001", R.drawable.pin_search_seven_eleven_on, R.drawable.pin_search_seven_eleven_off),
    FAMILY_MART("0201001001", R.drawable.pin_search_family_mart_on, R.drawable.pin_search_family_mart_off),
    SEICO_MART("0201001001", R.drawable.pin_search_seico_mart_on, R.drawable.pin_search_seico_mart_off),
    MINISTOP("0201001001", R.drawable.pin_search_ministop_on, R.drawable.pin_search_ministop_off),
    DAILY_YAMAZAKI("0201001001", R.drawable.pin_search_daily_yamazaki_on, R.drawable.pin_search_daily_yamazaki_off),
    LAWSON("0201001001", R.drawable.pin_search_lawson_on, R.drawable.pin_search_lawson_off),
    IDEMITSU("0201001001", R.drawable.pin_search_idemitsu_on, R.drawable.pin_search_idemitsu_off),
    ENEOS("0201001001", R.drawable.pin_search_eneos_on, R.drawable.pin_search_eneos_off),
    COSMO("0201001001", R.drawable.pin_search_cosmo_on, R.drawable.pin_search_cosmo_off),
    KYGUNUS("0201001001", R.drawable.pin_search_kygnus_on, R.drawable.pin_search_kygnus_off),
    SHELL("0201001001", R.drawable.pin_search_shell_on, R.drawable.pin_search_shell_on),
    SOLATO("0201001001", R.drawable.pin_search_solato_on, R.drawable.pin_search_solato_off),
    JA_SS("0201001001", R.drawable.pin_search_ja_ss_on, R.drawable.pin_search_ja_ss_off),
    ITOCHU("0201001001", R.drawable.pin_search_itochu_on, R.drawable.pin_search_itochu_off),
    USAMI("0201001001", R.drawable.pin_search_usami_on, R.drawable.pin_search_usami_off),
    TAIYO_KOYU("0201001001", R.drawable.pin_search_taiyo_koyu_on, R.drawable.pin_search_taiyo_koyu_off),
    ENEOS_WING("0201001001", R.drawable.pin_search_eneos_wing_on, R.drawable.pin_search_eneos_wing_off),
    APOLLO_STATION("0201001001", R.drawable.pin_search_apollo_station_on, R.drawable.pin_search_apollo_station_on),
    /**
     * TOILET and PUBLIC_TOILET have different codes but the same drawables, so lookups give
     * identical icons for both.
     */
    TOILET("0515001001", R.drawable.pin_search_toilet_on, R.drawable.pin_search_toilet_off),
    PUBLIC_TOILET("0515002001", R.drawable.pin_search_toilet_on, R.drawable.pin_search_toilet_off),
    ;

    companion object {

        /**
         * A null code returns null without scanning, and an unmatched code also gives null. For
         * example, "0515002001" matches only PUBLIC_TOILET and returns its on icon.
         */
        fun findOnIconRes(categoryCode: String?): Int? = categoryCode?.run {
            values().firstOrNull { it.categoryCode == this }
        }?.onIconRes

        /**
         * Uses the same first-match scan as findOnIconRes but returns the off-state drawable.
         */
        fun findOffIconRes(categoryCode: String?): Int? = categoryCode?.run {
            values().firstOrNull { it.categoryCode == this }
        }?.offIconRes
    }
}
