package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.io.UnicodeBOMInputStream;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openide.util.Exceptions;

/**
 * This Class parses DBC Files via Regex
 *
 */
public class DBCParser {

    private static final Logger LOG = Logger.getLogger(DBCParser.class.getName());

    ArrayList<CanDBMessage> messages = new ArrayList<>();
    private final CanDBValueDescriptionTableMap valueDescTableMap = new CanDBValueDescriptionTableMap();
    CanDBMessage curMessage = null;

    /**
     * Regex Basics <br>
     *
     * \\s* = Optional Withspace (OWS) \\s+ = Whitespace \\w+ = Words (factor,
     * offset etc) any maybe other words (having only space in between)
     * ([+-]?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?) = Numbers with and without
     * exponent with optional decimals and optional sign (); = Brackets
     * [] = Square Brackets \" = escaped quote
     *
     */
    // whitespace
    static final String ows = "\\s*";
    static final String ws = "\\s+";
    static final String word = "\\w+";
    static final String br_word = "(\\w+)";
    static final String br_uint = "(\\d+)";
    static final String br_float = "([+-]?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)";


    /**
     * BO: 1, master, 2, dlc, 3, sender
     */
    static final String boPattern = "BO_" + ws + "(\\d+)" + ws + "(\\w+)" + ows + ":" + ws + "(\\d+)" + ws + "(?:Vector__XXX|(\\w+))";
    /**
     * SG: 1, name/id, 2, multiplex M or m##, 3 start bit, 4, count
     * bits, 5 byte order 1(EndianLittle)/0(EndianBig),6 +/-
     * unsigned/signed, 7 factor, 8 offset, 9 min, 10 max, 11 unit, 12 all
     * receiver names, ("," seperated)
     */

    static final String sgPattern = "SG_" + ws + "(\\w+)" + ws + "(?:(M|m\\d+)" + ws + ")?:" + ws
            + "(\\d+)\\|(\\d+)@([01])" // startbit + "|" + count bits + "@" + endianness
            + "([+-])" + ws + "\\(" + br_float + "," + br_float + "\\)"
            + ws + "\\[" + br_float + "\\|" + br_float + "\\]" + ws + "\"(.*)\"" + ws
            + "(\\w+(?:\\s*,\\s*\\w+)*)";

    /**
     * VAL: 1, id, 2 signal name, 3 values
     */
    static final String vtSigPattern = "VAL_" + ws + "(\\d+)" + ws + "(\\w+)" + ws
            + "((?:-?\\d+" + ws + "\"([^\"]+)\"" + ows + ")+)" + ows + ";";

    static final String vtSigTableValuePattern = "(-?\\d+)" + ws + "\"([^\"]+)\"";

    /**
     * ID, Signalname, Type: 1 = float, 2 = double, otherwise signed
     */
    static final String valTypePattern = "SIG_VALTYPE_" + ws + "(\\d+)" + ws + "(\\w+)" + ows + ":" + ows + "(\\d+)";

    static final String boPattern2 = "BO_" + ws + "(\\d+)" + ws + "(\\w+)" + ows + ":" + ws + "(\\d+)" + ws + "(?:Vector__XXX|(\\w+))";
    /**
     * SG: 1, name/id, 2, type/multiplex S(m1)
     *
     */
    static final String sgPattern2 = "SG_" + ws + "(\\w+)" + ws + "(?:(M|m\\d)" + ws + ")?:" + ws
            + "(\\d+)\\|(\\d+)@([01])" // startbit + "|" + count bits + "@" + endianness
            + "([+-])" + ws + "\\((\\d+),(\\d+)\\)"
            + ws + "\\[(\\d+)\\|(\\d+)\\]";

    /**
     * @return the messages
     */
    public ArrayList<CanDBMessage> getMessages() {
        return messages;
    }

