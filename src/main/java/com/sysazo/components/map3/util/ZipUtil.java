package com.sysazo.components.map3.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads zip archives held in memory.
 */
public final class ZipUtil {

    private ZipUtil() {
    }

    /** The names of the archive's entries, or null when the data is no readable zip. */
    public static List<String> listEntryNames(byte[] data) {
        if (data == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                names.add(entry.getName());
            }
        } catch (IOException e) {
            return null;
        }
        return names;
    }

    /** The bytes of the named entry, or null when it is missing or the data is no readable zip. */
    public static byte[] readEntry(byte[] data, String name) {
        if (data == null || name == null) {
            return null;
        }
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if (name.equals(entry.getName())) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                    return out.toByteArray();
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
