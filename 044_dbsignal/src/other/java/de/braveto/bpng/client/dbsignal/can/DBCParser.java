/*
 * Reads a DBC text file line by line and turns its BO_ message lines, the SG_ signal lines that
 * follow them, and the SIG_VALTYPE_, VAL_ and VFrameFormat attribute lines into CanDBMessage
 * objects with their CanDBSignal children. parseDBCFile drives the run: it keeps the message being
 * filled in curMessage, hands each matched line to a get or set helper, and collects value tables
 * and frame formats in side maps. Only after the whole file is read does it mark CAN FD messages,
 * link multiplexed signals and attach value tables to signals, so VAL_ and VFrameFormat lines may
 * appear anywhere in the file.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.app.io.UnicodeBOMInputStream;
import de.braveto.bpng.client.dbsignal.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.ValueDescriptionTableEntry;
import de.braveto.bpng.client.app.util.ValueType;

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

/**
 * DBCParser reads and interpretes a DBC input file; the parsed CAN messages are
 * available via {@link #getMessages()}.
 */
public class DBCParser {

    private static final Logger LOG = Logger.getLogger(DBCParser.class.getName());

    /**
     * The fragments below are joined into the line patterns; the names starting with br_ wrap
     * their match in a capture group, so each becomes a numbered group.
     */
    private static final String ows = "\\s*"; // optional white space
    private static final String ws = "\\s+"; // mandatory white space

    private static final String word = "\\w+"; // word (letters, numbers, underline)
    private static final String br_word = "(" + word + ")"; // word in braces
    private static final String br_uint = "(\\d+)"; // positive integer in braces
    /**
     * Accepts an optional sign, digits, an optional fraction and an optional exponent, e.g. -1.5e3
     * or 0.1; a value with no digit before the dot, like .5, does not match.
     */
    private static final String br_float = "([+-]?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)"; // float in braces

    /**
     * Matches e.g. BO_ 100 Engine: 8 ECU1, giving groups 100, Engine, 8 and ECU1; when the sender
     * is Vector__XXX the non-capturing alternative matches and group 4 stays null.
     */
    private static final String boPattern = "BO_"
            + ws +
            br_uint // (1) messageID
            + ws +
            br_word // (2) message name
            + ows + ":" + ws +
            br_uint // (3) dlc
            + ws +
            "(?:Vector__XXX|" + br_word + ")"; // (4) sender name

    /**
     * Example: SG_ Speed m2 : 8|16@1+ (0.1,0) [0|6553.5] "km/h" ECU1,ECU2 yields name Speed,
     * indicator m2, start 8, length 16, byte order 1, sign +, scale 0.1, offset 0, range 0 to
     * 6553.5, unit km/h and receivers ECU1,ECU2. The indicator part is optional, so plain signals
     * leave group 2 null.
     */
    private static final String sgPattern = "SG_"
            + ws +
            br_word // (1) signal name
            + ws +
            "(?:(M|m\\d+)" + ws + ")?" // (2) MultiplexerIndicator
            + ":" + ws +
            br_uint // (3) start bit
            + "\\|" +
            br_uint // (4) length
            + "@" + "([01])" // (5) byte order
            + "([+-])" // (6) value type
            + ws + "\\(" + br_float // (7) scale
            + "," + br_float // (8) offset
            + "\\)" + ws + "\\[" + br_float // (9) min value
            + "\\|" + br_float // (10) max value
            + "\\]" + ws + "\"(.*)\"" // (11) Einheit
            + ws +
            "(" + word + "(?:" + ows + "," + ows + word + ")*" + ")"; // (12) Empfänger als eine Liste
        
    /**
     * Matches a whole VAL_ line such as VAL_ 100 Mode 0 "Off" 1 "On" ; with group 3 holding every
     * value and description pair; on very long tables this repeated group is what parseDBCFile
     * guards with its StackOverflowError catch.
     */
    private static final String vtSigPattern = "VAL_"
            + ws +
            br_uint // (1) messageID
            + ws +
            br_word // (2) signal name
            + ws +
            "((?:-?\\d+" + ws + "\"([^\"]+)\"" + ows + ")+)"// (3) Wertetabelle
            + ows +
            ";";
    /**
     * Matches one value and description pair; setValueTable applies it to group 3 of the VAL_
     * match with repeated find() calls.
     */
    private static final String vtSigTableValuePattern = "(-?\\d+)" + ws + "\"([^\"]+)\"";

