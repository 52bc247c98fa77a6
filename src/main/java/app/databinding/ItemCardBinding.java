/*
 * Binds the card item layout to typed references for its six child views and the CardView root.
 * bind looks up each child by id through u1.b_2.a in a fixed order and throws NullPointerException
 * naming the first id it cannot resolve. Only when all six resolve does it call the private
 * constructor, so every public field is non-null. bind is the only factory, so the caller supplies
 * an already inflated card view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.sysazo.travel.R;

public final class ItemCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final Space shareIconSpace;

  @NonNull
  public final TextView spotCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userRole;

  private ItemCardBinding(@NonNull CardView rootView, @NonNull ImageButton menuButton,
      @NonNull ImageView shareIcon, @NonNull Space shareIconSpace, @NonNull TextView spotCount,
      @NonNull TextView title, @NonNull TextView userRole) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.shareIcon = shareIcon;
    this.shareIconSpace = shareIconSpace;
    this.spotCount = spotCount;
    this.title = title;
    this.userRole = userRole;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // id holds the view that is looked up, so a missing one can be reported
    int id;
    // id is assigned before each lookup so the code after the block can name whichever view broke
    // out of it.
    missingId: {
      id = R.id.menu_button;
      ImageButton menuButton = (ImageButton) u1.b_2.a(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = (ImageView) u1.b_2.a(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_icon_space;
      Space shareIconSpace = (Space) u1.b_2.a(rootView, id);
      if (shareIconSpace == null) {
        break missingId;
      }

      id = R.id.spot_count;
      TextView spotCount = (TextView) u1.b_2.a(rootView, id);
      if (spotCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) u1.b_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_role;
      TextView userRole = (TextView) u1.b_2.a(rootView, id);
      if (userRole == null) {
        break missingId;
      }

      // rootView must be a CardView; any other root type fails this cast with ClassCastException
      // rather than with the missing-view error.
      return new ItemCardBinding((CardView) rootView, menuButton, shareIcon, shareIconSpace,
          spotCount, title, userRole);
    }
    // Runs only after a break; e.g. a card lacking share_icon_space reports that name, and the
    // later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
