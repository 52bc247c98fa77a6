// Invented library name for dagger.hilt.android.components.FragmentComponent: extends it.
package ml;

public interface c_2 extends dagger.hilt.android.components.FragmentComponent {
}
