package com.welmerix.driver.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Checks a mainland ID number (GB 11643): 15 or 18 characters, digits (an 18-digit number may end
 * in X), a real birth date, a known province code and, for 18 digits, the check character.
 */
public class IdCardVerification {
    private static final String VALID = "该身份证有效";
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,91,";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * Returns VALID, or the reason the number is not valid.
     */
    public static String IDCardValidate(String idStr) throws ParseException {
        if (idStr == null || (idStr.length() != 15 && idStr.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        // The first 17 digits; a 15-digit number gets the century "19" inserted before its year.
        String digits = idStr.length() == 18 ? idStr.substring(0, 17) : idStr.substring(0, 6) + "19" + idStr.substring(6);
        if (!digits.matches("\\d{17}") || (idStr.length() == 18 && !idStr.substring(17).matches("[0-9Xx]"))) {
            return "身份证号码15位应全为数字，18位除最后一位外都应为数字";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        Date birthday;
        try {
            birthday = format.parse(digits.substring(6, 14));
        } catch (ParseException e) {
            return "身份证出生日期无效";
        }
        Calendar oldest = Calendar.getInstance();
        oldest.add(Calendar.YEAR, -150);
        if (birthday.after(new Date()) || birthday.before(oldest.getTime())) {
            return "身份证出生日期不在有效范围";
        }
        if (!PROVINCES.contains("," + digits.substring(0, 2) + ",")) {
            return "身份证地区编码错误";
        }
        if (idStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (digits.charAt(i) - '0') * WEIGHTS[i];
            }
            if (Character.toUpperCase(idStr.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
                return "身份证校验码错误，不是合法的身份证号码";
            }
        }
        return VALID;
    }
}
