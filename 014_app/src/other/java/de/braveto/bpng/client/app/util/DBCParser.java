/*
 * Reads a CAN database text file line by line and builds a list of messages with their signals.
 * parseDBCFile tests each line against the message, signal, value-type and value-table patterns in
 * that order. A message line opens a new current message, signal lines are attached to it, and any
 * other line closes it. Value-type lines patch signals of messages that are already closed. Value
 * tables are gathered in a map and, once the file is read, attached to every signal along with
 * each multiplexed signal's multiplexer.
 */
package de.braveto.bpng.client.app.util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.braveto.bpng.client.app.util.CanDBSignal.ValueType;

import org.openide.util.Exceptions;

public class DBCParser
{
    private static final Logger LOG = Logger.getLogger(DBCParser.class.getName());
    
    /**
     * Finished messages in file order. getMessages hands out this same list, so the next parse
     * clears what a caller holds.
     */
    ArrayList<CanDBMessage> messages = new ArrayList<>();
    private final CanDBValueDescriptionTableMap valueDescTableMap = new CanDBValueDescriptionTableMap();
    /**
     * Message whose signal lines are still being collected. It is null between messages and after
     * a message line with an invalid ID.
     */
    CanDBMessage curMessage = null;
    
    /**
     * Regex building blocks; the br_ variants wrap their match in a capture group, so each use
     * adds one group number to the patterns built from them.
     */
    final static String ows = "\\s*"; // optional whitespace
    final static String ws = "\\s+"; //compulsory whitespace
    final static String word = "\\w+"; // (unprotected) word
    final static String br_word = "(\\w+)"; //bracketed word
    final static String br_uint = "(\\d+)"; // bracketed unsigned integer
    final static String br_float = "([+-]?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)"; //bracketed float value
    
    // Beginnt eine neue Nachricht ('BO_')
    final static String boPattern = "BO_" + ws + br_uint + ws + br_word + ows + ":" + ws + br_uint + ws + "(?:Vector__XXX|" + br_word + ")";
    // Beginnt ein neues Signal ('SG_')
    final static String sgPattern = "SG_" + ws + br_word + ws + "(?:(M|m\\d+)" + ws + ")?" + ":" 
                            + ws + br_uint + "\\|" + br_uint + "@" + "([01])" + "([+-])" + ws + "\\(" 
                            + br_float + "," + br_float + "\\)" + ws + "\\[" + br_float + "\\|" + br_float + "\\]" 
                            + ws + '"' + "(.*)" + '"' + ws + "(" + word + "(?:\\s*,\\s*" + word + ")*)";
    // Beschreibt den Wertebereich eines Signals ('VAL_')
    final static String vtSigPattern = "VAL_" + ws + br_uint + ws + br_word + ws + "((?:" + "-?\\d+" 
            + ws + '"' + "[^\"]*" + '"' + ows + ")+)" + ows + ";";
    final static String vtSigTableValuePattern = "(-?\\d+)" + ws + '"' + "([^\"]*)" + '"';
    // Jedes SG kann Datentyp zugeordnet werden (signed, unsigned, float, double)
    final static String valTypePattern = "SIG_VALTYPE_" + ws + br_uint + ws + br_word + ows + ':' + ows + br_uint;
    
    /**
     * These two are used only by testMatch, where they are compared with the patterns above.
     */
    final static String boPattern2 = "BO_" + ws + br_uint + ws + br_word + ows + ":" + ws + br_uint + ws + "(?:Vector__XXX|" + br_word + ")";
    final static String sgPattern2 = "SG_" + ws + br_word + ws + "(?:(M|m\\d)" + ws + ")?" + ":" 
                            + ws + br_uint + "\\|" + br_uint + "@" + "([01])" + "([+-])" + ws + "\\(" 
                            + br_uint + "," + br_uint + "\\)" + ws + "\\[" + br_uint + "\\|" + br_uint + "\\]";
   
    public ArrayList<CanDBMessage> getMessages() { return messages; }

