/*
 * Injection entry point that HiltFragmentGridBase casts its generated component to and then calls.
 */
package app.valrozo;

public interface ValroZoGridComponent {

    void injectGrid(ValroZoListFragment gridFragment);

}
