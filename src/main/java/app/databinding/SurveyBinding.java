/*
 * Wires a survey screen's close text and close image to a SurveyViewModel, so that a click on
 * either calls onDismiss(true). The title, image and message views have no bindings, and only
 * their references are passed to the base class. executeBindings does work only on a full
 * invalidate (bit 0x2), when it attaches the two listeners. Setting the view model sets bit 0x1,
 * which changes no view, because the listeners read the view model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ViewBindingAdapter;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.survey.SurveyViewModel;
import app.listener.ClickListener;

public class SurveyBinding extends SurveyLastBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final ConstraintLayout mboundView0;
    /**
     * 0x1 is the view model and 0x2 a full invalidate; the constructor's invalidateAll replaces
     * this starting value with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 3 to 5 hold views without expressions, and the constructor passes them to the base
        // class in the order slot 4, slot 5, slot 3.
        VIEW_INDEXES.put(R.id.title, 3);
        VIEW_INDEXES.put(R.id.image, 4);
        VIEW_INDEXES.put(R.id.message, 5);
    }

    public SurveyBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent,
                view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 6, INCLUDES, VIEW_INDEXES));
    }

    private SurveyBinding(DataBindingComponent dataBindingComponent,
                        View view,
                        Object[] objArr) {
        // The 0 means nothing is observed, so onFieldChange returns false.
        super(
                dataBindingComponent,
                view,
                0,
                (TextView) objArr[2],
                (ImageView) objArr[1],
                (ImageView) objArr[4],
                (TextView) objArr[5],
                (TextView) objArr[3]
        );
        closeTextView.setTag(null);
        closeImageView.setTag(null);
        mboundView0 = (ConstraintLayout) objArr[0];
        mboundView0.setTag(null);
        setRootTag(view);
        // Id 2 goes to the close text and id 1 to the close image, matching the cases in
        // onPositionClicked.
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;

        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((SurveyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SurveyViewModel SurveyViewModel) {
        this.mViewModel = SurveyViewModel;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(120);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // setViewModel alone yields 0x1 and skips this block; the listeners are already in place
        // from the constructor's invalidate.
        if ((mDirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setClickListener(closeTextView, mCallback2);
            ViewBindingAdapter.setClickListener(closeImageView, mCallback1);
        }
    }

    /**
     * Both ids do the same thing, and with no view model set a click is ignored.
     */
    @Override
    public final void onPositionClicked(int index, View view) {
        switch (index) {
            case 1: {
                SurveyViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onDismiss(true);
                }
                break;
            }
            case 2: {
                SurveyViewModel viewModel1 = mViewModel;
                boolean viewModelNotNull1 = viewModel1 != null;
                if (viewModelNotNull1) {
                    viewModel1.onDismiss(true);
                }
                break;
            }
        }
    }

}
