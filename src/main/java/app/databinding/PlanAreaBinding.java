/*
 * Declares the abstract binding for an explore-area tile: one image view plus a PlanArea variable
 * and a click-listener variable, both set by subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.PlanArea;
import com.sysazo.travel.ui.explore.area.ExploreAreaAdapter;

public abstract class PlanAreaBinding extends ViewDataBinding {
	// views
	public final ImageView imageView;

	protected PlanArea planArea;
	protected ExploreAreaAdapter.OnAreaClickListener areaItem;

	protected PlanAreaBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
		super(bindingComponent, root, localFieldCount);
		this.imageView = imageView;
	}

	/**
	 * There are no getters; the fields are protected, so only subclasses can read them.
	 */
	public abstract void setPlanArea(@Nullable PlanArea planArea);

	public abstract void setAreaItem(@Nullable ExploreAreaAdapter.OnAreaClickListener areaItem);

}
