/*
 * Sends log messages to a shared set of appenders. A default appender that writes to Android's Log
 * is registered when the class loads. The static minimum level is 3, so only level-3 messages
 * reach the appenders.
 */
package app.nordetro;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Poor man's logging utility.
 */
public final class Logger {

    /**
     * A copy-on-write set, so log can iterate while appenders are added or removed. Adding an
     * appender a second time has no effect.
     */
    public static final CopyOnWriteArraySet<LogAppender> appenders = new CopyOnWriteArraySet<>();

    static {
        LogAppender appender = new LogAppender() {
            @Override
            public void write(@Nullable Throwable t, int level, @NonNull String tag,
                    @NonNull String message) {
                // Levels 0 to 3 map to verbose, info, warning and error. Any other level is
                // dropped silently by this appender.
                switch (level) {
                    case 0:
                        Log.v(tag, message, t);
                        break;
                    case 1:
                        Log.i(tag, message, t);
                        break;
                    case 2:
                        Log.w(tag, message, t);
                        break;
                    case 3:
                        Log.e(tag, message, t);
                        break;
                }
            }
        };

        // Only errors are logged.
        minLevel = 3;
        appenders.add(appender);
    }

    public static final int minLevel;

    @NonNull
    public String tag;

    /**
     * Creates a logger for the provided tag.
     */
    public static Logger forTag(@NonNull String tag) {
        Logger logger = new Logger();
        logger.tag = tag;
        return logger;
    }

    /**
     * Log a message.
     */
    @Nullable
    public final String log(int level, @NonNull Object... message) {
        // Returns null without building text when the level is below minLevel or no appender is
        // registered. For example, log(2, ...) returns null because 2 < 3.
        if (minLevel > level || appenders.size() <= 0) return null;
        StringBuilder sb = new StringBuilder();
        Throwable throwable = null;
        for (Object o : message) {
            // If several arguments are Throwables, the last one is passed to the appenders. Every
            // Throwable is still added to the text through String.valueOf.
            if (o instanceof Throwable) throwable = (Throwable) o;
            sb.append(String.valueOf(o)).append(" ");
        }
        // Each part is followed by a space, and trim removes the final one. For example, log(3,
        // "open", 5) gives "open 5".
        String messageString = sb.toString().trim();
        for (LogAppender appender : appenders) {
            appender.write(throwable, level, tag, messageString);
        }
        return messageString;
    }

    /**
     * A log appender, a class where actual logging is done. Default
     * implementation see {@link Logger#appenders}.
     */
    public interface LogAppender {
        void write(@Nullable Throwable error, int level, @NonNull String tag,
                @NonNull String message);
    }
}
