/*
 * Binds the map top screen to its view model: the nearby text and the view pager are shown only
 * when the view model has a spot, and three views forward clicks to the view model's search
 * actions. setViewModel sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes both bits
 * under the lock, recomputes visibility when either is set, and attaches click handlers only on a
 * full rebind. The spot is read only during a binding pass, so visibility catches up with it only
 * after the view model is set again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.ViewBindingAdapter;
import app.listener.OnItemClickCallback;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.map.MapTopViewModel;

public class MapTopBinding2 extends MapTopBinding implements OnItemClickCallback.Listener
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * Fixed slots 5 to 7 of the 8-slot array are for views without expressions; the other slots are
   * filled from the layout's tags.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static
  {
    VIEW_IDS.put(R.id.toolbar, 5);
    VIEW_IDS.put(R.id.genre_recycler_view, 6);
    VIEW_IDS.put(R.id.near_by_search_icon, 7);
  }

  private final TextView nearbyText;

  /**
   * Bits: 0x1 view model replaced, 0x2 full rebind.
   */
  private long mDirtyFlags = -1L;

  public MapTopBinding2(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
  }

  private MapTopBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[6]
        , (LinearLayout) bindings[2]
        , (ImageView) bindings[7]
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (Toolbar) bindings[5]
        , (ViewPager) bindings[4]
    );
    this.nearbyText = (TextView) bindings[3];
    this.nearbyText.setTag(null);
    this.containerLayout.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout.setTag(null);
    this.viewPager.setTag(null);
    setRootTag(root);
    // The numbers route clicks in onCallbackClick: 1 for the title text, 2 for the container
    // layout, 3 for the nearby text.
    recentClickListener = new OnItemClickCallback(this, 2);
    searchClickListener = new OnItemClickCallback(this, 1);
    nearbyClickListener = new OnItemClickCallback(this, 3);
    invalidateAll();
  }

  @Override
  protected void executeBindings()
  {
    long dirtyFlags = 0;
    synchronized(this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    MapTopViewModel vm = viewModel;
    boolean booleanSpotGetSpot = false;

    if ((dirtyFlags & 0x3L) != 0)
    {
      if (vm != null)
      { 
        // Example: a null view model, or one whose getSpot returns null, leaves the value false
        // and hides both views.
        booleanSpotGetSpot = (vm.getSpot()) != (null);
      }

    }
    if ((dirtyFlags & 0x3L) != 0)
    {
      ViewBindingAdapter.setVisible(this.nearbyText, booleanSpotGetSpot);
      ViewBindingAdapter.setVisible(this.viewPager, booleanSpotGetSpot);
    }
    // The callbacks read viewModel at click time, so they only need attaching once, on a full
    // rebind.
    if ((dirtyFlags & 0x2L) != 0)
    {
      ViewBindingAdapter.setOnClick(this.nearbyText, this.nearbyClickListener);
      ViewBindingAdapter.setOnClick(this.containerLayout, this.recentClickListener);
      ViewBindingAdapter.setOnClick(this.titleText, this.searchClickListener);
    }
  }
  @Override
  public boolean hasPendingBindings()
  {
    synchronized(this)
    {
      {
        if (mDirtyFlags != 0)
        {
          return true;
        }
      }
    }
    return false;
  }
  @Override
  public void invalidateAll()
  {
    synchronized(this)
    {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    switch(variableId)
    {
      case 120 :
      {
        setViewModel((MapTopViewModel) variable);
        return true;
      }
    }
    // Any id other than 120 returns false.
    return false;
  }

  @Override
  public void setViewModel(MapTopViewModel viewModel)
  {
    this.viewModel = viewModel;
    synchronized(this)
    {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(120);
    super.requestRebind();
  }

  private final View.OnClickListener nearbyClickListener;
  private final View.OnClickListener recentClickListener;
  private final View.OnClickListener searchClickListener;

  @Override
  public final void onCallbackClick(int aux, View v)
  {
    switch (aux)
    {
      case 3:
      { 
        // Each case calls one search action on the current view model and ignores the click when
        // the view model is null; case 3 comes from the nearby text.
        MapTopViewModel vm3 = viewModel;
        if ((vm3) != (null))
        { 
          vm3.onSearchAroundSpot();
        }

        break;
      }
      case 2:
      { 
        MapTopViewModel vm2 = viewModel;
        if ((vm2) != (null))
        { 
          vm2.onSearchNearby();
        }

        break;
      }
      case 1:
      { 
        MapTopViewModel vm1 = viewModel;
        if ((vm1) != (null))
        { 
          vm1.onSearchRequest();
        }

        break;
      }
    }
  }
}
