/*
 * Carries a spot's detail content: images, text entries, copies, URLs and official sites, plus
 * multi-language provider info. clone deep-copies every list element and the provider so a copy
 * can be edited without touching its source. writeToParcel and CREATOR.createFromParcel form a
 * matched pair. Each field is written as a 0/1 presence flag, and lists then add a size and their
 * elements, all in one fixed order.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.parcelableCreator
data class SpotDetail(
    var images: List<Image>? = null,
    var texts: List<DetailText>? = null,
    var copies: List<DetailText>? = null,
    var urls: List<DetailText>? = null,
    var provider: ProviderMultiLang? = null,
    @field:c_2("official_sites")
    var officialSites: List<DetailText>? = null
) : Parcelable, Cloneable {

    public override fun clone(): SpotDetail {
        return try {
            // If the platform clone returns something other than a SpotDetail, an empty SpotDetail
            // is returned instead of a partial copy.
            val clone = super.clone() as? SpotDetail ?: return SpotDetail()

            // super.clone leaves the copy sharing the original lists, so each list is rebuilt from
            // cloned elements, and a null list stays null.
            clone.images = this.images?.map { it.clone() }
            clone.texts = this.texts?.map { it.clone() }
            clone.copies = this.copies?.map { it.clone() }
            clone.urls = this.urls?.map { it.clone() }
            clone.provider = this.provider?.clone()
            clone.officialSites = this.officialSites?.map { it.clone() }

            clone
        } catch (e: CloneNotSupportedException) {
            SpotDetail()
        }
    }

    /**
     * Each field is written as Int 0 for null, or Int 1 followed by its content, and lists add
     * their size before the elements. For example, images = [a, b] writes 1, 2, a, b, and a
     * following null texts writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val _images = this.images
        if (_images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_images.size)
            for (image in _images) {
                image.writeToParcel(dest, flags)
            }
        }

        val _texts = this.texts
        if (_texts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_texts.size)
            for (text in _texts) {
                text.writeToParcel(dest, flags)
            }
        }

        val _copies = this.copies
        if (_copies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_copies.size)
            for (text in _copies) {
                text.writeToParcel(dest, flags)
            }
        }

        val _urls = this.urls
        if (_urls == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_urls.size)
            for (text in _urls) {
                text.writeToParcel(dest, flags)
            }
        }

        // The provider is a single object, so after its flag of 1 it is written directly with no
        // size.
        val _provider = this.provider
        if (_provider == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            _provider.writeToParcel(dest, flags)
        }

        val _officialSiteList = this.officialSites
        if (_officialSiteList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_officialSiteList.size)
            for (_officialSite in _officialSiteList) {
                _officialSite.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpotDetail> {
            // Reads the fields in exactly the order writeToParcel wrote them. Reordering or
            // dropping a flag on either side shifts every later read.
            override fun createFromParcel(parcel: Parcel): SpotDetail {
                // A flag of 0 means the list was null. Otherwise the next Int is the element
                // count, which presizes the list and bounds the loop.
                val _images =
                    if (parcel.readInt() == 0) null
                    else {
                        val __size = parcel.readInt()
                        ArrayList<Image>(__size).apply {
                            for (i in 0 until __size) add(Image.CREATOR.createFromParcel(parcel))
                        }
                    }

                val _texts =
                    if (parcel.readInt() == 0) null
                    else {
                        val __size = parcel.readInt()
                        ArrayList<DetailText>(__size).apply {
                            for (i in 0 until __size) {
                                // DetailText entries are read through parcelableCreator, while
                                // images use Image.CREATOR directly. Each must consume exactly
                                // what that type's writeToParcel wrote.
                                add(parcelableCreator<DetailText>().createFromParcel(parcel))
                            }
                        }
                    }

                val _copies =
                    if (parcel.readInt() == 0) null
                    else {
                        val __size = parcel.readInt()
                        ArrayList<DetailText>(__size).apply {
                            for (i in 0 until __size) {
                                add(parcelableCreator<DetailText>().createFromParcel(parcel))
                            }
                        }
                    }

                val _urls =
                    if (parcel.readInt() == 0) null
                    else {
                        val __size = parcel.readInt()
                        ArrayList<DetailText>(__size).apply {
                            for (i in 0 until __size) {
                                add(parcelableCreator<DetailText>().createFromParcel(parcel))
                            }
                        }
                    }

                val _provider =
                    if (parcel.readInt() == 0) null
                    else ProviderMultiLang.CREATOR.createFromParcel(parcel)

                val officialSites =
                    if (parcel.readInt() == 0) null
                    else {
                        val __size = parcel.readInt()
                        ArrayList<DetailText>(__size).apply {
                            for (i in 0 until __size) {
                                add(parcelableCreator<DetailText>().createFromParcel(parcel))
                            }
                        }
                    }

                // Positional arguments follow the constructor order: images, texts, copies, urls,
                // provider, officialSites.
                return SpotDetail(
                    _images, _texts, _copies, _urls, _provider,
                    officialSites
                )
            }

            override fun newArray(size: Int): Array<SpotDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
