/*
 * Static logger that writes WARN and above to logcat until configure reads a key=value file, which
 * can change the minimum level and send output to logcat, a file, or both. The error and warn
 * calls pass through logException to log. log drops messages below the current level, then sends
 * them to logcat through logToLogcat and to the file through appendEntry and writeLine. Once
 * configuration succeeds, error and warn also add the caller's file and line to the tag and log
 * every frame of the exception's stack trace.
 */
package app.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Logger configured from a key=value file; writes to logcat and/or a log file.
 */
@TargetApi( 8 )
public final class NtLog {
  /**
   * The levels are ordered so log can compare them as numbers: a message is kept when its level is
   * at least the configured level.
   */
  private static final int VERBOSE = 1;
  private static final int DEBUG = 2;
  private static final int INFO = 3;
  private static final int WARN = 4;
  private static final int ERROR = 5;

  /**
   * The output modes are bit flags, where BOTH equals LOGCAT|FILE, so log tests each destination
   * with a mask.
   */
  private static final int LOGCAT = 1;
  private static final int FILE = 2;
  private static final int BOTH = 3;

  private static String logFilePath;
  private static int outputMode = LOGCAT;
  private static int level = WARN;
  private static boolean enabled;
  private static SimpleDateFormat dateFormat;
  private static long emptyLongArray[] = new long[] {};

  private static int emptyLongCount = emptyLongArray.length;

  private static String withCallerLocation( String tag ) {
    // Index 2 skips this method's frame and the frame of error or warn, so the element is the code
    // that called error or warn.
    StackTraceElement traceElement = new Throwable().getStackTrace()[ 2 ];
    return tag + "(" + traceElement.getFileName() + ",Line:" + traceElement.getLineNumber() + ")";
  }

  /**
   * When not configured, this logs only the one-line summary at ERROR with the plain tag. When
   * enabled, the summary's tag carries the caller location, and each stack frame follows as a
   * separate entry with the undecorated tag.
   */
  public static int error( String tag, Exception e ) {
    if ( !enabled ) {
      return logException( tag, e, ERROR );
    }
    int retVal = logException( withCallerLocation( tag ), e, ERROR );
    logStackTrace( tag, e, ERROR );
    return retVal;
  }

  @SuppressLint( "SimpleDateFormat" )
  public static synchronized void configure( String baseDir, String logHome, String configFileName ) {
    // If loadConfig fails before parsing (missing config file or log directory), level and
    // outputMode keep their previous values, and error and warn still log through them.
    enabled = loadConfig( new File( baseDir + "/" + configFileName ), new File( logHome ) );
    if ( !enabled ) {
      return;
    }
    // A log file path and entry date format are created only when the file bit is set. log skips
    // file output while logFilePath is null, which keeps appendEntry from reaching an unset
    // dateFormat.
    if ( FILE == ( outputMode & FILE ) ) {
      SimpleDateFormat df = new SimpleDateFormat( "" );
      logFilePath = logHome + "/" + "NTLog" + "_" + df.format( new Date( System.currentTimeMillis() ) ) + ".log";
      dateFormat = new SimpleDateFormat( "" );
    }
  }

  /**
   * Prepends the NTLog prefix to a tag.
   */
  private static String prefixTag( String tag ) {
    return "NTLog:" + tag;
  }

  /**
   * Reads key=value lines from the config file; lines starting with # are ignored.
   */
  private static boolean loadConfig( File config, File targetDir ) {
    // Can't do anything if config is not found
    if ( !config.exists() ) {
      return false;
    }
    // The log directory must exist
    if ( !targetDir.exists() || !targetDir.isDirectory() ) {
      return false;
    }

    BufferedReader in = null;
    boolean loadOk = true;
    // Reset to DEBUG before parsing, so a config file without a recognised level line logs DEBUG
    // and above.
    level = DEBUG;

    try {
      in = new BufferedReader( new InputStreamReader( new FileInputStream( config ) ) );
      String line;
      String[] tokens;
      while ( null != ( line = in.readLine() ) ) {
        // Only a # in the first column marks a comment; a # later in the line becomes part of the
        // value.
        int commentPos = line.indexOf( "#" );
        if ( 0 == commentPos ) {
          continue;
        }
        // A line must split into exactly two parts. "stream=FILE" passes, while "a=b=c", "level="
        // or a line without = is skipped. Keys are matched by substring and values are not
        // trimmed.
        tokens = line.split( "=" );
        if ( 2 != tokens.length ) {
          continue;
        }
        if ( tokens[ 0 ].contains( "level" ) ) {
          parseLevel( tokens[ 1 ] );
        } else if ( tokens[ 0 ].contains( "stream" ) ) {
          parseOutputMode( tokens[ 1 ] );
        }
      }
    } catch ( IOException ioe ) {
    } finally {
      if ( null != in ) {
        try {
          in.close();
        } catch ( IOException ignore ) {
        }
      }
    }

    return loadOk;
  }