    public void parseDBCFile(String path) throws IOException
    {
        BufferedReader in = null;
        // Clearing both collections first lets one instance parse several files, each parse
        // replacing the previous result.
        messages.clear();
        valueDescTableMap.clear();
        try 
        {
            Pattern boPat = Pattern.compile(boPattern);
            Pattern sgPat = Pattern.compile(sgPattern);
            Pattern vtPat = Pattern.compile(valTypePattern);
            Pattern vtSigPat = Pattern.compile(vtSigPattern);
            Pattern vtSigValPat = Pattern.compile(vtSigTableValuePattern);

            
            in = new BufferedReader(new FileReader(path));
            String line = in.readLine();
            
            while(line != null)
            {
                Matcher boMatcher = boPat.matcher(line);
                // The message pattern is tried before the signal pattern, and find() allows
                // leading indentation, since signal lines are usually indented.
                if(boMatcher.find())
                {
                    // Neue Nachricht gefunden
                    if(curMessage != null) messages.add(curMessage);
                    curMessage = getCANMessage(boMatcher);
                }
                else
                {
                    Matcher sgMatcher = sgPat.matcher(line);
                    if(sgMatcher.find())
                    {
                        CanDBSignal sig = getCANSignal(sgMatcher);
                        // A signal found with no current message is built but dropped. It inherits
                        // sender, message name, CAN ID and type from its message.
                        if(curMessage != null) 
                        {
                            sig.setSenderName(curMessage.getSenderName());
                            sig.setParentMessageName(curMessage.getName());
                            sig.setCanID(curMessage.getCanID());
                            sig.setCanType(curMessage.getCanType());
                            curMessage.addSignal(sig);
                        }
                    }
                    else
                    {
                        Matcher vtMatcher = vtPat.matcher(line);
                        Matcher vtSigMatcher = vtSigPat.matcher(line);

                        // Wertetyp-Information?
                        if(vtMatcher.find())
                        {
                            setValueType(vtMatcher);
                        }
                        // Wertebereichstabelle?
                        else if(vtSigMatcher.find())
                        {
                            setValueTable(vtSigMatcher, vtSigValPat);
                        }
                        else
                        {
                            // Any other line, including a blank one, closes the current message,
                            // so signal lines after it are dropped until the next message line.
                            if(curMessage != null)
                            {
                                messages.add(curMessage);
                                curMessage = null;
                            }
                        }
                    }
                }

                line = in.readLine();
            }
            if(curMessage != null) messages.add(curMessage);
            curMessage = null;
            
            for(CanDBMessage message: messages)
            {
                for(CanDBSignal signal: message.getSignals())
                {
                    if(signal.isMultiplexed()) signal.setMultiplexerSignal(message.getMultiplexerSignal());
                    signal.setValueTable(valueDescTableMap.getTable(signal.getCanID(), signal.getCanType(), signal.getName()));
                }
            }
        } 
        catch (FileNotFoundException ex) 
        {
            Exceptions.printStackTrace(ex);
            // A missing file is reported as a plain IOException with the path in the text; other
            // read errors are rethrown as they are.
            throw new IOException("Datei konnte nicht gefunden werden. \n" + path + "\n", ex);
        }
        catch(IOException ioex)
        {
            Exceptions.printStackTrace(ioex);
            throw ioex;
        }
        finally 
        {
            try 
            {
                // Runs even when reading fails, so a partly read message is still appended; on the
                // normal path curMessage is already in messages.
                if(curMessage != null) messages.add(curMessage);
                curMessage = null;
                if(in != null) in.close();
            } 
            catch (IOException ex) 
            {
                Exceptions.printStackTrace(ex);
            }
        }
        
    }

