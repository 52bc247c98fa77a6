/*
 * Counts a plan's days inclusively from its from and to dates, parsed as ISO local dates.
 */
package plan.dates

import com.sysazo.travel.data.server.contents.plan.PlanForSave
import java.time.LocalDate
import java.time.temporal.ChronoUnit

fun PlanForSave.countDays(): Int {
    val from = LocalDate.parse(fromDate)
    val to = LocalDate.parse(toDate)
    // Adds one so that both ends count: the 1st to the 3rd gives 2 + 1 = 3, and equal dates give
    // 1.
    return ChronoUnit.DAYS.between(from, to).toInt() + 1
}
