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
 * This class contains core functions to parse a DBC file into object
 * oriented instances of CAN message and signal objects.
 */
public class DBCParser {

    private static final Logger LOG = Logger.getLogger(DBCParser.class.getName());
    /**
     * Filled by parseDBCFile; a BO_ line starts curMessage, which is moved here when the next BO_
     * line or a line of no known kind ends the block.
     */
    ArrayList<CanDBMessage> messages = new ArrayList<>(); // resulting data structure
    private final CanDBValueDescriptionTableMap valueDescTableMap = new CanDBValueDescriptionTableMap();
    CanDBMessage curMessage = null;

    /**
     * Returns a Collection of all parsed messages. If parseDBCFile() has not
     * been called yet, the returned collection will be empty.
     * @return Collection of CANMessage objects.
     */
    public ArrayList<CanDBMessage> getMessages() {
        return this.messages;
    }
    /** static strings to construct patterns for the regexes */
    final static String ows = "\\s*"; // optional whitespace
    final static String ws = "\\s+"; // required whitespace
    final static String word = "\\w+"; // a word
    /** capturing (br) syntax for "word" */
    final static String br_word = "(\\w+)"; // a word
    /** capturing (br) syntax for unsigned integer values */
    final static String br_uint = "(\\d+)"; // an unsigned number
    /** capturing (br) syntax for float values */
    final static String br_float = "([+-]?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)"; // float value
    // patterns to search for in a DBC file

    /**
     * Constant string for pattern to detect CAN bus message definition blocks inside a DBC file.
     *
     * BO_ [MessageID] [Name]: [DLC] [Transmitter]
     */
    final static String boPattern = "BO_" + ws + br_uint + ws +
            br_word + ows + ":" + ws + br_uint + ws + "(?:Vector__XXX|" + br_word + ")";
    /**
     * Constant string for pattern to detect CAN signal definitions for a CAN Message.
     *
     * SG_ [SignalName] [multiplexs] : [Start#]|[Length]@[0=motorola (big endian)]([1 = intel little endian]  [+ = unsigned  || - = signed ] (factor,offset) [min|max] "[unit]" [Reciever1,Reciever2(,...)]
     *
     */
    final static String sgPattern = "SG_" + ws + br_word + ws + "(?:(M|m\\d+)" + ws + ")?" +
            ":" + ws + br_uint + "\\|" + br_uint + "@" + "([01])" + "([+-])" + ws +
            "\\(" + br_float + "," + br_float + "\\)" + ws + "\\[" + br_float + "\\|" + br_float + "\\]" +
            ws + "\"(.*)\"" + ws + "(" + word + "(?:" + ows + "," + ows + word + ")*)";
    /**
     * Value table/description pattern for CAN Messages.
     *
     * VAL_  [MessageID] [Signal Name] [Table Value 1] [Table Description 1] [Table Value 2] [Table Description 2] ...
     * VAL_ 1570 NodState 3 "Sleep" 2 "Error" 1 "Init" 0 "Operational" ;
     */
    final static String vtSigPattern = "VAL_" + ws + br_uint + ws + br_word + ws + "((?:" + "-?\\d+" + ws + "\"[^\"]*\"" + ows + ")+)" + ows + ";";
    /**
     * Finds each value and description pair inside the captured tail of a VAL_ line, for example 3
     * "Sleep" gives 3 and Sleep.
     */
    final static String vtSigTableValuePattern = "(-?\\d+)" + ws + "\"([^\"]*)\"";
    /**
     * Value Type pattern for signal.
     *
     * SIG_VALTYPE_ [MessageID] [Signal Name] : [Signal Value Type]
     *  Value Type: 0 = signed or unsigned integer, 1=32-bit IEEE float, 2=64-bit IEEE double
     * SIG_VALTYPE_ 1185 Float : 1;
     */
    final static String valTypePattern = "SIG_VALTYPE_" + ws + br_uint + ws + br_word + ows + ":" + ows + br_uint;
    /** Pattern for detection CAN bus message definition blocks inside a DBC file.   */
    final static String boPattern2 = "BO_" + ws + br_uint + ws +
            br_word + ows + ":" + ws + br_uint + ws + "(?:Vector__XXX|" + br_word + ")";
    final static String sgPattern2 = "SG_" + ws + br_word + ws + "(?:(M|m\\d)" + ws + ")?" +
            ":" + ws + br_uint + "\\|" + br_uint + "@" + "([01])" + "([+-])" + ws +
            "\\(" + br_uint + "," + br_uint + "\\)" + ws + "\\[" + br_uint + "\\|" + br_uint + "\\]";

