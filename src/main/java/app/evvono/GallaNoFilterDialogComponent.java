/*
 * Declares the single injection entry point that receives a GallaNoFilterDialogFragment instance.
 */
package app.evvono;

import com.sysazo.travel.ui.collection.spot.filter.GallaNoFilterDialogFragment;

/**
 * コレクションスポットフィルターダイアログへの注入定義
 */
public interface GallaNoFilterDialogComponent {

   void injectGallaNoFilterDialogFragment(GallaNoFilterDialogFragment fragment);
}
