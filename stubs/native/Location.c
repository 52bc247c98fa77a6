// Stand-in for the Location library: datum conversion Tokyo <-> WGS84 and distance/direction on the ellipsoid.
#include <jni.h>
#include <math.h>

#define MS_PER_DEG 3600000.0
#define DEG (M_PI / 180.0)

/* Bessel 1841 (Tokyo datum) and WGS84 ellipsoids. */
static const double BESSEL_A = 6377397.155, BESSEL_F = 1.0 / 299.152813;
static const double WGS_A = 6378137.0, WGS_F = 1.0 / 298.257223563;
/* Geocentric shift from the Tokyo datum to WGS84, in metres. */
static const double DX = -146.414, DY = 507.337, DZ = 680.507;

static void read_loc(JNIEnv *env, jobject loc, double *lat, double *lon) {
    jclass cls = (*env)->GetObjectClass(env, loc);
    *lon = (*env)->GetIntField(env, loc, (*env)->GetFieldID(env, cls, "x", "I")) / MS_PER_DEG;
    *lat = (*env)->GetIntField(env, loc, (*env)->GetFieldID(env, cls, "y", "I")) / MS_PER_DEG;
}

static void write_loc(JNIEnv *env, jobject loc, double lat, double lon) {
    jclass cls = (*env)->GetObjectClass(env, loc);
    (*env)->SetIntField(env, loc, (*env)->GetFieldID(env, cls, "x", "I"), (jint) lround(lon * MS_PER_DEG));
    (*env)->SetIntField(env, loc, (*env)->GetFieldID(env, cls, "y", "I"), (jint) lround(lat * MS_PER_DEG));
}

static void to_xyz(double a, double f, double lat, double lon, double *x, double *y, double *z) {
    double e2 = f * (2 - f), s = sin(lat * DEG), n = a / sqrt(1 - e2 * s * s);
    *x = n * cos(lat * DEG) * cos(lon * DEG);
    *y = n * cos(lat * DEG) * sin(lon * DEG);
    *z = n * (1 - e2) * s;
}

static void from_xyz(double a, double f, double x, double y, double z, double *lat, double *lon) {
    double e2 = f * (2 - f), p = sqrt(x * x + y * y), phi = atan2(z, p * (1 - e2));
    for (int i = 0; i < 10; i++) {
        double s = sin(phi), n = a / sqrt(1 - e2 * s * s), h = p / cos(phi) - n;
        phi = atan2(z, p * (1 - e2 * n / (n + h)));
    }
    *lat = phi / DEG;
    *lon = atan2(y, x) / DEG;
}

/* sign = +1: Tokyo -> WGS84, -1: WGS84 -> Tokyo. */
static void convert(double lat, double lon, int sign, int precise, double *olat, double *olon) {
    if (!precise) {
        /* Linear approximation of the shift, evaluated at the input point. */
        double dlat = -0.00010695 * lat + 0.000017464 * lon + 0.0046017;
        double dlon = -0.000046038 * lat - 0.000083043 * lon + 0.010040;
        *olat = lat + sign * dlat;
        *olon = lon + sign * dlon;
        return;
    }
    double x, y, z;
    if (sign > 0) {
        to_xyz(BESSEL_A, BESSEL_F, lat, lon, &x, &y, &z);
        from_xyz(WGS_A, WGS_F, x + DX, y + DY, z + DZ, olat, olon);
    } else {
        to_xyz(WGS_A, WGS_F, lat, lon, &x, &y, &z);
        from_xyz(BESSEL_A, BESSEL_F, x - DX, y - DY, z - DZ, olat, olon);
    }
}

