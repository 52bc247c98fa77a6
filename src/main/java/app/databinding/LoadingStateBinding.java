/*
 * Drives a loading layout from a presenter whose observable fields hold the title, icons,
 * messages, status and retry listener. setPresenter or invalidateAll marks bits and requests a
 * rebind. executeBindings then reads each changed field and registers it under a local id, so
 * later changes come back through onFieldChange, and writes the resolved text, drawables and
 * visibilities. The status picks the visible views: title when empty, subtitle on error, progress
 * bar and message while loading. The retry button shows only when a listener exists and the status
 * is an error, and a tap on it calls the presenter's retry.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.listener.ClickListener;
import app.ui.binding.ClickBindings;
import app.ui.binding.CompoundDrawableBindingsKt;
import app.util.UiText;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingState;

/**
 * Binds a loading layout to a LoadingState whose observable fields drive the views. Dirty
 * bits: 0x1 title, 0x2 icon, 0x4 subtitle, 0x8 loading state, 0x10 description, 0x20 button, 0x40
 * message, 0x80 presenter, 0x100 full invalidation, 0x80000 error icon. Bits from 0x200 to
 * 0x40000 are set only inside executeBindings to record which branch was taken.
 */
public class LoadingStateBinding extends LoadingLayoutBinding implements ClickListener.OnItemClickCallback {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout contentLayout;
    // listeners
    @NonNull
    private final View.OnClickListener retryListener;
    // dirty flags
    private long dirtyFlags = -1L;

