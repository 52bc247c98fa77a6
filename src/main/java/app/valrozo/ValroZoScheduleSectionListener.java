/*
 * Callback for a schedule section being selected, changed, removed or moved; a change also carries
 * an isAdd flag alongside the section.
 */
package app.valrozo;

import com.sysazo.travel.data.server.mocha.valrozo.ValroZoScheduleSection;

public interface ValroZoScheduleSectionListener {

    void onSectionSelected(ValroZoScheduleSection valroZoScheduleSection);

    void onSectionChanged(ValroZoScheduleSection valroZoScheduleSection, boolean isAdd);

    void onSectionRemoved(ValroZoScheduleSection valroZoScheduleSection);

    void onSectionMoved(ValroZoScheduleSection valroZoScheduleSection);
}
