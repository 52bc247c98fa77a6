/*
 * Keeps the default display's metrics in static fields and answers DPI queries from them. The
 * fields hold fallback values until updateDisplayMetrics runs with a usable Context.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Display metrics cached from the default display.
 */
public class DisplayInfo {
  /**
   * The tag is the simple name of LogTags, not of this class.
   */
  private static final String tag = LogTags.class.getSimpleName();

  private static float density = 1.0f;
  private static int densityDpi = -1;
  private static double ydpi = -1D;
  private static int heightPixels = 320;
  private static int widthPixels = 240;

  /**
   * When densityOnly is true and the density-bucket dpi differs from the measured ydpi by more
   * than 40, the bucket value is returned; otherwise ydpi is returned. For example, densityDpi 320
   * with ydpi 403 gives 320, and with ydpi 340 gives 340. Before any update, both are -1, so -1 is
   * returned.
   */
  public static double getDpi( boolean densityOnly ) {
    if ( densityOnly && ( Math.abs( (double)densityDpi - ydpi ) > 40D ) ) {
      return (double)densityDpi;
    }
    return ydpi;
  }

  /**
   * If the context or the window manager is null, the method returns and every cached value stays
   * as it was.
   */
  public static void updateDisplayMetrics( Context context ) {
    if ( null == context ) {
      return;
    }
    WindowManager windowManager = (WindowManager)context.getSystemService( Context.WINDOW_SERVICE );
    if ( null == windowManager ) {
      return;
    }
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics( displayMetrics );
    density = displayMetrics.density;
    densityDpi = displayMetrics.densityDpi;
    ydpi = (double)displayMetrics.ydpi;
    widthPixels = displayMetrics.widthPixels;
    heightPixels = displayMetrics.heightPixels;
  }

}
