/*
 * Callbacks for resetting the filter and reporting a chosen filter label.
 */
package evnevio;

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel;

public interface DalroRelFilterListener {
    void reset();
    void onFilterLabelSelected(DalroRelFilterLabel label);
}
