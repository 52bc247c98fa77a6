package com.sysazo.travel.constants

/**
 * [ReservationType] under the name the reservation screens use, with their lookups by code.
 */
enum class ReservationType2(private val type: ReservationType) {
    HOTEL(ReservationType.HOTEL),
    FLIGHT(ReservationType.FLIGHT),
    TRAIN(ReservationType.TRAIN),
    BUS(ReservationType.BUS),
    CAR_RENTAL(ReservationType.CAR_RENTAL),
    ACTIVITY(ReservationType.ACTIVITY),
    RESTAURANT(ReservationType.RESTAURANT),
    CUSTOM(ReservationType.CUSTOM);

    val code: String get() = type.code
    val nameResId: Int get() = type.nameResId
    val titleResId: Int get() = type.titleResId
    val iconResId: Int get() = type.iconResId
    val markerResId: Int? get() = type.markerResId
    val routeCode: String? get() = type.routeCode

    fun isPublicTransport(): Boolean = type.isPublicTransport

    companion object {

        /** Null or unknown codes give CUSTOM. */
        @JvmStatic
        fun findByCode(code: String?): ReservationType2 = entries.firstOrNull { it.code == code } ?: CUSTOM

        @JvmStatic
        fun fromCode(code: String?) = findByCode(code)

        @JvmStatic
        fun from(code: String?) = findByCode(code)

        @JvmStatic
        fun fromType(code: String?) = findByCode(code)

        /** The types the add form handles, the first of [values], so a picked index maps back with values()[index]. */
        @JvmStatic
        fun selectableTypes(): List<ReservationType2> = listOf(HOTEL, FLIGHT, TRAIN, BUS)

        @JvmStatic
        fun listTransportTypes(): List<ReservationType2> =
            ReservationType.listTransportTypes().map { t -> entries.first { it.type == t } }
    }
}
