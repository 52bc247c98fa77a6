/*
 * Declares the data-binding base for the reservation list screen. It keeps the empty-state
 * TextView, the RecyclerView and the root ConstraintLayout passed to its constructor, plus a
 * view-model field that subclasses fill through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.mypage.reservation.MyPageReservationListViewModel;

public abstract class MyPageReservationListBinding extends ViewDataBinding {

    public final TextView emptyView;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;
    protected MyPageReservationListViewModel viewModel;

    public abstract void setViewModel(MyPageReservationListViewModel myPageReservationListViewModel);

    protected MyPageReservationListBinding(Object obj, View view, int i, TextView textView, RecyclerView recyclerView, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.emptyView = textView;
        this.recyclerView = recyclerView;
        this.rootLayout = constraintLayout;
    }
}
