package com.ai.ipu.basic.log;

/**
 * Logging contract with info, debug, warn and error levels, each with an optional Throwable, plus
 * a check for whether debug output is enabled.
 */
public interface ILogger {
    void info(String msg);

    void info(String msg, Throwable t);

    void debug(String msg);

    void debug(String msg, Throwable t);

    void warn(String msg);

    void warn(String msg, Throwable t);

    void error(String msg);

    void error(String msg, Throwable t);

    boolean isDebugEnabled();
}
