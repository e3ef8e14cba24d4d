/*
 * Converts ActionSendCAN data to and from the "CAN.send(channel, id, [type,] dlc, bytes...)" ini
 * text. Parsing checks the whole string against a regex, maps the imported channel number through
 * the ImportState, and fills the action's CanDBMessage from the split arguments. Writing omits the
 * type token for target versions up to 4.5.0 and returns an empty string when no channel is set.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.log.ctevent.ImportChannelMappings;
import de.braveto.bpng.client.log.ctevent.ImportState;

import java.util.regex.Pattern;

class ActionSendCANFormat {

    /**
     * Character class matching a single type token, so only a one-character argument qualifies.
     */
    private static final Pattern CAN_TYPE_PATTERN = Pattern.compile("[sS|eE]");
    /**
     * Two numbers (channel, ID), an optional type letter, then 1 to 64 comma-terminated numbers
     * and a final number, for 2 to 65 numbers from the DLC onward; "CAN.send(0, 291, S, 2, 17,
     * 34)" matches.
     */
    private static final Pattern CAN_MESSAGE_PATTERN = Pattern.compile("\\s*CAN.send\\s*\\(\\s*(\\d+\\s*,\\s*){2}([sS|eE]\\s*,\\s*)?(\\d+\\s*,\\s*){1,64}\\s*\\d+\\s*\\)\\s*");

    boolean isValidXmlIniString(String iniString) {
        return CAN_MESSAGE_PATTERN.matcher(iniString).matches();
    }

    void assertValidIniString(String iniString) {
        if (!isValidXmlIniString(iniString)) {
            throw new IllegalArgumentException(String.format("Invalid CAN message string: \"%s\". Does not match pattern \"%s\"", iniString, CAN_MESSAGE_PATTERN.toString()));
        }
    }

    ActionSendCAN createActionFromIniString(String iniString, ImportState importer, CTContext context) {
        assertValidIniString(iniString);
        assertContextNotEmpty(context);

        String messageArgs = iniString.substring(iniString.indexOf("(") + 1, iniString.indexOf(")"));
        // Splitting also eats whitespace around commas, so middle tokens such as the type letter
        // arrive unpadded; the first and last are trimmed by toInt.
        String[] canMessageData = messageArgs.split("\\s*,\\s*");

        ActionSendCAN result = new ActionSendCAN(context);
        int index = importer.getMappedID(ImportChannelMappings.ImportChannelType.CAN,toInt(canMessageData[0]));

        // A mapped ID outside the channel list, including negative, leaves the action without a
        // channel, and toIniString then writes it as an empty string.
        if ((index < context.getCanChannels().size()) && (index >= 0)) {
            result.setChannel(context.getCanChannels().get(index));
        } else {
            result.setChannel(null);
        }
        updateCanDBMessage(result.getCanDBMessage(), canMessageData);
        result.setIniString(true);
        return result;
    }

    String toIniString(CANChannel channel, CanDBMessage canDBMessage, TMVersionNumber targetVersion) {
        if (channel == null) {
            return "";
        }

        // For newer targets the type token ends in ", " so the DLC can follow it directly; older
        // targets get "" and no type field.
        final String canType = targetVersion.isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_5_0) ? "" : toCanTypeStr(canDBMessage.getCantype());
        StringBuilder retVal = new StringBuilder();
        retVal.append("CAN.send(").append(channel.getChannelID()).append(", ").append(canDBMessage.getCanID()).append(", ").append(canType).append(canDBMessage.getDlc()).append(", ");
        for (int i = 0; i < canDBMessage.getDlc(); i++) {
            int value = canDBMessage.getDataByte(i);
            // Masking prints bytes unsigned: a stored -1 is written as 255.
            value &= 0xFF;
            retVal.append(value);
            if (i != canDBMessage.getDlc() - 1) {
                retVal.append(", ");
            }
        }
        retVal.append(")");
        return retVal.toString();
    }

    private void updateCanDBMessage(CanDBMessage canDBMessage, String[] canMessageData) {
        canDBMessage.setCanID(toInt(canMessageData[1]));
        int dlcIndex = 2;
        // Index 2 is the DLC unless it is a type token; for the example above the type at index 2
        // moves the DLC to index 3, and tokens 17 and 34 become data bytes 0 and 1.
        if (isCanType(canMessageData[2])) {
            canDBMessage.setCantype(toCanType(canMessageData[2]));
            ++dlcIndex;
        }

        canDBMessage.setDlc(toInt(canMessageData[dlcIndex]));
        int dataByteCount = 0;
        // The number of data bytes set follows the tokens present, not the parsed DLC value.
        for (int i = dlcIndex + 1; i < canMessageData.length; ++i) {
            canDBMessage.setDataByte(dataByteCount, toByte(canMessageData[i]));
            ++dataByteCount;
        }
    }

    private int toInt(String canMessageElement) {
        // Throws NumberFormatException for values beyond int range, which the regex does not
        // bound.
        return Integer.parseInt(canMessageElement.trim());
    }

    private byte toByte(String canMessageElement) {
        // byteValue keeps the low eight bits, so 255 becomes -1 and 300 becomes 44.
        return Integer.valueOf(canMessageElement.trim()).byteValue();
    }

    private boolean isCanType(String string) {
        return CAN_TYPE_PATTERN.matcher(string).matches();
    }

    private CanType toCanType(String string) {
        String trimmed = string.trim();
        if (null != trimmed) {
            switch (trimmed) {
            case "s":
            case "S":
                return CanType.STANDARD;
            case "e":
            case "E":
                return CanType.EXTENDED;
            }
        }

        // Any other token ends here with IllegalArgumentException.
        throw new IllegalArgumentException(String.format("Not a can type string: \"%s\"", trimmed));
    }

    private String toCanTypeStr(CanType canType) {
        if (null != canType) {
            switch (canType) {
            case STANDARD:
                return "S, ";
            case EXTENDED:
                return "E, ";
            }
        }

        // Reached for null or any constant besides STANDARD and EXTENDED.
        throw new IllegalArgumentException(String.format("Unknown CAN type: %s", canType));
    }

    private void assertContextNotEmpty(CTContext configFile) {
        if (configFile == null) {
            throw new IllegalArgumentException("Trigger file is missing");
        }
    }
}
