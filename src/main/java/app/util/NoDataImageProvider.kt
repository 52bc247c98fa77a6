package app.util

import android.content.Context

/**
 * データなし表示用の画像を順番に返すクラスです。
 */
object NoDataImageProvider {

    // 画像を順番に選ぶためのカウンター
    private var index = 0

    /**
     * 画像リソースIDを返します。
     *
     * @param context アプリの context です。
     */
    fun getNoDataImageResId(context: Context): Int {
        index++
        if (index > 8) {
            // index runs 1..8 and then wraps to 0, so the suffix index % 9 + 1 stays within 1..9.
            index = 0
        }
        val imageName = "tt_img_nodata" + (index % 9 + 1).toString()
        // getIdentifier returns 0 when no drawable has that name.
        return context.resources.getIdentifier(imageName, "drawable", context.packageName)
    }
}
