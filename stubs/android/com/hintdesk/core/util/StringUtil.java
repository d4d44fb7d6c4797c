/*
 * Stand-in for the HintDesk core utility class com.hintdesk.core.util.StringUtil, which no package
 * registry serves: only the member the Twitter code calls, written from its callers.
 */
package com.hintdesk.core.util;

public final class StringUtil {

    private StringUtil() {
    }

    /** True for null, "" and text of white space only. */
    public static boolean isNullOrWhitespace(String text) {
        return text == null || text.trim().isEmpty();
    }
}
