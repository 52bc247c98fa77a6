/*
 * Injection entry point that AreaTopHiltFragment reaches by casting its generated component to
 * this type.
 */
package app.areatop;

public interface AreaTopComponent {

    void inject(AreaTopFragment fragment);

}
