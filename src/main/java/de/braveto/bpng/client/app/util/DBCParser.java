/*
 * Reads a CAN database text file line by line and builds a list of messages with their signals,
 * value types, value description tables and CAN FD flags. Each line is tried against regular
 * expressions in a fixed order: BO_ opens a new current message, SG_ lines add signals to it, and
 * SIG_VALTYPE_ and VAL_ lines are recorded without closing it. Any other line closes the current
 * message. After reading, a second pass sets the CAN FD flag, links multiplexed signals to their
 * multiplexer and attaches value tables, so these lines may appear anywhere in the file.
 */
package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.io.UnicodeBOMInputStream;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openide.util.Exceptions;

/**
 * Class defines a simple db file parser.
 * 
 * The class parses only BO, SG, VAL, SIG_VALTYPE and VFrameFormat attribute lines. All other ignored.
 * 
 */
public class DBCParser {

    private static final Logger LOG = Logger.getLogger(DBCParser.class.getName());
    /**
     * Completed messages in file order. getMessages returns this list itself, so the next
     * parseDBCFile call empties it.
     */
    ArrayList<CanDBMessage> messages = new ArrayList<CanDBMessage>();
    /**
     * Maps the message ID exactly as written in the file to its VFrameFormat attribute value; it
     * is read only in the final pass of parseDBCFile.
     */
    private final Map<Long, Long> vframeFormats = new HashMap<Long, Long>();

    /**
     * Collects the VAL_ tables while reading; signals receive their table only in the final pass.
     */
    private final CanDBValueDescriptionTableMap valueDescTableMap = new CanDBValueDescriptionTableMap();

    /**
     * Message whose SG_ lines are being collected. It is null when no message is open or when the
     * last BO_ line had an invalid ID, and in that case the following SG_ signals are parsed but
     * dropped.
     */
    CanDBMessage curMessage = null;

    static final String ows = "\\s*"; // optional white space
    static final String ws = "\\s+"; // white space
    static final String word = "\\w+";
    static final String br_word = "(" + word + ")";
    static final String br_uint = "(\\d+)"; // unsigned integer
    /**
     * Matches for example "7", "0.1" or "-1.5e3"; the fraction and exponent groups are
     * non-capturing, so each use adds exactly one capture group.
     */
    static final String br_float = "([+-]?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)"; // a floating point number

    // Applies to a linie of the file
    static final String boPattern = "BO_" + ws + br_uint + ws + br_word + ows + ":" + ws + br_uint + ws + "(?:Vector__XXX" + "|" + br_word + ")";
    /**
     * Groups: 1 name, 2 multiplex indicator, 3 start bit, 4 length, 5 byte order, 6 sign, 7 scale,
     * 8 offset, 9 min, 10 max, 11 unit, 12 receiver list. For example, SG_ Speed : 0|16@1+ (0.1,0)
     * [0|6553.5] "km/h" ECU1,ECU2 yields Speed, null, 0, 16, 1, +, 0.1, 0, 0, 6553.5, km/h and
     * "ECU1,ECU2".
     */
    static final String sgPattern = "SG_" + ws + br_word + ws + "(?:(M" + "|" + "m\\d+)" + ws + ")?" + ":" + ws + br_uint + "\\|" + br_uint + "@" + "([01])" + "([+-])" + ws
            + "\\(" + br_float + "," + br_float + "\\)" + ws + "\\[" + br_float + "\\|" + br_float + "\\]" + ws + "\"(.*)\"" + ws + "(" + word + "(?:" + ows + "," + ows
            + word + ")*)";
    /**
     * Groups: 1 message ID, 2 signal name, 3 the whole block of value/description pairs. For
     * example, VAL_ 100 Gear 0 "Park" 1 "Drive" ; gives 100, Gear and the block 0 "Park" 1
     * "Drive".
     */
    static final String vtSigPattern = "VAL_" + ws + br_uint + ws + br_word + ws + "((?:" + "-?\\d+" + ws + "\"([^\"]+)\"" + ows + ")+)" + ows + ";";
    /**
     * Applied repeatedly to group 3 of vtSigPattern to pull out each value and its quoted
     * description, which must not be empty.
     */
    static final String vtSigTableValuePattern = "(-?\\d+)" + ws + "\"([^\"]+)\"";

