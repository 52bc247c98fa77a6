// Stand-in for a shimmer list view (library not served): a RecyclerView that shows pulsing placeholder rows while loading.
package com.cooltechworks.views.shimmer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {

    private static final int DEFAULT_CHILD_COUNT = 10;
    private static final int PLACEHOLDER_HEIGHT_DP = 72;

    private RecyclerView.Adapter<?> actualAdapter;
    private RecyclerView.LayoutManager actualLayoutManager;
    private final ShimmerAdapter shimmerAdapter = new ShimmerAdapter();
    private boolean shimmerShown;

    public ShimmerRecyclerView(Context context) {
        this(context, null);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads no shimmer attributes from attrs, so the demo layout and count come only from the
     * setters, whereas the library also takes them from XML.
     */
    public ShimmerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        showShimmerAdapter();
    }

    public void setDemoLayoutReference(int layoutRes) {
        shimmerAdapter.layoutRes = layoutRes;
        shimmerAdapter.notifyDataSetChanged();
    }

    public void setDemoChildCount(int count) {
        shimmerAdapter.count = count;
        shimmerAdapter.notifyDataSetChanged();
    }

    /** Swaps in the placeholder rows; the real adapter and layout manager come back on hide. */
    public void showShimmerAdapter() {
        if (shimmerShown) {
            return;
        }
        shimmerShown = true;
        actualLayoutManager = getLayoutManager();
        // Always a vertical list here, whereas the library can also lay placeholders out
        // horizontally or as a grid.
        super.setLayoutManager(new LinearLayoutManager(getContext()));
        super.setAdapter(shimmerAdapter);
    }

    public void hideShimmerAdapter() {
        if (!shimmerShown) {
            return;
        }
        shimmerShown = false;
        super.setLayoutManager(actualLayoutManager);
        super.setAdapter(actualAdapter);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        actualAdapter = adapter;
        if (!shimmerShown) {
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        actualLayoutManager = layout;
        if (!shimmerShown) {
            super.setLayoutManager(layout);
        }
    }

    public RecyclerView.Adapter<?> getActualAdapter() {
        return actualAdapter;
    }

    private static final class ShimmerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        int layoutRes;
        int count = DEFAULT_CHILD_COUNT;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (layoutRes != 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            } else {
                float density = parent.getResources().getDisplayMetrics().density;
                view = new View(parent.getContext());
                GradientDrawable box = new GradientDrawable();
                box.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
                box.setCornerRadius(4 * density);
                view.setBackground(box);
                MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (PLACEHOLDER_HEIGHT_DP * density));
                int margin = (int) (8 * density);
                params.setMargins(margin, margin, margin, 0);
                view.setLayoutParams(params);
            }
            // An alpha pulse here, whereas the library sweeps a moving shine across each
            // placeholder.
            ObjectAnimator pulse = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f);
            pulse.setDuration(800);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.start();
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
