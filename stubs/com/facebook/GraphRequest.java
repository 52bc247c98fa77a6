// Stand-in for the Facebook SDK's GraphRequest: holds a Graph API request; the Graph API is not reachable from here.
package com.facebook;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    /** A file or content resource sent with its mime type. */
    public static final class ParcelableResourceWithMimeType<RESOURCE extends Parcelable> implements Parcelable {
        private final RESOURCE resource;
        private final String mimeType;

        public ParcelableResourceWithMimeType(RESOURCE resource, String mimeType) {
            this.resource = resource;
            this.mimeType = mimeType;
        }

        @Override
        public int describeContents() {
            return Parcelable.CONTENTS_FILE_DESCRIPTOR;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(mimeType);
            out.writeParcelable(resource, flags);
        }

        public static final Creator<ParcelableResourceWithMimeType<Parcelable>> CREATOR = new Creator<ParcelableResourceWithMimeType<Parcelable>>() {
            @Override
            public ParcelableResourceWithMimeType<Parcelable> createFromParcel(Parcel in) {
                String mimeType = in.readString();
                // This reads the resource with the Creator's own class loader, where the Facebook
                // SDK uses the application context's class loader.
                return new ParcelableResourceWithMimeType<>(in.readParcelable(getClass().getClassLoader()), mimeType);
            }

            @Override
            public ParcelableResourceWithMimeType<Parcelable>[] newArray(int size) {
                @SuppressWarnings("unchecked")
                ParcelableResourceWithMimeType<Parcelable>[] array = new ParcelableResourceWithMimeType[size];
                return array;
            }
        };
    }
}
