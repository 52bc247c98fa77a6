/*
 * Declares callbacks for the overnight and public toggles, date and time clicks, save, back, done
 * and title changes.
 */
package app.plan.create;

public interface SetPlanDurationCallbacks {
    void setOvernightEnabled(boolean enabled);

    void onDateClick();
    void onTimeClick();
    void onSaveClick();

    void onBackClick();
    void onDoneClick();

    void setPublic(boolean isPublic);

    void setTitle(String title);
}
