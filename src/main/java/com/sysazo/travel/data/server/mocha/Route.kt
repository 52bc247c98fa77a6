/*
 * Carries a route summary, its sections and its fares through Java serialization or a Parcel. Each
 * nullable field is written as a presence flag (1 or 0), and each list then adds its size and its
 * elements. createFromParcel reads them back in the same order: summary, sections, fares. Sections
 * use their own Parcelable form, while fares go through Java serialization.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * ルート
 */
data class Route(var summary: RouteSummary? = null,
		var sections: List<RouteSection>? = null,
		var fares: List<FareSection>? = null) : Serializable, Parcelable {

	companion object {
		@Suppress("VariableNaming")
		private const val serialVersionUID: Long = -6597884814900977843L

		@JvmField
		val CREATOR: Parcelable.Creator<Route> = Creator()
	}

	class Creator : Parcelable.Creator<Route> {
		override fun createFromParcel(parcel: Parcel): Route {
			// A flag of 0 means the field was null, and nothing more was written for it.
			val summary = if (parcel.readInt() != 0) RouteSummary.CREATOR.createFromParcel(parcel) else null
			val sections = if (parcel.readInt() != 0) {
				// For two sections the parcel holds 1, 2, then both sections. An empty list holds
				// 1, 0 and reads back as an empty list, not null.
				val size = parcel.readInt()
				ArrayList<RouteSection>(size).apply {
					for (i in 0 until size) add(RouteSection.CREATOR.createFromParcel(parcel))
				}
			} else null
			val fares = if (parcel.readInt() != 0) {
				val size = parcel.readInt()
				ArrayList<FareSection>(size).apply {
					// Each fare was written with writeSerializable, so each is read back the same
					// way and cast to FareSection.
					for (i in 0 until size) add(parcel.readSerializable() as FareSection)
				}
			} else null
			return Route(summary, sections, fares)
		}

		override fun newArray(size: Int): Array<Route?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		if (summary == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			summary!!.writeToParcel(out, flags)
		}
		if (sections == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(sections!!.size)
			for (section in sections!!) section.writeToParcel(out, flags)
		}
		if (fares == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(fares!!.size)
			for (fare in fares!!) out.writeSerializable(fare)
		}
	}
}
