/*
 * Declares the injection entry point that fills a SelectWhereToSaveDialogFragment's members.
 */
package spot;

import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment;

public interface SelectWhereToSaveComponent {

    void inject(SelectWhereToSaveDialogFragment fragment);

}
