package com.ai.ipu.basic.doc;

/**
 * 标记不需要生成Javadoc的成员
 */
public @interface NonJavaDoc {
}
