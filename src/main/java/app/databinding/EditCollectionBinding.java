/*
 * Abstract base for a collection-editing screen's binding. It keeps its views in public final
 * fields set once by the constructor and holds an EditCollectionViewModel that subclasses set
 * through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.collection.edit.EditCollectionViewModel;

public abstract class EditCollectionBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.ImageButton closeButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView emptyText;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView saveText;
    public final android.widget.EditText nameEdit;
    protected EditCollectionViewModel viewModel;

    protected EditCollectionBinding(@Nullable Object component, @NonNull View root, int localFieldCount
          , android.widget.ImageButton closeButton
          , android.widget.TextView titleText
          , android.widget.TextView subtitleText
          , android.widget.TextView emptyText
          , androidx.constraintlayout.widget.ConstraintLayout contentLayout
          , android.widget.TextView descriptionText
          , android.widget.TextView saveText
          , android.widget.EditText nameEdit
          , androidx.appcompat.widget.Toolbar toolbar
        ) {
        // localFieldCount is passed unchanged to ViewDataBinding, which uses it for the number of
        // observable slots a subclass can register.
        super(component, root, localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.saveText = saveText;
        this.nameEdit = nameEdit;
        this.toolbar = toolbar;
    }

    /**
     * Subclasses store the view model in the protected field and schedule whatever rebind their
     * layout needs.
     */
    public abstract void setViewModel(@Nullable EditCollectionViewModel viewModel);

    @Nullable
    public EditCollectionViewModel getViewModel() {
        // Returns null until a subclass has stored a view model.
        return viewModel;
    }

}
