package app.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of the general information list, one title a row.
 */
public class GeneralInfoAdapter extends ArrayAdapter<String> {

    public GeneralInfoAdapter(Context context, List<String> titles) {
        super(context, android.R.layout.simple_list_item_1, titles);
    }
}
