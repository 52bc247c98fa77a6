/*
 * Holds the views of a my-page screen and a slot for its view model. A coordinator layout holds an
 * app bar with toolbar and tab layout and a ViewPager2, plus user icon, user name, mail address
 * and edit-icon views and a member-status layout. A subclass fills the view model through
 * setViewModel.
 */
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

public abstract class MyPagePagerBinding extends ViewDataBinding {

    protected MyPagePagerViewModel viewModel;

    public final AppBarLayout appBar;

    public final ImageView userNameEditIcon;

    public final TextView mailAddressText;

    public final CoordinatorLayout coordinatorLayout;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final ImageView userIcon;

    public final ConstraintLayout memberStatusLayout;

    public final TextView userNameText;

    public final ViewPager2 viewPager;

    /**
     * Arguments are stored by position, and several parameter names differ from the fields they
     * fill. For example, avatarImage goes to userNameEditIcon and emailText to userNameText.
     * Callers must therefore order arguments to match the fields.
     */
    protected MyPagePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppBarLayout appBar, ImageView avatarImage, TextView nameText,
                                 CoordinatorLayout coordinatorLayout, TabLayout tabLayout, Toolbar toolbar,
                                 ImageView coverImage, ConstraintLayout headerLayout,
                                 TextView emailText, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.userNameEditIcon = avatarImage;
        this.mailAddressText = nameText;
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.userIcon = coverImage;
        this.memberStatusLayout = headerLayout;
        this.userNameText = emailText;
        this.viewPager = pager;
    }

    /**
     * Subclasses keep the model in viewModel. It stays null until this is called.
     */
    public abstract void setViewModel(MyPagePagerViewModel viewModel);

}
