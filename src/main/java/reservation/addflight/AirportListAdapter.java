/*
 * RecyclerView adapter for airport search results, with an optional status row at the top.
 * setAirports() rebuilds the row list: it adds a HEADER or ERROR row when a message is present,
 * then one ITEM row per airport, and refreshes the whole list. Each row type maps to its own
 * layout in onCreateViewHolder(). onBindViewHolder() pushes into the view holder's data binding
 * either the row's text, or its airport together with the shared selection listener.
 */
package reservation.addflight;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.data.entity.flight.Airport;

import java.util.ArrayList;
import java.util.List;

public class AirportListAdapter extends RecyclerView.Adapter<AirportListAdapter.AirportViewHolder> {

    /**
     * RecyclerView のアイテムタイプ。
     */
    private enum RowType {
        /**
         * The int value is what getItemViewType() returns and onCreateViewHolder() compares
         * against; ITEM also serves as the fallback type.
         */
        ITEM(0),
        HEADER(1),
        ERROR(2),
        ;

        private final int viewType;

        RowType(int viewType) {
            this.viewType = viewType;
        }
    }

    /**
     * One adapter row: HEADER and ERROR rows carry only text, while ITEM rows carry only an
     * airport.
     */
    static class AirportRow {

        private final RowType rowType;
        private final Airport airport;
        private final String text;

        AirportRow(RowType rowType, Airport airport, String text) {
            this.rowType = rowType;
            this.airport = airport;
            this.text = text;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final AirportRow row = (AirportRow) o;

            if (rowType != row.rowType) return false;
            // Null-safe comparison of each field, so two rows are equal only when type, airport
            // and text all match.
            if (airport != null ? !airport.equals(row.airport) : row.airport != null) return false;
            return text != null ? text.equals(row.text) : row.text == null;
        }

        @Override
        public int hashCode() {
            // hashCode() uses the same three fields as equals() with the usual 31 multiplier; a
            // null field contributes 0.
            int result = rowType.hashCode();
            result = 31 * result + (airport != null ? airport.hashCode() : 0);
            result = 31 * result + (text != null ? text.hashCode() : 0);
            return result;
        }
    }

    /**
     * Backing list read by getItemCount(), getItemViewType() and onBindViewHolder(); only
     * setAirports() replaces its contents.
     */
    private final List<AirportRow> items = new ArrayList<>();
    /**
     * Shared by every ITEM row and null until setSelectionListener() is called.
     */
    private AirportSelectionListener selectionListener;

    AirportListAdapter() {
    }

    /**
     * リストに空港データをセットします。
     *
     * @param airports 空港データ
     * @param statusMessage ヘッダー欄のメッセージ
     * @param isError {@code statusMessage} がエラーの場合にtrue
     */
    public void setAirports(final List<Airport> airports, final String statusMessage, final boolean isError) {
        // Rows are collected in a separate list first, and items is only cleared once the full
        // replacement is ready.
        final List<AirportRow> newItems = new ArrayList<>();
        // A null or empty message adds no status row. For example, the message "none found" with
        // isError false and two airports gives the rows HEADER, ITEM, ITEM.
        if (!TextUtils.isEmpty(statusMessage)) {
            newItems.add(new AirportRow((isError) ? RowType.ERROR : RowType.HEADER, null, statusMessage));
        }
        // airports must be non-null; an empty list leaves only the status row, if there is one.
        for (Airport airport : airports) {
            newItems.add(new AirportRow(RowType.ITEM, airport, null));
        }
        items.clear();
        items.addAll(newItems);
        // A full refresh rather than item-level notifications, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public AirportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType values come from RowType; anything other than HEADER or ERROR gets the airport
        // item layout.
        if (viewType == RowType.HEADER.viewType) {
            final View headerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_airport_header, parent, false);
            return new AirportViewHolder(headerView);
        } else if (viewType == RowType.ERROR.viewType) {
            final View errorView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_airport_error, parent, false);
            return new AirportViewHolder(errorView);
        } else {
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_airport, parent, false);
            return new AirportViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(AirportViewHolder holder, int position) {
        // Returns early when there are no rows, so items.get is never reached on an empty list.
        if (getItemCount() <= 0) {
            return;
        }
        AirportRow airportRow = items.get(position);
        // 数値はレイアウトのバインディング変数 ID
        switch (airportRow.rowType) {
            case HEADER: {
                holder.binding.setVariable(37, airportRow.text);
                break;
            }
            case ERROR: {
                holder.binding.setVariable(113, airportRow.text);
                break;
            }
            case ITEM: {
                holder.binding.setVariable(4, airportRow.airport);
                // Each item binding gets the listener current at bind time; rows bound before
                // setSelectionListener() keep the older value until they are rebound.
                holder.binding.setVariable(71, selectionListener);
                break;
            }
        }
        // Applies the variables now instead of on the next frame, so a recycled view shows its new
        // row immediately.
        holder.binding.executePendingBindings();
    }

    /**
     * Does not refresh the list; the listener reaches rows only as they are next bound.
     */
    public void setSelectionListener(final AirportSelectionListener listener) {
        selectionListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        RowType rowType;
        // A position at or beyond the list size falls back to ITEM instead of throwing.
        if (items.size() <= position) {
            rowType = RowType.ITEM;
        } else {
            rowType = items.get(position).rowType;
        }
        return rowType.viewType;
    }

    static final class AirportViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        public AirportViewHolder(final View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches a binding to the inflated view; it is non-null only
            // when the layout is a data-binding layout.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
