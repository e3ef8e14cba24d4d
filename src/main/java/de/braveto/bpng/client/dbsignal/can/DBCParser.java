/*
 * Reads a DBC text file line by line into a list of CAN messages, with their signals, value types,
 * value description tables and CAN FD flags. Each line is tried against regular expressions in a
 * fixed order: message header, signal, signal value type, value description table, then frame
 * format attribute. A header opens a current message, which collects the following signal lines
 * until another header or any unrecognised line closes it. Value types are applied at once to
 * messages already closed. Value tables and frame formats are stored and applied to every message
 * in a pass after the last line.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.app.util.CanIDDecoder;

import de.braveto.bpng.client.app.io.UnicodeBOMInputStream;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntry;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.app.util.CanType;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openide.util.Exceptions;

public class DBCParser
{
    private static final Logger LOG = Logger.getLogger(DBCParser.class.getName());
    private static final String ows = "\\s*";
    private static final String ws = "\\s+";
    private static final String word = "\\w+";
    private static final String br_word = "("+word+")";
    private static final String br_uint = "(\\d+)";
    /**
     * Matches an optionally signed decimal with an optional fraction and exponent, such as -1.5e3;
     * a leading dot such as .5 does not match.
     */
    private static final String br_float = "([+-]?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)";

    /**
     * Groups: 1 raw message ID, 2 message name, 3 DLC, 4 sender. A sender of Vector__XXX is
     * matched without capture, so group 4 is then null and no sender is set.
     */
    private static final String boPattern = "BO_" + ws
                                          + br_uint + ws              // id
                                          + br_word + ows + ":" + ws  // message
                                          + br_uint + ws              // dlc
                                          + "(?:Vector__XXX|"
                                          + br_word +")";             // senderName
    /**
     * Groups: 1 name, 2 multiplexer flag (M, or m followed by a number), 3 start bit, 4 length, 5
     * byte order, 6 sign, 7 scale, 8 offset, 9 minimum, 10 maximum, 11 unit, 12 comma-separated
     * receivers. For example, SG_ Speed : 0|16@1+ (0.1,0) [0|6553.5] "km/h" ECU1 gives start bit
     * 0, length 16, byte order 1, unsigned and scale 0.1.
     */
    private static final String sgPattern = "SG_" + ws
                                   + br_word + ws                     // name
                                   + "(?:(M|m\\d+)" + ws + ")?"       // multiplexer flag
                                   + ":" + ows
                                   + br_uint + ows + "\\|" + ows      // startbit
                                   + br_uint + ows + "@" + ows        // length
                                   + "([01])" + ows                   // byteOrder
                                   + "([+-])" + ws                    // valueType
                                   + "\\(" + ows + br_float + ows + "," // scale
                                   + ows + br_float + ows + "\\)" + ws  // offset
                                   + "\\[" + ows + br_float + ows + "\\|" // min
                                   + ows + br_float + ows + "\\]" + ws  // max
                                   + "\"" + "(.*)" + "\"" + ws        // unit
                                   + "(" + word + "(?:" + ows + "," + ows + word + ")*)"; // receivers
    /**
     * Groups: 1 message ID, 2 signal name, 3 the whole run of value and quoted description pairs,
     * which setValueTable scans again with vtSigTableValuePattern; group 4 holds only the last
     * description.
     */
    private static final String vtSigPattern = 
                                          "VAL_"+ ws
                                                + br_uint + ws                           // id
                                                + br_word + ws                           // name
                                                + "((?:-?\\d+" + ws + "\"([^\"]+)\"" + ows + ")+)" //pairs
                                                + ows + ";";          
    
    private static final String vtSigTableValuePattern = 
                                          "(-?\\d+)" + ws                          // pair[1]
                                                  + "\"([^\"]+)\"";  // pair[2]
    
    /**
     * Groups: 1 message ID, 2 signal name, 3 type code; in setValueType, code 1 means IEEE float
     * and code 2 means IEEE double.
     */
    private static final String valTypePattern = "SIG_VALTYPE_" + ws 
                                                  +  br_uint + ws                           // id
                                                  +  br_word + ows + ":" + ows              // name
                                                  +  br_uint;                               // type
    
    /**
     * Matches the VFrameFormat attribute of one message. Group 1 is the raw message ID and group 2
     * the format number; after parsing, 14 and 15 mark a message as CAN FD.
     */
    private static final String V_FRAME_FORMAT_PATTERN = 
                                                 "BA_"+ws+"\"VFrameFormat\""+ws
                                                  + "BO_" + ws + br_uint+ ws
                                                  + br_uint + ows + ";";

    private final List<CanDBMessage> messages;

    /**
     * Maps the raw message ID from the file to its frame format number; setVFrameFormat fills it
     * and the pass after the last line reads it.
     */
    private final Map<Long,Long> vframeFormats;

    /**
     * Value description tables collected from VAL_ lines, looked up by CAN ID, type and signal
     * name once all lines are read.
     */
    private final CanDBValueDescriptionTableMap valueDescTableMap;

    public DBCParser()
    {
        this.messages = new ArrayList<>();
        this.vframeFormats = new HashMap<>();
        this.valueDescTableMap = new CanDBValueDescriptionTableMap();
    }

    /**
     * Message whose signal lines are being collected. It is not yet in messages; it moves there
     * when a new header or an unrecognised line arrives, at the end of the file, or in the finally
     * block.
     */
    private CanDBMessage curMessage = null;

    public List<CanDBMessage> getMessages()
    {
        // Returns the internal list itself, which the next parseDBCFile call clears and refills.
        return this.messages;
    }

    public void parseDBCFile(String path) throws IOException //NOPMD stringLiteral
    {
        UnicodeBOMInputStream in_stream=null;
        BufferedReader in = null;
        // Results of an earlier call are dropped before reading.
        this.messages.clear();
        this.valueDescTableMap.clear();
        this.curMessage = null;
        try
        {
            Pattern boPat = Pattern.compile(boPattern);
            Pattern sgPat = Pattern.compile(sgPattern);
            Pattern vtPat = Pattern.compile(valTypePattern);
            Pattern vtSigPat = Pattern.compile(vtSigPattern);
            Pattern vtSigValPat = Pattern.compile(vtSigTableValuePattern);
            Pattern vframeFormat = Pattern.compile(V_FRAME_FORMAT_PATTERN);

            // Check for UTF-BOM
            in_stream = new UnicodeBOMInputStream(new FileInputStream(path));
            UnicodeBOMInputStream.BOM bom = in_stream.getBOM();

            // Without a byte order mark the text is read as ISO-8859-1; otherwise the mark is
            // skipped and the BOM's string form is used as the charset name.
            if (UnicodeBOMInputStream.BOM.NONE.equals(bom)) {
                in = new BufferedReader(new InputStreamReader(in_stream, "ISO-8859-1"));
            }
            else {
                in_stream = in_stream.skipBOM();
                in = new BufferedReader(new InputStreamReader(in_stream, bom.toString()));
            }

            String line = in.readLine();
            while (line != null)
            {
                Matcher boMatcher = boPat.matcher(line);
                // A new header closes the current message. If getCANMessage returns null for an
                // invalid ID, curMessage stays null and the following signal lines are ignored.
                if (boMatcher.find())
                {
                    if ( this.curMessage != null) {
                        this.messages.add(this.curMessage);
                    }
                    this.curMessage = getCANMessage(boMatcher);
                }
                else {
                    Matcher sgMatcher = sgPat.matcher(line);
                    if (sgMatcher.find())
                    {
                        // Signal lines that come before any header, or after a message was closed,
                        // are dropped.
                        if (this.curMessage != null)
                        {
                            CanDBSignal sig = getCANSignal(sgMatcher);
                            this.curMessage.addSignal(sig);
                        }
                    }
                    else
                    {
                        boolean signalFound = false;
                        Matcher vtMatcher = vtPat.matcher(line);

                        // The remaining line types are tried in order; only value type and value
                        // table lines keep the current message open.
                        if (vtMatcher.find()) {
                            setValueType(vtMatcher);
                            signalFound = true;
                        }
                        else {
                            // The nested repetition in the VAL_ pattern can overflow the stack on
                            // long lines, so the error is caught and a VAL_ line is then parsed by
                            // splitting instead.
                            try {
                                Matcher vtSigMatcher = vtSigPat.matcher(line);

                                if (vtSigMatcher.find()) {
                                    setValueTable(vtSigMatcher, vtSigValPat);
                                    signalFound = true;
                                }
                                else {
                                    Matcher vframeMatcher = vframeFormat.matcher(line);
                                    if (vframeMatcher.find()) {
                                        setVFrameFormat(vframeMatcher);
                                    }
                                }
                            } catch (StackOverflowError ex) {
                                LOG.log(Level.SEVERE, "[ERROR] vtSigMatcher failed on {0}", line);
                                LOG.log(Level.SEVERE, "[ERROR] parse manually", line);

                                if (line.startsWith("VAL_")) {
                                    setValueTable(line);
                                    signalFound = true;
                                }
                            }
                        }
                        // Any other line, including a blank line or a frame format attribute,
                        // closes the current message, so its signals must follow the header with
                        // no line in between.
                        if (!signalFound && (this.curMessage != null))
                        {
                            // TODO no signal found, stop adding, etc.
                            this.messages.add(this.curMessage);
                            this.curMessage = null;
                        }
                    }
                }
                line = in.readLine();
            } // end while lines
            // Moves the last message into the list when the file ends right after its signals.
            if (this.curMessage != null) {
                this.messages.add(this.curMessage);
                this.curMessage = null;
            }
//for vframe
            for (CanDBMessage message : messages) {
                // Looked up by the raw ID as written in the file; a message without a VFrameFormat
                // attribute is treated as classic CAN.
                Long vframeFormatLong = vframeFormats.get(message.getRawCanID());
                boolean canfd = vframeFormatLong!=null
                        && (vframeFormatLong == 14 || vframeFormatLong == 15);
                message.setCanfd(canfd);
                for (CanDBSignal signal : message.getSignals()) {
                    signal.setCanfd(canfd);
                    if (signal.isMultiplexed()) {
                        // Links each multiplexed signal to its message's multiplexer signal, which
                        // can only be done once all signals of the message are read.
                        signal.setMultiplexerSignal(message.getMultiplexerSignal());
                    }
                    // Value tables are matched by the CAN ID and type of the signal's first
                    // position field plus the signal name. getCANSignal always adds that field,
                    // because the pattern requires a start bit.
                    signal.setValueTable(valueDescTableMap.getTable(
                            signal.getFirstPositionField().getCanID(),
                            signal.getFirstPositionField().getCantype(),
                            signal.getName()));
                }
            }
        }
        catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
            // A missing file is reported as an IOException that carries the path.
            throw new IOException("Datei konnte nicht gefunden werden. \n" + path + "\n", ex);
        }
        catch (IOException ioex) {
            Exceptions.printStackTrace(ioex);
            throw ioex;
        }
        finally
        {
            try {
                // If reading fails midway, the message being collected is still added, so
                // getMessages returns what was parsed up to the error.
                if (this.curMessage != null) {
                    this.messages.add(this.curMessage);
                    this.curMessage = null;
                }
                if (in != null) {
                    in.close();
                }
            }
            catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Builds a message from a header match. For an ID that CanIDDecoder.isValidID rejects, it logs
     * a warning and returns null, which parseDBCFile stores as the current message.
     */
    private CanDBMessage getCANMessage(Matcher boMatcher)
    {
        CanDBMessage msg = new CanDBMessage();
        String text = boMatcher.group(1);
        if (text != null)
        {
            long rawCanID = Long.parseLong(text);
            if (!CanIDDecoder.isValidID(rawCanID)) {
                LOG.log(Level.WARNING, String.format("Found invalid CAN ID '0x%X'.", rawCanID));
                return null;
            }

            // The file holds the coded ID. The decoded value is kept as the int CAN ID, and the
            // frame type is derived from the coded value.
            msg.setCanID((int)CanIDDecoder.decodeCanID(rawCanID));
            msg.setCantype(getCanType(rawCanID));
        }

        text = boMatcher.group(2);
        if (text != null) {
            msg.setMessage(text);
        }

        text = boMatcher.group(3);
        if (text != null) {
            msg.setDlc(Integer.parseInt(text));
        }

        text = boMatcher.group(4);
        if (text != null) {
            msg.setSenderName(text);
        }

        return msg;
    }

    /**
     * Builds a signal from an SG_ match and gives it one position field with the current message's
     * ID, type, name and sender; the caller makes sure curMessage is not null.
     */
    private CanDBSignal getCANSignal(Matcher sgMatcher)
    {
        CanDBSignal signal = new CanDBSignal();
        String text = sgMatcher.group(1);
        if (text != null)
            signal.setName(text);

        text = sgMatcher.group(2);
        if (text != null)
        {
            // M marks the multiplexer signal. m followed by a number marks a multiplexed signal;
            // for example, m3 gives multiplex value 3.
            if (text.equals("M")) {
                signal.setMultiplexer(true);
            }
            else if (text.startsWith("m")) {
                signal.setMultiplexed(true);
                String sub = text.substring(1);
                // A number outside the short range throws NumberFormatException, which is not
                // caught here and leaves parseDBCFile.
                short val = Short.parseShort(sub);
                signal.setMultiplexValue(val);
            }
        }

        short startBitValue = -1;
        text = sgMatcher.group(3);
        if (text != null)
            startBitValue = Short.parseShort(text);

        text = sgMatcher.group(4);
        if (text != null)
            signal.setLength(Short.parseShort(text));

        text = sgMatcher.group(5);
        // Byte order 1 sets byteOrderLE to true and 0 sets it to false.
        if (text != null)
            signal.setByteOrderLE(Boolean.parseBoolean(text.equals("1") ? "true" : "false"));

        if (startBitValue >= 0)
        {
            signal.addPositionField(CanPositionField.create(
                    startBitValue,
                    this.curMessage.getCanID(),
                    this.curMessage.getCantype(),
                    this.curMessage.getMessage(),
                    this.curMessage.getSenderName()));
        }

        text = sgMatcher.group(6);
        // The sign sets signed or unsigned only when the signal has no IEEE type, so a float or
        // double type already set is kept.
        if ((text != null) && (signal.getValueType() != ValueType.IEEE_DOUBLE) && (signal.getValueType() != ValueType.IEEE_FLOAT))
        {
            signal.setValueType(text.equals("-") ? ValueType.SIGNED : ValueType.UNSIGNED);
        }

        text = sgMatcher.group(7);
        if (text != null)
            signal.setScale(Double.parseDouble(text));

        text = sgMatcher.group(8);
        if (text != null)
            signal.setOffset(Double.parseDouble(text));

        text = sgMatcher.group(9);
        if (text != null)
            signal.setMin(Double.parseDouble(text));

        text = sgMatcher.group(10);
        if (text != null)
            signal.setMax(Double.parseDouble(text));

        text = sgMatcher.group(11);
        if (text != null)
            signal.setUnit(text);

        text = sgMatcher.group(12);
        if (text != null)
        {
            // Receivers such as ECU1, ECU2 are split on commas and trimmed, giving ECU1 and ECU2.
            String[] receivers = text.split(",");
            for (int i = 0; i < receivers.length; i++)
            {
                if(!receivers[i].isEmpty())
                    signal.getSignalReceivers().add(receivers[i].trim());
            }
        }

        return signal;
    }

    /**
     * Records the frame format of one message; a number too large for a long is logged and the
     * line is skipped.
     */
    private void setVFrameFormat(Matcher vframeMatcher) {
        try {
            vframeFormats.put(Long.parseLong(vframeMatcher.group(1)),
                              Long.parseLong(vframeMatcher.group(2)));
        }
        catch (NumberFormatException ex) {
            LOG.log(Level.SEVERE, "DBC parsing error", ex);
        }
    }

    /**
     * Builds a value table from a VAL_ match by scanning the pairs group again with valPattern.
     * For example, VAL_ 100 Gear 0 "Park" 1 "Drive" ; gives the entries 0.0 Park and 1.0 Drive.
     */
    private void setValueTable(Matcher vtSigMatcher, Pattern valPattern)
    {
        DBValueDescTable valDescTable = new DBValueDescTable();
        valDescTable.setMessageID(Long.parseLong(vtSigMatcher.group(1)));
        valDescTable.setSignalName(vtSigMatcher.group(2));

        String mString = vtSigMatcher.group(3);

        if (mString!=null) {
            mString = mString.trim();

            Matcher m1 = valPattern.matcher(mString);
            while(m1.find()) {
                ValueDescriptionTableEntry vDEntry = new ValueDescriptionTableEntry();
                double val = Double.parseDouble(m1.group(1));
                String valueDesc = m1.group(2);
                vDEntry.setValue(val);
                vDEntry.setValueDescription(valueDesc);
                valDescTable.addTableEntry(vDEntry);

            }
        }
        this.valueDescTableMap.addTable(valDescTable);
    }

    /**
     * fallback for limit of matching with java.util.regex.Pattern
     * (vtSigMatcher.find() -> StackOverflowError)
     */
    private void setValueTable(String line)
    {
        // Splits on single spaces, so VAL_ 100 Gear 0 "Park" 1 "Drive" ; yields pairs starting at
        // index 3: 0 with "Park" and 1 with "Drive". The descriptions keep their quote characters,
        // and the trailing ; has no partner and is skipped.
        DBValueDescTable valDescTable = new DBValueDescTable();

        String[] tokens = line.split(" ");
        // The keyword, ID, name, one value and one description make five tokens, so a line with
        // fewer than five tokens has no pair and is ignored.
        if( tokens.length<5 ) {
            return;
        }

        // An unreadable message ID is logged, but the table is still added without an ID being
        // set.
        try { valDescTable.setMessageID(Long.parseLong(tokens[1])); } catch (NumberFormatException ex) {
            LOG.log(Level.SEVERE, "Failure on parsing {0}", line);
        }
        valDescTable.setSignalName(tokens[2]);

        for (int i=3;i<tokens.length;i+=2) {
            if(i+1<tokens.length) {
                try {
                    ValueDescriptionTableEntry vDEntry = new ValueDescriptionTableEntry();

                    vDEntry.setValue(Double.parseDouble(tokens[i]));
                    vDEntry.setValueDescription(tokens[i+1]);
                    valDescTable.addTableEntry(vDEntry);
                }
                catch (NumberFormatException ex) {
                    // A value that is not a number skips only that pair; pairing continues two
                    // tokens later.
                    LOG.log(Level.SEVERE, "Failure on parsing {0}", tokens[i]);
                }
            }
        }

        this.valueDescTableMap.addTable(valDescTable);

    }


    /**
     * Applies a SIG_VALTYPE_ line to the first signal with that name in a message whose decoded ID
     * and type match. Only messages already moved into messages are searched. Code 1 gives IEEE
     * float, code 2 gives IEEE double, and any other code gives SIGNED.
     */
    private void setValueType(Matcher vtMatcher)
    {
        long canId = 0;
        String sigName = "";
        int type = 0;

        String text = vtMatcher.group(1);
        if (text != null)
            canId = Long.parseLong(text);

        text = vtMatcher.group(2);
        if (text != null)
            sigName = text;

        text = vtMatcher.group(3);
        if (text != null)
            type = Integer.parseInt(text);

        for (CanDBMessage msg : messages)
        {
            if (msg.getCanID() == (int)CanIDDecoder.decodeCanID(canId) && msg.getCantype() == getCanType(canId)) {
                for (CanDBSignal sig : msg.getSignals()) {
                    if (sig.getName().equals(sigName)) {
                        if (type == 1) {
                            sig.setValueType(ValueType.IEEE_FLOAT);
                        }
                        else if (type == 2) {
                            sig.setValueType(ValueType.IEEE_DOUBLE);
                        }
                        else {
                            sig.setValueType(ValueType.SIGNED);
                        }
                        return;
                    }
                }
            }
        }
    }

    private CanType getCanType(long rawCanID) {
        return CanIDDecoder.isStandardType(rawCanID)
                ? CanType.STANDARD
                : CanType.EXTENDED;
    }
   
}
