/*
 * Exposes the views of a map search settings screen. These are the result and option lists, the
 * search input with its clear icon, several nested containers, filter and sort icons, a horizontal
 * filter scroller, back and close icons and a toolbar. The constructor takes sixteen views after
 * the three ViewDataBinding arguments and assigns each to the field of the same name. The view
 * model is stored only through the abstract setViewModel, and no getter is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.map.search.MapSearchSettingsViewModel;

public abstract class MapSearchSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final ConstraintLayout optionContainer;

  @NonNull
  public final HorizontalScrollView filterScroll;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final Toolbar toolbar;

  protected MapSearchSettingsViewModel viewModel;

  /**
   * Argument order must match the subclass's call exactly. The four ConstraintLayout and several
   * ImageView parameters share types, so a swapped pair compiles but binds the wrong view to a
   * field.
   */
  protected MapSearchSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView searchResultList, ConstraintLayout searchContainer, ImageView clearIcon,
      TextView titleText, EditText searchInput, ConstraintLayout inputContainer,
      ImageView backIcon, ImageView closeIcon, ConstraintLayout filterContainer,
      ImageView filterIcon, ImageView sortIcon, ConstraintLayout optionContainer,
      HorizontalScrollView filterScroll, RecyclerView optionList, ConstraintLayout bottomContainer,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchResultList = searchResultList;
    this.searchContainer = searchContainer;
    this.clearIcon = clearIcon;
    this.titleText = titleText;
    this.searchInput = searchInput;
    this.inputContainer = inputContainer;
    this.backIcon = backIcon;
    this.closeIcon = closeIcon;
    this.filterContainer = filterContainer;
    this.filterIcon = filterIcon;
    this.sortIcon = sortIcon;
    this.optionContainer = optionContainer;
    this.filterScroll = filterScroll;
    this.optionList = optionList;
    this.bottomContainer = bottomContainer;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the subclass decides whether a new model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable MapSearchSettingsViewModel viewModel);
}
