/*
 * Binds one airport row. It holds an Airport and an AirportSelectionListener, writes the airport
 * and its detail code and name into three TextViews, and reports a tap on the row to the listener.
 * Setters mark bits in mDirtyFlags and request a rebind, and executeBindings snapshots the bits
 * and refreshes only the affected views. No observable fields are watched, so the row changes only
 * through the setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ViewBindingAdapter;
import reservation.addflight.AirportBindingAdapter;
import reservation.addflight.AirportSelectionListener;
import app.listener.ClickListener;

import com.sysazo.travel.R;
import com.sysazo.travel.data.entity.flight.Airport;
import com.sysazo.travel.data.server.mocha.GeneralCode;

public class AirportItemBinding extends FlightAirportBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the guideline is found by id; it lands in slot 4 of the five-slot bindings array.
        sViewsWithIds.put(R.id.guideline, 4);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;

    public AirportItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AirportItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (Guideline) bindings[4]
            );
        this.codeText.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit and is part of both masks that touch views.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 71 sets the listener and id 4 the airport; any other id returns false.
        if (71 == variableId) {
            setListener((AirportSelectionListener) variable);
        }
        else if (4 == variableId) {
            setAirport((Airport) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(AirportSelectionListener Listener) {
        this.mPresenter = Listener;
        synchronized(this) {
            // Bit 0x1 is in no executeBindings mask, because the listener is read only when a tap
            // happens, so replacing it redraws nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public void setAirport(Airport Airport) {
        this.mAirport = Airport;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String airportDetailName = null;
        String airportDetailCode = null;
        Airport airport = mAirport;
        GeneralCode airportDetail = null;

        // 0x6 is the airport bit or a full refresh. A null airport, or one with no detail, leaves
        // both strings null, and the text views receive null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (airport != null) {
                    airportDetail = airport.getDetail();
                }

                if (airportDetail != null) {
                    airportDetailName = airportDetail.name;
                    airportDetailCode = airportDetail.code;
                }

        }
        if ((dirtyFlags & 0x6L) != 0) {
            AirportBindingAdapter.setAirportText(this.codeText, airport);
            p0.g_2.g(this.nameText, airportDetailCode);
            p0.g_2.g(this.timeText, airportDetailName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The row's click listener is attached once, on a full refresh.
            ViewBindingAdapter.setOnClick(this.mboundView0, this.mCallback2);
        }
    }

    @Override
    public final void onPositionClicked(int callbackArg_0, View callbackArg_1) {
        // Both values are read at tap time, so a row rebound to another airport reports the
        // current one. A null airport is still passed on, and a null listener makes the tap do
        // nothing.
        AirportSelectionListener presenter = mPresenter;
        Airport airport = mAirport;
        if (presenter != null) {
            presenter.onAirportSelected(airport);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
