/*
 * Declares the views of a mail-import result list layout as public final fields, together with a
 * MailImportResultListViewModel slot that a concrete binding fills in. The constructor passes the
 * binding component, root and local field count up to ViewDataBinding, then stores each view it
 * receives. Storing and binding the view model is left to subclasses through setViewModel;
 * getViewModel reads mViewModel back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.reservation.add.mail.MailImportResultListViewModel;

public abstract class MailImportResultListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    protected MailImportResultListViewModel mViewModel;

    protected MailImportResultListBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , @NonNull final android.widget.TextView titleText
            , @NonNull final android.widget.TextView subtitleText
            , @NonNull final android.widget.TextView statusText
            , @NonNull final android.widget.LinearLayout listContainer
            , @NonNull final android.widget.TextView countText
            , @NonNull final androidx.recyclerview.widget.RecyclerView resultList
            , @NonNull final android.widget.TextView errorText
            , @NonNull final android.widget.TextView detailText
            , @NonNull final android.widget.TextView messageText
            , @NonNull final android.widget.TextView actionText
            , @NonNull final android.widget.TextView footerText
            , @NonNull final android.widget.LinearLayout footerContainer
            , @NonNull final androidx.appcompat.widget.Toolbar toolbar
    ) {
        // localFieldCount sets how many observer slots ViewDataBinding gives the subclass for
        // updateRegistration calls.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.listContainer = listContainer;
        this.countText = countText;
        this.resultList = resultList;
        this.errorText = errorText;
        this.detailText = detailText;
        this.messageText = messageText;
        this.actionText = actionText;
        this.footerText = footerText;
        this.footerContainer = footerContainer;
        this.toolbar = toolbar;
    }

    /**
     * Each concrete binding decides which dirty bits a new view model sets and what gets rebound
     * as a result.
     */
    public abstract void setViewModel(@Nullable final MailImportResultListViewModel ViewModel);

    @Nullable
    public MailImportResultListViewModel getViewModel() {
        // Returns whatever mViewModel holds at the moment, which is null until something assigns
        // it.
        return mViewModel;
    }

}
