package io.mpos.shared.helper;

import io.mpos.errors.MposError;
import io.mpos.platform.MposLogger;
import io.mpos.specs.helper.EnDecodeHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class handles all the logging of the SDK. <br>
 * <br>
 * The logging messages will be generated based on the configured {@link #LOG_LEVEL} which by default is set to {@link #INFO} (see: {@link #setLogLevel(int)}).
 * Loggers can be configured via {@link #addOrReplace(String, MposLogger)} and callbacks via {@link #registerCallback(LogCallback)}.
 */
public final class Log {

  /**
   * Log level for TRACE messages
   */
  public static final int TRACE = Log.LEVEL_TRACE;
  /**
   * Log level for DEBUG messages
   */
  public static final int DEBUG = Log.LEVEL_DEBUG;
  /**
   * Log level for INFO messages
   */
  public static final int INFO = Log.LEVEL_INFO;
  /**
   * Log level for WARN messages
   */
  public static final int WARN = Log.LEVEL_WARN;
  /**
   * Log level for ERROR messages
   */
  public static final int ERROR = Log.LEVEL_ERROR;
  /**
   * Log level for NEVER messages
   */
  public static final int NEVER = Log.LEVEL_NEVER;
  /**
   * Array that holds all the possible log levels
   */
  public static final int[] ALL_LEVELS = new int[]{2, 3, 4, 5, 6};
  /**
   * The default log level is emitting logs with a log level greater or equal to {@link #INFO}
   */
  private static int LOG_LEVEL = Log.LEVEL_INFO;
  /**
   * Levels are ordered numbers. A message passes when its level is at least LOG_LEVEL, so
   * LOG_LEVEL 7 drops everything the public methods emit.
   */
  private static final int LEVEL_TRACE = 2;
  private static final int LEVEL_DEBUG = 3;
  private static final int LEVEL_INFO = 4;
  private static final int LEVEL_WARN = 5;
  private static final int LEVEL_ERROR = 6;
  private static final int LEVEL_NEVER = 7;

  /**
   * Map that holds all the {@link MposLogger logger} that are used by this class.
   */
  private static Map<String, MposLogger> LOGGERS = new ConcurrentHashMap<String, MposLogger>();

  /**
   * Longer messages are split into chunks of at most this many chars, each sent to every logger
   * separately.
   */
  private final static int LOGCAT_LINE_MAX_LENGTH = 4000;

  /**
   * Backed by a concurrent map, so callbacks can be added or removed while informCallbacks
   * iterates. Registering the same callback twice has no effect.
   */
  private static Set<LogCallback> callbacks = Collections.newSetFromMap(new ConcurrentHashMap<LogCallback, Boolean>());


  /**
   * Adds a new logger
   *
   * @param key    is a String value that is used for accessing the logger
   * @param logger is the generated logger from {@link MposLogger}
   */
  public static void addOrReplace(String key, MposLogger logger) {
    if ((key == null) || (logger == null)) {
      throw new IllegalArgumentException("The key/logger cannot be null");
    }

    // The old logger is closed and removed before the new one is opened and stored under the same
    // key.
    if (LOGGERS.containsKey(key)) {
      remove(key);
    }

    logger.open();
    LOGGERS.put(key, logger);
  }

  /**
   * Closes and deletes all registered loggers.
   */
  public static void clear() {
    for (MposLogger logger : LOGGERS.values()) {
      logger.close();
    }
    LOGGERS.clear();
  }

  /**
   * Writes log messages with {@link #LEVEL_DEBUG} or more detailed to the logger
   *
   * @param tag of the message
   * @param msg is the logged message
   */
  public static void d(String tag, String msg) {
    doLog(tag, msg, Log.LEVEL_DEBUG);
  }

  protected static void doLog(String tag, String msg, int level) {
    doLog(tag, msg, level, null);
  }

  /**
   * Checks the level of the message to be written, before writing it.
   *
   * @param tag       of the message
   * @param msg       is the logged message
   * @param level     of the message
   * @param exception is an optional exception to be logged with the message
   */
  protected static void doLog(String tag, String msg, int level, Exception exception) {
    // Filtering happens before clamping. With LOG_LEVEL 0, a level-1 message passes and is then
    // logged as TRACE. Anything above ERROR is logged as ERROR.
    if (level < LOG_LEVEL) {
      return;
    }

    if (level < Log.LEVEL_TRACE) {
      level = Log.LEVEL_TRACE;
    }
    if (level > Log.LEVEL_ERROR) {
      level = Log.LEVEL_ERROR;
    }

    // Placeholders ensure loggers and LogMessage never receive a null or empty tag or message.
    if (msg == null) {
      msg = "<null>";
    }
    if (tag == null) {
      tag = "<null>";
    }

    if (msg.length() == 0) {
      msg = "<empty>";
    }
    if (tag.length() == 0) {
      tag = "<empty>";
    }

    if (msg.length() > LOGCAT_LINE_MAX_LENGTH) {
      // Example: a 9000-char message goes out as chars 0–3999, 4000–7999 and 8000–8999. The
      // exception is passed with every chunk.
      for (int i = 0; i < msg.length(); i += LOGCAT_LINE_MAX_LENGTH) {
        if (msg.length() - i <= LOGCAT_LINE_MAX_LENGTH) {
          internalLog(level, tag, msg.substring(i), exception);
        }
        else {
          internalLog(level, tag, msg.substring(i, i + LOGCAT_LINE_MAX_LENGTH), exception);
        }
      }
    }
    else {
      internalLog(level, tag, msg, exception);
    }

    // Callbacks run after all loggers and receive one LogMessage holding the full, unsplit
    // message.
    if (callbacks.isEmpty()) {
      return;
    }

    final LogMessage message = new LogMessage(tag, msg, level, exception);
    informCallbacks(message);

  }

  /**
   * Writes log messages with {@link #LEVEL_ERROR} or more detailed to the logger
   *
   * @param tag of the message
   * @param msg is the logged message
   */
  public static void e(String tag, String msg) {
    doLog(tag, msg, Log.LEVEL_ERROR);
  }

  /**
   * Writes log messages with {@link #LEVEL_ERROR} or more detailed to the logger with an error
   *
   * @param tag                is a description of something
   * @param msg                is the logged message
   * @param error              is an error description
   */
  public static void e(String tag, String msg, MposError error) {
    // String concatenation appends the error's toString; a null error appends "null".
    doLog(tag, msg + error, Log.LEVEL_ERROR);
  }

  /**
   * Writes log messages with {@link #LEVEL_ERROR} or more detailed to the logger with an exception
   *
   * @param tag       of the message
   * @param msg       is the logged message
   * @param exception is an exception object that needs to be tracked
   */
  public static void e(String tag, String msg, Exception exception) {
    doLog(tag, msg, Log.LEVEL_ERROR, exception);
  }

  /**
   * @return int value of the configured {@link #LOG_LEVEL}
   */
  public static int getLogLevel() {
    return LOG_LEVEL;
  }

  /**
   * This method is responsible for logging messages reduced down to {@link #LEVEL_INFO} or more detailed.
   * Note that depending on the current {@link #LOG_LEVEL} this method may not produce any log messages.
   *
   * @param tag of the message
   * @param msg is the logged message
   */
  public static void i(String tag, String msg) {
    doLog(tag, msg, Log.LEVEL_INFO);
  }

  /**
   * Null entries are skipped. A throwing callback is caught so the remaining callbacks still run.
   * The warning goes only to the loggers, not to the callbacks.
   */
  private static void informCallbacks(LogMessage message) {
    for (LogCallback callback : callbacks) {
      if (callback == null) {
        continue;
      }
      try {
        callback.newLogMessage(message);
      } catch (Exception e) {
        if (Log.LEVEL_WARN >= LOG_LEVEL) {
          internalLog(Log.LEVEL_WARN, "Log", "The registered LoggerCallback of '" + callback.getClass() +
            "' has thrown an exception: " + e.getLocalizedMessage(), null);
        }
      }
    }
  }

  /**
   * Provides an initialization for the logger.
   * It only initializes if the logger is not null.
   *
   * @param key    is the unique ID describing the logger
   * @param logger is the logger which needs to be set
   */
  public static void init(String key, MposLogger logger) {
    if (logger != null) {
      addOrReplace(key, logger);
    }

  }

  /**
   * Every logger receives the already clamped level, always between 2 and 6.
   */
  private static void internalLog(int level, String tag, String msg, Exception exception) {
    for (MposLogger logger : LOGGERS.values()) {
      logger.log(level, tag, msg, exception);
    }
  }

  public static void registerCallback(LogCallback callback) {
    if (callback == null) {
      return;
    }
    callbacks.add(callback);
  }

  /**
   * Removes the the logger describes by the key from the logger map
   *
   * @param key is a String value that is used for accessing the logger
   */
  public static void remove(String key) {
    if (key == null) {
      throw new IllegalArgumentException("The key/logger cannot be null");
    }
    MposLogger removed = LOGGERS.remove(key);
    if (removed != null) {
      removed.close();
    }
  }

  /**
   * Sets the log level as provided
   *
   * @param level
   */
  public static void setLogLevel(int level) {
    // Any int is accepted. Values of 2 or less let every level through; 7 or more let none
    // through.
    LOG_LEVEL = level;
  }

  /**
   * This method logs a trace message
   *
   * @param tag of the message
   * @param msg is the logged message
   */
  public static void t(String tag, String msg) {
    doLog(tag, msg, Log.LEVEL_TRACE);
  }

  /**
   * This method writes a trace message and additionally it displays the byte array passed as a parameter as a readable hex value
   *
   * @param tag    of the message
   * @param msg    is the logged message
   * @param buffer is the byte array value that needs to be transformed in the readable hex string
   */
  public static void t(String tag, String msg, byte[] buffer) {
    // Skips building the hex string when LOG_LEVEL is above DEBUG.
    if (LOG_LEVEL > LEVEL_DEBUG) {
      return; // shortcut for performance reasons
    }

    if (buffer == null) {
      msg += " <null>";
    } else if (buffer.length == 0) {
      msg += " <empty byte array>";
    } else {
      msg += " " + EnDecodeHelper.fromHex(buffer);
    }

    doLog(tag, msg, Log.LEVEL_TRACE);
  }

  public static void unregisterCallback(LogCallback callback) {
    if (callback == null) {
      return;
    }
    callbacks.remove(callback);
  }

  /**
   * Writes log messages with {@link #LEVEL_WARN} or more detailed to the logger
   *
   * @param tag of the message
   * @param msg is the logged message (representing a message)
   */
  public static void w(String tag, String msg) {
    doLog(tag, msg, Log.LEVEL_WARN);
  }

  /**
   * Writes log messages with {@link #LEVEL_WARN} or more detailed to the logger
   *
   * @param tag       of the message
   * @param msg       is the logged message (representing a message)
   * @param error     is the error as additional information to be appended to the msg
   */
  public static void w(String tag, String msg, MposError error) {
    doLog(tag, msg + error, Log.LEVEL_WARN);
  }

  /**
   * Writes log messages with {@link #LEVEL_WARN} or more detailed to the logger
   *
   * @param tag       of the message
   * @param msg       is the logged message (representing a message)
   * @param exception is an exception that needs to be tracked
   */
  public static void w(String tag, String msg, Exception exception) {
    doLog(tag, msg, Log.LEVEL_WARN, exception);
  }

  /**
   * Snapshot of one log call handed to callbacks. The formatted text is built lazily and cached.
   */
  public static class LogMessage {
    private final int MAX_LENGTH_TAG = 15;
    /**
     * Level letter, tag right-aligned to width 15, then the message. Example: INFO, tag "Net"
     * gives "I/" plus 12 spaces plus "Net: msg".
     */
    private final String FORMAT_STRING = "%c/%15s: %s";

    private final String mTag;
    private final String mMsg;
    private final int mLevel;
    private final Exception mException;
    private String mCachedSting = null;

    private LogMessage(String tag, String msg, int level, Exception exception) {
      super();
      mTag = tag;
      mMsg = msg;
      mLevel = level;
      mException = exception;
    }

    public Exception getException() {
      return mException;
    }

    public String getExceptionStackTraceAsString() {
      if (mException == null) {
        return "";
      }
      final StringWriter sw = new StringWriter();
      final PrintWriter pw = new PrintWriter(sw);
      mException.printStackTrace(pw);
      return sw.toString();
    }

    public int getLevel() {
      return mLevel;
    }

    public String getMsg() {
      return mMsg;
    }

    public String getTag() {
      return mTag;
    }

    @Override
    public String toString() {
      if (mCachedSting == null) {
        // doLog clamps levels to 2–6 before constructing, so one case matches. A space is the
        // fallback for any other value.
        char level = ' ';
        switch (mLevel) {
          case LEVEL_DEBUG:
            level = 'D';
            break;
          case LEVEL_ERROR:
            level = 'E';
            break;
          case LEVEL_INFO:
            level = 'I';
            break;
          case LEVEL_TRACE:
            level = 'T';
            break;
          case LEVEL_WARN:
            level = 'W';
            break;
        }
        // %15s pads short tags but never truncates, so longer tags are cut to their first 15 chars
        // here.
        if (mTag.length() > MAX_LENGTH_TAG) {
          String cropedTag = mTag.substring(0, MAX_LENGTH_TAG);
          mCachedSting = String.format(FORMAT_STRING, level, cropedTag, mMsg);
        }
        else {
          mCachedSting = String.format(FORMAT_STRING, level, mTag, mMsg);
        }
      }
      return mCachedSting;
    }
  }
}
