/*
 * Checks IdCardUtils rules on sample values: ID numbers need a valid date and check digit, and the
 * phone, name, email, digits and special-character checks each get a passing and a failing case.
 */
package com.taldedex.zxx.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IdCardUtilsTest {

    @Test
    public void idCardNeedsDateAndCheckDigit() {
        // The check digit X is accepted in either case, while a 1 in its place fails.
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002X"));
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002x"));
        assertFalse(IdCardUtils.isValidIdCard("110105194912310021"));
        // This date part has month 13, and the 16-character value below fails on length.
        assertFalse(IdCardUtils.isValidIdCard("110105194913310028"));
        assertFalse(IdCardUtils.isValidIdCard("1101051949123100"));
    }

    @Test
    public void formFieldRules() {
        assertTrue(IdCardUtils.isValidPhone("13812345678"));
        // A number starting with 12 is rejected, while one starting with 138 passes.
        assertFalse(IdCardUtils.isValidPhone("12812345678"));
        assertTrue(IdCardUtils.isValidName("张三"));
        // A name with a middle dot passes, while a single character fails.
        assertTrue(IdCardUtils.isValidName("阿卜杜·热合曼"));
        assertFalse(IdCardUtils.isValidName("张"));
        assertTrue(IdCardUtils.isValidEmail("a.b@example.com"));
        assertFalse(IdCardUtils.isValidEmail("a@b"));
        assertTrue(IdCardUtils.isDigits("120"));
        assertFalse(IdCardUtils.isDigits("12a"));
        assertTrue(IdCardUtils.containsSpecialChar("好转！"));
        // A full-width exclamation mark counts as special, while a plain space does not.
        assertFalse(IdCardUtils.containsSpecialChar("好转 明显"));
    }
}
