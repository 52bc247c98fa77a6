/*
 * Declares the typed view fields of the coediting promotion layout on top of ViewDataBinding and
 * creates instances by inflating that layout with no parent. The one-argument inflate adds
 * DataBindingUtil's default component and chains to the deprecated overload. That overload passes
 * the chosen component to inflateInternal, which returns the concrete binding with these fields
 * filled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public abstract class CoeditingPromotionBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * The eight views are stored unchanged. _localFieldCount goes to the superclass, which sizes its
   * table of observable slots from it.
   */
  protected CoeditingPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, Button primaryButton, TextView descriptionView, TextView footerView,
      Button secondaryButton, TextView noteView, TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.primaryButton = primaryButton;
    this.descriptionView = descriptionView;
    this.footerView = footerView;
    this.secondaryButton = secondaryButton;
    this.noteView = noteView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static CoeditingPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoeditingPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the root gets no parent layout params and the
    // caller must add it to a view hierarchy itself.
    return ViewDataBinding.<CoeditingPromotionBinding>inflateInternal(inflater,
            R.layout.fragment_coediting_promotion, null, false, component);
  }
}