    public LoadingStateBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Six slots: index 0 is the content layout, and the other five indices go to the
        // superclass's views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private LoadingStateBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Eight local fields, one for each observable registered through updateRegistration with
        // ids 0 to 7.
        super(bindingComponent, root, 8
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ProgressBar) bindings[1]
                , (Button) bindings[5]
                , (TextView) bindings[2]
        );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.progressBar.setTag(null);
        this.retryButton.setTag(null);
        this.messageView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.retryListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flagDirty;
        // Snapshot and clear under the lock, so a field change that arrives during binding sets
        // bits for the next pass.
        synchronized (this) {
            flagDirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final LoadingState presenter = this.mPresenter;
        String presenterMessageText = null;
        ObservableField<LoadingLayout.LoadingState> presenterLoadingState = null;
        String presenterTitleText;
        Integer presenterIcon;
        Integer presenterErrorIcon;
        String presenterSubtitleText;
        LoadingLayout.LoadingState loadingState;
        boolean beIsShowErrorView;
        int errorVisibility;
        String presenterDescriptionText;
        boolean beIsShowButton;
        int emptyVisibility;
        int progressVisibility;
        // 0x801ff matches any input bit. Each section below adds 0x180 (presenter or full) to its
        // own field bit; e.g. title uses 0x1 | 0x180 = 0x181.
        if ((flagDirty & 0x801ffL) != 0) {
            if ((flagDirty & 0x181L) != 0) {
                // Every section reads through the presenter. A null presenter yields a null field
                // and a null value, so the matching text is cleared.
                final ObservableField<UiText> presenterTitle = presenter != null ? presenter.getEmptyMessage() : null;
                // Registering under local id 0 means a later set on this field calls
                // onFieldChange(0, ...), which marks bit 0x1 and triggers this section again.
                updateRegistration(0, presenterTitle);
                final UiText title = presenterTitle != null ? presenterTitle.get() : null;
                // The text is resolved with the root view's context at bind time and is refreshed
                // only when its field or the presenter changes.
                presenterTitleText = title != null ? title.resolve(getRoot().getContext()) : null;
            } else {
                presenterTitleText = null;
            }
            if ((flagDirty & 0x182L) != 0) {
                final ObservableField<Integer> presenterIconField = presenter != null ? presenter.getEmptyImageRes() : null;
                updateRegistration(1, presenterIconField);
                presenterIcon = presenterIconField != null ? presenterIconField.get() : null;
            } else {
                presenterIcon = null;
            }
            if ((flagDirty & 0x80180L) != 0) {
                final ObservableField<Integer> presenterErrorIconField = presenter != null ? presenter.getErrorImageRes() : null;
                // onFieldChange maps local id 7 to bit 0x80000, which lies outside the 0x1ff
                // range. That is why this section and its view write use the wider mask 0x80180.
                updateRegistration(7, presenterErrorIconField);
                presenterErrorIcon = presenterErrorIconField != null ? presenterErrorIconField.get() : null;
            } else {
                presenterErrorIcon = null;
            }
            if ((flagDirty & 0x184L) != 0) {
                final ObservableField<UiText> presenterSubtitle = presenter != null ? presenter.getErrorButtonTitle() : null;
                updateRegistration(2, presenterSubtitle);
                final UiText subtitle = presenterSubtitle != null ? presenterSubtitle.get() : null;
                // The resolved text is written to the retry button at the end of the method.
                presenterSubtitleText = subtitle != null ? subtitle.resolve(getRoot().getContext()) : null;
            } else {
                presenterSubtitleText = null;
            }
            if ((flagDirty & 0x188L) != 0) {
                presenterLoadingState = presenter != null ? presenter.getStatus() : null;
                updateRegistration(3, presenterLoadingState);
                loadingState = presenterLoadingState != null ? presenterLoadingState.get() : null;
                final boolean beIsShowEmptyView;
                final boolean beIsShowProgressView;
                // A null status hides the error, empty and progress views alike.
                if (loadingState != null) {
                    beIsShowErrorView = loadingState.isError();
                    beIsShowEmptyView = loadingState.isEmpty();
                    beIsShowProgressView = loadingState.isLoading();
                } else {
                    beIsShowErrorView = false;
                    beIsShowEmptyView = false;
                    beIsShowProgressView = false;
                }
                if ((flagDirty & 0x188L) != 0) {
                    flagDirty |= beIsShowErrorView ? 0x1000L : 0x800L;
                }
                if ((flagDirty & 0x188L) != 0) {
                    flagDirty |= beIsShowEmptyView ? 0x4000L : 0x2000L;
                }
                if ((flagDirty & 0x188L) != 0) {
                    flagDirty |= beIsShowProgressView ? 0x400L : 0x200L;
                }
                // Example: an error status gives the subtitle VISIBLE, while the title, progress
                // bar and message are all GONE.
                errorVisibility = beIsShowErrorView ? View.VISIBLE : View.GONE;
                emptyVisibility = beIsShowEmptyView ? View.VISIBLE : View.GONE;
                progressVisibility = beIsShowProgressView ? View.VISIBLE : View.GONE;
            } else {
                // When the status bits are clean these zeros are never applied, because the
                // visibility writes below use the same 0x188 mask.
                presenterLoadingState = null;
                loadingState = null;
                errorVisibility = 0;
                beIsShowErrorView = false;
                emptyVisibility = 0;
                progressVisibility = 0;
            }
            if ((flagDirty & 0x190L) != 0) {
                final ObservableField<UiText> presenterDescription = presenter != null ? presenter.getErrorMessage() : null;
                updateRegistration(4, presenterDescription);
                final UiText description = presenterDescription != null ? presenterDescription.get() : null;
                presenterDescriptionText = description != null ? description.resolve(getRoot().getContext()) : null;
            } else {
                presenterDescriptionText = null;
            }
            if ((flagDirty & 0x1a8L) != 0) {
                final ObservableField<LoadingState.RetryListener> presenterButton = presenter != null ? presenter.getRetryListener() : null;
                updateRegistration(5, presenterButton);
                // Only whether a retry listener is set matters here. Taps go to presenter.retry()
                // in onPositionClicked.
                beIsShowButton = (presenterButton != null ? presenterButton.get() : null) != null;
                if ((flagDirty & 0x1a8L) != 0) {
                    flagDirty |= beIsShowButton ? 0x40000L : 0x20000L;
                }
            } else {
                beIsShowButton = false;
            }
            if ((flagDirty & 0x1c0L) != 0) {
                final ObservableField<UiText> presenterMessage = presenter != null ? presenter.getLoadingMessage() : null;
                updateRegistration(6, presenterMessage);
                final UiText message = presenterMessage != null ? presenterMessage.get() : null;
                // presenterMessageText keeps its null starting value when the field or its text is
                // null, which clears the message view.
                if (message != null) {
                    presenterMessageText = message.resolve(getRoot().getContext());
                }
            }
        } else {
            // No input bit is set, so all values take neutral defaults. Every write below is
            // guarded by a mask made of input bits, so none of them is applied.
            presenterTitleText = null;
            presenterIcon = null;
            presenterErrorIcon = null;
            presenterMessageText = null;
            presenterDescriptionText = null;
            presenterSubtitleText = null;
            loadingState = null;
            emptyVisibility = 0;
            progressVisibility = 0;
            errorVisibility = 0;
            beIsShowButton = false;
            beIsShowErrorView = false;
        }
        // the retry button needs the error state whenever a button is present
        if ((flagDirty & 0x40000L) != 0) {
            // The status is read again because the 0x188 section may not have run. For example,
            // with only bit 0x20 dirty, loadingState is still null here, and registering id 3
            // again keeps status changes wired.
            final ObservableField<LoadingLayout.LoadingState> loadingStateField = presenter != null ? presenter.getStatus() : presenterLoadingState;
            updateRegistration(3, loadingStateField);
            if (loadingStateField != null) {
                loadingState = loadingStateField.get();
            }
            if (loadingState != null) {
                beIsShowErrorView = loadingState.isError();
            }
            if ((flagDirty & 0x188L) != 0) {
                flagDirty |= beIsShowErrorView ? 0x1000L : 0x800L;
            }
        }
        // 0x1a8 covers the listener bit, the status bit, the presenter bit and full invalidation.
        final long flagButton = flagDirty & 0x1a8L;
        final int retryButtonVisibility;
        if (flagButton != 0) {
            // Without a listener the button stays hidden whatever the status. An error status with
            // a null listener gives GONE, and an error status with a listener gives VISIBLE.
            if (!beIsShowButton) {
                beIsShowErrorView = false;
            }
            if (flagButton != 0) {
                flagDirty |= beIsShowErrorView ? 0x10000L : 0x8000L;
            }
            retryButtonVisibility = beIsShowErrorView ? View.VISIBLE : View.GONE;
        } else {
            retryButtonVisibility = 0;
        }
        if ((flagDirty & 0x181L) != 0) {
            TextBindingAdapter.setText(this.titleView, presenterTitleText);
        }
        if ((flagDirty & 0x188L) != 0) {
            // All four visibilities are written under one mask, so they always come from the same
            // status reading.
            this.titleView.setVisibility(emptyVisibility);
            this.subtitleView.setVisibility(errorVisibility);
            this.progressBar.setVisibility(progressVisibility);
            this.messageView.setVisibility(progressVisibility);
        }
        if ((flagDirty & 0x182L) != 0) {
            CompoundDrawableBindingsKt.setStartDrawable(this.titleView, presenterIcon);
        }
        if ((flagDirty & 0x80180L) != 0) {
            CompoundDrawableBindingsKt.setStartDrawable(this.subtitleView, presenterErrorIcon);
        }
        if ((flagDirty & 0x190L) != 0) {
            TextBindingAdapter.setText(this.subtitleView, presenterDescriptionText);
        }
        if ((flagDirty & 0x184L) != 0) {
            TextBindingAdapter.setText(this.retryButton, presenterSubtitleText);
        }
        if ((flagDirty & 0x1a8L) != 0) {
            this.retryButton.setVisibility(retryButtonVisibility);
        }
        // The listener object (click id 1) never changes, so it is attached only on full
        // invalidation (bit 0x100), not when the presenter changes.
        if ((flagDirty & 0x100L) != 0) {
            //setOnClickListener
            ClickBindings.setOnClickListener(this.retryButton, this.retryListener);
        }
        if ((flagDirty & 0x1c0L) != 0) {
            TextBindingAdapter.setText(this.messageView, presenterMessageText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts at -1, so this reports pending work until the first
            // executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 0x100 is in every section mask, so any dropped
            // pending bits are still recomputed.
            dirtyFlags = 0x100L;
        }
        super.requestRebind();
    }

    private boolean onChangeTitle(final ObservableField<UiText> presenterTitle
            , final int fieldId) {
        // fieldId 0 is the whole-value notification an ObservableField sends when set. Returning
        // true tells the framework to schedule a rebind. The other onChange handlers follow the
        // same pattern.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIcon(final ObservableField<Integer> presenterIcon
            , final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorIcon(final ObservableField<Integer> presenterErrorIcon
            , final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // This marks 0x80000, not 0x80, because 0x80 already means a new presenter.
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(final ObservableField<UiText> presenterSubtitle
            , final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(final ObservableField<LoadingLayout.LoadingState> presenterLoadingState
            , final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescription(final ObservableField<UiText> presenterDescription
            , final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButton(final ObservableField<LoadingState.RetryListener> presenterButton
            , final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessage(final ObservableField<UiText> presenterMessage
            , final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings. An id outside 0 to
        // 7 returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<UiText>) object, fieldId);
            case 1:
                return onChangeIcon((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeSubtitle((ObservableField<UiText>) object, fieldId);
            case 3:
                return onChangeLoading((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
            case 4:
                return onChangeDescription((ObservableField<UiText>) object, fieldId);
            case 5:
                return onChangeButton((ObservableField<LoadingState.RetryListener>) object, fieldId);
            case 6:
                return onChangeMessage((ObservableField<UiText>) object, fieldId);
            case 7:
                return onChangeErrorIcon((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        // 120 is the presenter's variable id. Any other id returns false.
        if (120 == variableId) {
            setPresenter((LoadingState) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable final LoadingState presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // Bit 0x80 is in every section mask, so a new presenter re-reads all eight fields and
            // replaces the registrations made for the old presenter's fields.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public final void onPositionClicked(final int id, final View view) {
        // The presenter is read at tap time, so a tap with no presenter set does nothing. The id
        // is ignored because there is only one listener.
        final LoadingState presenter = this.mPresenter;
        final boolean javaLangObjectNull = presenter != null;
        if (javaLangObjectNull) {
            presenter.retry();
        }
    }
}
