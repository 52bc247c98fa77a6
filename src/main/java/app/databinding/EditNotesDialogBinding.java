/*
 * Declares the edit field and text view of a notes dialog along with its bindable
 * EditNotesDialogViewModel. A subclass implements setting the model, and getViewModel returns
 * whatever is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.widget.EditNotesDialogViewModel;

public abstract class EditNotesDialogBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView textView;
    @Bindable
    protected EditNotesDialogViewModel viewModel;

    protected EditNotesDialogBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final EditText editText, final TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.textView = textView;
    }

    /**
     * The implementation lives in a subclass; getViewModel reads the same protected field.
     */
    public abstract void setViewModel(@Nullable EditNotesDialogViewModel viewModel);

    public EditNotesDialogViewModel getViewModel() {
        return viewModel;
    }
}
