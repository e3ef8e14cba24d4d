package de.braveto.bpng.client.log.trigger;

import java.util.regex.Pattern;

/**
 *  Supporting class to define the CAN send message pattern
 */
public class CANMessagePattern {
    /**
     * Matches, for example, "CAN.send(1, 256, s, 1, 2)": two leading numbers, an optional letter,
     * then 2 to 9 numbers.
     */
    private static final Pattern PATTERN = Pattern.compile("\\s*CAN.send\\s*\\(\\s*(\\d+\\s*,\\s*){2}([sS|eE]\\s*,\\s*)?(\\d+\\s*,\\s*){1,8}\\s*\\d+\\s*\\)\\s*");
}
