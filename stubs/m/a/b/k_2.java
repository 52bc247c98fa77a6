// Invented library name for PermissionsDispatcher ktx's PermissionsRequester, which the permission requesters implement: h = launch.
package m.a.b;

public interface k_2 {

    void h();
}
