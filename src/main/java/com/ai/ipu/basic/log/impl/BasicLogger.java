/*
 * Adapts ILogger to a java.util.logging Logger named after a class or a string. Each message, and
 * any throwable, goes straight to that logger at the mapped level.
 */
package com.ai.ipu.basic.log.impl;

import com.ai.ipu.basic.log.ILogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 基础日志，通过JDK的java.util.logging输出
 * <p>
 * debug对应FINE，warn对应WARNING，error对应SEVERE
 */
public class BasicLogger implements ILogger {

    private Logger logger;

    public BasicLogger(Class<?> clazz) {
        this(clazz.getName());
    }

    public BasicLogger(String name) {
        // Logger.getLogger returns the shared logger for a name, so levels and handlers set on
        // that name elsewhere also apply here.
        this.logger = Logger.getLogger(name);
    }

    @Override
    public void info(String msg) {
        logger.log(Level.INFO, msg);
    }

    @Override
    public void info(String msg, Throwable t) {
        logger.log(Level.INFO, msg, t);
    }

    @Override
    public void debug(String msg) {
        logger.log(Level.FINE, msg);
    }

    @Override
    public void debug(String msg, Throwable t) {
        logger.log(Level.FINE, msg, t);
    }

    @Override
    public void warn(String msg) {
        logger.log(Level.WARNING, msg);
    }

    @Override
    public void warn(String msg, Throwable t) {
        logger.log(Level.WARNING, msg, t);
    }

    @Override
    public void error(String msg) {
        logger.log(Level.SEVERE, msg);
    }

    @Override
    public void error(String msg, Throwable t) {
        logger.log(Level.SEVERE, msg, t);
    }

    @Override
    public boolean isDebugEnabled() {
        // True only when FINE passes the logger's effective level, which may be inherited from a
        // parent logger.
        return logger.isLoggable(Level.FINE);
    }
}
