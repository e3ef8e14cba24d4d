package de.braveto.bpng.ReferenceDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class represents Arrays, containing different numbers, delimited by a ",". Representation of
 * TSL Stream - ID´s can be used from this. A TSL index string looks like
 * 0|2,3;1|1,2,3;2|comfortbus,0,2,3;3|1,rtp,obd2;4|0,1,2 I.e. 1|1,2,3 means: mainboard number 1,
 * Channels 1,2,3. 2|comfortbus,0,2,3 means: mainboard number 2, Channels 0,2,3; the non-numeric
 * channel "comfortbus" is omitted by index conversion. Here: {1=[1, 2, 3], 2=[0, 2, 3]}
 *
 */
public class ChannelIndexArray extends ArrayList<Integer> {

    // the delimiter separating the mainboard number from its channel indices
    public static final String TSL_DELIMITER = "|";

    public ChannelIndexArray() {
    }

    ChannelIndexArray(List<String> indexStringList) {
        addAll(indexStringList);
    }

    /**
     * Trims and parses one entry; non-numeric entries such as "comfortbus" are dropped silently,
     * so the result is true even when nothing was added.
     */
    public boolean add(String item) {
        item = item.trim();
        try {
            Integer value = Integer.parseInt(item);
            add(value);
        } catch (NumberFormatException ex) {
            // Ignoring non-numeric channel indices
        }
        return true;
    }

    /**
     * Each string goes through add(String), so non-numeric entries are filtered here too.
     */
    public final boolean addAll(List<String> list) {
        for (String s : list) {
            add(s);
        }
        return true;
    }

    public static ArrayList<Integer> createFromIndexString(String strData) {
        // A null or empty string, or the "n/a" marker, gives an empty array rather than failing.
        if (strData == null || strData.isEmpty() || strData.equals("n/a")) {
            return new ChannelIndexArray();
        }
        // Example: "1, 2,3" becomes [1, 2, 3], because every entry is trimmed before parsing.
        return new ChannelIndexArray(Arrays.asList(strData.split(",")));
    }

    public static HashMap<Integer, ArrayList<Integer>> createFromTSLIndexString(String tsString) {
        if (tsString == null || tsString.isEmpty() || tsString.equals("n/a")) {
            return new HashMap<Integer, ArrayList<Integer>>();
        }
        return makeTSLDataStringToMap(tsString);

    }

    /**
     * Values below 10 get a leading zero, so [1, 12] gives "01,12". An empty list gives "n/a", the
     * same marker the parsers read back as empty.
     */
    public static String makeStringOfIntegers(ArrayList<Integer> hm) {
        if (hm.isEmpty()) {
            return "n/a";
        }
        String sRetVal = "";
        for (int i = 0; i < hm.size(); i++) {
            if (hm.get(i) < 10) {
                sRetVal += "0" + hm.get(i);
            } else {
                sRetVal += hm.get(i);
            }
            if (i < (hm.size() - 1)) {
                sRetVal += ",";
            }
        }
        return sRetVal;
    }

    /**
     * Segment order follows HashMap iteration. Example: {1=[1, 2], 2=[3]} gives "1|01,02;2|03".
     */
    public static String makeTSLStringOfIntegers(HashMap<Integer, ArrayList<Integer>> hm) {
        if (hm.isEmpty()) {
            return "n/a";
        }
        StringBuilder sRetVal = new StringBuilder();
        Set<Map.Entry<Integer, ArrayList<Integer>>> set = hm.entrySet();
        for (Map.Entry<Integer, ArrayList<Integer>> entry : set) {
            sRetVal.append(entry.getKey()).append(TSL_DELIMITER);
            for (Integer i : entry.getValue()) {
                if (i < 10) {
                    sRetVal.append("0");
                }
                sRetVal.append(i);
                sRetVal.append(",");
            }
            // Removes the trailing comma. With an empty channel list this removes the "|" instead.
            sRetVal.delete(sRetVal.length() - 1, sRetVal.length());
            sRetVal.append(";");
        }
        // Removes the last ";". The map is known to be non-empty here.
        sRetVal.delete(sRetVal.length() - 1, sRetVal.length());
        return sRetVal.toString();
    }

    public static HashMap<Integer, ArrayList<Integer>> makeTSLDataStringToMap(String tsString) {
        HashMap<Integer, ArrayList<Integer>> retVal = new HashMap<Integer, ArrayList<Integer>>();
        // Segments with no valid number before "|" are skipped. If a mainboard number appears
        // twice, the later segment replaces the earlier one.
        String[] perDevice = tsString.split(";");
        for (String s : perDevice) {
            int mainboardnumber = getMainboardnumber(s);
            if (mainboardnumber == -1) {
                continue;
            }
            retVal.put(mainboardnumber, ChannelIndexArray.createFromIndexString(s.substring(s.indexOf("|") + 1)));
        }
        return retVal;
    }

    /**
     * Returns the mainboardnumber of a TSL-Stream. <br> The TSL-Stream has to look like: {@code 0|1}
     * <br>
     *
     * @param dataString String to analyze.
     *
     * @return Extracted Mainboardnumber; -1 on failure
     */
    public static int getMainboardnumber(String dataString) {
        // Only the text before the first "|" is parsed, so "2|0,2,3" gives 2.
        int index = dataString.indexOf(TSL_DELIMITER);
        if (index == -1) {
            return -1;
        }

        int retVal = -1;
        try {
            retVal = Integer.parseInt((dataString.substring(0, index)).trim());
        } catch (NumberFormatException nEx) {
        }
        return retVal;
    }

}
