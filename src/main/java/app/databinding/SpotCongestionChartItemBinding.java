/*
 * Declares the view fields and variables for a congestion chart row: an icon, a BarChart, a
 * divider and three text views, plus a SpotCongestion and a chart-selection listener held as
 * chartData. The setters are abstract, so a subclass decides how those variables reach the views,
 * and the getters only return the stored fields. The static bind methods attach an already
 * inflated view to the spot_detail_congestion_chart_item layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import com.github.mikephil.charting.charts.BarChart;
import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.SpotCongestion;

public abstract class SpotCongestionChartItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final BarChart chart;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView unitView;
    // variables
    protected SpotCongestion spotCongestion;
    protected OnChartValueSelectedListener chartData;

    protected SpotCongestionChartItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , BarChart chart
        , View divider
        , TextView titleView
        , TextView valueView
        , TextView unitView
    ) {
        // _localFieldCount tells the base class how many observable slots the subclass will use.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.chart = chart;
        this.divider = divider;
        this.titleView = titleView;
        this.valueView = valueView;
        this.unitView = unitView;
    }

    public abstract void setSpotCongestion(@Nullable SpotCongestion spotCongestion);
    public abstract void setChartData(@Nullable OnChartValueSelectedListener chartData);

    @Nullable
    public SpotCongestion getSpotCongestion() {
        return spotCongestion;
    }

    @Nullable
    public OnChartValueSelectedListener getChartData() {
        return chartData;
    }

    @NonNull
    public static SpotCongestionChartItemBinding bind(@NonNull View view) {
        // Delegates with whatever component DataBindingUtil currently holds as default.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static SpotCongestionChartItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call looks up the binding for this layout id and view, and the result is
        // cast to this type.
        return (SpotCongestionChartItemBinding)bind(component, view, R.layout.spot_detail_congestion_chart_item);
    }

}
