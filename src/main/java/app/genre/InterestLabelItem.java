/*
 * A parcelable pair of an InterestLabel and its display name. writeToParcel stores the label
 * through Java serialization and then writes the name. The private Parcel constructor reads them
 * in that order and casts the deserialized object back to InterestLabel.
 */
package app.genre;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysazo.travel.data.server.contents.InterestLabel;

/**
 * 興味の対象項目
 */
public class InterestLabelItem implements Parcelable {
    /** 興味の対象 */
    public InterestLabel label;
    /** 表記 */
    public String name;

    private InterestLabelItem(Parcel in) {
        // Must mirror writeToParcel, label first and then name; swapping either side would misread
        // the parcel.
        this.label = (InterestLabel) in.readSerializable();
        this.name = in.readString();
    }

    public InterestLabelItem(InterestLabel label, String name) {
        this.label = label;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(label);
        dest.writeString(name);
    }

    @SuppressWarnings("unused")
    public static final Creator<InterestLabelItem> CREATOR = new Creator<InterestLabelItem>() {
        @Override
        public InterestLabelItem createFromParcel(Parcel in) {
            return new InterestLabelItem(in);
        }

        @Override
        public InterestLabelItem[] newArray(int size) {
            return new InterestLabelItem[size];
        }
    };

}
