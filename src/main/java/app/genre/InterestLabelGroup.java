/*
 * A parcelable group of InterestLabelItem children built on dl.a_2, adding a title, a checked flag
 * and a highlighted flag. Parcelling writes the base data first, then title, then checked. The
 * private Parcel constructor reads them back in that same order.
 */
package app.genre;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 興味の対象項目幹
 */
public class InterestLabelGroup extends dl.a_2<InterestLabelItem> {
    /** 名称 */
    public String title;
    public boolean checked;
    // Parcel には書き込まれない
    public boolean highlighted;

    private InterestLabelGroup(Parcel in) {
        super(in);
        this.title = in.readString();
        // Reads back the byte written as 1 or 0, so any nonzero byte means checked. highlighted is
        // not read, so a restored group has it false.
        this.checked = in.readByte() != 0;
    }

    public InterestLabelGroup(String id, List<InterestLabelItem> children, String name, boolean checked, boolean highlighted) {
        super(id, children);
        this.title = name;
        this.checked = checked;
        this.highlighted = highlighted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<InterestLabelGroup> CREATOR = new Parcelable.Creator<InterestLabelGroup>() {
        @Override
        public InterestLabelGroup createFromParcel(Parcel in) {
            return new InterestLabelGroup(in);
        }

        @Override
        public InterestLabelGroup[] newArray(int size) {
            return new InterestLabelGroup[size];
        }
    };
}