    /**
     * Returns null for an invalid raw ID, which drops this message and, through the null check in
     * parseDBCFile, all its signals.
     */
    private CanDBMessage getCANMessage(Matcher boMatcher) 
    { 
        CanDBMessage msg = new CanDBMessage();
        
        String string = boMatcher.group(1); // CAN-ID
        if(string != null)
        {
            long rawCanID = Long.parseLong(string);
            if(CanIDDecoder.isValidID(rawCanID)) 
            {
                // The raw file ID is decoded to a plain int ID. The standard/extended type is
                // taken from the raw value, so both are needed to identify the message later.
                msg.setCanID((int)CanIDDecoder.decodeCanID(rawCanID));
                msg.setCanType(getCanType(rawCanID));
            }
            else
            {
                LOG.log(Level.WARNING, String.format("Found invalid CAN ID '0x%X'.", rawCanID));
                return null;
            }
        }
        string = boMatcher.group(2); // Name der Nachricht
        if(string != null) msg.setName(string);
        string = boMatcher.group(3); // DLC
        if(string != null) msg.setDlc(Integer.parseInt(string));
        string = boMatcher.group(4); // Sender
        if(string != null) msg.setSenderName(string);
        
        return msg;
    }

    /**
     * Group numbers follow sgPattern; groups 7 to 10 use br_float, so exponents such as 1e-3
     * parse.
     */
    private CanDBSignal getCANSignal(Matcher sgMatcher) 
    { 
        CanDBSignal signal = new CanDBSignal();
        
        String string = sgMatcher.group(1); // Signalname
        if(string != null) signal.setName(string);
        string = sgMatcher.group(2); // MultiplexerInfo
        if(string != null)
        {
            // "M" marks the switch signal; "m" plus digits marks a signal shown only for that
            // switch value, e.g. "m12" gives 12.
            if(string.equals("M"))
                signal.setMultiplexer(true);
            else if(string.startsWith("m")) {
                signal.setMultiplexed(true);
                String sub = string.substring(1);
                short val = Short.parseShort(sub);
                signal.setMultiplexValue(val);
            }
        }
        
        // Startbit, Länge, Byteorder
        string = sgMatcher.group(3);
        short startBitValue = -1;   // DefaWert falls Startbit nicht korrekt geparst wird
        if(string != null) {
            startBitValue = Short.parseShort(string);   // zur Weiterverarbeitung speichern
        }
        string = sgMatcher.group(4);
        if(string != null) signal.setLength(Short.parseShort(string));
        
        string = sgMatcher.group(5);
        // '1' sets little-endian, '0' big-endian.
        if(string != null) signal.setByteOrderLE(Boolean.parseBoolean(string.equals("1") ? "true" : "false"));
        
        // Conversion needs length and byte order, so it must stay after those two setters. A start
        // bit of -1 means the group was missing and the start bit is left unset.
        if(startBitValue >= 0) signal.setStartBit(CanDBSignal.convertStartBitFromExtFormat(startBitValue, 
                                                                                           signal.getLength(), 
                                                                                           signal.isByteOrderLE()));
                
        // Vorzeichen (Datentyp): Wird evtl. überschrieben
        string = sgMatcher.group(6);
        // The sign only sets SIGNED or UNSIGNED if the signal is not already typed as IEEE float
        // or double.
        if(string != null &&
            !(signal.getValueType() == ValueType.IEEE_DOUBLE) &&
            !(signal.getValueType() == ValueType.IEEE_FLOAT)  )
            signal.setValueType(string.equals("-") ? ValueType.SIGNED : ValueType.UNSIGNED);
        
        // Faktor, Offset, Minimum, Maximum
        string = sgMatcher.group(7);
        if(string != null) signal.setFactor(Double.parseDouble(string));

        string = sgMatcher.group(8);
        if(string != null) signal.setOffset(Double.parseDouble(string));

        string = sgMatcher.group(9);
        if(string != null) signal.setMin(Double.parseDouble(string));

        string = sgMatcher.group(10);
        if(string != null) signal.setMax(Double.parseDouble(string));

        // Einheit
        string = sgMatcher.group(11);
        if(string != null) signal.setUnit(string);
        
        // Signalempfänger
        string = sgMatcher.group(12);
        if(string != null)
        {
            // The pattern admits spaces around commas, so each name is trimmed; e.g. "ECU2 , ECU3"
            // gives ECU2 and ECU3.
            String receivers[] = string.split(",");
            for(int i = 0; i < receivers.length; ++i)
                if(!receivers[i].isEmpty()) signal.getSignalReceivers().add(receivers[i].trim());
        }
        
        return signal;
    }

    
    /**
     * Example: 'VAL_ 100 Gear 0 "Neutral" 1 "First" ;' gives a table for message 100, signal Gear,
     * with entries 0→Neutral and 1→First.
     */
    private void setValueTable(Matcher vtSigMatcher, Pattern entryPattern)
    {
        CanDBValueDescTable valDescTable = new CanDBValueDescTable();
        String mString;
        
        valDescTable.setMessageID(Long.parseLong(vtSigMatcher.group(1)));
        valDescTable.setSignalName(vtSigMatcher.group(2));
        
        // extract individual table entries (value, description)
        mString = vtSigMatcher.group(3);        
        if(mString != null)
        {
            mString = mString.trim();
            Matcher matcher = entryPattern.matcher(mString);
            while(matcher.find())
            {
                ValueDescriptionTableEntry vDEntry = new ValueDescriptionTableEntry();
                // Values are parsed as doubles although the pattern admits only integers.
                double val = Double.parseDouble(matcher.group(1));
                String valueDesc = matcher.group(2);
                vDEntry.setValue(val);
                vDEntry.setValueDescription(valueDesc);
                valDescTable.addTableEntry(vDEntry);
            }
        }
        // Tables are stored regardless of whether the message or signal exists; matching happens
        // only in the pass after reading.
        valueDescTableMap.addTable(valDescTable);
    }

