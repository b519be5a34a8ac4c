/*
 * Checks that ObjectFactoryImpl.create returns a DefaultFactoryProduct and a different instance on
 * each call.
 */
package app.factory;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectFactoryImplTest {

    @Test
    public void givesANewProductOnEachCall() {
        ObjectFactoryImpl factory = new ObjectFactoryImpl();
        Object first = factory.create();
        assertTrue(first instanceof DefaultFactoryProduct);
        assertNotSame(first, factory.create());
    }
}
