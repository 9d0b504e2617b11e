/*
 * Checks the ID card validator's message for each case. Valid cases are 18-digit numbers ending in
 * X or x and a 15-digit number. Failures are a wrong check digit, an impossible or out-of-range
 * birth date, an unknown region code, a letter among the digits and a wrong length, empty
 * included.
 */
package com.welmerix.driver.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class IdCardVerificationTest {
    @Test
    public void acceptsRealNumbersAndNamesWhatIsWrong() throws Exception {
        String valid = "该身份证有效";
        assertEquals(valid, IdCardVerification.IDCardValidate("11010519491231002X"));
        assertEquals(valid, IdCardVerification.IDCardValidate("11010519491231002x"));
        assertEquals(valid, IdCardVerification.IDCardValidate("440106199003071231"));
        assertEquals(valid, IdCardVerification.IDCardValidate("110105491231002"));
        // The valid number above with its last digit changed, so only the check digit is wrong.
        assertEquals("身份证校验码错误，不是合法的身份证号码", IdCardVerification.IDCardValidate("440106199003071232"));
        // The birth date is February 30, which does not exist.
        assertEquals("身份证出生日期无效", IdCardVerification.IDCardValidate("440106199002301231"));
        // The birth year is 2099.
        assertEquals("身份证出生日期不在有效范围", IdCardVerification.IDCardValidate("440106209903071231"));
        assertEquals("身份证地区编码错误", IdCardVerification.IDCardValidate("990106199003071231"));
        assertEquals("身份证号码15位应全为数字，18位除最后一位外都应为数字", IdCardVerification.IDCardValidate("4401061990030712A1"));
        assertEquals("身份证号码长度应该为15位或18位", IdCardVerification.IDCardValidate("44010619900307123"));
        assertEquals("身份证号码长度应该为15位或18位", IdCardVerification.IDCardValidate(""));
    }
}
