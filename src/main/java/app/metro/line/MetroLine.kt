/*
 * Maps each metro line to two drawable resources and one or two route codes, and resolves a route
 * code back to its line. findByCode scans the entries in declaration order and compares the code
 * with both codes of each entry.
 */
package app.metro.line

import com.sysazo.travel.R

enum class MetroLine(
    val iconRes: Int,
    val rosenIconRes: Int,
    val primaryCode: String, //路線コード
    val secondaryCode: String? //路線コード
) {
    TOEI_ASAKUSA_LINE(R.drawable.ic_metro10_48, R.drawable.rosenicon_toeiasakusa_copy, "00000795", null),
    CHIYODA_LINE(R.drawable.ic_metro05_48, R.drawable.rosenicon_chiyoda_copy, "00000769", "00000770"),
    OEDO_LINE(R.drawable.ic_metro13_48, R.drawable.rosenicon_toeioedo_copy, "00000792", "00001015"),
    FUKUTOSHIN_LINE(R.drawable.ic_metro07_48, R.drawable.rosenicon_fukutoshin_copy, "00000776", null),
    GINZA_LINE(R.drawable.ic_metro01_48, R.drawable.rosenicon_ginza_copy, "00000768", null),
    HIBIYA_LINE(R.drawable.ic_metro03_48, R.drawable.rosenicon_hibiya_copy, "00000773", null),
    MITA_LINE(R.drawable.ic_metro11_48, R.drawable.rosenicon_toeimita_copy, "00000793", null),
    MARUNOUCHI_LINE(R.drawable.ic_metro02_48, R.drawable.rosenicon_marunouchi_copy, "00000766", "00000767"),
    NANBOKU_LINE(R.drawable.ic_metro09_48, R.drawable.rosenicon_nanboku_copy, "00000772", null),
    TOEI_SHINJUKU_LINE(R.drawable.ic_metro12_48, R.drawable.rosenicon_toeishinjuku_copy, "00000794", null),
    TOZAI_LINE(R.drawable.ic_metro04_48, R.drawable.rosenicon_tozai_copy, "00000771", null),
    YURAKUCHO_LINE(R.drawable.ic_metro06_48, R.drawable.rosenicon_yurakucho_copy, "00000775", null),
    HANZOMON_LINE(R.drawable.ic_metro08_48, R.drawable.rosenicon_hanzomon_copy, "00000774", null);


    companion object {

        /**
         * 指定したコードを持つ地下鉄路線を取得します.
         * @param code 路線コード
         * @return コードに対する地下鉄路線. 該当するものがない場合はnullを返します.
         */
        fun findByCode(code: String?): MetroLine? {
            // Entries are checked in declaration order and the first match wins, so "00000770"
            // returns CHIYODA_LINE through its secondaryCode.
            for (item in values()) {
                // The null check comes first, so findByCode(null) returns null rather than
                // matching a line whose secondaryCode is null, such as TOEI_ASAKUSA_LINE.
                if (code != null && (code == item.primaryCode || code == item.secondaryCode)) {
                    return item
                }
            }
            return null
        }
    }
}
