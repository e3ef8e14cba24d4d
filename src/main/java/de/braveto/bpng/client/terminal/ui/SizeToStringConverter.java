/*
 * Turns a byte count into a readable string by dividing by 1024 in integer steps and switching the
 * suffix at each step.
 */
package de.braveto.bpng.client.terminal.ui;

/**
 *
 * Converts data sizes to their corresponding string representations and adds suffix (Byte, kB, MB, GB)
 */
public class SizeToStringConverter {

    public static String convert(long size) {
        String sizeString = size + " Byte";
        // The test is strict, so exactly 1024 stays "1024 Byte", while 2047 becomes "1 kB" because
        // the integer division truncates.
        if (size > 1024) {
            size = size / 1024;
            sizeString = size + " kB";
        }
        if (size > 1024) {
            size = size / 1024;
            sizeString = size + " MB";
        }
        if (size > 1024) {
            double floatSize = size;
            floatSize = floatSize / 1024;
            sizeString = "" + floatSize;
            int point = sizeString.indexOf('.');
            if (point != -1) {
                sizeString = sizeString.replace('.', ',');
            }
            point = sizeString.indexOf(',');
            // This cuts off after two decimal places rather than rounding; for example, 1100 MB
            // gives 1.07421875, which becomes "1,07 GB".
            if (point != -1 && sizeString.length() > point + 3) {
                sizeString = sizeString.substring(0, point + 3);
            }
            sizeString += " GB";
        }
        return sizeString;
    }

}
