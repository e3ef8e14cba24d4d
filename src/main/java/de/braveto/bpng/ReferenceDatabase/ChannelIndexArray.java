/*
 * Converts between lists of channel indexes and the comma-separated strings stored in the
 * reference database. "n/a" stands for an empty list in both directions. A second format, written
 * by makeTSLStringOfIntegers and read back by makeTSLDataStringToMap, groups index lists by
 * mainboard number as "board|indexes" entries joined by ";". Parsing is lenient, because the
 * add(String) overload trims each token and drops anything that is not an integer.
 */
package de.braveto.bpng.ReferenceDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ArrayList for Channel-Indexes of Channels on a Bus. Used to extract String representations from the Database.
 */
public class ChannelIndexArray extends ArrayList<Integer> {
    public static final String TSL_DELIMITER = "|";

    public ChannelIndexArray() {
    }

    ChannelIndexArray(List<String> list) {
        addAll(list);
    }

    /**
     * Parses the given String and adds it to the Array. Values that are not numbers are skipped.
     *
     * @param integer the index as String
     * @return always true
     */
    public boolean add(String integer) {
        // A null element throws NullPointerException here. For example, " 12" parses to 12 and "x"
        // is silently dropped.
        integer = integer.trim();
        try {
            add(Integer.parseInt(integer));
        } catch (NumberFormatException nEx) {
            // not a number, skipped
        }
        return true;
    }

    public final boolean addAll(List<String> list) {
        for (String s : list) {
            add(s);
        }
        return true;
    }

    public static ArrayList<Integer> createFromIndexString(String dataString) {
        // dirty way to get arraylist from string
        if (dataString == null || dataString.isEmpty() || dataString.equals("n/a")) {
            return new ChannelIndexArray();
        } else {
            // For example, "03, 12,x" yields [3, 12], and the leading zeros written by
            // makeStringOfIntegers are lost on the way back.
            List<String> list = Arrays.asList(dataString.split(","));
            return new ChannelIndexArray(list);
        }
    }

    public static HashMap<Integer, ArrayList<Integer>> createFromTSLIndexString(String dataString) {
        if (dataString == null || dataString.isEmpty() || dataString.equals("n/a")) {
            return new HashMap<>();
        }

        HashMap<Integer, ArrayList<Integer>> map = makeTSLDataStringToMap(dataString);
        return map;

    }

    /**
     * Inverse of createFromIndexString: [3, 12] becomes "03,12" and an empty list becomes "n/a".
     */
    public static String makeStringOfIntegers(ArrayList<Integer> data) {
        if (data.isEmpty()) {
            return "n/a";
        }
        String sRetVal = "";
        for (int i = 0; i < data.size(); i++) {

            if (data.get(i) < 10) {
                sRetVal += "0" + data.get(i);
            } else {
                sRetVal += data.get(i);
            }
            if (i < data.size() - 1) {
                sRetVal += ",";
            }
        }
        return sRetVal;
    }

    public static String makeTSLStringOfIntegers(HashMap<Integer, ArrayList<Integer>> data) {
        if (data.isEmpty()) {
            return "n/a";
        }

        StringBuilder sRetVal = new StringBuilder();
        // Entry order follows HashMap iteration, so {1=[3, 12], 2=[5]} gives "1|03,12;2|05".
        for (Map.Entry<Integer, ArrayList<Integer>> entry : data.entrySet()) {
            sRetVal.append(entry.getKey()).append(TSL_DELIMITER);

            for (Integer i : entry.getValue()) {
                if (i < 10) {
                    sRetVal.append("0");
                }
                sRetVal.append(i);
                sRetVal.append(",");
            }
            // Removes the trailing comma of this entry's list before the entry separator is
            // appended.
            sRetVal.delete(sRetVal.length() - 1, sRetVal.length());
            sRetVal.append(";");
        }
        // Removes the ";" left after the last entry.
        sRetVal.delete(sRetVal.length() - 1, sRetVal.length());

        return sRetVal.toString();

    }

    public static HashMap<Integer, ArrayList<Integer>> makeTSLDataStringToMap(String dataString) {
        HashMap<Integer, ArrayList<Integer>> retVal = new HashMap<>();
        String[] perDevice = dataString.split(";");

        for (String device : perDevice) {
            int mainboardnumber = getMainboardnumber(device);
            if (mainboardnumber != -1) {
                // Entries with no "|" or with a non-numeric board number are skipped, and a
                // repeated board number overwrites the earlier list.
                retVal.put(mainboardnumber, createFromIndexString(device.substring(device.indexOf(TSL_DELIMITER) + 1)));
            }
        }
        return retVal;
    }

    public static int getMainboardnumber(String dataString) {
        // For example, " 2 |05" yields 2. A missing delimiter or an unparsable prefix yields -1,
        // which makeTSLDataStringToMap treats as an entry to skip.
        int index = dataString.indexOf(TSL_DELIMITER);
        if (index == -1) {
            return -1;
        }
        try {
            return Integer.parseInt(dataString.substring(0, index).trim());
        } catch (NumberFormatException nEx) {
            return -1; // maybe not correctly formated
        }
    }

}
