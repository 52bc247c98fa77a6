/*
 * Injection entry point that HiltDialogFragment reaches by casting its generated component to this
 * type.
 */
package dialog;

public interface DialogComponent {

    void inject(ConfirmationDialogFragment dialogFragment);
}
