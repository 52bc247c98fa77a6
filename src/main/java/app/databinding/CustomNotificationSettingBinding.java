/*
 * Keeps references to the views of a custom notification settings screen and the view model they
 * bind to. The views are an add button, an empty-state container, a save button, the notification
 * list, the content layout and a toolbar. Subclasses implement setViewModel. getViewModel returns
 * whatever model they stored, or null before one is set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.mypage.settings.notification.CustomNotificationSettingViewModel;

public abstract class CustomNotificationSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  protected CustomNotificationSettingViewModel viewModel;

  protected CustomNotificationSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addButton, FrameLayout emptyContainer, Button saveButton,
      RecyclerView notificationList, ConstraintLayout contentLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.emptyContainer = emptyContainer;
    this.saveButton = saveButton;
    this.notificationList = notificationList;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the subclass decides whether a new model marks bindings dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable CustomNotificationSettingViewModel viewModel);

  @Nullable
  public CustomNotificationSettingViewModel getViewModel() {
    return viewModel;
  }
}
