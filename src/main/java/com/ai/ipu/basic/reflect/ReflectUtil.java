package com.ai.ipu.basic.reflect;

public class ReflectUtil {

    /**
     * 按类名加载类，并调用参数类型与参数的类一致的构造函数创建实例
     *
     * @param className 类名
     * @param args      构造参数
     * @return 新实例
     * @throws Exception 类或构造函数不存在，或构造失败
     */
    public static Object newInstance(String className, Object[] args) throws Exception {
        // Parameter types come from the runtime classes of the arguments. A null argument throws,
        // and a constructor taking a supertype or a primitive is not matched.
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i].getClass();
        }
        return Class.forName(className).getConstructor(types).newInstance(args);
    }
}
