package vip.lskdb.www.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CartUtilsTest {

    /** A minimum order that is no multiple of the step rounds up: minimum 5, step 2 gives 6. */
    @Test public void stepperRoundsTheMinimumOrderUpToTheStep() {
        assertEquals(6, CartUtils.maxCartStep(100, 100, 5, 2, 0));
        assertEquals(0, CartUtils.minCartStep(100, 100, 5, 2, 6));
        assertEquals(6, CartUtils.minCartStep(100, 100, 5, 2, 7));
        assertEquals(0, CartUtils.maxCartStep(5, 100, 5, 2, 0));
    }
}
