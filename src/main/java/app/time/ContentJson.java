/*
 * Converts between strings and the date, coordinate, schedule, article, seat and address types.
 * Dates use ISO-8601 text and everything else uses Gson JSON. Each writer produces text that its
 * matching reader accepts, so values round-trip. A new Gson is created per call, so no serializer
 * state is shared between calls.
 */
package app.time;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysazo.travel.data.server.contents.AddressArea;
import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.contents.plan.Schedule;
import com.sysazo.travel.data.server.contents.reservation.SeatInfo;
import com.sysazo.travel.data.server.mocha.Coordinate;
import com.sysazo.travel.data.server.mocha.explore.Lp;

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

public final class ContentJson {
    /**
     * An instance exists, but every converter is static, so callers never need it.
     */
    public static final ContentJson INSTANCE = new ContentJson();

    private ContentJson() {
    }

    public static final OffsetDateTime stringToOffsetDateTime(String s) {
        // z starts true and is cleared only for non-empty text, so z ^ true holds only when there
        // is something to parse. Null and "" both yield null instead of a parse exception.
        boolean z = true;
        if (s != null) {
            if (((CharSequence) s).length() != 0) {
                z = false;
            }
        }
        // Non-empty text that lacks an offset or is otherwise not ISO offset form makes parse
        // throw DateTimeParseException.
        return (z ^ true) ? OffsetDateTime.parse(s) : null;
    }

    public static final String offsetDateTimeToString(OffsetDateTime offsetDateTime) {
        if (offsetDateTime != null) {
            // Writes the same ISO offset form that stringToOffsetDateTime reads back; null maps to
            // null.
            return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(offsetDateTime);
        } else {
            return null;
        }
    }

    public static final LocalDate stringToLocalDate(String s) {
        boolean z = true;
        if (s != null) {
            if (((CharSequence) s).length() != 0) {
                z = false;
            }
        }
        // Same null-or-empty guard; LocalDate.parse expects ISO yyyy-MM-dd and throws on anything
        // else.
        return (z ^ true) ? LocalDate.parse(s) : null;
    }

    public static final String localDateToString(LocalDate localDate) {
        if (localDate != null) {
            return DateTimeFormatter.ISO_LOCAL_DATE.format(localDate);
        } else {
            return null;
        }
    }

    public static final Coordinate jsonToCoordinate(String json) {
        // Malformed JSON throws Gson's JsonSyntaxException rather than returning null.
        return new Gson().fromJson(json, Coordinate.class);
    }

    public static final String coordinateToJson(Coordinate coordinate) {
        return new Gson().toJson(coordinate);
    }


    public static final List<String> jsonToStringList(String json) {
        // The anonymous subclass keeps the generic list type that erasure would otherwise lose, so
        // Gson knows the element type.
        TypeToken<List<? extends String>> typeToken = new TypeToken<List<? extends String>>() {
        };
        return new Gson().fromJson(json, typeToken.getType());
    }

    public static final String stringListToJson(List<String> list) {
        return new Gson().toJson(list);
    }

    public static final Schedule jsonToSchedule(String json) {
        return new Gson().fromJson(json, Schedule.class);
    }

    public static final String scheduleToJson(Schedule schedule) {
        return new Gson().toJson(schedule);
    }

    public static final Lp jsonToLp(String json) {
        return new Gson().fromJson(json, Lp.class);
    }

    public static final String lpToJson(Lp lp) {
        return new Gson().toJson(lp);
    }

    public static final Article jsonToArticle(String json) {
        return new Gson().fromJson(json, Article.class);
    }

    public static final String articleToJson(Article article) {
        return new Gson().toJson(article);
    }

    public static final List<SeatInfo> jsonToSeatInfos(String json) {
        Type type = new TypeToken<List<? extends SeatInfo>>() {
        }.getType();
        // The raw List cast bridges the wildcard list Gson returns to List<SeatInfo>; the elements
        // are built as SeatInfo from the captured type.
        return (List) new Gson().fromJson(json, type);
    }

    public static final String seatInfosToJson(List<SeatInfo> seatInfos) {
        return new Gson().toJson(seatInfos);
    }

    public static final List<AddressArea> jsonToAddressAreas(String json) {
        Type type = new TypeToken<List<? extends AddressArea>>() {
        }.getType();
        return (List) new Gson().fromJson(json, type);
    }

    public static final String addressAreasToJson(List<AddressArea> addressAreas) {
        return new Gson().toJson(addressAreas);
    }
}
