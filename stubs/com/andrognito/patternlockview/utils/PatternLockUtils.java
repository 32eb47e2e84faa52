/*
 * Stand-in for the pattern lock view library's utilities.
 */
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public final class PatternLockUtils {

    private PatternLockUtils() {
    }

    /** Each dot's number, row x 3 + column, in drawing order: "0125" for instance. */
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.getRow() * PatternLockView.DOT_COUNT + dot.getColumn());
        }
        return builder.toString();
    }
}
