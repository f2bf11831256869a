/*
 * Pins isPhoneNumber to exactly eleven digits with a leading 1: ten digits, a leading 2, a leading
 * space, empty input and null are all rejected, null without throwing.
 */
package vip.lskdb.www.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegexUtilsTest {

    @Test public void phoneNumberIsElevenDigitsStartingWithOne() {
        assertTrue(RegexUtils.isPhoneNumber("13800000000"));
        assertFalse(RegexUtils.isPhoneNumber("1380000000"));
        assertFalse(RegexUtils.isPhoneNumber("23800000000"));
        assertFalse(RegexUtils.isPhoneNumber(" 13800000000"));
        assertFalse(RegexUtils.isPhoneNumber(""));
        assertFalse(RegexUtils.isPhoneNumber(null));
    }
}
