/*
 * Records a log root and a per-run subdirectory named by formatting the current date. It creates
 * that subdirectory if absent; mkdir makes only the last level, so the root must already exist.
 * Passing null clears both paths.
 */
package app.util;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogDirectory {
  private static String baseDir;
  private static String logDir;

  public static void setLogRoot( String dir ) {
    if ( null == dir ) {
      logDir = null;
      baseDir = null;
      return;
    }

    DateFormat format = new SimpleDateFormat( "" );
    String subDir = format.format( new Date() );
    logDir = dir + File.separator + subDir;
    baseDir = dir;

    File testDir = new File( logDir );
    if ( !testDir.exists() ) {
      testDir.mkdir();
    }
  }

}
