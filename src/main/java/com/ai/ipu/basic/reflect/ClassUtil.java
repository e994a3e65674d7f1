/*
 * Reflection helpers. checkExistField reports whether a class, its directly implemented interfaces
 * or any superclass, checked recursively along with their interfaces, declares a field not marked
 * final. getRootSuperClass follows getSuperclass up to the top of the chain.
 */
package com.ai.ipu.basic.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ClassUtil {
    private static String FINAL = "final";

    /**
     * 判断是否存在非final属性
     *
     * @param clazz clazz
     * @return true存在，false不存在
     */
    public static boolean checkExistField(Class<?> clazz) {
        //判断当前类是否存在字段
        if (isExistField(clazz)) {
            return true;
        }
        //判断所有的接口中是否存在字段
        Class<?>[] classes = clazz.getInterfaces();
        // Only direct interfaces are checked; interfaces extended by those interfaces are not
        // visited.
        for (Class<?> intClass : classes) {
            if (isExistField(intClass)) {
                return true;
            }
        }
        if ((clazz.getSuperclass() != null) && (checkExistField(clazz.getSuperclass()))) {
            return true;
        }
        return false;
    }

    public static boolean isExistField(Class<?> clazz) {
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            String modifier = Modifier.toString(field.getModifiers());
            // Substring test on the modifier text: "private static" counts as a non-final field,
            // while "public static final" does not.
            if (!modifier.contains(FINAL)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 递归get superclass 获取到 Object类
     */
    public static Class getRootSuperClass(Class clazz) {
        Class parentClazz = clazz.getSuperclass();
        // getSuperclass is null for Object, interfaces and primitives, so an ordinary class ends
        // at Object and an interface returns itself.
        if (parentClazz == null) {
            return clazz;
        }
        return getRootSuperClass(parentClazz);
    }

}
