package com.qh.scrblibrary.util;

public class StringUtil {

    // Mainland mobile number: 11 digits starting with 13-19
    public static boolean isMobile(String str) {
        return str != null && str.matches("1[3-9]\\d{9}");
    }
}
