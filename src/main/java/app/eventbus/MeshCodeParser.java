/*
 * Turns string codes into filtered lists. Each non-empty code is cut to a fixed-length prefix
 * chosen by size, and repeats are dropped. decodeToCoordinates then rewrites the first six digits
 * of each prefix as two range-checked two-digit numbers.
 */
package app.eventbus;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MeshCodeParser {

    // Shifts the first two three-digit parts by -135 and -100 and keeps only codes within range.
    public static List<String> decodeToCoordinates(String[] codes, int size) {
        // Every extracted prefix is at least 6 characters long, so the substring calls below
        // cannot go out of range.
        List<String> extracts = extractCodes(codes, size);
        List<String> coords = new ArrayList<>();

        for (String code: extracts){

            String firstPart = code.substring(0, 3);
            String secondPart = code.substring(3, 6);

            try {
                Integer y = Integer.parseInt(secondPart) - 100;
                Integer x = Integer.parseInt(firstPart) - 135;

                if (22 > y || y > 53) continue;
                if (30 > x || x > 68 ) continue;

                // Example: "168125" gives x 33 and y 25, so the result is "3325" followed by the
                // rest of the prefix. Both numbers fall between 22 and 68, so each takes two
                // digits.
                coords.add(String.format("%2d%2d", x, y) + code.substring(6));

            } catch(NumberFormatException e) {

            }
        }

        return coords;
    }

    public static List<String> extractCodes(String[] codes, int size) {

        List<String> extraction = new ArrayList<>();

        // A size outside 0 to 4 returns an empty list.
        if(size < 0 || 4 < size) return extraction;

        return extractCodesInto(codes, size, extraction);
    }

    private static List<String> extractCodesInto(String[] codes, int size, List<String> extraction) {
        String current;

        for(String code : codes) {
            // Empty or null codes are skipped, as are codes shorter than the prefix length.
            if(TextUtils.isEmpty(code)) continue;

            current = null;

            switch(size) {
                case 0:
                case 1:
                    if(code.length() >= 6) current = code.substring(0, 6);
                    break;
                case 2:
                    if(code.length() >= 8) current = code.substring(0, 8);
                    break;
                case 3:
                case 4:
                    if(code.length() >= 10) current = code.substring(0, 10);
                    break;
            }

            if(!TextUtils.isEmpty(current)) {
                // contains keeps the first occurrence of each prefix and keeps input order.
                if(!extraction.contains(current)) extraction.add(current);
            }

        }

        return extraction;
    }

    public static List<String> extractCodesLenient(String[] codes, int size) {
        List<String> results = new ArrayList<>();
        // Sizes -2 and -1 are treated like 0; anything outside -2 to 4 gives an empty list.
        if (size < -2 || size > 4) return results;
        if (size < 0){
            return extractCodesInto(codes, 0, results);
        }else{
            return extractCodesInto(codes, size, results);
        }
    }
}
