package com.sysazo.components.map3.render.manager.palette.tool;

import android.content.Context;

import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;
import com.sysazo.components.map3.render.ndk.palette.NTNvPalette;
import com.sysazo.components.map3.util.ZipUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds palettes from a palette archive (a zip whose PALETTE.bin holds the serial, then one
 * "kind=RRGGBBAA" line a kind; the n-th kind gets code n). The colour table of an archive is read
 * once and shared by the palettes made from it until deletePalette.
 */
public final class NTPaletteCreator {

    private static final String ENTRY_PALETTE_BIN = "PALETTE.bin";

    private static final Map<Integer, Map<Long, Integer>> sTables = new HashMap<>();

    private NTPaletteCreator() {
    }

    /**
     * The default, map-tile and annotation palettes read the same table; null when the archive
     * has no table.
     */
    public static INTNvPalette loadFromZipData(float density, byte[] zipData, boolean isDefault, boolean isMapTile) {
        if (zipData == null) {
            return null;
        }
        Map<Long, Integer> table;
        synchronized (sTables) {
            int key = Arrays.hashCode(zipData);
            table = sTables.get(key);
            if (table == null) {
                byte[] bin = ZipUtil.readEntry(zipData, ENTRY_PALETTE_BIN);
                if (bin == null) {
                    return null;
                }
                table = parse(bin);
                sTables.put(key, table);
            }
        }
        return new NTNvPalette(table, density);
    }

    /** Forgets the colour tables read so far. */
    public static void deletePalette(Context context) {
        synchronized (sTables) {
            sTables.clear();
        }
    }

    private static Map<Long, Integer> parse(byte[] bin) {
        Map<Long, Integer> table = new LinkedHashMap<>();
        String[] lines = new String(bin, StandardCharsets.US_ASCII).split("\n");
        long code = 1;
        // The first line is the serial.
        for (int i = 1; i < lines.length; i++) {
            int eq = lines[i].indexOf('=');
            if (eq < 0) {
                continue;
            }
            try {
                long rgba = Long.parseLong(lines[i].substring(eq + 1).trim(), 16);
                table.put(code++, (int) ((rgba >>> 8) | ((rgba & 0xFF) << 24)));
            } catch (NumberFormatException ignore) {
                // A line that is not a colour is skipped.
            }
        }
        return table;
    }
}
