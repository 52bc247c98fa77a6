/*
 * Abstract data-binding base for a filter screen with four rows under a toolbar: area, genre,
 * passenger and sort, each a text view paired with a divider. It also holds a
 * DalroRelFilterViewModel variable for subclasses to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.explore.dalrorel.filter.DalroRelFilterViewModel;

public abstract class DalroRelFilterBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final View areaDivider;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final View genreDivider;

  @NonNull
  public final TextView passengerText;

  @NonNull
  public final View passengerDivider;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final View sortDivider;

  @NonNull

  protected DalroRelFilterViewModel viewModel;

  /**
   * Subclasses must pass views in this parameter order, which pairs each row's text with its
   * divider and puts the toolbar last, unlike the field order above. Swapping two arguments of the
   * same type would still compile but bind the wrong views.
   */
  protected DalroRelFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView areaText, View areaDivider, TextView genreText, View genreDivider,
      TextView passengerText, View passengerDivider, TextView sortText, View sortDivider,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaText = areaText;
    this.areaDivider = areaDivider;
    this.genreText = genreText;
    this.genreDivider = genreDivider;
    this.passengerText = passengerText;
    this.passengerDivider = passengerDivider;
    this.sortText = sortText;
    this.sortDivider = sortDivider;
    this.toolbar = toolbar;
  }

}
