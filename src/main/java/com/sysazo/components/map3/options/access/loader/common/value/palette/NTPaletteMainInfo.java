/*
 * Wraps raw palette archive bytes together with a serial read from inside the archive. create
 * lists the zip's entry names and reads the serial from a PALETTE.bin entry, a PALETTE_T entry or
 * both, and rejects the data when no serial is found. The object keeps the original bytes, the
 * serial and a possibly-outdated flag set at creation.
 */
package com.sysazo.components.map3.options.access.loader.common.value.palette;

import android.text.TextUtils;

import com.sysazo.components.map3.util.ZipUtil;

import java.util.Arrays;
import java.util.List;

public class NTPaletteMainInfo {

    private static final String ENTRY_PALETTE_T_NAME = "PALETTE_T";
    private static final int ZIP_SERIAL_SKIP_SIZE = 4;
    private static final int ZIP_SERIAL_TAKE_SIZE = 10;

    private static final String ENTRY_PALETTE_V5_BIN_NAME = "PALETTE.bin";
    private static final int ZIP_SERIAL_SKIP_SIZE_V5 = 0;
    private static final int ZIP_SERIAL_TAKE_SIZE_V5 = 10;

    private Boolean mIsPossiblyOutdated;

    private final String mSerial;
    private final byte[] mPaletteData;

    private NTPaletteMainInfo(String serial, byte[] paletteData) {
        mSerial = serial;
        mPaletteData = paletteData;
        mIsPossiblyOutdated = false;
    }

    public static NTPaletteMainInfo create(byte[] data) {
        return create(data, false);
    }

    public static NTPaletteMainInfo create(byte[] data, Boolean isPossiblyOutdated) {
        // Null or empty input and a missing serial both give null instead of an instance.
        if (data == null || data.length == 0) {
            return null;
        }

        String serial = getSerial(data);

        if (TextUtils.isEmpty(serial)) {
            return null;
        }
        NTPaletteMainInfo res = new NTPaletteMainInfo(serial, data);
        // Set after construction because the constructor sets the flag to false.
        res.mIsPossiblyOutdated = isPossiblyOutdated;
        return res;
    }

    private static String getSerial(byte[] data) {
        List<String> packList = ZipUtil.listEntryNames(data);
        // A null entry list means the archive could not be listed, and create then returns null.
        if (packList == null) {
            return null;
        }
        String serial = null;
        if (packList.contains(ENTRY_PALETTE_V5_BIN_NAME)) {
            serial = getSerialFromPaletteBin(ZipUtil.readEntry(data, ENTRY_PALETTE_V5_BIN_NAME));
        }
        // Checked after PALETTE.bin, so when both entries exist the PALETTE_T serial replaces the
        // other one.
        if (packList.contains(ENTRY_PALETTE_T_NAME)) {
            serial = getSerialFromPaletteT(ZipUtil.readEntry(data, ENTRY_PALETTE_T_NAME));
        }
        return serial;
    }

    private static String getSerialFromPaletteBin(byte[] data) {
        // Needs more than 10 bytes, and the serial is bytes 0 to 9; an 11-byte entry yields a
        // 10-character string decoded with the platform default charset.
        if (data == null || data.length <= ZIP_SERIAL_TAKE_SIZE) {
            return null;
        }
        byte[] buf = Arrays.copyOfRange(data, ZIP_SERIAL_SKIP_SIZE_V5, ZIP_SERIAL_TAKE_SIZE_V5);
        if (buf.length == 0) {
            return null;
        }
        return new String(buf);
    }

    private static String getSerialFromPaletteT(byte[] data) {
        // Needs more than 14 bytes, and the serial is bytes 4 to 13, after a 4-byte prefix.
        if (data == null || data.length <= ZIP_SERIAL_SKIP_SIZE + ZIP_SERIAL_TAKE_SIZE) {
            return null;
        }
        byte[] buf = Arrays.copyOfRange(data, ZIP_SERIAL_SKIP_SIZE, ZIP_SERIAL_SKIP_SIZE + ZIP_SERIAL_TAKE_SIZE);
        if (buf.length == 0) {
            return null;
        }
        return new String(buf);
    }

    public Boolean getIsPossiblyOutdated() {
        return mIsPossiblyOutdated;
    }

    public byte[] getPaletteData() {
        return mPaletteData;
    }

    public String getSerial() {
        return mSerial;
    }
}
