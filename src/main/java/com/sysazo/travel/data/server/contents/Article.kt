/*
 * Holds one article from the server and lets it move between Android components or through Java
 * serialization. Gson fills the constructor properties from JSON, with snake_case keys mapped by
 * the aliased SerializedName annotation. writeToParcel flattens the fields in a fixed order, and
 * the nested Creator rebuilds an Article by reading that same order back, so the two methods must
 * change together. CREATOR is the entry point Android uses to unparcel.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import com.sysazo.travel.data.server.mocha.ArticleLabel
import com.sysazo.travel.data.server.mocha.Image
import com.sysazo.travel.data.server.mocha.Provider
import com.sysazo.travel.data.server.mocha.TextComponents
import java.io.Serializable
import java.util.Date
import com.google.gson.annotations.SerializedName as JsonName
/**
 * Every property is nullable and defaults to null, so any field missing from the JSON stays null.
 * equals, hashCode and copy cover only these constructor properties.
 */
data class Article(
    val id: String? = null,
    val title: String? = null,
    val text: String? = null,
    @JsonName("text_components")
    val textComponents: TextComponents? = null,
    val type: String? = null,
    val url: String? = null,
    @JsonName("created_time")
    val createdTime: String? = null,
    @JsonName("delivery_start_time")
    val deliveryStartTime: String? = null,
    val image: Image? = null,
    val provider: Provider? = null,
    val labels: List<ArticleLabel>? = null,
    val relation: ArticleRelation? = null,
    @JsonName("spot_search_category")
    val spotSearchCategory: String? = null,
    val writer: ArticleWriter? = null,
    @JsonName("common_area")
    val commonArea: ArticleArea? = null,
    @JsonName("common_label")
    val commonLabel: ArticleLabel? = null,
    @JsonName("share_link")
    val shareLink: String? = null,
    @JsonName("interest_labels")
    val interestLabels: List<ArticleLabel>? = null,
    val areas: List<ArticleArea>? = null,
    @JsonName("favorite_register_time")
    val favoriteRegisterTime: Date? = null,
    val season: String? = null,
    @JsonName("spot_buttons")
    val spotButtons: List<ArticleSpotButton>? = null
) : Serializable, Parcelable {

    /**
     * Because it is declared in the body, it is left out of equals, hashCode, toString and copy.
     * Being transient, Java serialization skips it, and writeToParcel does not write it, so an
     * Article rebuilt from a parcel or copied starts with isSaved false.
     */
    @Transient
    val isSaved: ObservableBoolean = ObservableBoolean(false)

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable object or list is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Strings carry no presence flag because writeString and readString already encode null,
        // so each string takes one slot and must be read back in exactly this sequence.
        out.writeString(id)
        out.writeString(title)
        out.writeString(text)
        // A nested object writes itself into the same parcel right after its flag, and the reader
        // calls the matching CREATOR at this exact position.
        if (textComponents == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            textComponents.writeToParcel(out, flags)
        }
        out.writeString(type)
        out.writeString(url)
        out.writeString(createdTime)
        out.writeString(deliveryStartTime)
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }
        if (provider == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            provider.writeToParcel(out, flags)
        }
        if (labels == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A list writes its flag, its size and then each element, so two labels become 1, 2,
            // label, label. An empty list writes 1, 0 and reads back as an empty ArrayList rather
            // than null.
            out.writeInt(labels.size)
            labels.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (relation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            relation.writeToParcel(out, flags)
        }
        out.writeString(spotSearchCategory)
        if (writer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            writer.writeToParcel(out, flags)
        }
        if (commonArea == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            commonArea.writeToParcel(out, flags)
        }
        if (commonLabel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            commonLabel.writeToParcel(out, flags)
        }
        out.writeString(shareLink)
        if (interestLabels == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(interestLabels.size)
            interestLabels.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (areas == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(areas.size)
            areas.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // The date goes through Java serialization inside the parcel, which handles null without a
        // separate flag.
        out.writeSerializable(favoriteRegisterTime)
        out.writeString(season)
        if (spotButtons == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(spotButtons.size)
            spotButtons.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, with each flag int choosing between
     * null and reading the nested object. Any difference in order shifts every later read onto the
     * wrong data.
     */
    class Creator : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            return Article(
                id = parcel.readString(),
                title = parcel.readString(),
                text = parcel.readString(),
                textComponents = if (parcel.readInt() == 0) null else TextComponents.CREATOR.createFromParcel(parcel),
                type = parcel.readString(),
                url = parcel.readString(),
                createdTime = parcel.readString(),
                deliveryStartTime = parcel.readString(),
                image = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                provider = if (parcel.readInt() == 0) null else Provider.CREATOR.createFromParcel(parcel),
                labels = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count sizes the ArrayList up front, and a negative value from a
                    // malformed parcel makes the ArrayList constructor throw
                    // IllegalArgumentException.
                    val labelsCount = parcel.readInt()
                    val tmpLabels = ArrayList<ArticleLabel>(labelsCount)
                    for (i in 0 until labelsCount) {
                        tmpLabels.add(ArticleLabel.CREATOR.createFromParcel(parcel))
                    }
                    tmpLabels
                },
                relation = if (parcel.readInt() == 0) null else ArticleRelation.CREATOR.createFromParcel(parcel),
                spotSearchCategory = parcel.readString(),
                writer = if (parcel.readInt() == 0) null else ArticleWriter.CREATOR.createFromParcel(parcel),
                commonArea = if (parcel.readInt() == 0) null else ArticleArea.CREATOR.createFromParcel(parcel),
                commonLabel = if (parcel.readInt() == 0) null else ArticleLabel.CREATOR.createFromParcel(parcel),
                shareLink = parcel.readString(),
                interestLabels = if (parcel.readInt() == 0) {
                    null
                } else {
                    val interestLabelsCount = parcel.readInt()
                    val tmpInterestLabels = ArrayList<ArticleLabel>(interestLabelsCount)
                    for (i in 0 until interestLabelsCount) {
                        tmpInterestLabels.add(ArticleLabel.CREATOR.createFromParcel(parcel))
                    }
                    tmpInterestLabels
                },
                areas = if (parcel.readInt() == 0) {
                    null
                } else {
                    val areasCount = parcel.readInt()
                    val tmpAreas = ArrayList<ArticleArea>(areasCount)
                    for (i in 0 until areasCount) {
                        tmpAreas.add(ArticleArea.CREATOR.createFromParcel(parcel))
                    }
                    tmpAreas
                },
                favoriteRegisterTime = parcel.readSerializable() as Date?,
                season = parcel.readString(),
                spotButtons = if (parcel.readInt() == 0) {
                    null
                } else {
                    // spotButtons is the last value written, so a new field must go at the same
                    // position in both writeToParcel and this reader to keep them aligned.
                    val spotButtonsCount = parcel.readInt()
                    val tmpSpotButtons = ArrayList<ArticleSpotButton>(spotButtonsCount)
                    for (i in 0 until spotButtonsCount) {
                        tmpSpotButtons.add(ArticleSpotButton.CREATOR.createFromParcel(parcel))
                    }
                    tmpSpotButtons
                }
            )
        }

        /**
         * Android uses this to allocate typed Article arrays, and every slot starts null.
         */
        override fun newArray(size: Int): Array<Article?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Compiled as a static field of Article, so Java serialization compares it with the stream
         * and rejects data written under a different value.
         */
        private const val serialVersionUID = 4351451257679251012L
        /**
         * JvmField exposes CREATOR as a public static field, which is where the Android framework
         * looks for it when reading Parcelable objects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Article> = Creator()
    }
}
