/*
 * JUnit tests for ClassUtil. They check which kinds of field make checkExistField true and where
 * getRootSuperClass stops.
 */
package com.ai.ipu.basic.reflect;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ClassUtilTest {

    /**
     * Interface fields are implicitly static final, so OnlyFinal inherits only final fields.
     */
    interface Constants {
        int LIMIT = 1;
    }

    static class OnlyFinal implements Constants {
        private final int value = 1;
    }

    static class NonFinal {
        private int value;
    }

    /**
     * A static field that is not final still counts.
     */
    static class StaticNonFinal {
        private static int counter;
    }

    /**
     * Child declares no field, so true means fields of the superclass are checked.
     */
    static class Child extends NonFinal {
    }

    @Test
    public void checkExistFieldFindsNonFinalFields() {
        assertFalse(ClassUtil.checkExistField(OnlyFinal.class));
        assertTrue(ClassUtil.checkExistField(NonFinal.class));
        assertTrue(ClassUtil.checkExistField(StaticNonFinal.class));
        assertTrue(ClassUtil.checkExistField(Child.class));
    }

    @Test
    public void getRootSuperClassStopsAtObjectOrInterface() {
        assertEquals(Object.class, ClassUtil.getRootSuperClass(Child.class));
        // An interface has no superclass, so the interface itself is expected back.
        assertEquals(Constants.class, ClassUtil.getRootSuperClass(Constants.class));
    }
}