    /**
     * Example: "SIG_VALTYPE_ 100 Temp : 1;" makes signal Temp of message 100 an IEEE float; 2
     * gives double, and any other number gives SIGNED.
     */
    private void setValueType(Matcher vtMatcher)
    {
        long canId = 0;
        String sigName = "";
        int type = 0; // 0: signed, 1: IEEE float, 2: IEEE double        
        
        String string = vtMatcher.group(1); // CanID
        if(string != null) canId = Long.parseLong(string);
        string = vtMatcher.group(2);
        if(string != null) sigName = string;
        string = vtMatcher.group(3);
        if(string != null) type = Integer.parseInt(string);
        
        for(CanDBMessage msg: messages)
        {
            // The raw ID is decoded and typed with the same calls as getCANMessage, so message and
            // value-type lines agree on identity.
            if((msg.getCanID() == (int)CanIDDecoder.decodeCanID(canId)) && (msg.getCanType() == getCanType(canId)))
            {
                for(CanDBSignal sig: msg.getSignals())
                {
                    if(sig.getName().equals(sigName))
                    {
                        if(type == 1)
                            sig.setValueType(ValueType.IEEE_FLOAT);
                        else if(type == 2)
                            sig.setValueType(ValueType.IEEE_DOUBLE);
                        else
                            sig.setValueType(ValueType.SIGNED);
                        // Only the first signal with that name in the first matching message is
                        // changed.
                        return;
                    }
                }
            }
        }
    }
    
    /**
     * Test-Methode um RegEx-Stuff zu testen ...
     * @param in 
     */
    public void testMatch(String in)
    {
        boolean boMatches = boPattern.equals(boPattern2);
        boolean sgMatches = sgPattern.equals(sgPattern2);
        
        Pattern p = Pattern.compile(sgPattern);
        Matcher m = p.matcher(in);
        
        boolean valid = m.find();
        if(valid)
        {
            String text = "";
            for(int i = 0; i < m.groupCount(); ++i)
                text = m.group(i+1);
            
            int djd =3;
        }
    }
    
// <editor-fold desc="Helper-Methoden" defaultstate="collapsed">
    
    private CanType getCanType(long rawCanID)
    {
       // The type is decided from the raw file ID, not the decoded one.
       return CanIDDecoder.isStandardType(rawCanID) ? CanType.STANDARD : CanType.EXTENDED; 
    }
    
// </editor-fold>
    
}
