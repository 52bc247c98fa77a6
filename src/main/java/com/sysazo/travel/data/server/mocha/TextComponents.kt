/*
 * Carries article content as a list of rows plus an outline, and moves it across an Android
 * Parcel. writeToParcel writes the outer count, then each row's count followed by its items, then
 * the outline. Creator.createFromParcel reads back in exactly that order, so the two methods must
 * change together.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.data.server.contents.ArticleContent

data class TextComponents(
    val contents: List<List<ArticleContent>>,
    val outline: ArticleOutline
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextComponents> = Creator()
    }

    class Creator : Parcelable.Creator<TextComponents> {

        /**
         * Reads the outer size, then each row's size and items, then the outline; e.g. rows of two
         * and one items arrive as 2, 2, a, b, 1, c, outline.
         */
        override fun createFromParcel(from: Parcel): TextComponents {
            val size = from.readInt()
            val contents = ArrayList<List<ArticleContent>>(size)
            for (i in 0 until size) {
                val subSize = from.readInt()
                val sub = ArrayList<ArticleContent>(subSize)
                for (j in 0 until subSize) {
                    sub.add(ArticleContent.CREATOR.createFromParcel(from))
                }
                contents.add(sub)
            }
            val outline = ArticleOutline.CREATOR.createFromParcel(
                from
            )
            return TextComponents(
                contents,
                outline
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TextComponents>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(to: Parcel, flags: Int) {
        val contentsSize = contents.size
        to.writeInt(contentsSize)
        for (i in 0 until contentsSize) {
            val sub = contents[i]
            val subSize = sub.size
            to.writeInt(subSize)
            for (j in 0 until subSize) {
                val content = sub[j]
                content.writeToParcel(to, flags)
            }
        }
        outline.writeToParcel(to, flags)
    }
}
