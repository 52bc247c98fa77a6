/*
 * Builds the display strings and icon rows for a route result. The text helpers turn times,
 * transfer counts and fares into strings through Android resources and DistanceFormatter, and
 * collectFareUnits flattens a Fare's set units into two parallel lists. showRouteIcons clears a
 * layout and refills it with square icons from createMoveIcon, capped by computeColumnCount, which
 * works from the screen width, the margins and the arrow drawable's width. All methods are static
 * and keep no state between calls.
 */
package app.plan.move;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.RouteTransportMode;
import com.sysazo.travel.data.server.mocha.Fare;
import com.sysazo.travel.data.server.mocha.RouteSection;
import com.sysazo.travel.data.server.mocha.Transport;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.List;

import app.util.DistanceFormatter;
import app.metro.line.MetroLine;

/**
 * View and text helpers for route details.
 */
public class RouteDetailViews {

/**
 * Every move icon gets the same square size, read in pixels from a dimension resource, so icons
 * line up whatever the drawable's own size.
 */
private static ImageView createMoveIcon(Context context, int iconResId) {
    ImageView imageView = new ImageView(context);

    int size = context
        .getResources()
        .getDimensionPixelSize(R.dimen.route_detail_move_icon_size);

    imageView.setLayoutParams(
        new LinearLayout.LayoutParams(size, size)
    );

    imageView.setImageResource(iconResId);

    return imageView;
}

