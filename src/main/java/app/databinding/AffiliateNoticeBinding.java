/*
 * Holds typed references to a ConstraintLayout root and two text views. Instances come only from
 * the static bind method, which resolves each required child id in order and throws as soon as one
 * is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysazo.travel.R;

public final class AffiliateNoticeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView affiliateNotice;

  @NonNull
  public final TextView affiliateTitle;

  private AffiliateNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView affiliateNotice, @NonNull TextView affiliateTitle) {
    this.rootView = rootView;
    this.affiliateNotice = affiliateNotice;
    this.affiliateTitle = affiliateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffiliateNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing child break straight to the shared error path. id keeps
    // the value last assigned, so the exception names the first absent view and the later ids are
    // never tried.
    missingId: {
      id = R.id.affiliate_notice;
      TextView affiliateNotice = (TextView) u1.b_2.a(rootView, id);
      if (affiliateNotice == null) {
        break missingId;
      }

      id = R.id.affiliate_title;
      TextView affiliateTitle = (TextView) u1.b_2.a(rootView, id);
      if (affiliateTitle == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of another type throws
      // ClassCastException even when both children are found.
      return new AffiliateNoticeBinding((ConstraintLayout) rootView, affiliateNotice,
          affiliateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
