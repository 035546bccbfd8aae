/*
 * Pins the account input rules and the phone masking through TextUtil's static checks, with the
 * null and length edge cases included.
 */
package com.ellaza.bz.app.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account rules that login, registration and password screens rest on, and the phone mask of addresses. */
public class TextUtilTest {

    @Test
    public void passwordNeedsSixCharacters() {
        // A null password gives false rather than an exception.
        assertFalse(TextUtil.isCheckPwd(null));
        assertFalse(TextUtil.isCheckPwd("12345"));
        assertTrue(TextUtil.isCheckPwd("123456"));
    }

    @Test
    public void verificationCodeIsSixDigits() {
        assertFalse(TextUtil.isCheckACode(null));
        // A letter and a seventh digit both fail, so only exactly six digits pass.
        assertFalse(TextUtil.isCheckACode("12345a"));
        assertFalse(TextUtil.isCheckACode("1234567"));
        assertTrue(TextUtil.isCheckACode("123456"));
    }

    @Test
    public void phoneShowsFirstThreeAndLastFourDigits() {
        // The 11 digits keep 138 and 5678, and the middle four become asterisks.
        assertEquals("138****5678", TextUtil.PhoneSecret("13812345678"));
    }
}
