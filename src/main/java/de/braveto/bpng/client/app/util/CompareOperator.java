package de.braveto.bpng.client.app.util;

import java.util.Arrays;
import java.util.List;

/**
 * Compare operators of signal conditions; toString gives the operator as written in trigger
 * expressions. Two-character operators come before their one-character prefixes so that parsing
 * by prefix in declaration order finds the longer one first.
 */
public enum CompareOperator {
    EQUAL("=="),
    NOT_EQUAL("!="),
    GREATER_EQUAL(">="),
    LESS_EQUAL("<="),
    GREATER(">"),
    LESS("<");

    private final String text;

    CompareOperator(String text) {
        this.text = text;
    }

    /**
     * The operators that apply to boolean values.
     */
    public static List<CompareOperator> getBoolOperators() {
        // Only equality and inequality apply to booleans. Arrays.asList returns a fixed-size list,
        // so callers cannot add or remove entries.
        return Arrays.asList(EQUAL, NOT_EQUAL);
    }

    @Override
    public String toString() {
        return text;
    }
}
