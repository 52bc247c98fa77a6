// Invented library name for the expandable list's group: a = getItemCount, b = getItems.
package dl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import expandablegroup.ExpandableGroup;

public class a_2<T extends Parcelable> extends ExpandableGroup<T> {

    public a_2(String title, List<T> items) {
        super(title, items);
    }

    protected a_2(Parcel in) {
        super(in);
    }

    public int a() {
        return getItemCount();
    }

    public List<T> b() {
        return getItems();
    }
}
