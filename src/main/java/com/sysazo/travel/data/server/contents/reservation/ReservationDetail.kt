/*
 * Holds one reservation's details as read from server JSON by Gson, with snake_case keys mapped to
 * camelCase properties through the aliased SerializedName annotation. Every property is nullable
 * and defaults to null, so keys absent from the payload stay null.
 */
package com.sysazo.travel.data.server.contents.reservation

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2
/**
 * Properties without an annotation, including headCount, match JSON keys spelled exactly as the
 * property name.
 */
data class ReservationDetail(
    val name: String? = null,
    val code: String? = null,
    val address: String? = null,
    val phone: String? = null,
    @c_2("start_code") val startCode: String? = null,
    @c_2("start_node") val startNode: String? = null,
    @c_2("end_code") val endCode: String? = null,
    @c_2("end_node") val endNode: String? = null,
    @c_2("seat_info") val seatInfo: List<SeatInfo>? = null,
    @c_2("corp_name") val corpName: String? = null,
    @c_2("flight_no") val flightNo: String? = null,
    @c_2("start_terminal") val startTerminal: String? = null,
    @c_2("start_gate") val startGage: String? = null,
    @c_2("end_terminal") val endTerminal: String? = null,
    @c_2("end_gate") val endGage: String? = null,
    @c_2("start_address") val startAddress: String? = null,
    @c_2("end_address") val endAddress: String? = null,
    @c_2("car_type") val carType: String? = null,
    @c_2("line_name") val lineName: String? = null,
    @c_2("train_name") val trainName: String? = null,
    @c_2("train_no") val trainNo: String? = null,
    @c_2("dest_name") val destName: String? = null,
    @c_2("bus_name") val busName: String? = null,
    val headCount: String? = null
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps already serialized instances readable while the field
         * layout stays compatible.
         */
        private const val serialVersionUID = -46371718629537773L
    }
}
