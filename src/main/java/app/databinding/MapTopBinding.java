/*
 * Abstract binding for the map top screen. It stores a fixed set of views, from a RecyclerView to
 * a ViewPager, in public final fields and declares setViewModel for a MapTopViewModel that
 * subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.map.MapTopViewModel;

public abstract class MapTopBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout containerLayout;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final androidx.viewpager.widget.ViewPager viewPager;
    protected MapTopViewModel viewModel;

    protected MapTopBinding(@Nullable Object component, @NonNull View root, int localFieldCount
          , androidx.recyclerview.widget.RecyclerView recyclerView
          , android.widget.LinearLayout containerLayout
          , android.widget.ImageView imageView
          , android.widget.TextView titleText
          , androidx.constraintlayout.widget.ConstraintLayout rootLayout
          , androidx.appcompat.widget.Toolbar toolbar
          , androidx.viewpager.widget.ViewPager viewPager
        ) {
        // localFieldCount goes to ViewDataBinding unchanged and sizes the observable slots a
        // subclass may register.
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * The protected viewModel field is set only through the subclass implementation of this
     * method.
     */
    public abstract void setViewModel(@Nullable MapTopViewModel viewModel);

}
