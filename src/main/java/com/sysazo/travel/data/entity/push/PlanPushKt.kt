@file:JvmName("PlanPushKt")

package com.sysazo.travel.data.entity.push

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Combines deliveryDate and deliveryTime ("yyyyMMdd" + "HHmm") into a Calendar
fun PlanPush.triggerCalendar(): Calendar {
    // The pattern expects deliveryDate then deliveryTime, e.g. "yyyyMMdd" plus "0930" gives 09:30
    // that day.
    val sdf = SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())
    val date = sdf.parse(deliveryDate + deliveryTime)
    // Seconds and milliseconds come out zero; if the parse returns null, the current time is kept.
    return Calendar.getInstance().apply {
        date?.let { d -> time = d }
    }
}
