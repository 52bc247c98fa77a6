// Invented library name for dagger.hilt.android.components.ServiceComponent: extends it.
package ml;

public interface d_2 extends dagger.hilt.android.components.ServiceComponent {
}
