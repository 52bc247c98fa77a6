/*
 * Injection entry point that HiltFragmentScheduleBase casts its generated component to and then
 * calls.
 */
package app.valrozo;

public interface ValroZoScheduleComponent {

    void injectSchedule(ValroZoScheduleFragment scheduleFragment);

}
