// Invented library name for dagger.hilt.android.components.ActivityRetainedComponent: extends it.
package ml;

public interface b_2 extends dagger.hilt.android.components.ActivityRetainedComponent {
}
