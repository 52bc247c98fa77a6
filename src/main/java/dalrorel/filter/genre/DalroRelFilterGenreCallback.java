package dalrorel.filter.genre;

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel;

/**
 * Gets the chosen DalroRelFilterLabel, with a separate call when the dialog is dismissed.
 */
public interface DalroRelFilterGenreCallback {

    void onLabelSelected(DalroRelFilterLabel selectedLabel);

    void onDialogDismissed();

}
