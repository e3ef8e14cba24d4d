/*
 * Pairs a logger record with a string, either a firmware or license file name or a config path, in
 * a JNA structure so that arrays of pairs can be passed to native code. One factory fills a single
 * pair. The other allocates a contiguous array sized to a LoggerUnit and fills each entry with a
 * logger and the absolute path of its config, looked up by mainboard number.
 */
package de.braveto.bpng.client.app.util;

import com.sun.jna.Structure;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class OnlineLoggerInfoStringPair extends Structure{
    public OnlineLoggerInfo key;
    public String value;

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("key","value");
    }
    
    public static OnlineLoggerInfoStringPair getForLoggerUnitAndFirmwareOrLicenseUpdate(final OnlineLoggerInfo oli,
            final String firmwarePacketOrLicenseFile) {
        final OnlineLoggerInfoStringPair retVal = new OnlineLoggerInfoStringPair();
        retVal.key = oli;
        retVal.value = firmwarePacketOrLicenseFile;
        return retVal;
    }
    
    public static OnlineLoggerInfoStringPair[] getFilledForLoggerUnitAndConfigs(
            final LoggerUnit unit,
            final Map<String,File> mainboardNumberToConfigMap) {
        // Structure.toArray allocates every element in one contiguous native block, as a native
        // array of structs requires; the cast is needed because toArray returns Structure[].
        final OnlineLoggerInfoStringPair[] retVal = (OnlineLoggerInfoStringPair[]) new OnlineLoggerInfoStringPair().toArray(unit.size());
        int i = 0;
        for (final OnlineLoggerInfo oli : unit) {
            retVal[i].key = oli;
            // Each logger's mbnr must be a key in the map; a missing key yields null and throws
            // NullPointerException.
            retVal[i++].value = mainboardNumberToConfigMap.get(oli.getMbnr()).getAbsolutePath();
        }
        return retVal;
    }
    
}
