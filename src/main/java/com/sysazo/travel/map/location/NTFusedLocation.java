/*
 * Wraps the fused location provider behind a GoogleApiClient that starts connecting as soon as the
 * object is built. A location request made before the connection is up is only remembered in
 * mCurrentUpdateStatus, and onConnected replays it, so callers can call requestUpdate at any time.
 * Connection failures are retried with connect() a limited number of times before the listener is
 * told. Each location the provider delivers is passed straight on to the listener if one is set,
 * and terminate disconnects the client.
 */
package com.sysazo.travel.map.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * FusedLocationProviderApiへのアクセスをラップするクラスです。
 */
public class NTFusedLocation
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * 接続リトライの上限回数です。
     * ここで指定した回数に達したら、リスナーに通知します。
     */
    private static final int CONNECTION_RETRY_MAX_COUNT = 3;

    /**
     * Counts consecutive failed connection attempts; onConnected resets it to zero.
     */
    private int mConnectionErrorCounter = 0;
    private GoogleApiClient mGoogleApiClient;
    private NTFusedLocationListener mListener;

    /**
     * 現在の位置情報取得のリクエストパラメータを保持するフィールドです。
     */
    private RequestParams mCurrentUpdateStatus;

    /**
     * 機能提供用リスナーのinterfaceです。
     */
    public interface NTFusedLocationListener {
        void onLocationChanged(Location location);
        void onFailedGoogleApiClientConnection(ConnectionResult connectionResult);
    }

    /**
     * Holds the priority, interval and looper of the last requestUpdate call, so the same request
     * can be reissued after a (re)connection.
     */
    private static class RequestParams {
        private Looper mLooper;
        private long mIntervalMs;
        private int mPriority;

        private RequestParams(int priority, long intervalMs, Looper looper) {
            mPriority = priority;
            mIntervalMs = intervalMs;
            mLooper = looper;
        }
    }

    public NTFusedLocation(Context context) {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * 利用中のGoogleApiClientが接続済みか否か返します。
     * @return true:接続済み/false:未接続
     */
    private boolean isGoogleApiClientConnected() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    /**
     * 直近の位置情報を取得します。
     *
     * FusedLocationProviderAPI準拠です。
     */
    public Location getLastLocation() {
        // Returns null while the client is not connected.
        if (!isGoogleApiClientConnected()) return null;
        return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // エラー回数のカウンターをクリア。
        mConnectionErrorCounter = 0;

        // 取得リクエスト登録済みなら再開。
        if (mCurrentUpdateStatus != null) {
            // Reissues the remembered request with the same priority, interval and looper it was
            // made with.
            requestUpdate(
                    mCurrentUpdateStatus.mPriority,
                    mCurrentUpdateStatus.mIntervalMs,
                    mCurrentUpdateStatus.mLooper);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // 自動リトライ回数が設定値に達する前はGoogleApiClientのconnect()で復旧を試みる。
        // 自動リトライ回数が設定値に達したら外部にGoogleApiClientの利用不可状態を通知。
        mConnectionErrorCounter++;
        // With a maximum of 3, the first failure sets the counter to 1 and the second to 2, and
        // both retry connect(). The third sets it to 3, and the listener is notified instead of
        // retrying.
        if (mConnectionErrorCounter < CONNECTION_RETRY_MAX_COUNT) {
            mGoogleApiClient.connect();
        } else {
            if (mListener != null) {
                mListener.onFailedGoogleApiClientConnection(connectionResult);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Locations are dropped while no listener is set.
        if (mListener != null) {
            mListener.onLocationChanged(location);
        }
    }

    public void removeUpdate() {
        // The saved request is cleared before the connection check, so even while disconnected a
        // later onConnected will not restart updates.
        mCurrentUpdateStatus = null;
        if (!isGoogleApiClientConnected()) return;
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    public void requestUpdate(int priority, long intervalMs, Looper looper) {
        if (isGoogleApiClientConnected()) {
            LocationRequest request = LocationRequest.create();
            request.setPriority(priority);
            request.setInterval(intervalMs);
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, request, this, looper);
            // The parameters are stored in both branches, so onConnected can reissue them after a
            // reconnect.
            mCurrentUpdateStatus = new RequestParams(priority, intervalMs, looper);
        } else {
            // 未接続の場合はパラメータのみ保持し、onConnectedで再度リクエストする。
            mCurrentUpdateStatus = new RequestParams(priority, intervalMs, looper);
        }
    }

    /**
     * NTFusedLocationのリスナーをセットします。
     * @param listener 通知先のリスナー
     */
    public void setNTFusedLocationListener(NTFusedLocationListener listener) {
        mListener = listener;
    }

    /**
     * このクラスの機能停止処理を行います。
     * GoogleApiClientを切断します。
     */
    public void terminate() {
        mGoogleApiClient.disconnect();
    }
}
