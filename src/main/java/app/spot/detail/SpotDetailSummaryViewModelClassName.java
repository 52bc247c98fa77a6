package app.spot.detail;

/**
 * Used as the view model's key, so renaming that class requires updating this string.
 */
public final class SpotDetailSummaryViewModelClassName {

  /**
   * Returns the canonical class name (e.g. "java.util.Map.Entry") of
   * {@code com.sysazo.travel.ui.spot.detail.summary.SpotDetailSummaryViewModel}.
   */
  public static String getClassName() {
    return "com.sysazo.travel.ui.spot.detail.summary.SpotDetailSummaryViewModel";
  }
}