/* Vincenty's inverse formula on WGS84: distance in metres, initial bearing in degrees from north. */
static void inverse(double lat1, double lon1, double lat2, double lon2, double *dist, double *azimuth) {
    double a = WGS_A, f = WGS_F, b = a * (1 - f);
    double L = (lon2 - lon1) * DEG;
    double U1 = atan((1 - f) * tan(lat1 * DEG)), U2 = atan((1 - f) * tan(lat2 * DEG));
    double sU1 = sin(U1), cU1 = cos(U1), sU2 = sin(U2), cU2 = cos(U2);
    double lambda = L, sinS = 0, cosS = 1, sigma = 0, cos2A = 1, cos2Sm = 0, sl = 0, cl = 1;
    for (int i = 0; i < 200; i++) {
        sl = sin(lambda);
        cl = cos(lambda);
        sinS = sqrt((cU2 * sl) * (cU2 * sl) + (cU1 * sU2 - sU1 * cU2 * cl) * (cU1 * sU2 - sU1 * cU2 * cl));
        if (sinS == 0) {
            *dist = 0;
            *azimuth = 0;
            return;
        }
        cosS = sU1 * sU2 + cU1 * cU2 * cl;
        sigma = atan2(sinS, cosS);
        double sinA = cU1 * cU2 * sl / sinS;
        cos2A = 1 - sinA * sinA;
        cos2Sm = cos2A != 0 ? cosS - 2 * sU1 * sU2 / cos2A : 0;
        double C = f / 16 * cos2A * (4 + f * (4 - 3 * cos2A));
        double prev = lambda;
        lambda = L + (1 - C) * f * sinA * (sigma + C * sinS * (cos2Sm + C * cosS * (-1 + 2 * cos2Sm * cos2Sm)));
        if (fabs(lambda - prev) < 1e-12) {
            break;
        }
    }
    double u2 = cos2A * (a * a - b * b) / (b * b);
    double A = 1 + u2 / 16384 * (4096 + u2 * (-768 + u2 * (320 - 175 * u2)));
    double B = u2 / 1024 * (256 + u2 * (-128 + u2 * (74 - 47 * u2)));
    double dS = B * sinS * (cos2Sm + B / 4 * (cosS * (-1 + 2 * cos2Sm * cos2Sm)
            - B / 6 * cos2Sm * (-3 + 4 * sinS * sinS) * (-3 + 4 * cos2Sm * cos2Sm)));
    *dist = b * A * (sigma - dS);
    double az = atan2(cU2 * sl, cU1 * sU2 - sU1 * cU2 * cl) / DEG;
    *azimuth = az < 0 ? az + 360 : az;
}

JNIEXPORT jdouble JNICALL Java_com_sysazo_components_common_location_NTLocationUtil_ndkGetDistance(
        JNIEnv *env, jclass cls, jobject from, jobject to) {
    double lat1, lon1, lat2, lon2, d, az;
    read_loc(env, from, &lat1, &lon1);
    read_loc(env, to, &lat2, &lon2);
    inverse(lat1, lon1, lat2, lon2, &d, &az);
    return d;
}

JNIEXPORT jdouble JNICALL Java_com_sysazo_components_common_location_NTLocationUtil_ndkGetDirection(
        JNIEnv *env, jclass cls, jobject from, jobject to) {
    double lat1, lon1, lat2, lon2, d, az;
    read_loc(env, from, &lat1, &lon1);
    read_loc(env, to, &lat2, &lon2);
    inverse(lat1, lon1, lat2, lon2, &d, &az);
    return az;
}

JNIEXPORT void JNICALL Java_com_sysazo_components_common_location_NTLocationUtil_ndkConvertWGS84toTOKYO(
        JNIEnv *env, jclass cls, jobject from, jobject to, jboolean precise) {
    double lat, lon, olat, olon;
    read_loc(env, from, &lat, &lon);
    convert(lat, lon, -1, precise, &olat, &olon);
    write_loc(env, to, olat, olon);
}

JNIEXPORT void JNICALL Java_com_sysazo_components_common_location_NTLocationUtil_ndkConvertTOKYOtoWGS84(
        JNIEnv *env, jclass cls, jobject from, jobject to, jboolean precise) {
    double lat, lon, olat, olon;
    read_loc(env, from, &lat, &lon);
    convert(lat, lon, 1, precise, &olat, &olon);
    write_loc(env, to, olat, olon);
}

/* Metres per millisecond of arc along a meridian, at 35 degrees north ... */
JNIEXPORT jdouble JNICALL Java_com_sysazo_components_common_location_NTLocationUtil_ndkGetNormalizeDistanceLatitude(
        JNIEnv *env, jclass cls) {
    double d, az;
    inverse(35.0, 135.0, 35.0 + 1 / MS_PER_DEG * 1000, 135.0, &d, &az);
    return d / 1000;
}

/* ... and along the parallel at the given latitude (in milliseconds). */
JNIEXPORT jdouble JNICALL Java_com_sysazo_components_common_location_NTLocationUtil_ndkGetNormalizeDistanceLongitude(
        JNIEnv *env, jclass cls, jint latitudeMillSec) {
    double lat = latitudeMillSec / MS_PER_DEG, d, az;
    inverse(lat, 135.0, lat, 135.0 + 1 / MS_PER_DEG * 1000, &d, &az);
    return d / 1000;
}