    /**
     * Parses a DBC file into CANMessage objects.
     *
     * @param path path to the DBC file to parse
     * @throws IOException If the DBC file cannot be read
     */
    public void parseDBCFile(String path) throws IOException {
        BufferedReader in = null;
        // Results from an earlier call are dropped, so each call yields only the messages of one
        // file.
        messages.clear();
        valueDescTableMap.clear();
        curMessage = null;
        try {
            // setup the patterns for searching.
            Pattern boPat = Pattern.compile(boPattern);
            Pattern sgPat = Pattern.compile(sgPattern);
            Pattern vtPat = Pattern.compile(valTypePattern);
            Pattern vtSigPat = Pattern.compile(vtSigPattern);
            Pattern vtSigValPat = Pattern.compile(vtSigTableValuePattern);

            // read the DBC file
            UnicodeBOMInputStream bomStream = new UnicodeBOMInputStream(new FileInputStream(path));
            // With a byte order mark the reader uses the charset the mark names and skips the
            // mark. Without one the file is read as ISO-8859-1.
            final UnicodeBOMInputStream.BOM bom = bomStream.getBOM();
            if (UnicodeBOMInputStream.BOM.NONE.equals(bom)) {
                in = new BufferedReader(new InputStreamReader(bomStream, "ISO-8859-1")); // files without BOM are read as ISO-8859-1
            } else {
                bomStream = bomStream.skipBOM();
                in = new BufferedReader(new InputStreamReader(bomStream, bom.toString()));
            }

            String line = in.readLine();
            Matcher boMatcher;
            Matcher sgMatcher;
            Matcher vtMatcher;
            Matcher vtSigMatcher;
            while (null != line) {
                /** check if we have found a valid BO_ line for a new message */
                boMatcher = boPat.matcher(line);
                // Message lines are tested first. Signal, value type and value table lines are
                // only tried when the line is not a BO_ line.
                if (boMatcher.find()) {
                    if (null != curMessage) {
                        messages.add(curMessage);
                    }
                    curMessage = getCANMessage(boMatcher);
                } else {
                    /** signal defition for a message */
                    sgMatcher = sgPat.matcher(line);
                    if (sgMatcher.find()) {
                        /** construct new signal message and link it to current message */
                        CanDBSignal sig = getCANSignal(sgMatcher);
                        // A signal outside any message block is parsed but dropped. Inside a block
                        // it inherits sender, message name, ID and CAN type, which later lookups
                        // rely on.
                        if (null != curMessage) {
                            sig.setSenderName(curMessage.getSenderName());
                            sig.setParentMessageName(curMessage.getName());
                            sig.setCanID(curMessage.getCanID());
                            sig.setCanType(curMessage.getCanType());
                            curMessage.addSignal(sig);
                        }
                    } else {
                        // SIG_VALTYPE_ lines are applied right away, so they only reach messages
                        // already moved to the list. VAL_ tables are stored and attached after the
                        // whole file is read.
                        vtMatcher = vtPat.matcher(line);
                        vtSigMatcher = vtSigPat.matcher(line);
                        if (vtMatcher.find()) {
                            setValueType(vtMatcher);
                        } else if (vtSigMatcher.find()) {
                            setValueTable(vtSigMatcher, vtSigValPat);
                        } else {
                            // A line of no known kind, such as a blank line, closes the open
                            // message block.
                            if (null != curMessage) {
                                messages.add(curMessage);
                                curMessage = null;
                            }
                        }
                    }
                }
                line = in.readLine();
            }
            if (null != curMessage) {
                messages.add(curMessage);
                curMessage = null;
            }
            // Runs after the whole file is read, so multiplexer links and value tables apply
            // regardless of where the lines appear in the file.
            for (CanDBMessage message : messages) {
                for (CanDBSignal signal : message.getSignals()) {
                    if (signal.isMultiplexed()) {
                        signal.setMultiplexerSignal(message.getMultiplexerSignal());
                    }
                    signal.setValueTable(this.valueDescTableMap.getTable(signal.getCanID(), signal.getCanType(), signal.getName()));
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
                // Adds a message still open when reading failed. This runs in finally, so it
                // also happens on that path.
                if (null != curMessage) {
                    messages.add(curMessage);
                }
                if (null != in) {
                    in.close();
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    private CanDBMessage getCANMessage(Matcher boMatcher) {
        CanDBMessage msg = new CanDBMessage();
        String text = boMatcher.group(1);

        if (null != text) {
            // The raw DBC ID holds the frame format as well as the identifier; the decoded ID and
            // the CAN type are stored separately.
            long rawCanID = Long.parseLong(text);
            if (!CanIDDecoder.isValidID(rawCanID)) {
                LOG.log(Level.WARNING, String.format("Found invalid CAN ID '0x%X'.", rawCanID));
                return null;
            }
            msg.setCanID((int) CanIDDecoder.decodeCanID(rawCanID));
            msg.setCanType(getCanType(rawCanID));
        }
        text = boMatcher.group(2);
        if (null != text) {
            msg.setName(text);
        }
        text = boMatcher.group(3);
        if (null != text) {
            msg.setDlc(Integer.parseInt(text));
        }
        text = boMatcher.group(4);
        if (null != text) {
            msg.setSenderName(text);
        }
        return msg;
    }

    private CanDBSignal getCANSignal(Matcher sgMatcher) {
        CanDBSignal signal = new CanDBSignal();
        String text = sgMatcher.group(1);

        if (null != text) {
            signal.setName(text);
        }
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

        text = sgMatcher.group(3);
        short startBitValue = -1;
        if (text != null) {
            startBitValue = Short.parseShort(text);
        }

        text = sgMatcher.group(4);
        if (null != text) {
            signal.setLength(Short.parseShort(text));
        }


        // "1" means Intel little endian; anything else is taken as Motorola big endian.
        text = sgMatcher.group(5);
        if (null != text) {
            signal.setByteOrderLE(Boolean.parseBoolean(text.equals("1") ? "true" : "false"));
        }

        // the start bit is set after the byte order has been configured
        if (startBitValue >= 0) {
            signal.setStartBit(startBitValue);
        }

        text = sgMatcher.group(6);
        // Sets SIGNED or UNSIGNED from the sign unless the signal already has a float or double
        // type.
        if (null != text && signal.getValueType() != ValueType.IEEE_DOUBLE && signal.getValueType() != ValueType.IEEE_FLOAT) {
            signal.setValueType(text.equals("-") ? ValueType.SIGNED : ValueType.UNSIGNED);
        }
        text = sgMatcher.group(7);
        if (null != text) {
            signal.setFactor(Double.parseDouble(text));
        }
        text = sgMatcher.group(8);
        if (null != text) {
            signal.setOffset(Double.parseDouble(text));
        }
        text = sgMatcher.group(9);
        if (null != text) {
            signal.setMin(Double.parseDouble(text));
        }
        text = sgMatcher.group(10);

        if (null != text) {
            signal.setMax(Double.parseDouble(text));
        }
        text = sgMatcher.group(11);
        if (null != text) {
            signal.setUnit(text);
        }
        text = sgMatcher.group(12);
        if (null != text) {
            // Receivers are split on commas and trimmed; empty parts are skipped.
            String[] receivers = text.split(",");
            for (int i = 0; i < receivers.length; i++) {
                if (!receivers[i].isEmpty()) {
                    signal.getSignalReceivers().add(receivers[i].trim());
                }

            }
        }
        return signal;
    }

    private void setValueTable(Matcher vtSigMatcher, Pattern entryPattern) {
        DBValueDescTable valDescTable = new DBValueDescTable();

        valDescTable.setMessageID(Long.parseLong(vtSigMatcher.group(1)));
        valDescTable.setSignalName(vtSigMatcher.group(2));
        String mString = vtSigMatcher.group(3);
        if (null != mString) {
            mString = mString.trim();
            Matcher matcher = entryPattern.matcher(mString);
            while (matcher.find()) {
                ValueDescriptionTableEntry vDEntry = new ValueDescriptionTableEntry();
                // Table values are parsed as double, so "3" is stored as 3.0.
                double val = Double.parseDouble(matcher.group(1));
                String valueDesc = matcher.group(2);
                vDEntry.setValue(val);
                vDEntry.setValueDescription(valueDesc);
                valDescTable.addTableEntry(vDEntry);
            }
        }
         
        this.valueDescTableMap.addTable(valDescTable);
    }

    /**
     * Applies a SIG_VALTYPE_ line to the first signal of that name in a message with a matching
     * decoded ID and CAN type. 1 means float, 2 means double, and any other value means SIGNED.
     */
    private void setValueType(Matcher vtMatcher) {
        long canId = 0;
        String sigName = "";
        int type = 0;

        String text = vtMatcher.group(1);
        if (null != text) {
            canId = Long.parseLong(text);
        }
        text = vtMatcher.group(2);
        if (null != text) {
            sigName = text;
        }
        text = vtMatcher.group(3);
        if (null != text) {
            type = Integer.parseInt(text);
        }

        for (CanDBMessage msg : messages) {
            if (msg.getCanID() == (int) CanIDDecoder.decodeCanID(canId) && msg.getCanType() == getCanType(canId)) {
                for (CanDBSignal sig : msg.getSignals()) {
                    if (sig.getName().equals(sigName)) {
                        if (type == 1) {
                            sig.setValueType(ValueType.IEEE_FLOAT);
                        } else if (type == 2) {
                            sig.setValueType(ValueType.IEEE_DOUBLE);
                        } else {
                            sig.setValueType(ValueType.SIGNED);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Matches a line from a DBC file against the signal pattern.
     */
    public void testMatch(String in) {

        boolean valid = (boPattern.equals(boPattern));
        valid = (sgPattern.equals(sgPattern2));
        Pattern p = Pattern.compile(sgPattern);
        Matcher m = p.matcher(in);
        valid = m.find();
        if (valid) {
            String text = "";
            for (int i = 0; i < m.groupCount(); i++) {
                text = m.group(i + 1);
            }
            int djd = 3;
        }
    }

    /**
     * Derives STANDARD or EXTENDED from the raw DBC ID; both message and value type lookups use it
     * so that IDs compare in the same form.
     */
    private CanType getCanType(long rawCanID) {
        if (CanIDDecoder.isStandardType(rawCanID)) {
            return CanType.STANDARD;
        }
        return CanType.EXTENDED;
    }
}
