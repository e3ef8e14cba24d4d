/*
 * Derives device type and firmware version from a firmware packet's file name, without opening the
 * file. Callers set a path, call read, then query isValid, getDeviceType and getVersion. The
 * result is valid only when the name has a known device prefix and a version part matching
 * FW_VERSION_PATTERN.
 */
package de.braveto.bpng.client.ui;

import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.util.regex.Pattern;

public class FWPacketParser
{
    private String            filePath = "";
    private BPDeviceType      deviceType;
    private TMVersionNumber   version  = new TMVersionNumber();
    private boolean           isValid  = false;

    /**
     * Accepts SW, a number, two or three more dash-separated numbers, and an optional
     * dash-separated tail of letters, digits, underscores or spaces.
     */
    private static final Pattern FW_VERSION_PATTERN = Pattern.compile("SW[0-9]+(-[0-9]+){2,3}(?:-[\\d\\w\\s]+)?");

    public FWPacketParser()
    {
        deviceType = BPDeviceType.BP_INVALID;
    }

    public void setFilePath(final String filePath)
    {
        this.filePath = filePath;
    }

    /**
     * Resets validity and device type first, but not version, so a name that fails the pattern
     * keeps the version from an earlier read.
     */
    public void read()
    {
        isValid = false;
        deviceType = BPDeviceType.BP_INVALID;

        if (filePath.isEmpty())
        {
            return;
        }

        // validate suffix
        if (!validSuffix())
        {
            return;
        }

        // remove path
        int index;
        // A backslash separator is looked for first; a forward slash is only used when the path
        // has no backslash.
        index = filePath.lastIndexOf("\\");
        if (index == -1)
        {
            index = filePath.lastIndexOf("/");
        }
        String fileName = filePath;
        if (index != -1)
        {
            fileName = filePath.substring(index + 1);
        }

        // extract the device-type, firmware-version
        index = fileName.indexOf("_");
        if (index != -1)
        {
            final String deviceTypeName = fileName.substring(0, index);
            // An unknown prefix leaves BP_INVALID; the version is still parsed, but isValid ends
            // false.
            switch (deviceTypeName)
            {
                case "bluePiraT2":
                    deviceType = BPDeviceType.BP_2_V1X;
                    break;
                case "bPMini":
                    deviceType = BPDeviceType.BP_MINI;
                    break;
            }
            fileName = fileName.substring(index + 1);

            // remove appendix
            index = fileName.indexOf("_");
            if (index != -1)
            {
                fileName = fileName.substring(0, index);
            }

            // remove .dat
            index = fileName.indexOf(".dat");
            if (index != -1)
            {
                fileName = fileName.substring(0, index);
            }

            // extract the version number
            if (FW_VERSION_PATTERN.matcher(fileName).matches())
            {
                // The first number starts after the two characters of SW; for SW2-10-3 the builder
                // holds 2. and the rest becomes 10-3.
                final StringBuilder versionNumber = new StringBuilder(fileName.substring(2, fileName.indexOf("-"))).append(".");
                fileName = fileName.substring(fileName.indexOf("-") + 1);
                versionNumber.append(fileName.substring(0, fileName.indexOf("-"))).append(".");
                fileName = fileName.substring(fileName.indexOf("-") + 1);
                // A third or fourth number is appended only when a dash remains; SW2-10-3 yields
                // 2.10.3 and SW1-2-3-4 yields 1.2.3.4.
                if (fileName.contains("-"))
                {
                    versionNumber.append(fileName.substring(0, fileName.indexOf("-"))).append(".");
                    fileName = fileName.substring(fileName.indexOf("-") + 1);
                    if (fileName.contains("-"))
                    {
                        versionNumber.append(fileName.substring(0, fileName.indexOf("-")));
                    } else
                    {
                        versionNumber.append(fileName);
                    }
                } else
                {
                    versionNumber.append(fileName);
                }
                version = new TMVersionNumber(versionNumber.toString());
                isValid = !deviceType.equals(BPDeviceType.BP_INVALID);
            }

        }
    }

    public boolean validSuffix()
    {
        // The check is case-sensitive.
        return filePath.endsWith(".dat");
    }

    public TMVersionNumber getVersion()
    {
        return version;
    }

    public BPDeviceType getDeviceType()
    {
        return deviceType;
    }

    public boolean isValid()
    {
        return isValid;
    }
}
