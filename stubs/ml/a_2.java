// Invented library name for dagger.hilt.android.components.ActivityComponent: extends it.
package ml;

public interface a_2 extends dagger.hilt.android.components.ActivityComponent {
}