    /**
     * Matches e.g. SIG_VALTYPE_ 100 Temp : 1 and captures the message ID, the signal name and the
     * numeric data type read by setValueType.
     */
    private static final String valTypePattern = "SIG_VALTYPE_"
            + ws +
            br_uint // (1) messageID
            + ws +
            br_word // (2) signal name
            + ows + ":" + ows +
            br_uint; // (3) Datentyp

    /**
     * Captures the raw message ID and the numeric format value from a BA_ "VFrameFormat" BO_
     * attribute line.
     */
    private static final String V_FRAME_FORMAT_PATTERN = "BA_\\s+\"VFrameFormat\"\\s+BO_\\s+(\\d+)\\s+(\\d+)\\s*;";

    /**
     * Finished messages in file order; a message is added here only when its block is closed.
     */
    private final List<CanDBMessage > messages = new ArrayList<>();
    /**
     * Raw message ID from each VFrameFormat line mapped to its format value, read during CAN FD
     * detection.
     */
    private final Map<Long, Long> vframeFormats = new HashMap<>();
    /**
     * Collects every VAL_ table while reading; the tables are attached to signals only after the
     * whole file is read.
     */
    private final CanDBValueDescriptionTableMap valueDescTableMap = new CanDBValueDescriptionTableMap();
    /**
     * Message whose SG_ lines are being collected; null before the first BO_ line, after any
     * unhandled line, and when a BO_ line had an invalid ID, in which case the following SG_ lines
     * are dropped.
     */
    private CanDBMessage curMessage = null;

    /**
     * Returns the parser's own list, so the next parseDBCFile call clears what the caller holds.
     */
    public List<CanDBMessage > getMessages() {
        return messages;
    }

