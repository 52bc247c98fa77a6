/*
 * Binds a congestion bar chart item. It takes a SpotCongestion and an OnChartValueSelectedListener
 * as variables and hands the congestion list and the listener to CongestionChartKt.bindChart.
 * Nothing is observed, so the chart updates only after one of the two setters runs and the
 * scheduled pass executes. Any dirty bit rebinds the whole chart with both current values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.spot.detail.CongestionChartKt;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import com.github.mikephil.charting.charts.BarChart;
import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.SpotCongestion;

import java.util.List;

public class CongestionBinding extends SpotCongestionChartItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These five views have ids but no expressions; they take slots 2 to 6 so that they can be
     * passed to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.congestion_title, 2);
        sViewsWithIds.put(R.id.congestion_caution_button, 3);
        sViewsWithIds.put(R.id.congestion_today, 4);
        sViewsWithIds.put(R.id.congestion_graph_line, 5);
        sViewsWithIds.put(R.id.congestion_graph_message, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    // 0x1: spotCongestion changed, 0x2: chartData changed, 0x4: full rebind
    private long dirtyFlags = -1;

    public CongestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // Seven slots: the root at 0, the chart at 1 and the five id-only views after them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CongestionBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 0: no observable is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0

            , (ImageView) bindings[3]
            , (BarChart) bindings[1]
            , (View) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );

        this.chart.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 4, so the first pass calls bindChart even before either
        // variable is set, with a null list and a null listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCacheValue;
        synchronized (this) {
            dirtyFlagsCacheValue = dirtyFlags;
            dirtyFlags = 0;
        }
        List spotCongestionCongestions = null;
        OnChartValueSelectedListener chartData1 = chartData;
        SpotCongestion spotCongestion1 = spotCongestion;

        // Mask 7 matches any bit, so setting either variable rebinds the chart with both current
        // values; a null spotCongestion passes a null list.
        if ((dirtyFlagsCacheValue & (7)) != 0) {

                if (spotCongestion1 != null) {
                    // read spotCongestion.getCongestions()
                    spotCongestionCongestions = spotCongestion1.getCongestions();
                }


                // The listener is passed together with the data on every call, so changing only
                // chartData still goes through a full bindChart.
                CongestionChartKt.bindChart(this.chart, spotCongestionCongestions, chartData1);

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field event is acted on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 109 and 10 match the ids that setSpotCongestion and setChartData announce.
            case 109 :
                setSpotCongestion((SpotCongestion) variable);
                return true;
            case 10 :
                setChartData((OnChartValueSelectedListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setSpotCongestion(@Nullable SpotCongestion SpotCongestion) {

        // Bit 0x1 marks the congestion data; the value is stored before the flag so the pass reads
        // it.
        this.spotCongestion = SpotCongestion;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setChartData(@Nullable OnChartValueSelectedListener ChartData) {

        // Bit 0x2 marks the listener; it has the same effect as 0x1 because executeBindings checks
        // only the combined mask.
        this.chartData = ChartData;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

}
