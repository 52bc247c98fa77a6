/*
 * Wraps the fused location client and Geocoder in reactive Singles and adds distance, time and
 * country helpers. getLocationObservable is the root: it checks fine-location permission and asks
 * for the last known location on the background scheduler. The address, coordinate and Japan-check
 * Singles each map its result further. Japan is detected by comparing an address's country code
 * with Locale.JAPAN's country. isInJapan does the same check synchronously for a given point and
 * turns any failure into false.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.sysazo.components.common.location.NTGeoLocation;

import java.util.List;
import java.util.Locale;

import permission.PermissionChecker;

import schedulers.Schedulers;

import reactive.Single;
import io.reactivex.SingleEmitter;

/**
 * 位置情報関連の API を提供する
 */
public class GeoLocationUtils {

	/**
	 * 2点間の距離を m で返す
	 */
	public static int distanceMeters(NTGeoLocation from, NTGeoLocation to) {
		if (from != null && to != null) {
			final float[] results = new float[3];
			Location.distanceBetween(from.getLatitude(), from.getLongitude(),
					to.getLatitude(), to.getLongitude(),
					results);
			// distanceBetween writes the distance in metres to results[0], which is truncated to
			// int. A null endpoint returns 0, the same as two identical points.
			return (int) results[0];
		} else {
			return 0;
		}
	}

	/**
	 * 指定した値をミリ秒単位の値に変換します。
	 *
	 * @return ミリ秒
	 */
	public static int toMilliseconds(double hours) {
		// For example, 1.5 hours gives 1.5 × 3,600,000 = 5,400,000 ms. Above about 596 hours, the
		// double-to-int cast clamps the result to Integer.MAX_VALUE.
		return (int) (hours * 60 * 60 * 1000);
	}


	/**
	 * 位置情報によって取得した住所を取得する
	 *
	 * 位置情報が取得できない場合はエラーになるため、呼び出し元で権限を確認しておくこと
	 *
	 */
	public static Single<Address> getAddressObservable(final Context context) {
		// Each subscription first fetches the location and then reverse-geocodes it inside map.
		return Single.of(getLocationObservable(context).map(location -> reverseGeocode(context, location)));
	}

	/**
	 * Google の位置情報APIから位置情報を取得する
	 *
	 * 位置情報が取得できない場合はエラーになるため、呼び出し元で権限を確認しておくこと
	 *
	 */
	public static Single<Location> getLocationObservable(final Context context) {
		return Single.of(new Single<Location>() {
			@Override
			@SuppressLint("MissingPermission")
			protected void subscribeActual(SingleEmitter<? super Location> emitter) {
				// Without fine-location permission, the Single fails with SecurityException before
				// the location client is touched. The MissingPermission suppression depends on
				// this check.
				boolean isLocationPermissionGranted = PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
				if (!isLocationPermissionGranted) {
					emitter.onError(new SecurityException());
					return;
				}

				FusedLocationProviderClient fusedLocation = LocationServices.getFusedLocationProviderClient(context);
				try {
					// Success and failure of the location task are forwarded to the emitter. The
					// catch covers exceptions thrown while starting the request.
					fusedLocation.getLastLocation()
							.addOnSuccessListener(emitter::onSuccess)
							.addOnFailureListener(emitter::onError);
				} catch (Exception e) {
					emitter.onError(e);
				}

			}
		}.subscribeOn(Schedulers.background()));
	}

	/**
	 * Google の位置情報APIから位置情報を取得する
	 *
	 * 位置情報が取得できない場合はエラーになるため、呼び出し元で権限を確認しておくこと
	 *
	 */
	public static Single<NTGeoLocation> getGeoLocationObservable(final Context context) {
		// Keeps only the latitude and longitude of the fix.
		return Single.of(getLocationObservable(context).map(GeoLocationUtils::toGeoLocation));
	}

	private static NTGeoLocation toGeoLocation(Location location) throws Exception {
		return new NTGeoLocation(location.getLatitude(), location.getLongitude());
	}

	/**
	 * 位置情報が日本かどうかを判定する
	 *
	 * 位置情報が取得できない場合はエラーになるため、呼び出し元で権限を確認しておくこと
	 *
	 */
	public static Single<Boolean> isJapanObservable(Context context) {
		// Emits true only when the resolved address's country code equals Locale.JAPAN's country
		// code.
		return Single.of(getAddressObservable(context).map(GeoLocationUtils::isJapanAddress));
	}

	/**
	 * 指定した位置情報が日本に属するか否かのチェックを行う
	 * @param location
	 * @return 日本の場合true
	 */
	public static boolean isInJapan(Context context, NTGeoLocation location) {
		// Any exception yields false, so false means either outside Japan or undetermined. This
		// includes a null location, a geocoder I/O error and an empty list at get(0).
		try {
			final Geocoder geocoder = new Geocoder(context);
			final List<Address> addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			return TextUtils.equals(Locale.JAPAN.getCountry(), addressList.get(0).getCountryCode());
		} catch (Exception e) {
			return false;
		}
	}

	private static Boolean isJapanAddress(Address address) throws Exception {
		return TextUtils.equals(Locale.JAPAN.getCountry(), address.getCountryCode());
	}

	private static Address reverseGeocode(Context context, Location location) throws Exception {
		Geocoder geocoder = new Geocoder(context);
		List<Address> addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
		// Only one result is requested and the first is used. If the geocoder returns no address,
		// get(0) throws IndexOutOfBoundsException.
		Address address = addressList.get(0);
		return address;
	}
}
