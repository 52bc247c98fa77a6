/*
 * Abstract data-binding base that stores a header text, a footer text, a list and an empty-state
 * view passed in by its subclass, and has no bindable variables of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchResultListBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyView;


    /**
     * Parameters are matched by position, not by name: imageText becomes headerText and
     * subtitleText becomes footerText.
     */
    protected SearchResultListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                      TextView imageText, TextView subtitleText, RecyclerView recyclerView, View emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = imageText;
        this.footerText = subtitleText;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
}
