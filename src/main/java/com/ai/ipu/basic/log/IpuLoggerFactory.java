package com.ai.ipu.basic.log;

import com.ai.ipu.basic.log.impl.BasicLogger;
import com.ai.ipu.basic.reflect.ReflectUtil;

/**
 * Builds a logger by reflectively creating the class named in defauleLogger, passing the given
 * class or name to it. If that reflective creation throws any exception, it returns a BasicLogger
 * for the same class or name. The getLogger methods simply call createLogger, so every call
 * creates a new logger.
 */
public class IpuLoggerFactory {
    static String defauleLogger = "com.ai.ipu.common.log.Log4j2Logger";

    public static ILogger createLogger(Class<?> clazz) {
        try {
            return (ILogger) ReflectUtil.newInstance(defauleLogger, new Object[]{clazz});
        } catch (Exception e) {
            return new BasicLogger(clazz);
        }
    }

    public static ILogger createLogger(String name) {
        try {
            return (ILogger) ReflectUtil.newInstance(defauleLogger, new Object[]{name});
        } catch (Exception e) {
            return new BasicLogger(name);
        }
    }

    public static ILogger getLogger(Class<?> clazz) {
        return createLogger(clazz);
    }

    public static ILogger getLogger(String name) {
        return createLogger(name);
    }
}
