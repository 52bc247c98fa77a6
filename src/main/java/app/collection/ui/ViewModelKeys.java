package app.collection.ui;

import inject.d_2;

public final class ViewModelKeys implements xm.a_2 {
    /**
     * Built from CollectionListViewModelNames.className(), so the two must stay in step.
     */
    public static String viewModelKey() {
        return d_2.d(CollectionListViewModelNames.className());
    }
}
