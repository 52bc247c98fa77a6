/*
 * Callback contract with two events: the dialog being dismissed, and a DalroRelFilterLabel being
 * chosen.
 */
package app.dalrorel;

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel;

public interface DalroRelFilterAreaListener {
    void onDismiss();

    void onFilterLabelSelected(DalroRelFilterLabel dalroRelFilterLabel);
}
