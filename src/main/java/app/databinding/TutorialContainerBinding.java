/*
 * Declares the views of the tutorial container screen, a skip button, a ViewPager2 of pages and a
 * page indicator, plus a bindable view-model. Subclasses implement setViewModel, and inflate
 * builds fragment_tutorial_container through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.tutorial.TutorialContainerPageViewModel;
import com.sysazo.travel.ui.widget.ViewPagerIndicator;

public abstract class TutorialContainerBinding extends ViewDataBinding {

    @Bindable
    protected TutorialContainerPageViewModel viewModel;

    @NonNull
    public final Button skipButton;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ViewPagerIndicator pageIndicator;

    /**
     * Stores the views located by the subclass; fVar and i go unchanged to ViewDataBinding.
     */
    protected TutorialContainerBinding(Object fVar, View view, int i, Button button, ViewPager2 pager, ViewPagerIndicator viewPagerIndicator) {
        super(fVar, view, i);
        this.skipButton = button;
        this.pager = pager;
        this.pageIndicator = viewPagerIndicator;
    }

    public abstract void setViewModel(@Nullable TutorialContainerPageViewModel viewModel);

    public static TutorialContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean z) {
        // Delegates with the default binding component.
        return inflate(inflater, container, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TutorialContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean z, @Nullable Object obj) {
        // The layout must map to a TutorialContainerBinding subclass, or this cast throws.
        return (TutorialContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tutorial_container, container, z, obj);
    }

}
