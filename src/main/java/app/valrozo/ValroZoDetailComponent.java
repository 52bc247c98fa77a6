/*
 * Injection entry point that HiltFragmentDetailBase casts its generated component to and then
 * calls.
 */
package app.valrozo;

public interface ValroZoDetailComponent {

    void injectDetail(ValroZoGridFragment detailFragment);

}
