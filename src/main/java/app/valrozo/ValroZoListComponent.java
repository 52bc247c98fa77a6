/*
 * Injection entry point that HiltFragmentListBase casts its generated component to and then calls.
 */
package app.valrozo;

public interface ValroZoListComponent {

    void injectList(ValroZoDetailFragment listFragment);

}
