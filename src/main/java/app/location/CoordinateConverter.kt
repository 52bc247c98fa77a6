package app.location

import kotlin.math.round

/**
 * Coarsens a coordinate for the request headers of users in GDPR countries.
 */
object CoordinateConverter {

    /** The degrees rounded to two decimal places (about 1 km). */
    fun convert(degree: Double): Double = round(degree * 100) / 100
}
