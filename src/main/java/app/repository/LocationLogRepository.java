/*
 * Single-method contract that fetches location logs for a string key between a start date and an
 * end date.
 */
package app.repository;

import com.sysazo.travel.data.server.contents.LocationLog;

import java.time.LocalDate;
import java.util.List;

import zl.s_2;

public interface LocationLogRepository {
    s_2<List<LocationLog>> fetchLocationLogs(String str, LocalDate startDate, LocalDate endDate);
}