  /**
   * Writes the message to logcat at the given level.
   */
  private static int logToLogcat( String modTag, String message, int level ) {
    // logResult stays 0 for a level outside 1 to 5; otherwise it holds the value returned by the
    // android.util.Log call.
    int logResult = 0;
    switch ( level ) {
    case VERBOSE:
      logResult = Log.v( modTag, message );
      break;
    case DEBUG:
      logResult = Log.d( modTag, message );
      break;
    case INFO:
      logResult = Log.i( modTag, message );
      break;
    case WARN:
      logResult = Log.w( modTag, message );
      break;
    case ERROR:
      logResult = Log.e( modTag, message );
      break;
    }

    return logResult;
  }

  private static void appendEntry( String modTag, String msgBody, int level ) {
    String levelAndColon = "";
    switch ( level ) {
    case VERBOSE:
      levelAndColon = "";
      break;
    case DEBUG:
      levelAndColon = "";
      break;
    case INFO:
      levelAndColon = "";
      break;
    case WARN:
      levelAndColon = "";
      break;
    case ERROR:
      levelAndColon = "";
      break;
    }
    String logEntry = "";
    String dateStr = dateFormat.format( new Date( System.currentTimeMillis() ) );
    String preamblePattern =
      dateStr + "  " + levelAndColon + "  " + String.format( "", android.os.Process.myPid() ) + "    "
        + String.format( "", modTag ) + "    ";
    logEntry = preamblePattern + msgBody + "\r\n";

    writeLine( logEntry );
  }

  /**
   * Synchronized so entries from several threads are appended one at a time. Each entry opens the
   * file in append mode and closes it afterwards, and an IOException discards the entry without a
   * report.
   */
  private static synchronized void writeLine( String logEntry ) {
    if ( null == logEntry ) {
      return;
    }
    try {
      Writer writer = new FileWriter( new File( logFilePath ), true );
      writer.write( logEntry );
      writer.close();
    } catch ( IOException encl ) {
    }
  }

  private static int logException( String modTag, Exception e, int level ) {
    // Builds "SimpleName : message(line)". Frame 2 here is the caller of error or warn, because
    // frames 0 and 1 are this method and error or warn; an example is "IOException : disk
    // full(57)".
    String msgBody =
      e.getClass().getSimpleName() + " : " + e.getMessage() + "(" + new Throwable().getStackTrace()[ 2 ]
        .getLineNumber() + ")";
    return log( modTag, msgBody, level );
  }

  private static int log( String modTag, String message, int level ) {
    // Dropped messages return 0. The return value is only the logcat result, so file-only output
    // also returns 0.
    if ( level < NtLog.level ) {
      return 0;
    }
    int rv1 = 0;
    if ( LOGCAT == ( outputMode & LOGCAT ) ) {
      rv1 = logToLogcat( prefixTag( modTag ), message, level );
    }
    if ( FILE == ( outputMode & FILE ) && null != logFilePath ) {
      appendEntry( prefixTag( modTag ), message, level );
    }
    return rv1;
  }

  private static void parseLevel( String levelMnemonic ) {
    if ( "".equals( levelMnemonic ) ) {
      level = VERBOSE;
    } else if ( "".equals( levelMnemonic ) ) {
      level = DEBUG;
    } else if ( "".equals( levelMnemonic ) ) {
      level = INFO;
    } else if ( "".equals( levelMnemonic ) ) {
      level = WARN;
    } else if ( "".equals( levelMnemonic ) ) {
      level = ERROR;
    }
  }

  /**
   * Matching is exact and case-sensitive; any other value leaves outputMode unchanged.
   */
  private static void parseOutputMode( String streamMnemonic ) {
    if ( "LOGCAT".equals( streamMnemonic ) ) {
      outputMode = LOGCAT;
    } else if ( "FILE".equals( streamMnemonic ) ) {
      outputMode = FILE;
    } else if ( "BOTH".equals( streamMnemonic ) ) {
      outputMode = BOTH;
    }
  }

  private static void logStackTrace( String modTag, Exception e, int level ) {
    // The header and each frame are separate log calls, so each one is filtered by level and
    // routed on its own.
    log( modTag, "  NTLog::stackTrace >", level );
    for ( StackTraceElement element : e.getStackTrace() ) {
      log( modTag, element.toString(), level );
    }
  }

  /**
   * Same flow as error but at WARN, so these messages are dropped once the configured level is
   * ERROR.
   */
  public static int warn( String tag, Exception e ) {
    if ( !enabled ) {
      return logException( tag, e, WARN );
    }
    int retVal = logException( withCallerLocation( tag ), e, WARN );
    logStackTrace( tag, e, WARN );
    return retVal;
  }
}
