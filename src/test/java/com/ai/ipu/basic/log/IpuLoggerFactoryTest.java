/*
 * JUnit tests for IpuLoggerFactory. They check that a logger built from a class or a name writes
 * to the matching java.util.logging logger at the right levels. They also check that the static
 * defauleLogger class name decides which ILogger class is built, with a fallback to BasicLogger
 * when that class cannot be loaded. Each test restores the static afterward.
 */
package com.ai.ipu.basic.log;

import com.ai.ipu.basic.log.impl.BasicLogger;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class IpuLoggerFactoryTest {

    /**
     * Saved once per test instance so that restore can put the shared static back.
     */
    private final String defaultLogger = IpuLoggerFactory.defauleLogger;

    /**
     * Has one constructor for each factory overload that the tests call, taking either a Class or
     * a String.
     */
    public static class SubLogger extends BasicLogger {
        public SubLogger(Class<?> clazz) {
            super(clazz);
        }

        public SubLogger(String name) {
            super(name);
        }
    }

    @After
    public void restore() {
        // Runs after each test so that a changed defauleLogger does not leak into later tests.
        IpuLoggerFactory.defauleLogger = defaultLogger;
    }

    /**
     * Turning off parent handlers keeps records out of the console. The handler stays on the named
     * logger after the test, and records is filled as logging happens.
     */
    private static List<LogRecord> capture(Logger julLogger) {
        final List<LogRecord> records = new ArrayList<>();
        julLogger.setUseParentHandlers(false);
        julLogger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return records;
    }

    @Test
    public void loggerByClassWritesAtItsLevels() {
        Logger julLogger = Logger.getLogger(IpuLoggerFactoryTest.class.getName());
        List<LogRecord> records = capture(julLogger);
        // Level.ALL lets the FINE records from debug reach the handler.
        julLogger.setLevel(Level.ALL);
        ILogger logger = IpuLoggerFactory.getLogger(IpuLoggerFactoryTest.class);
        assertEquals(BasicLogger.class, logger.getClass());
        assertTrue(logger.isDebugEnabled());
        Throwable t = new RuntimeException();
        logger.info("i");
        logger.info("i", t);
        logger.debug("d");
        logger.debug("d", t);
        logger.warn("w");
        logger.warn("w", t);
        logger.error("e");
        logger.error("e", t);
        // Calls come in pairs per level, so i / 2 picks the level; even indexes carry no
        // throwable.
        List<Level> levels = Arrays.asList(Level.INFO, Level.FINE, Level.WARNING, Level.SEVERE);
        assertEquals(8, records.size());
        for (int i = 0; i < 8; i++) {
            assertEquals(levels.get(i / 2), records.get(i).getLevel());
            if (i % 2 == 0) {
                assertNull(records.get(i).getThrown());
            } else {
                assertSame(t, records.get(i).getThrown());
            }
        }
        // At INFO, FINE no longer passes, so debug must report disabled.
        julLogger.setLevel(Level.INFO);
        assertFalse(logger.isDebugEnabled());
    }

    @Test
    public void loggerByNameWritesUnderThatName() {
        Logger julLogger = Logger.getLogger("ipu.test.named");
        List<LogRecord> records = capture(julLogger);
        // WARNING passes the inherited level, so no setLevel call is needed.
        IpuLoggerFactory.getLogger("ipu.test.named").warn("named");
        assertEquals("named", records.get(0).getMessage());
    }

    @Test
    public void factoryLoadsNamedClassOrFallsBack() {
        IpuLoggerFactory.defauleLogger = SubLogger.class.getName();
        assertEquals(SubLogger.class, IpuLoggerFactory.getLogger(IpuLoggerFactoryTest.class).getClass());
        assertEquals(SubLogger.class, IpuLoggerFactory.getLogger("name").getClass());
        // Names a class that does not exist, and expects the factory to fall back to BasicLogger.
        IpuLoggerFactory.defauleLogger = "com.ai.ipu.test.NoSuchLogger";
        assertEquals(BasicLogger.class, IpuLoggerFactory.getLogger("name").getClass());
    }
}
