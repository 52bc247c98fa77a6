/*
 * Method through which the component injects a MailImportResultListFragment's dependencies.
 */
package app.reservation.mail;

public interface MailImportResultListInjector {
    void injectMailImportResultList(MailImportResultListFragment mailImportResultList);
}
