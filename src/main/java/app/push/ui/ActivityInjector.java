/*
 * Declares the call HiltAppCompatActivityWithActivityInjector makes to inject an
 * OffsetTimePickerDialog.
 */
package app.push.ui;

public interface ActivityInjector {
    void injectActivity(OffsetTimePickerDialog offsetTimePickerDialog);
}