    /**
     * For example, SIG_VALTYPE_ 100 Temp : 1 gives message ID 100, signal Temp and type 1.
     */
    static final String valTypePattern = "SIG_VALTYPE_" + ws + br_uint + ws + br_word + ows + ":" + ows + br_uint;

    static final String boPattern2 = "BO_" + ws + br_uint + ws + br_word + ows + ":" + ws + br_uint + ws + "(?:Vector__XXX" + "|" + br_word + ")";
    static final String sgPattern2 = "SG_" + ws + br_word + ws + "(?:(M" + "|" + "m\\d)" + ws + ")?" + ":" + ws + br_uint + "\\|" + br_uint + "@" + "([01])" + "([+-])"
            + ws + "\\(" + br_uint + "," + br_uint + "\\)" + ws + "\\[" + br_uint + "\\|" + br_uint + "\\]";

    /**
     * For example, BA_ "VFrameFormat" BO_ 100 14; gives message ID 100 and format value 14.
     */
    final static String V_FRAME_FORMAT_PATTERN = "BA_" + ws + "\"VFrameFormat\"" + ws + "BO_" + ws + br_uint + ws + br_uint + ows + ";";

    public ArrayList<CanDBMessage> getMessages()
    {
        return messages;
    }

    public void parseDBCFile(String path) throws IOException {
        BufferedReader in = null;
        // Resets the state from any earlier parse, so each call reflects only the given file.
        messages.clear();
        valueDescTableMap.clear();
        vframeFormats.clear();
        try {

            Pattern boPat = Pattern.compile(boPattern);
            Pattern sgPat = Pattern.compile(sgPattern);
            Pattern vtPat = Pattern.compile(valTypePattern);
            Pattern vtSigPat = Pattern.compile(vtSigPattern);
            Pattern vtSigValPat = Pattern.compile(vtSigTableValuePattern);
            Pattern vframeFormat = Pattern.compile(V_FRAME_FORMAT_PATTERN);

            // A file without a BOM is read as ISO-8859-1. Otherwise the BOM is skipped and its
            // toString() is used as the charset name for the reader.
            UnicodeBOMInputStream bomStream = new UnicodeBOMInputStream(new FileInputStream(path));
            UnicodeBOMInputStream.BOM bom = bomStream.getBOM();
            if (UnicodeBOMInputStream.BOM.NONE.equals(bom)) {
                // no BOM found
                in = new BufferedReader(new InputStreamReader(bomStream, "ISO-8859-1")); // assuming ISO-8859-1 - at least umlauts seem to work
            } else {
                // skip the BOM and read with the encoding it announces
                bomStream = bomStream.skipBOM();
                in = new BufferedReader(new InputStreamReader(bomStream, bom.toString()));
            }

            // Order matters: a line is tested as BO_ first, then as SG_, then as SIG_VALTYPE_,
            // VAL_ and the VFrameFormat attribute. The first match wins.
            String line = in.readLine();
            while (line != null) {
                Matcher boMatcher = boPat.matcher(line);
                if (boMatcher.find()) {
                    // A new BO_ line closes the previous message, even if no blank or other line
                    // came between them.
                    if (curMessage != null) {
                        messages.add(curMessage);
                    }
                    curMessage = getCANMessage(boMatcher);

                } else {
                    Matcher sgMatcher = sgPat.matcher(line);
                    if (sgMatcher.find()) {
                        CanDBSignal sig = getCANSignal(sgMatcher);
                        // Each signal copies the sender, name, CAN ID and CAN type of its
                        // enclosing message; the later value table lookup depends on the ID and
                        // type.
                        if (curMessage != null) {
                            sig.setSenderName(curMessage.getSenderName());
                            sig.setParentMessageName(curMessage.getName());
                            sig.setCanID(curMessage.getCanID());
                            sig.setCanType(curMessage.getCanType());
                            curMessage.addSignal(sig);
                        }
                    } else {
                        // Only SIG_VALTYPE_ and VAL_ lines count as handled. Blank lines,
                        // VFrameFormat lines and unknown lines fall through and close the current
                        // message.
                        boolean handled = false;
                        Matcher vtMatcher = vtPat.matcher(line);
                        if (vtMatcher.find()) {
                            setValueType(vtMatcher);
                            handled = true;
                        } else {
                            try {
                                Matcher vtSigMatcher = vtSigPat.matcher(line);
                                if (vtSigMatcher.find()) {
                                    setValueTable(vtSigMatcher, vtSigValPat);
                                    handled = true;
                                } else {
                                    Matcher vframeMatcher = vframeFormat.matcher(line);
                                    if (vframeMatcher.find()) {
                                        setVFrameFormat(vframeMatcher);
                                    }
                                }
                            } catch (StackOverflowError e) {
                                // The backtracking regex engine can recurse deeply on a very long
                                // VAL_ line and overflow the stack. The line is then split by
                                // hand, and only VAL_ lines are retried.
                                LOG.log(Level.SEVERE, "[ERROR] vtSigMatcher failed on {0}", line);
                                // Try to parse manually
                                LOG.log(Level.SEVERE, "[ERROR] parse manually", line);
                                if (line.startsWith("VAL_")) {
                                    setValueTable(line);
                                    handled = true;
                                }
                            }
                        }

                        if (!handled && curMessage != null) {
                            messages.add(curMessage);
                            curMessage = null;
                        }
                    }
                }
                line = in.readLine();
            }

            // Adds the message still open at the end of the file.
            if (curMessage != null) {
                messages.add(curMessage);
                curMessage = null;
            }

            // Second pass: runs only after every line has been read, so VFrameFormat and VAL_
            // lines placed after the BO_ blocks still take effect.
            for (CanDBMessage message : messages) {
                Long vframeFormatLong = vframeFormats.get(message.getRawCanID());
                // A message counts as CAN FD only when its VFrameFormat value is 0xE or 0xF (14 or
                // 15). A missing attribute gives false.
                boolean canfd = vframeFormatLong != null && (vframeFormatLong == 0xE || vframeFormatLong == 0xF);
                message.setCanfd(canfd);
                for (CanDBSignal signal : message.getSignals()) {
                    signal.setCanfd(canfd);
                    // The multiplexer is taken from the message at this point, after all of its
                    // signals are known.
                    if (signal.isMultiplexed()) {
                        signal.setMultiplexerSignal(message.getMultiplexerSignal());
                    }
                    signal.setValueTable(valueDescTableMap.getTable(signal.getCanID(), signal.getCanType(), signal.getName()));
                }
            }
        } catch (FileNotFoundException ex) {
            // A missing file is rethrown as an IOException that includes the path.
            Exceptions.printStackTrace(ex);
            throw new IOException("Datei konnte nicht gefunden werden. \n" + path + "\n", ex);
        } catch (IOException ioex) {
            Exceptions.printStackTrace(ioex);
            throw ioex;
        } finally {
            // Runs after success and after failure alike. On failure, the message that was open is
            // still added, so getMessages returns what was read up to the error.
            try {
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
     * The method parses a line that has been matched by {@link #boPattern} and construct a
     * CanDBMessage.
     * @param boMatcher matcher of a BO_ line
     * @return the message, or null if the CAN ID is invalid
     */
    private CanDBMessage getCANMessage(Matcher boMatcher) {
        CanDBMessage msg = new CanDBMessage();
        String value;

        // Groups of boPattern: 1 ID, 2 name, 3 DLC, 4 sender. For example, BO_ 100 Engine: 8 ECU1
        // gives 100, Engine, 8 and ECU1.
        value = boMatcher.group(1);
        if (value != null) {
            long rawCanID = Long.parseLong(value);
            // An ID rejected by CanIDDecoder makes this method return null, which leaves
            // curMessage null until the next BO_ line.
            if (!CanIDDecoder.isValidID(rawCanID)) {
                LOG.log(Level.WARNING, String.format("Found invalid CAN ID '0x%X'.", rawCanID));
                return null;
            }
            // The file ID is stored decoded, and the standard/extended type is derived from the
            // same raw value.
            msg.setCanID((int) CanIDDecoder.decodeCanID(rawCanID));
            msg.setCanType(getCanType(rawCanID));
        }

        value = boMatcher.group(2);
        if (value != null)
            msg.setName(value);

        value = boMatcher.group(3);
        if (value != null)
            msg.setDlc(Integer.parseInt(value));

        // Group 4 is null when the sender is Vector__XXX, so the sender name stays unset.
        value = boMatcher.group(4);
        if (value != null) {
            msg.setSenderName(value);
        }
        return msg;

    }

    /**
     * The method parses aline that has been matched using {@link #sgPattern} and constructs
     * a CanDBSignal.
     * @param sgMatcher matcher of an SG_ line
     * @return the signal
     */
    private CanDBSignal getCANSignal(Matcher sgMatcher) {
        CanDBSignal signal = new CanDBSignal();
        String value;

        value = sgMatcher.group(1);
        if (value != null)
            signal.setName(value);

        // "M" marks the multiplexer signal, while "m" followed by digits marks a multiplexed
        // signal with that value, e.g. "m3" gives 3.
        value = sgMatcher.group(2);
        if (value != null) {
            if (value.equals("M"))
                signal.setMultiplexer(true);
            else if (value.startsWith("m")) {
                signal.setMultiplexed(true);

                value = value.substring(1);
                short val = Short.parseShort(value);
                signal.setMultiplexValue(val);
            }
        }

        value = sgMatcher.group(3);
        short startBitValue = -1;
        if (value != null)
            startBitValue = Short.parseShort(value);

        value = sgMatcher.group(4);
        if (value != null)
            signal.setLength(Short.parseShort(value));

        value = sgMatcher.group(5);
        // A byte order digit of 1 means little endian; 0 leaves the flag false.
        if (value != null)
            signal.setByteOrderLE(Boolean.parseBoolean(value.equals("1") ? "true" : "false"));

        // Set signal start bit
        if (startBitValue >= 0) {
            signal.setStartBit(startBitValue);
        }
        
        // The sign sets SIGNED or UNSIGNED unless the signal already holds an IEEE float or double
        // type.
        value = sgMatcher.group(6);
        if (value != null && signal.getValueType() != ValueType.IEEE_DOUBLE
                && signal.getValueType() != ValueType.IEEE_FLOAT)
            signal.setValueType(value.equals("-") ? ValueType.SIGNED : ValueType.UNSIGNED);

        value = sgMatcher.group(7);
        if (value != null)
            signal.setScale(Double.parseDouble(value));

        value = sgMatcher.group(8);
        if (value != null)
            signal.setOffset(Double.parseDouble(value));

        value = sgMatcher.group(9);
        if (value != null)
            signal.setMin(Double.parseDouble(value));

        value = sgMatcher.group(10);
        if (value != null)
            signal.setMax(Double.parseDouble(value));

        value = sgMatcher.group(11);
        if (value != null)
            signal.setUnit(value);

        // Receivers are split on commas, empty parts are skipped and the rest are trimmed, e.g.
        // "ECU1, ECU2" gives ECU1 and ECU2.
        value = sgMatcher.group(12);
        if (value != null) {
            String[] receivers = value.split(",");
            for (int i = 0; i < receivers.length; ++i) {
                if (!receivers[i].isEmpty())
                    signal.getSignalReceivers().add(receivers[i].trim());
            }
        }

        return signal;
    }

    /**
     * Stores the VFrameFormat value under the raw message ID, the key that the final pass of
     * parseDBCFile looks up with getRawCanID.
     */
    private void setVFrameFormat(Matcher vframeMatcher) {
        String CanIDString = vframeMatcher.group(1);
        String vFrameFormatString = vframeMatcher.group(2);
        try {
            // Both groups contain only digits, so parsing fails only on values too large for a
            // long; such a line is logged and skipped.
            long CanID = Long.parseLong(CanIDString);
            long vFrameFormat = Long.parseLong(vFrameFormatString);
            vframeFormats.put(CanID, vFrameFormat);

        } catch (NumberFormatException ex) {
            LOG.log(Level.SEVERE, "DBC parsing error", ex);
        }
    }

    /**
     * The method constructs a ValueDescription Table for a Signal from a vtSigPat matche
     * of a parsed line.
     * @param vtSigMatcher - The input vtSig mathes
     * @param entryPattern - The pattern that contains value entries.
     */
    private void setValueTable(Matcher vtSigMatcher, Pattern entryPattern) {
        DBValueDescTable valDescTable = new DBValueDescTable();
        valDescTable.setMessageID(Long.parseLong(vtSigMatcher.group(1)));
        valDescTable.setSignalName(vtSigMatcher.group(2));
        String mString = vtSigMatcher.group(3);
        if (mString != null) {
            mString = mString.trim();
            // Every value/description pair in the block becomes one entry, in file order; values
            // are stored as doubles, e.g. "-1" becomes -1.0.
            Matcher matcher = entryPattern.matcher(mString);
            while (matcher.find()) {
                final ValueDescriptionTableEntry vDEntry = new ValueDescriptionTableEntry();
                double val = Double.parseDouble(matcher.group(1));
                String valueDesc = matcher.group(2);
                vDEntry.setValue(val);
                vDEntry.setValueDescription(valueDesc);
                valDescTable.addTableEntry(vDEntry);
            }
        }

        valueDescTableMap.addTable(valDescTable);
    }

    /**
     * The method constructs a ValueDescription table for a Signal from a detected line
     * that starts with "VAl_" from the input text.
     * @param line - line that starts with "VAL_"
     */
    private void setValueTable(String line) {
        DBValueDescTable valDescTable = new DBValueDescTable();

        // Splits on single spaces. For VAL_ 100 Gear 0 "P" 1 "D" ; the tokens are VAL_, 100, Gear,
        // 0, "P", 1, "D" and ;. The pairs (0,"P") and (1,"D") are added with their quotes kept,
        // and the trailing ; has no partner and is skipped.
        final String tokens[] = line.split(" ");
        // Fewer than five tokens cannot hold an ID, a name and one pair, so no table is added.
        if (tokens.length < 5) {
            return;
        }

        try {
            // If the ID does not parse, the error is logged and the table is still added without
            // it.
            valDescTable.setMessageID(Long.parseLong(tokens[1]));
        } catch (NumberFormatException ex) {
            LOG.log(Level.SEVERE, "Failure on parsing {0}", line);
        }
        valDescTable.setSignalName(tokens[2]);

        for (int i = 3; i < tokens.length; i = i + 2) {
            if (i + 1 < tokens.length) {
                try {
                    final ValueDescriptionTableEntry vDEntry = new ValueDescriptionTableEntry();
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
     * Applies a SIG_VALTYPE_ line to a signal in a message that has already been added to
     * messages, matched by decoded CAN ID, CAN type and signal name.
     */
    private void setValueType(Matcher vtMatcher) {
        long canId = 0;
        String sigName = "";
        int type = 0;

        String value = vtMatcher.group(1);
        if (value != null)
            canId = Long.parseLong(value);

        value = vtMatcher.group(2);
        if (value != null)
            sigName = value;

        value = vtMatcher.group(3);
        if (value != null)
            type = Integer.parseInt(value);

        for (Iterator<CanDBMessage> it = messages.iterator(); it.hasNext();) {
            CanDBMessage msg = it.next();
            if (msg.getCanID() == (int) CanIDDecoder.decodeCanID(canId) && msg.getCanType() == this.getCanType(canId)) {
                for (Iterator<CanDBSignal> itSig = msg.getSignals().iterator(); itSig.hasNext();) {
                    CanDBSignal sig = itSig.next();
                    if (sig.getName().equals(sigName)) {
                        // Type 1 gives IEEE_FLOAT and 2 gives IEEE_DOUBLE; any other number,
                        // including 0, gives SIGNED. Only the first matching signal is changed.
                        if (type == 1)
                            sig.setValueType(ValueType.IEEE_FLOAT);
                        else if (type == 2)
                            sig.setValueType(ValueType.IEEE_DOUBLE);
                        else
                            sig.setValueType(ValueType.SIGNED);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Applies sgPattern to the given text and reads each capture group of the first match. It
     * returns nothing and changes no parser state.
     */
    public void testMatch(String in) {
        final Pattern p = Pattern.compile(sgPattern);
        final Matcher m = p.matcher(in);
        boolean valid = m.find();

        if (valid) {
            String text = "";
            for (int i = 0; i < m.groupCount(); ++i) {
                text = m.group(i + 1);
            }
            int i = 3;
        }
    }

    /**
     * Classifies a raw file ID as STANDARD or EXTENDED using CanIDDecoder.
     */
    private CanType getCanType(long rawCanID) {
        return CanIDDecoder.isStandardType(rawCanID) ? CanType.STANDARD : CanType.EXTENDED;
    }
}
