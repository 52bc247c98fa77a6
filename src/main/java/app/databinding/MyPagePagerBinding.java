package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.ui.mypage.MyPagePagerViewModel;

/**
 * Holds the my-page header, tab and pager views. A concrete subclass maps them and implements
 * setViewModel.
 */
public abstract class MyPagePagerBinding extends ViewDataBinding {

    protected MyPagePagerViewModel viewModel;

    public final AppBarLayout appBar;

    public final ImageView avatarImage;

    public final TextView nameText;

    public final CoordinatorLayout coordinatorLayout;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final ImageView coverImage;

    public final ConstraintLayout headerLayout;

    public final TextView emailText;

    public final ViewPager2 pager;

    /**
     * Arguments are positional. The two ImageViews and the two TextViews each share a type, so
     * their order must match the caller.
     */
    protected MyPagePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppBarLayout appBar, ImageView avatarImage, TextView nameText,
                                 CoordinatorLayout coordinatorLayout, TabLayout tabLayout, Toolbar toolbar,
                                 ImageView coverImage, ConstraintLayout headerLayout,
                                 TextView emailText, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.coverImage = coverImage;
        this.headerLayout = headerLayout;
        this.emailText = emailText;
        this.pager = pager;
    }

    public abstract void setViewModel(MyPagePagerViewModel viewModel);

}