    /**
     * Method for Parsing Signals
     *
     * @param path to dbc-file
     * @throws IOException
     */
    public void parseDBCFile(String path) throws IOException {
        BufferedReader in = null;
        // Clearing both collections first lets one parser instance be reused; results never mix
        // across files.
        messages.clear();
        valueDescTableMap.clear();

        try {
            /**
             * Patterns for DBC-Parsing
             */
            Pattern boPat = Pattern.compile(boPattern);
            Pattern sgPat = Pattern.compile(sgPattern);
            Pattern vtPat = Pattern.compile(valTypePattern);
            Pattern vtSigPat = Pattern.compile(vtSigPattern);
            Pattern vtSigValPat = Pattern.compile(vtSigTableValuePattern);

            //check if BOM is available
            UnicodeBOMInputStream bomStream = new UnicodeBOMInputStream(new FileInputStream(path));
            UnicodeBOMInputStream.BOM bom = bomStream.getBOM();

            if (UnicodeBOMInputStream.BOM.NONE.equals(bom)) {
                in = new BufferedReader(new InputStreamReader(bomStream, "ISO-8859-1"));
            } else {
                bomStream = bomStream.skipBOM();
                in = new BufferedReader(new InputStreamReader(bomStream, bom.toString()));
            }

            String line = in.readLine();

            while (line != null) {
                Matcher boMatcher = boPat.matcher(line);
                /**
                 * Start of data identifier, BO_... raw data --> Message building
                 */
                if (boMatcher.find()) {
                    // A new BO_ line closes the previous message, so signals that follow always
                    // attach to the newest message.
                    if (curMessage != null) {
                        messages.add(curMessage);
                    }
                    // This can be null for an invalid CAN ID; the SG_ lines after it are then
                    // parsed but dropped until the next BO_ line.
                    curMessage = getCANMessage(boMatcher);
                } else {
                    Matcher sgMatcher = sgPat.matcher(line);
                    /**
                     * Signal identifier SG_... raw data --> signal data --->
                     * adding signal to message
                     */
                    if (sgMatcher.find()) {
                        CanDBSignal sig = getCANSignal(sgMatcher);
                        // Parse based on curMessage
                        if (curMessage != null) {
                            // Sender, message name, CAN ID and CAN type are copied onto each
                            // signal so it can later be matched without its message.
                            sig.setSenderName(curMessage.getSenderName());
                            sig.setParentMessageName(curMessage.getName());
                            sig.setCanID(curMessage.getCanID());
                            sig.setCanType(curMessage.getCanType());
                            curMessage.addSignal(sig);
                        }
                    } else {
                        boolean handled = false;
                        /**
                         * Value Type identifier SIG_VALTYPE_... raw data -->
                         * value type building
                         */
                        Matcher vtMatcher = vtPat.matcher(line);
                        if (vtMatcher.find()) {
                            // This only reaches messages already in the list, so a SIG_VALTYPE_
                            // line only affects messages that were closed before it.
                            setValueType(vtMatcher);
                            handled = true;
                        } else {
                            try {
                                /**
                                 * Value descriptions identifier VAL_... raw
                                 * data --> value description data
                                 */
                                Matcher vtSigMatcher = vtSigPat.matcher(line);
                                if (vtSigMatcher.find()) {
                                    setValueTable(vtSigMatcher, vtSigValPat);
                                    handled = true;
                                }
                            } // the regex may overflow the stack on long lines; parse it manually then
                            catch (StackOverflowError e) {
                                LOG.log(Level.SEVERE, "[ERROR] vtSigMatcher failed on {0}", line);
                                LOG.log(Level.SEVERE, "[ERROR] parse manually", line);
                                if (line.startsWith("VAL_")) {
                                    setValueTable(line);
                                    handled = true;
                                }
                            }
                        }
                        // Any unmatched line, such as a blank line, closes the current message;
                        // later SG_ lines are then dropped until the next BO_ line.
                        if (!handled && curMessage != null) {
                            messages.add(curMessage);
                            curMessage = null;
                        }
                    }
                }

                line = in.readLine();
            }
            if (curMessage != null) {
                messages.add(curMessage);
                curMessage = null;
            }
            
            // Value tables and multiplexer links are resolved only after the whole file is read,
            // because VAL_ lines can come after the signals they describe.
            for (CanDBMessage message : messages) {
                for (CanDBSignal signal : message.getSignals()) {
                    if (signal.isMultiplexed()) {
                        signal.setMultiplexerSignal(message.getMultiplexerSignal());
                    }
                    signal.setValueTable(valueDescTableMap.getTable(signal.getCanID(), signal.getCanType(), signal.getName()));
                }
            }
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
            throw new IOException("Datei konnte nicht gefunden werden. \n" + path + "\n", ex);
        } catch (IOException ioex) {
            Exceptions.printStackTrace(ioex);
            throw ioex;
        } finally {
            try {
                // Running in finally keeps the last open message even when reading stops with an
                // exception.
                if (curMessage != null) {
                    messages.add(curMessage);
                    curMessage = null;
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Build from message regex results the final message data
     *
     * @param boMatcher
     * @return the message, or null if the CAN ID is invalid
     */
    private CanDBMessage getCANMessage(Matcher boMatcher) {
        CanDBMessage msg = new CanDBMessage();
        String text;

        // ID
        text = boMatcher.group(1);
        if (text != null) {
            // The raw ID may have flag bits set above the 32-bit range, so it is read as a long
            // before it is decoded.
            long rawCanID = Long.parseLong(text);

            if (!CanIDDecoder.isValidID(rawCanID)) {
                LOG.log(Level.WARNING, String.format("Found invalid CAN ID '0x%X'.", rawCanID));
                return null;
            }

            // Type and ID both come from the same raw value, so standard and extended frames with
            // equal decoded IDs stay apart.
            msg.setCanID((int) CanIDDecoder.decodeCanID(rawCanID));
            msg.setCanType(getCanType(rawCanID));
        }

        //Master Name
        text = boMatcher.group(2);
        if (text != null) {
            msg.setName(text);
        }

        //Master DLC
        text = boMatcher.group(3);
        if (text != null) {
            msg.setDlc(Integer.parseInt(text));
        }

        //Master SenderName
        text = boMatcher.group(4);
        if (text != null) {
            msg.setSenderName(text);
        }
        return msg;
    }

    /**
     * Build from signal regex results the final signal data
     *
     * @param sgMatcher
     * @return the signal
     */
    private CanDBSignal getCANSignal(Matcher sgMatcher) {
        CanDBSignal signal = new CanDBSignal();
        String text;

        /* Groups:
         * 1. Signalname
         * 2. Multiplexer or Multiplexed
         * 3. Start-Bit
         * 4. Signal-Bit-Count
         * 5. Byteorder Little Endian: true/ false
         * 6. Signed or Unsigned
         * 7. Factor
         * 8. Offset
         * 9. Min
         * 10. Max
         * 11. Unit
         * 12. Receiver
         * */
        // Signal name
        text = sgMatcher.group(1);
        if (text != null) {
            signal.setName(text);
        }

        // Multiplexed / Multiplexer (matches "M" or "m####")
        text = sgMatcher.group(2);
        if (text != null) {
            if (text.equals("M")) {
                signal.setMultiplexer(true);
            } else if (text.startsWith("m")) {
                signal.setMultiplexed(true);
                String sub = text.substring(1);
                short val = Short.parseShort(sub);
                signal.setMultiplexValue(val);
            }
        }

        // Startbit of Signal
        text = sgMatcher.group(3);
        // A value of -1 means no start bit was read, and the setter is then skipped.
        short startBitValue = -1;   // sanity check

        if (text != null) {
            startBitValue = Short.parseShort(text);
        }

        // Bitcount of Signal
        text = sgMatcher.group(4);
        if (text != null) {
            signal.setLength(Short.parseShort(text));
        }

        // Signal byte order
        text = sgMatcher.group(5);
        if (text != null) {
            signal.setByteOrderLE(Boolean.parseBoolean(text.equals("1") ? "true" : "false"));
        }

        // Value now known --> use it to set signal start bit
        if (startBitValue >= 0) {
            signal.setStartBit(startBitValue);
        }

        // handle signed or unsigned 
        text = sgMatcher.group(6);
        if (text != null) {
            // Signals marked IEEE float or double keep that type, and the +/- sign is applied only
            // to integer signals.
            if (signal.getValueType() != ValueType.IEEE_DOUBLE && signal.getValueType() != ValueType.IEEE_FLOAT) {
                signal.setValueType(text.equals("-") ? ValueType.SIGNED : ValueType.UNSIGNED);
            }
        }

        // Factor
        text = sgMatcher.group(7);
        if (text != null) {
            signal.setFactor(Double.parseDouble(text));
        }

        // Offset
        text = sgMatcher.group(8);
        if (text != null) {
            signal.setOffset(Double.parseDouble(text));
        }

        // min
        text = sgMatcher.group(9);
        if (text != null) {
            signal.setMin(Double.parseDouble(text));
        }

        // max
        text = sgMatcher.group(10);
        if (text != null) {
            signal.setMax(Double.parseDouble(text));
        }

        // Unit
        text = sgMatcher.group(11);
        if (text != null) {
            signal.setUnit(text);
        }

        // Receiver names
        text = sgMatcher.group(12);
        if (text != null) {
            // Entries are trimmed after splitting because the pattern allows spaces around commas,
            // and empty entries are skipped.
            String[] receivers = text.split(",");
            for (int i = 0; i < receivers.length; i++) {
                if (!receivers[i].isEmpty()) {
                    signal.getSignalReceivers().add(receivers[i].trim());
                }
            }
        }

        return signal;
    }

    /**
     * Add Signal value table to Map
     *
     * @param vtSigMatcher Signal value table
     * @param entryPattern Regex Pattern for parsing
     */
    private void setValueTable(Matcher vtSigMatcher, Pattern entryPattern) {
        DBValueDescTable valDescTable = new DBValueDescTable();
        String valueDesc;
        double val;
        // Here the raw ID is stored undecoded; the table is later looked up by decoded ID, type
        // and signal name.
        valDescTable.setMessageID(Long.parseLong(vtSigMatcher.group(1)));
        valDescTable.setSignalName(vtSigMatcher.group(2));
        String mString = vtSigMatcher.group(3);
        if (mString != null) {
            mString = mString.trim();
            Matcher matcher = entryPattern.matcher(mString);
            while (matcher.find()) {
                ValueDescriptionTableEntry vDEntry = new ValueDescriptionTableEntry();
                val = Double.parseDouble(matcher.group(1));
                valueDesc = matcher.group(2);
                vDEntry.setValue(val);
                vDEntry.setValueDescription(valueDesc);
                valDescTable.addTableEntry(vDEntry);
            }
        }
        valueDescTableMap.addTable(valDescTable);
    }

    /**
     * If regex based pattern recognition gives stackoverflow error use this
     * method.
     *
     * @param line to parse
     */
    private void setValueTable(String line) {
        DBValueDescTable valDescTable = new DBValueDescTable();
        // Splitting on single spaces breaks descriptions that contain spaces and leaves their
        // quotes in place.
        String[] tokens = line.split(" ");
        // Five tokens are "VAL_", id, name, and one value with its description, for example "VAL_
        // 100 Sig 0 \"Off\"".
        if (tokens.length < 5) // at least. gain at least one value/value description pair
        {
            return;
        }
        try {
            valDescTable.setMessageID(Long.parseLong(tokens[1]));
        } catch (NumberFormatException ex) {
            LOG.log(Level.SEVERE, "Failure on parsing {0}", line);
        }
        valDescTable.setSignalName(tokens[2]);
        // Tokens from index 3 are taken as value and description pairs, and a trailing unpaired
        // token is ignored.
        for (int i = 3; i < tokens.length; i += 2) {
            if (i + 1 < tokens.length) {
                try {
                    ValueDescriptionTableEntry vDEntry = new ValueDescriptionTableEntry();
                    vDEntry.setValue(Double.parseDouble(tokens[i]));
                    vDEntry.setValueDescription(tokens[i + 1]);
                    valDescTable.addTableEntry(vDEntry);
                } catch (NumberFormatException ex) {
                    LOG.log(Level.SEVERE, "Failure on parsing {0}", tokens[i]);
                }
            }
        }
        valueDescTableMap.addTable(valDescTable);
    }

    /**
     * Method to parse the value Type. Called If parsed line includes
     * "SIG_VALTYPE_"
     *
     * @param vtMatcher Matcher for parsing
     */
    private void setValueType(Matcher vtMatcher) {
        long canId = 0;
        String sigName = "";
        int type = 0;

        //Id
        String text;
        text = vtMatcher.group(1);
        if (text != null) {
            canId = Long.parseLong(text);
        }

        //signal name
        text = vtMatcher.group(2);
        if (text != null) {
            sigName = text;
        }

        //type
        text = vtMatcher.group(3);
        if (text != null) {
            type = Integer.parseInt(text);
        }

        for (CanDBMessage msg : messages) {
            // The raw ID is decoded and typed the same way as in getCANMessage, so the comparison
            // works on the same key.
            if (msg.getCanID() == (int) CanIDDecoder.decodeCanID(canId) && msg.getCanType() == getCanType(canId)) {
                for (CanDBSignal sig : msg.getSignals()) {
                    if (sig.getName().equals(sigName)) {
                        // Type 1 means IEEE float and type 2 IEEE double; any other code sets the
                        // signal to SIGNED.
                        if (type == 1) {
                            sig.setValueType(ValueType.IEEE_FLOAT);
                        } else if (type == 2) {
                            sig.setValueType(ValueType.IEEE_DOUBLE);
                        } else {
                            sig.setValueType(ValueType.SIGNED);
                        }

                        // Only the first signal with a matching name is updated.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Tries the signal pattern on the given line
     */
    public void testMatch(String in) {
        String toMatch1 = boPattern;
        String toMatch2 = boPattern2;

        if (toMatch1.equals(toMatch2)) {
        }

        String toMatchSignal1 = sgPattern;
        String toMatchSignal2 = sgPattern2;
        if (toMatchSignal1.equals(toMatchSignal2)) {
        }

        Pattern pattern = Pattern.compile("SG_\\s+(\\w+)\\s+(?:(M|m\\d+)\\s+)?:\\s+(\\d+)\\|(\\d+)@([01])([+-])\\s+\\(([+-]?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?),([+-]?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)\\)\\s+\\[([+-]?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)\\|([+-]?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)\\]\\s+\"(.*)\"\\s+(\\w+(?:\\s*,\\s*\\w+)*)");

        Matcher matcher = pattern.matcher(in);
        boolean valid = matcher.find();

        if (valid) {
            String text = "";

            for (int i = 0; i < matcher.groupCount(); i++) {
                text = matcher.group(i + 1);
            }

            int ich = 3;
        }

    }

    /**
     * determines CAN ID type
     *
     * @param rawCanID raw CAN ID from DBC-File
     * @return CAN ID type
     */
    private CanType getCanType(long rawCanID) {
        // The CAN type is derived from the raw ID, not the decoded one, because the decoder
        // inspects the raw ID for it.
        return CanIDDecoder.isStandardType(rawCanID) ? CanType.STANDARD : CanType.EXTENDED;
    }
}
