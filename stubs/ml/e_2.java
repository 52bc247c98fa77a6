// Invented library name for dagger.hilt.android.components.ViewModelComponent: extends it.
package ml;

public interface e_2 extends dagger.hilt.android.components.ViewModelComponent {
}