    /**
     * @param path complete path to a DBC file
     */
    public void parseDBCFile(String path) throws IOException {
        BufferedReader in = null;

        // Drops messages and value tables from any earlier call before reading.
        messages.clear();
        valueDescTableMap.clear();
        curMessage = null;

        try {
            Pattern boPat = Pattern.compile(boPattern);
            Pattern sgPat = Pattern.compile(sgPattern);
            Pattern vtPat = Pattern.compile(valTypePattern);
            Pattern vtSigPat = Pattern.compile(vtSigPattern);
            Pattern vtSigValPat = Pattern.compile(vtSigTableValuePattern);
            Pattern vframeFormat = Pattern.compile(V_FRAME_FORMAT_PATTERN);
            UnicodeBOMInputStream bomStream = new UnicodeBOMInputStream (new FileInputStream(path));
            UnicodeBOMInputStream.BOM bom = bomStream.getBOM();
            // Without a byte order mark the file is read as ISO-8859-1; with one, the mark is
            // skipped and the BOM's toString() is used as the charset name.
            if (UnicodeBOMInputStream.BOM.NONE.equals(bom)) {
                in = new BufferedReader(new InputStreamReader(bomStream, "ISO-8859-1"));
            } else {
                bomStream = bomStream.skipBOM();
                in = new BufferedReader(new InputStreamReader(bomStream, bom.toString()));
            }
            String line = in.readLine();
            while (line != null) {

                /* neue RegEx Matcher fuer jede Zeile, sonst werden Reste der vorherigen
                 * gefunden - Quantifier NICHT reluctant.
                 */
                Matcher boMatcher = boPat.matcher(line);
                // Patterns are tried in a fixed order (BO_, SG_, SIG_VALTYPE_, VAL_,
                // VFrameFormat), each with find(), so a match may start anywhere in the line; a
                // new BO_ line closes the previous message.
                if (boMatcher.find()) {
                    if (curMessage != null) {
                        messages.add(curMessage);
                    }
                    curMessage = getCANMessage(boMatcher);
                } else {
                    Matcher sgMatcher = sgPat.matcher(line);
                    if (sgMatcher.find()) {
                        // SG_ lines count only while a message is open; otherwise they are
                        // skipped.
                        if (curMessage != null) {
                            CanDBSignal sig = getCANSignal(sgMatcher);
                            curMessage.addSignal(sig);
                        }
                    } else {
                        // handled marks lines that keep the current message open; a VFrameFormat
                        // line leaves it false and so closes the message like any other unmatched
                        // line.
                        boolean handled = false;
                        Matcher vtMatcher = vtPat.matcher(line);
                        if( vtMatcher.find()){
                            // This searches only messages already closed into the list, so it
                            // takes effect only once the signal's BO_ block has ended.
                            setValueType(vtMatcher);
                            handled = true;
                        }else{
                            // The VAL_ regex runs inside this try because its repeated group can
                            // throw StackOverflowError on long lines.
                            try{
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
                            }catch(StackOverflowError e){
                                LOG.log(Level.SEVERE, "[ERROR] vtSigMatcher failed on {0}", line);
                                LOG.log(Level.SEVERE, "[ERROR] parse manually", line);
                                // the regex failed on a long value table, fall back to splitting the line
                                if(line.startsWith("VAL_")){
                                    setValueTable(line);
                                    handled = true;
                                }
                            }
                        }

                        // Any line not matched above, including blank and comment lines, ends the
                        // current message, so SG_ lines must follow their BO_ line with no
                        // unhandled line in between.
                        if(!handled){
                            if (curMessage != null) {
                                messages.add(curMessage);
                                curMessage = null;
                            }
                        }
                    }
                }
                line = in.readLine();
            }
            // Adds the last message when the file ends inside a message block.
            if (curMessage != null) {
                messages.add(curMessage);
                curMessage = null;
            }

            /* CAN FD detection
             */
            for (CanDBMessage message : messages) {
                // vframeFormats is keyed by the raw ID from the file, so the lookup uses
                // getRawCanID; a message with no VFrameFormat entry gets canfd false.
                Long vframeFormatLong = vframeFormats.get(message.getRawCanID());
                // Only format values 14 and 15 mark a message as CAN FD; e.g. BA_ "VFrameFormat"
                // BO_ 100 14; sets canfd on message 100 and on all its signals.
                boolean canfd = vframeFormatLong != null && (vframeFormatLong == 14 || vframeFormatLong == 15);
                message.setCanfd(canfd);
                for (CanDBSignal signal : message.getSignals()) {
                    signal.setCanfd(canfd);
                    if (signal.isMultiplexed()) {
                        // Linking waits until the whole file is read, when every signal of the
                        // message has been added.
                        signal.setMultiplexerSignal(message.getMultiplexerSignal());
                    }

                    // The table is looked up by the CAN ID and type of the signal's first position
                    // field plus the signal name, the data getCANSignal copied from the message.
                    signal.setValueTable(valueDescTableMap.getTable(signal.getFirstPositionField().getCanID(), signal.getFirstPositionField().getCantype(), signal.getName()));
                }
            }

        } catch (FileNotFoundException ex) {
            // FileNotFoundException is a subclass of IOException, so it must be caught first; it
            // is rethrown as an IOException whose German message names the path.
            Exceptions.printStackTrace(ex);
            throw new IOException("Datei konnte nicht gefunden werden. \n" + path + "\n", ex);
        } catch (IOException ioex) {
            Exceptions.printStackTrace(ioex);
            throw ioex;
        } finally {
            try {
                // After a normal run curMessage is already null here, so this adds only a message
                // left open when an exception ended the loop.
                if (curMessage != null) {
                    messages.add(curMessage);
                }
                // A failure while closing is only printed, not thrown.
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

    }

    /**
     * Generate a new CANMessage object and assign the parsed attributes from
     * the Matcher. The parsed parameters are messageID, name, dlc and
     * senderName.
     *
     * @param boMatcher a Matcher containing the parsed values.
     * @return an assigned CANMessage Object, or null if the CAN ID is invalid.
     */
    private CanDBMessage getCANMessage(Matcher boMatcher) {
        String text;
        CanDBMessage msg = new CanDBMessage();

        // store messageID
        text = boMatcher.group(1); // msgID
        if (text != null) {
            long rawCanID = Long.parseLong(text);
            // An invalid ID makes this method return null, which leaves curMessage null so the
            // message's SG_ lines are skipped.
            if(!CanIDDecoder.isValidID(rawCanID)) {
                LOG.log(Level.WARNING, String.format("Found invalid CAN ID '0x%X'.", rawCanID));
                return null;
            }
            // The stored CAN ID is the decoded value cast to int, while the type comes from the
            // raw value; setValueType compares messages the same way.
            msg.setCanID((int)CanIDDecoder.decodeCanID(rawCanID));
            msg.setCantype(getCanType(rawCanID));
        }

        // store name
        text = boMatcher.group(2); // name
        if (text != null) {
            msg.setMessage(text);
        }

        // store dlc
        text = boMatcher.group(3); // Längencode
        if (text != null) {
            msg.setDlc(Integer.parseInt(text));
        }

        // store sender name
        text = boMatcher.group(4); // Sender
        // Groups 1 to 3 are always set after a match; only group 4 can be null, for the
        // Vector__XXX sender.
        if (text != null) {
            msg.setSenderName(text);
        }

        return msg;
    }

    /**
     * Generate a new CANSignal object and assign the parsed attributes from the
     * Matcher. The parsed parameters are name, valueType, startBit, length,
     * scale, offset, min, max, unit And signalReceivers.
     *
     * @param sgMatcher a Matcher containing the parsed values.
     * @return an assigned CANSignal Object.
     */
    private CanDBSignal getCANSignal(Matcher sgMatcher) {
        CanDBSignal signal = new CanDBSignal();
        String text = "";
        // -1 marks a start bit not yet read; the start bit group always exists after a match, so a
        // position field is always added.
        short startBitValue = -1;

        text = sgMatcher.group(1); // name
        if (text != null) {
            signal.setName(text);
        }
        text = sgMatcher.group(2);  // MultiplexerIndicator
        if (text != null) {
            // M marks the multiplexer switch; mN marks a multiplexed signal with value N, e.g. m12
            // stores 12.
            if (text.equals("M")) {
                // this is the multiplexer switch signal
                signal.setMultiplexer(true);
            } else if (text.startsWith("m")) {
                // this is a multiplexed signal, followed by its multiplexer value
                signal.setMultiplexed(true);
                String sub = text.substring(1);
                short val = Short.parseShort(sub);
                signal.setMultiplexValue(val);
            }
        }
        text = sgMatcher.group(3); // (3) start bit
        if (text != null) {
            // Parsed as short, so a start bit above 32767 throws NumberFormatException, which
            // neither this method nor parseDBCFile catches.
            startBitValue = Short.parseShort(text);
        }
        text = sgMatcher.group(4); // (4) length
        if (text != null) {
            signal.setLength(Short.parseShort(text));
        }
        text = sgMatcher.group(5); // (5) byte order
        if (text != null) {
            // 1 sets byteOrderLE to true, 0 sets it to false.
            signal.setByteOrderLE(Boolean.parseBoolean((text.equals("1")) ? "true" : "false"));
        }
        
        
        if (startBitValue >= 0) {
            // The position field copies ID, type, name and sender from curMessage, so the caller
            // must ensure curMessage is not null.
            signal.addPositionField(CanPositionField.create(startBitValue, curMessage.getCanID(),
                    curMessage.getCantype(), curMessage.getMessage(), curMessage.getSenderName()));
        }
        
        text = sgMatcher.group(6); // (6) Value type: unsigned (+) / signed (-)
        if (text != null) {
            // A type already set to IEEE_FLOAT or IEEE_DOUBLE is kept; otherwise - gives SIGNED
            // and + gives UNSIGNED.
            if (signal.getValueType() != ValueType.IEEE_DOUBLE && signal.getValueType() != ValueType.IEEE_FLOAT) {
                signal.setValueType((text.equals("-")) ? ValueType.SIGNED : ValueType.UNSIGNED);
            }
        }
        text = sgMatcher.group(7);  // scale
        if (text != null) {
            signal.setScale(Double.parseDouble(text));
        }
        text = sgMatcher.group(8);  // offset
        if (text != null) {
            signal.setOffset(Double.parseDouble(text));
        }
        text = sgMatcher.group(9);  // min
        if (text != null) {
            signal.setMin(Double.parseDouble(text));
        }
        text = sgMatcher.group(10); // max
        if (text != null) {
            signal.setMax(Double.parseDouble(text));
        }
        text = sgMatcher.group(11); // Einheit
        if (text != null) {
            signal.setUnit(text);
        }
        text = sgMatcher.group(12); // Empfänger
        if (text != null) {
            // Receivers are split on commas and trimmed; e.g. ECU1, ECU2 yields ECU1 and ECU2.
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
     * Records the frame format per raw message ID; a later line for the same ID replaces the
     * earlier value, and a number too large for long is logged and the line ignored.
     */
    private void setVFrameFormat(Matcher vframeMatcher) {
        try {
            vframeFormats.put(Long.parseLong(vframeMatcher.group(1)), Long.parseLong(vframeMatcher.group(2)));
        } catch (NumberFormatException ex) {
            LOG.log(Level.SEVERE, "DBC parsing error", ex);
        }
    }

    /**
     * Takes the ID and signal name from groups 1 and 2, then each pair in group 3 found by
     * entryPattern; for VAL_ 100 Mode 0 "Off" 1 "On" ; it adds entries 0.0 Off and 1.0 On for
     * signal Mode.
     */
    private void setValueTable(Matcher vtSigMatcher, Pattern entryPattern) {
        String mString;
        DBValueDescTable valDescTable = new DBValueDescTable();
        // store messageID
        valDescTable.setMessageID(Long.parseLong(vtSigMatcher.group(1))); // msgID
        valDescTable.setSignalName(vtSigMatcher.group(2)); // Signal name
        mString = vtSigMatcher.group(3);

        if (mString != null) {
            mString = mString.trim();
            Matcher matcher = entryPattern.matcher(mString);

            while (matcher.find()) {
                ValueDescriptionTableEntry vDEntry = new ValueDescriptionTableEntry();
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
     * Fallback that splits on single spaces: token 1 is the message ID, token 2 the signal name,
     * and from token 3 on values and descriptions alternate.
     */
    private void setValueTable(String line){

        DBValueDescTable valDescTable = new DBValueDescTable();

        String[] tokens = line.split(" ");

        // A line needs the three leading tokens plus at least one value and description; shorter
        // lines add no table.
        if(tokens.length < 5){
            return;
        }

        // set msgId
        try {
            valDescTable.setMessageID(Long.parseLong(tokens[1])); // msgID
        } catch (NumberFormatException ex) {
            // A bad ID is only logged; the table is still added with its ID left unset.
            LOG.log(Level.SEVERE, "Failure on parsing {0}", line);
        }

        // set msgName
        valDescTable.setSignalName(tokens[2]); // Signal name

        // Pairs are read two tokens at a time and a trailing unpaired token is skipped; e.g. VAL_
        // 100 Mode 0 "Off" ; gives six tokens, adds value 0 with the description "Off" including
        // its quotes, and leaves the ; at index 5 unpaired.
        for(int i=3; i < tokens.length; i+=2){
            if( (i+1) < tokens.length){
                try{
                    ValueDescriptionTableEntry vDEntry = new ValueDescriptionTableEntry();
                    vDEntry.setValue(Double.parseDouble(tokens[i]));
                    vDEntry.setValueDescription(tokens[i+1]);

                    valDescTable.addTableEntry(vDEntry);
                }catch (NumberFormatException ex) {
                    // A non-numeric value token drops only that pair.
                    LOG.log(Level.SEVERE, "Failure on parsing {0}", tokens[i]);
                }
            }
        }

        valueDescTableMap.addTable(valDescTable);


    }
    /**
     * Applies a SIG_VALTYPE_ line to the first signal with that name in a message whose decoded ID
     * and type match; type 1 sets IEEE_FLOAT, 2 sets IEEE_DOUBLE and any other value SIGNED, and a
     * message still held in curMessage is not searched.
     */
    private void setValueType( Matcher vtMatcher){
        long canId = 0;
        String sigName ="";
        int type = 0;

        String text = vtMatcher.group(1);
        if (text != null) {
            canId = Long.parseLong(text);
        }

        text = vtMatcher.group(2);
        if (text != null) {
            sigName = text;
        }

        text = vtMatcher.group(3);
        if (text != null) {
            type = Integer.parseInt(text);
        }

        for(CanDBMessage msg : messages){
            if(msg.getCanID() == (int)CanIDDecoder.decodeCanID(canId) && msg.getCantype() == getCanType(canId)){
                for(CanDBSignal sig : msg.getSignals()){
                    if(sig.getName().equals(sigName)){
                        if( type == 1){
                            sig.setValueType(ValueType.IEEE_FLOAT);
                        }else if (type == 2){
                            sig.setValueType(ValueType.IEEE_DOUBLE);
                        }else{
                            sig.setValueType(ValueType.SIGNED);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * CanIDDecoder decides standard or extended from the raw ID; used both when creating messages
     * and in SIG_VALTYPE_ lookups.
     */
    private CanType getCanType(long rawCanID) {
        return CanIDDecoder.isStandardType(rawCanID) ?
                CanType.STANDARD : CanType.EXTENDED;
    }
}
