package com.sysazo.components.map3.render.ndk;

import android.graphics.Point;

import com.sysazo.components.common.location.NTGeoLocation;

/**
 * Mesh names of the standard regional grid: scale 0 is the first mesh (4 digits, 40' x 1 degree),
 * scale 1 the second mesh (6 digits, 5' x 7.5'), scale 2 the third mesh (8 digits, 30" x 45").
 */
public final class NTNvMesh {

    private static final double[][] SIZES = {
            {2.0 / 3.0, 1.0},
            {2.0 / 3.0 / 8.0, 1.0 / 8.0},
            {2.0 / 3.0 / 80.0, 1.0 / 80.0},
    };

    private NTNvMesh() {
    }

    /** Height (degrees of latitude) and width (degrees of longitude) of a mesh of the scale. */
    static double[] getMeshSize(int scale) {
        return SIZES[Math.max(0, Math.min(2, scale))];
    }

    /** The name of the mesh holding a place, or null outside the grid. */
    public static String getName(double latitude, double longitude, int scale) {
        int latIndex = (int) Math.floor(latitude * 1.5 + 1e-9);
        int lonIndex = (int) Math.floor(longitude + 1e-9) - 100;
        if (latIndex < 0 || latIndex > 99 || lonIndex < 0 || lonIndex > 99) {
            return null;
        }
        StringBuilder name = new StringBuilder(String.format("%02d%02d", latIndex, lonIndex));
        double latRest = latitude * 1.5 - latIndex;
        double lonRest = longitude - Math.floor(longitude + 1e-9);
        for (int level = 1; level <= Math.min(2, scale); level++) {
            int divisions = level == 1 ? 8 : 10;
            int y = Math.min(divisions - 1, (int) Math.floor(latRest * divisions + 1e-9));
            int x = Math.min(divisions - 1, (int) Math.floor(lonRest * divisions + 1e-9));
            name.append(y).append(x);
            latRest = latRest * divisions - y;
            lonRest = lonRest * divisions - x;
        }
        return name.toString();
    }

    public static int getScale(String meshName) {
        return meshName == null ? -1 : Math.max(0, (meshName.length() - 4) / 2);
    }

    /** The place at (ratioX, ratioY) within the mesh: (0, 0) is its south-west corner, (1, 1) its north-east one. */
    public static NTGeoLocation getLocation(String meshName, float ratioX, float ratioY) {
        int scale = getScale(meshName);
        double[] origin = origin(meshName);
        double[] size = getMeshSize(scale);
        return new NTGeoLocation(origin[0] + size[0] * ratioY, origin[1] + size[1] * ratioX);
    }

    /** How many meshes east (x) and north (y) the second mesh lies from the first. */
    public static Point getRookPosition(String from, String to) {
        double[] size = getMeshSize(getScale(from));
        double[] a = origin(from);
        double[] b = origin(to);
        return new Point((int) Math.round((b[1] - a[1]) / size[1]), (int) Math.round((b[0] - a[0]) / size[0]));
    }

    /** The mesh of the same scale offsetX meshes east and offsetY meshes north. */
    public static String getRookName(String meshName, int offsetX, int offsetY) {
        int scale = getScale(meshName);
        double[] size = getMeshSize(scale);
        double[] origin = origin(meshName);
        return getName(origin[0] + size[0] * (offsetY + 0.5), origin[1] + size[1] * (offsetX + 0.5), scale);
    }

    /** South-west corner (latitude, longitude) of a mesh. */
    private static double[] origin(String meshName) {
        double lat = Integer.parseInt(meshName.substring(0, 2)) / 1.5;
        double lon = Integer.parseInt(meshName.substring(2, 4)) + 100;
        double latStep = 1 / 1.5;
        double lonStep = 1.0;
        for (int level = 1; 4 + level * 2 <= meshName.length() && level <= 2; level++) {
            int divisions = level == 1 ? 8 : 10;
            latStep /= divisions;
            lonStep /= divisions;
            lat += (meshName.charAt(2 + level * 2) - '0') * latStep;
            lon += (meshName.charAt(3 + level * 2) - '0') * lonStep;
        }
        return new double[]{lat, lon};
    }
}