    /**
     * Formats an ISO 8601 date-time with offset as a short localized time.
     */
    public static String formatTime(String isoTime) {
        DateTimeFormatter formatter =
            DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);
        // Parsing throws DateTimeParseException when the string is malformed or has no offset; the
        // printed time is the one in the string's own offset, not converted to the device's time
        // zone.
        return OffsetDateTime.parse(isoTime).format(formatter);
    }

    /**
     * Number of vehicle icons that fit into 90% of the screen width
     * (less the body margins on both sides), minus one.
     */
    private static int computeColumnCount(Context context) {
        WindowManager wm =
            (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);

        double maxWidthFactor = 0.9;
        double areaWidth = point.x * maxWidthFactor;

        int bodyMargin = (int)
            context.getResources().getDimension(R.dimen.body_margin_normal);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bitmap's bounds are decoded, so no pixel memory is allocated; outWidth receives
        // the drawable's width in pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(
            context.getResources(),
            R.drawable.route_ic_vehicle_arrow_48,
            options
        );

        // Each icon slot is taken as twice the arrow width. Example: a 1080 px wide screen gives
        // 972 px, less two 32 px margins is 908; with a 48 px arrow, 908 / 96 = 9 by integer
        // division, minus one gives 8.
        return (((int) areaWidth) - bodyMargin - bodyMargin)
            / (options.outWidth * 2) - 1;
    }

    public static String formatNumber(int distance) {
        return DistanceFormatter.INSTANCE.formatDuration(distance);
    }

    public static String getTransitCountText(Context context, int numTransfers) {
        // Zero selects the no-transfer text. Any other value picks a resource: 2 or more uses the
        // plural string, while 1, or any negative value, uses the singular. The count is passed as
        // the format argument.
        if (numTransfers != 0) {
            int resId = (numTransfers > 1)
                ? R.string.route_result_transit_count_plural
                : R.string.route_result_transit_count_singular;
            return context.getString(resId, numTransfers);
        }
        return context.getString(R.string.route_result_transfer_unnecessary);
    }

    public static String getFareText(Context context, int fare) {
        // The yen-mark string is concatenated before the number as DistanceFormatter formats it;
        // no format string is involved, so the mark always comes first.
        return context.getString(R.string.common_yen_mark) + DistanceFormatter.INSTANCE.formatNumber(fare);
    }

    /**
     * Whether the first link of the transport belongs to a known line.
     */
    public static boolean isKnownLine(Transport transport) {
        MetroLine line = null;
        // Only the first link is looked up. An empty link list yields false without a lookup, and
        // a null result from findByCode also yields false.
        if (transport.links.size() > 0)
            line = MetroLine.Companion.findByCode(transport.links.get(0).id);
        return line != null;
    }

    /**
     * Adds every set fare unit to {@code keyList} and its value to {@code valueList};
     * a unit holding {@link Integer#MAX_VALUE} is unset and skipped.
     */
    public static void collectFareUnits(
        Fare fare,
        List<Integer> keyList,
        List<Integer> valueList
    ) {
        // Both lists are appended to and never cleared, and they grow together, so index i of
        // keyList names the unit whose value is at index i of valueList. Keys are added in this
        // fixed order, not sorted: 1, 2, 10, 64 to 72, 80 to 87, 95, then 3, 11, 16, 17 and 4 to
        // 7.
        if (fare.unit_1 != Integer.MAX_VALUE) {
            keyList.add(1);
            valueList.add(fare.unit_1);
        }

        if (fare.unit_2 != Integer.MAX_VALUE) {
            keyList.add(2);
            valueList.add(fare.unit_2);
        }

        if (fare.unit_10 != Integer.MAX_VALUE) {
            keyList.add(10);
            valueList.add(fare.unit_10);
        }

        if (fare.unit_64 != Integer.MAX_VALUE) {
            keyList.add(64);
            valueList.add(fare.unit_64);
        }

        if (fare.unit_65 != Integer.MAX_VALUE) {
            keyList.add(65);
            valueList.add(fare.unit_65);
        }

        if (fare.unit_66 != Integer.MAX_VALUE) {
            keyList.add(66);
            valueList.add(fare.unit_66);
        }

        if (fare.unit_67 != Integer.MAX_VALUE) {
            keyList.add(67);
            valueList.add(fare.unit_67);
        }

        if (fare.unit_68 != Integer.MAX_VALUE) {
            keyList.add(68);
            valueList.add(fare.unit_68);
        }

        if (fare.unit_69 != Integer.MAX_VALUE) {
            keyList.add(69);
            valueList.add(fare.unit_69);
        }

        if (fare.unit_70 != Integer.MAX_VALUE) {
            keyList.add(70);
            valueList.add(fare.unit_70);
        }

        if (fare.unit_71 != Integer.MAX_VALUE) {
            keyList.add(71);
            valueList.add(fare.unit_71);
        }

        if (fare.unit_72 != Integer.MAX_VALUE) {
            keyList.add(72);
            valueList.add(fare.unit_72);
        }

        if (fare.unit_80 != Integer.MAX_VALUE) {
            keyList.add(80);
            valueList.add(fare.unit_80);
        }

        if (fare.unit_81 != Integer.MAX_VALUE) {
            keyList.add(81);
            valueList.add(fare.unit_81);
        }

        if (fare.unit_82 != Integer.MAX_VALUE) {
            keyList.add(82);
            valueList.add(fare.unit_82);
        }

        if (fare.unit_83 != Integer.MAX_VALUE) {
            keyList.add(83);
            valueList.add(fare.unit_83);
        }

        if (fare.unit_84 != Integer.MAX_VALUE) {
            keyList.add(84);
            valueList.add(fare.unit_84);
        }

        if (fare.unit_85 != Integer.MAX_VALUE) {
            keyList.add(85);
            valueList.add(fare.unit_85);
        }

        if (fare.unit_86 != Integer.MAX_VALUE) {
            keyList.add(86);
            valueList.add(fare.unit_86);
        }

        if (fare.unit_87 != Integer.MAX_VALUE) {
            keyList.add(87);
            valueList.add(fare.unit_87);
        }

        if (fare.unit_95 != Integer.MAX_VALUE) {
            keyList.add(95);
            valueList.add(fare.unit_95);
        }

        if (fare.unit_3 != Integer.MAX_VALUE) {
            keyList.add(3);
            valueList.add(fare.unit_3);
        }

        if (fare.unit_11 != Integer.MAX_VALUE) {
            keyList.add(11);
            valueList.add(fare.unit_11);
        }

        if (fare.unit_16 != Integer.MAX_VALUE) {
            keyList.add(16);
            valueList.add(fare.unit_16);
        }

        if (fare.unit_17 != Integer.MAX_VALUE) {
            keyList.add(17);
            valueList.add(fare.unit_17);
        }

        if (fare.unit_4 != Integer.MAX_VALUE) {
            keyList.add(4);
            valueList.add(fare.unit_4);
        }

        if (fare.unit_5 != Integer.MAX_VALUE) {
            keyList.add(5);
            valueList.add(fare.unit_5);
        }

        if (fare.unit_6 != Integer.MAX_VALUE) {
            keyList.add(6);
            valueList.add(fare.unit_6);
        }

        if (fare.unit_7 != Integer.MAX_VALUE) {
            keyList.add(7);
            valueList.add(fare.unit_7);
        }

    }

    /**
     * Fills {@code iconLayout} with one icon per move section, or a single taxi icon
     * when {@code isTaxi} is set. Sections following a through section are skipped.
     */
    public static void showRouteIcons(
        Context context,
        ViewGroup iconLayout,
        List<RouteSection> sections,
        final boolean isTaxi
    ) {
        // Assigned only after the taxi branch, since the taxi case needs no column count.
        final int MAX_ICON_COUNT;
        int iconCount = 0;

        // Clearing first makes a repeated call on the same layout replace its icons rather than
        // add to them.
        iconLayout.removeAllViews();

        if (isTaxi) {
            iconLayout.addView(createMoveIcon(context, R.drawable.route_ic_vehicle_taxi_48));
            return;
        }

        MAX_ICON_COUNT = computeColumnCount(context);

        for (int i = 0; i < sections.size(); i++) {
            RouteSection section = sections.get(i);
            // Sections with no move produce no icon and do not count toward the cap. A section
            // right after a through section is skipped too, so a through run shows as one icon;
            // index 0 has no predecessor and is never skipped this way.
            if (section.move == null) continue;
            if (i > 0 && sections.get(i - 1).through) continue;

            // No room for more icons: show the abbreviation mark and stop.
            if (MAX_ICON_COUNT <= iconCount) {
                // With a cap of 8, eight icons are placed and the next countable section adds this
                // mark instead. A cap of 0 or less puts the mark first and shows nothing else.
                iconLayout.addView(createMoveIcon(context, R.drawable.route_ic_vehicle_abbreviation_48));
                return;
            }

            boolean iconAdded = false;

            // Prefer the line's own icon when the first link is a known line.
            if (section.transport.links.size() > 0){
                String linkId = section.transport.links.get(0).id;
                MetroLine line = MetroLine.Companion.findByCode(linkId);
                if (line != null) {
                    iconLayout.addView(createMoveIcon(context, line.getIconRes()));
                    iconAdded = true;
                }
            }

            // Otherwise use the transport mode icon, tinted with the transport colour.
            if (!iconAdded) {
                RouteTransportMode mode = RouteTransportMode.Companion.findByCode(section.move);
                // An unknown mode skips the section with no icon and no increase in iconCount.
                if (mode == null) continue;
                ImageView iconImage = createMoveIcon(context, mode.getIconResId());
                if (!TextUtils.isEmpty(section.transport.color)) {
                    // Color.parseColor throws IllegalArgumentException for a colour string it
                    // cannot parse, such as one without the leading #.
                    iconImage.setColorFilter(Color.parseColor(section.transport.color));
                }
                iconLayout.addView(iconImage);
            }

            // Reached only after an icon was added, so iconCount counts the icons placed, not the
            // sections seen.
            iconCount++;
        }

    }

}
