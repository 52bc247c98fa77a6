/*
 * Injection entry point that LocationLogHiltFragment reaches by casting its generated component to
 * this type.
 */
package app.locationlog;

public interface LocationLogComponent {

    void inject(LocationLogMapFragment fragment);
}
