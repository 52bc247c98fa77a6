/*
 * Declares an abstract binding for the article filter layout: area, genre and media titles, each
 * paired with a line view, plus a toolbar and a bindable FilterArticleViewModel. Only the abstract
 * setViewModel is declared and there is no getter, so the model is reached through the protected
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.filter.FilterArticleViewModel;

public abstract class FilterArticleBinding extends ViewDataBinding {
  @NonNull
  public final View areaLine;

  @NonNull
  public final TextView areaTitle;

  @NonNull
  public final View genreLine;

  @NonNull
  public final TextView genreTitle;

  @NonNull
  public final View mediaLine;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected FilterArticleViewModel viewModel;

  /**
   * Each title is followed by its line in the parameter list; subclasses must keep this pairwise
   * order.
   */
  protected FilterArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView areaTitle, View areaLine, TextView genreTitle, View genreLine, TextView mediaTitle,
      View mediaLine, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaTitle = areaTitle;
    this.areaLine = areaLine;
    this.genreTitle = genreTitle;
    this.genreLine = genreLine;
    this.mediaTitle = mediaTitle;
    this.mediaLine = mediaLine;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FilterArticleViewModel viewModel);
}
