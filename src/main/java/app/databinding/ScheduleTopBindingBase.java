/*
 * Abstract data binding for the schedule top screen, holding its many cards, lists, text views,
 * buttons and layouts. It also holds three bindable values: the ScheduleTopViewModel and nullable
 * top and bottom offsets. The constructor only stores each view it is given, and a subclass
 * implements the three setters and decides how the values reach the views. The class declares no
 * getters and no inflate or bind factory, so it only carries the view references and the bindable
 * state.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.plan.detail.schedule.ScheduleTopViewModel;

abstract public class ScheduleTopBindingBase extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so the set of views stays
   * fixed for the life of the binding.
   */
  @NonNull
  public final CardView cardPrimary;

  @NonNull
  public final CardView cardSecondary;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final RecyclerView recyclerSpots;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final TextView textStart;

  @NonNull
  public final TextView textEnd;

  @NonNull
  public final RecyclerView recyclerEvents;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textCaption;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final CardView cardDetail;

  @NonNull
  public final CardView cardSchedule;

  @NonNull
  public final CardView cardAction;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textFee;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textAdd;

  @NonNull
  public final TextView textMove;

  @NonNull
  public final TextView textEdit;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textError;

  @NonNull
  public final RecyclerView recyclerRoutes;

  @NonNull
  public final NestedScrollView scrollMain;

  @NonNull
  public final LinearLayout layoutLinearTop;

  @NonNull
  public final TextView textNotice;

  @NonNull
  public final LinearLayout layoutLinearBottom;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ConstraintLayout layoutToggle;

  @NonNull
  public final SwitchCompat switchEnabled;

  @NonNull
  public final TextView textExtra;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final View viewOverlay;

  @Bindable
  protected ScheduleTopViewModel viewModel;

  @Bindable
  protected Float topOffset;

  @Bindable
  protected Float bottomOffset;

  /**
   * The view parameters are positional, so a subclass must pass them in exactly this order. Many
   * neighbours share a type, for example the TextView run from textDate through textEdit, so a
   * swap would still compile but put views in the wrong fields.
   */
  protected ScheduleTopBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardPrimary, CardView cardSecondary, FrameLayout frameContainer,
      TextView textTitle, TextView textSubtitle, RecyclerView recyclerSpots, TextView textDuration,
      TextView textDistance, TextView textSummary, View dividerView,
      RelativeLayout relativeContainer, ImageView imageIcon, ConstraintLayout constraintRoot,
      TextView textStart, TextView textEnd, RecyclerView recyclerEvents, TextView textCount,
      TextView textCaption, TextView textNote, CardView cardDetail, CardView cardSchedule,
      CardView cardAction, View dividerBottom, TextView textDate, TextView textTotal,
      TextView textFee, TextView textDelete, TextView textAdd, TextView textMove, TextView textEdit,
      ConstraintLayout layoutEmpty, Button buttonSave, ConstraintLayout layoutFooter,
      TextView textHint, TextView textError, RecyclerView recyclerRoutes,
      NestedScrollView scrollMain, LinearLayout layoutLinearTop, TextView textNotice,
      LinearLayout layoutLinearBottom, ImageButton buttonBack, ConstraintLayout layoutToggle,
      SwitchCompat switchEnabled, TextView textExtra, ImageView imageArrow, View viewOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPrimary = cardPrimary;
    this.cardSecondary = cardSecondary;
    this.frameContainer = frameContainer;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.recyclerSpots = recyclerSpots;
    this.textDuration = textDuration;
    this.textDistance = textDistance;
    this.textSummary = textSummary;
    this.dividerView = dividerView;
    this.relativeContainer = relativeContainer;
    this.imageIcon = imageIcon;
    this.constraintRoot = constraintRoot;
    this.textStart = textStart;
    this.textEnd = textEnd;
    this.recyclerEvents = recyclerEvents;
    this.textCount = textCount;
    this.textCaption = textCaption;
    this.textNote = textNote;
    this.cardDetail = cardDetail;
    this.cardSchedule = cardSchedule;
    this.cardAction = cardAction;
    this.dividerBottom = dividerBottom;
    this.textDate = textDate;
    this.textTotal = textTotal;
    this.textFee = textFee;
    this.textDelete = textDelete;
    this.textAdd = textAdd;
    this.textMove = textMove;
    this.textEdit = textEdit;
    this.layoutEmpty = layoutEmpty;
    this.buttonSave = buttonSave;
    this.layoutFooter = layoutFooter;
    this.textHint = textHint;
    this.textError = textError;
    this.recyclerRoutes = recyclerRoutes;
    this.scrollMain = scrollMain;
    this.layoutLinearTop = layoutLinearTop;
    this.textNotice = textNotice;
    this.layoutLinearBottom = layoutLinearBottom;
    this.buttonBack = buttonBack;
    this.layoutToggle = layoutToggle;
    this.switchEnabled = switchEnabled;
    this.textExtra = textExtra;
    this.imageArrow = imageArrow;
    this.viewOverlay = viewOverlay;
  }

  /**
   * Each setter is abstract so the concrete binding can store the value, set its own dirty bit and
   * request a rebind, as the concrete bindings in this package do.
   */
  public abstract void setViewModel(@Nullable ScheduleTopViewModel viewModel);

  /**
   * topOffset accepts null in the same way as bottomOffset.
   */
  public abstract void setTopOffset(@Nullable Float topOffset);

  /**
   * Passing null clears the bottom offset; how a null offset is shown depends on the subclass.
   */
  public abstract void setBottomOffset(@Nullable Float bottomOffset);
}
