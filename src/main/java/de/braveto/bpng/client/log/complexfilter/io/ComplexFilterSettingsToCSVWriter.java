/*
 * Exports a complex-filter configuration as semicolon-separated text. The output has a header,
 * then a transposed table where each active filter is a column and each filter property is a row.
 * After that comes one row per database signal of the configured CAN, FlexRay and LIN channels,
 * marking with Ja or Nein whether each active filter contains it. write() drives the sequence, and
 * the private builders return the bytes or strings it writes in order. Both tables walk the same
 * filter list and skip the same inactive filters, so the Ja/Nein cells sit under the matching
 * filter's column. Signal names in the event row and in the signal rows share one
 * name-plus-channel form built by generateSignalNameString.
 */
package de.braveto.bpng.client.log.complexfilter.io;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.configmanager.files.DBCANConfigInterface;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBFrame;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.complexfilter.model.Filter;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplex;
import de.braveto.bpng.client.log.global.BusID;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds one output file, one filter and one database configuration; each write() call opens the
 * file with FileOutputStream, which overwrites it from the start.
 */
public class ComplexFilterSettingsToCSVWriter {

    private final File outputFile;
    /**
     * Source of the bus database channels whose signals fill the signal table; FlexRay and LIN are
     * read only if this configuration holds a database for them.
     */
    private final DBCANConfigInterface dbCfg;
    /**
     * Supplies the client version for the header and the ordered filter list for both tables.
     */
    private final ComplexFilter filter;

    private static final char SEPERATOR = ';';
    private static final char NEWLINE = '\n';
    private static final String HEADER = " written by System Client V";
    /**
     * Cell values marking whether the filter of that column contains the signal of the row.
     */
    private static final String YES = "Ja";
    private static final String NO = "Nein";
    private static final String VERSION = "VERSION 4.1.1";
    /**
     * Row labels of the filter table; the three leading separators leave three empty cells so the
     * label lands in the fourth column, the signal-name column of the signal table, and filter
     * values start in the fifth, above the Ja/Nein cells.
     */
    private static final String NAME = ";;;Name;";
    private static final String DATEINAME = ";;;Dateiname;";
    private static final String SAMPLE_RATE = ";;;Sample Rate (ms);";
    private static final String TRIGGER_MODE = ";;;Trigger Mode;";
    private static final String PRE_TIME = ";;;Pre-Time (sec);";
    private static final String POST_TIME = ";;;Post-Time (sec);";
    private static final String AUSGABEFORMAT = ";;;Ausgabeformat;";
    private static final String EREIGNIS = ";;;Ereignis;";
    /**
     * Column heads of the signal table; like every other text written here it is encoded with the
     * platform default charset.
     */
    private static final byte[] SIGNAL_HEADER = "Frame-Name;Kanalnr.;ID (hex);Signal (<name>__#<Kanal><ID(hex)>);\n".getBytes();
    /**
     * Joins a signal name to its channel string in generated names, as in Speed___#1- for a CAN
     * signal on channel index 0.
     */
    private static final String SIGNAL_NAME_SEPERATOR = "___#";
    private static final String EDGE = "EDGE", LEVEL = "LEVEL";
    /**
     * Group 1 is the bus and group 2 the one-based channel digits; the unescaped trailing dot
     * matches any single character, such as the dot after CAN1 in CAN1.Speed.
     */
    private static final String complexDataStringPattern = "(CAN|LIN|FLEXRAY)([0-9][0-9]*).";

    /**
     * Rows of the filter table; id indexes the row builders, equals the declaration order 0 to 7,
     * and that is also the order in which createFilterTable joins the rows.
     */
    private enum FILTER_COLUM {
        NAME_C(0),
        FILENAME_C(1),
        SAMPLE_RATE_C(2),
        TRIGGER_MODE_C(3),
        PRE_TIME_C(4),
        POST_TIME_C(5),
        FILEFORMAT_C(6),
        EVENT_C(7);

        public final int id;

        FILTER_COLUM(int id) {
            this.id = id;
        }

        /**
         * The switch covers all eight constants; the trailing empty return exists only because the
         * compiler requires one after a switch over an enum.
         */
        public String getStart() {
            switch (this) {
                case NAME_C:
                    return NAME;
                case FILENAME_C:
                    return DATEINAME;
                case SAMPLE_RATE_C:
                    return SAMPLE_RATE;
                case TRIGGER_MODE_C:
                    return TRIGGER_MODE;
                case PRE_TIME_C:
                    return PRE_TIME;
                case POST_TIME_C:
                    return POST_TIME;
                case FILEFORMAT_C:
                    return AUSGABEFORMAT;
                case EVENT_C:
                    return EREIGNIS;
            }
            return "";
        }
    }


    /**
     * filter must not be null, since getCANSignals() is called on it right away.
     */
    public ComplexFilterSettingsToCSVWriter(final File outputFile, final ComplexFilter filter, final DBCANConfigInterface dbCfg) {
        this.outputFile = outputFile;
        this.dbCfg = dbCfg;
        this.filter = filter;

        filter.getCANSignals();
    }

    /**
     * Returns true on success and false when opening or writing throws an IOException;
     * try-with-resources flushes and closes the stream in both cases, and a failure can leave a
     * partly written file. Runtime exceptions from the builders are not caught and reach the
     * caller.
     */
    public boolean write() {

        try (BufferedOutputStream ostream = new BufferedOutputStream(new FileOutputStream(outputFile))) {


            // The filter table must come before the signal rows, and dbSignalToCSVString visits
            // the filters in the same order as createFilterTable so each Ja/Nein cell lands under
            // its filter.
            ostream.write(createHeader());
            ostream.write(createFilterTable());
            ostream.write(SIGNAL_HEADER);


            // Unlike FlexRay and LIN, the CAN section label is written without a containsBusDB
            // check.
            ostream.write("SIGNALS;-----;CAN;-----;\n".getBytes());
            for (BusDBChannelEntry dbEntry : dbCfg.getDBChannelList(BusID.CAN)) {
                // Every entry in the CAN list is cast to CanDBChannelEntry; any other entry type
                // would throw ClassCastException.
                final CanDBChannelEntry canEntry = (CanDBChannelEntry) dbEntry;
                for (CanDBMessage m : canEntry.getFrames()) {
                    for (final CanDBSignal entry : m.getSignals()) {
                        // The entry's channel index is passed as stored; dbSignalToCSVString
                        // converts it to the displayed form.
                        ostream.write(dbSignalToCSVString(entry, canEntry.getChannelIndex()));
                    }
                }
            }


            // The FlexRay and LIN sections, label included, appear only when the configuration
            // holds a database for that bus.
            if (dbCfg.containsBusDB(BusID.FLEX_RAY)) {
                ostream.write("SIGNALS;-----;FLEXRAY;-----;\n".getBytes());
                for (BusDBChannelEntry dbEntry : dbCfg.getDBChannelList(BusID.FLEX_RAY)) {
                    final FlexRayDBChannelEntry flexRayEntry = (FlexRayDBChannelEntry) dbEntry;
                    for (FlexRayDBFrame m : flexRayEntry.getFrames()) {
                        for (final FlexRayDBSignal entry : m.getSignals()) {
                            ostream.write(dbSignalToCSVString(entry, flexRayEntry.getChannelIndex()));
                        }
                    }
                }
            }


            if (dbCfg.containsBusDB(BusID.LIN)) {
                ostream.write("SIGNALS;-----;LIN;-----;\n".getBytes());
                for (BusDBChannelEntry dbEntry : dbCfg.getDBChannelList(BusID.LIN)) {
                    final LinDBChannelEntry linEntry = (LinDBChannelEntry) dbEntry;
                    for (LinDBFrame m : linEntry.getFrames())
                        for (final LinDBSignal entry : m.getSignals())
                            ostream.write(dbSignalToCSVString(entry, linEntry.getChannelIndex()));
                }
            }


        } catch (final IOException iEx) {
            // The failure is reported only as false; the cause is not passed on.
            return false;
        }


        return true;
    }

    /**
     * Produces the file name, version text from the filter and the current local time in
     * Date.toString() form on one line, then a blank line, the VERSION line and another blank
     * line.
     */
    private byte[] createHeader() {
        StringBuilder builder = new StringBuilder(outputFile.getName());
        builder.append(HEADER);
        builder.append(filter.getClientVersion());
        builder.append(" on ");
        builder.append(new Date(System.currentTimeMillis()).toString()).append(NEWLINE).append(NEWLINE);
        builder.append(VERSION).append(NEWLINE).append(NEWLINE);
        return builder.toString().getBytes();
    }

    /**
     * Builds one StringBuilder per property row, and each active filter appends one
     * semicolon-terminated cell to every row. With active filters A and B the name row reads
     * ;;;Name;A;B; and the others follow the same pattern. After the event row come three
     * newlines, leaving two empty lines before the signal-table head.
     */
    private byte[] createFilterTable() {

        // Einfügen der Zeilen anfangen
        StringBuilder builders[] = new StringBuilder[FILTER_COLUM.values().length];

        for (FILTER_COLUM f : FILTER_COLUM.values())
            builders[f.id] = new StringBuilder(f.getStart());

        for (Filter f : filter.getObservableFilterList()) {
            // Inactive filters get no column here and no cell in the signal rows.
            if (!f.isActive())
                continue;

            // Allgemeine Filterdaten aus den einzelnen Filtern in die Reihentabelle
            // eintragen
            builders[FILTER_COLUM.NAME_C.id].append(f.getName()).append(';');
            builders[FILTER_COLUM.FILENAME_C.id].append(f.getFilenameInfix()).append(';');
            builders[FILTER_COLUM.SAMPLE_RATE_C.id].append(f.getSampleRate()).append(';');
            // Edge triggering is written as EDGE, anything else as LEVEL.
            builders[FILTER_COLUM.TRIGGER_MODE_C.id].append(f.getEdgeTriggering() ? EDGE : LEVEL).append(';');
            builders[FILTER_COLUM.PRE_TIME_C.id].append(f.getPre()).append(';');
            builders[FILTER_COLUM.POST_TIME_C.id].append(f.getPost()).append(';');
            builders[FILTER_COLUM.FILEFORMAT_C.id].append(f.getFormat()).append(';');

            // Ereignis je nach Filtertyp einsetzen
            switch (f.getType()) {
                // RCF filters write their event's ini string unchanged. Filter types not listed in
                // this switch add no cell to the event row.
                case RCF:
                    builders[FILTER_COLUM.EVENT_C.id].append(f.getEvent().toIniString()).append(';');
                    break;
                case ReceiveCANSignal: {
                    // Each single-signal cell is a signal part followed by the ini string from its
                    // first == onward. The ini string must contain ==, since indexOf would return
                    // -1 and substring(-1) throws StringIndexOutOfBoundsException.
                    String cName = f.getFilterEvent().getReceiveCANEvent().getCanDBSignal().getName();
                    // insert just calc string
                    if (cName.equals("")) {
                        // With an empty signal name, getCanEventString spells out the signal's
                        // fields in place of a name.
                        builders[FILTER_COLUM.EVENT_C.id].append(getCanEventString(f))
                                .append(f.getEvent().toIniString().substring(f.getEvent().toIniString().indexOf("=="))).append(';');

                    } else {

                        // A named signal gets the same name-plus-channel form as the signal rows,
                        // so a channel value of 0 gives Speed___#1- for Speed.
                        cName = generateSignalNameString(f.getFilterEvent().getReceiveCANEvent().getCanDBSignal(),
                                f.getFilterEvent().getReceiveCANEvent().getChannel().getChannelID());

                        builders[FILTER_COLUM.EVENT_C.id].append(cName)
                                .append(f.getEvent().toIniString().substring(f.getEvent().toIniString().indexOf("=="))).append(';');
                    }
                    break;
                }
                // The LIN and FlexRay cases follow the CAN pattern, each with its own field dump
                // and its own event's channel.
                case ReceiveLINSignal: {
                    String lName = f.getFilterEvent().getReceiveLINEvent().getLinDBSignal().getName();

                    if (lName.equals("")) {
                        builders[FILTER_COLUM.EVENT_C.id].append(getLinEventString(f))
                                .append(f.getEvent().toIniString().substring(f.getEvent().toIniString().indexOf("=="))).append(';');
                    } else {

                        lName = generateSignalNameString(f.getFilterEvent().getReceiveLINEvent().getLinDBSignal(),
                                f.getFilterEvent().getReceiveLINEvent().getChannel().getChannelID());

                        builders[FILTER_COLUM.EVENT_C.id].append(lName)
                                .append(f.getEvent().toIniString().substring(f.getEvent().toIniString().indexOf("=="))).append(';');
                    }
                    break;
                }
                case ReceiveFlexRaySignal: {
                    String frName = f.getFilterEvent().getReceiveFlexRayEvent().getFlexRayDBSignal().getName();
                    if (frName.equals("")) {
                        builders[FILTER_COLUM.EVENT_C.id].append(getFlexRayEventString(f))
                                .append(f.getEvent().toIniString().substring(f.getEvent().toIniString().indexOf("=="))).append(';');
                    } else {

                        frName = generateSignalNameString(f.getFilterEvent().getReceiveFlexRayEvent().getFlexRayDBSignal(),
                                f.getFilterEvent().getReceiveFlexRayEvent().getChannel().getChannelID());

                        builders[FILTER_COLUM.EVENT_C.id].append(frName)
                                .append(f.getEvent().toIniString().substring(f.getEvent().toIniString().indexOf("=="))).append(';');
                    }
                    break;
                }
                // complex/composite
                case Complex: {

                    // Composite events are rewritten by generateComplexEventString; no == suffix
                    // is appended for them.
                    EventComplex eventComplex = f.getFilterEvent().getComplex();
                    builders[FILTER_COLUM.EVENT_C.id].append(generateComplexEventString(eventComplex)).append(';');
                    break;
                }
            }

        }

        // Rows are joined in FILTER_COLUM order, one per line.
        StringBuilder megaBuilder = new StringBuilder(builders[FILTER_COLUM.NAME_C.id].toString());

        megaBuilder.append(NEWLINE).append(builders[FILTER_COLUM.FILENAME_C.id].toString());
        megaBuilder.append(NEWLINE).append(builders[FILTER_COLUM.SAMPLE_RATE_C.id].toString());
        megaBuilder.append(NEWLINE).append(builders[FILTER_COLUM.TRIGGER_MODE_C.id].toString());
        megaBuilder.append(NEWLINE).append(builders[FILTER_COLUM.PRE_TIME_C.id].toString());
        megaBuilder.append(NEWLINE).append(builders[FILTER_COLUM.POST_TIME_C.id].toString());
        megaBuilder.append(NEWLINE).append(builders[FILTER_COLUM.FILEFORMAT_C.id].toString());
        megaBuilder.append(NEWLINE).append(builders[FILTER_COLUM.EVENT_C.id].toString()).append(NEWLINE).append(NEWLINE).append(NEWLINE);


        return megaBuilder.toString().getBytes();
    }


    /**
     * Builds one signal row: the first position field's message, the displayed channel, the hex
     * identifier and the generated name, then one Ja or Nein per active filter in list order. A
     * CAN signal Speed with message Engine, identifier 291, channel index 0 and two active
     * filters, only the first containing it, gives Engine;1;0x123;Speed___#1-;Ja;Nein; .
     */
    private byte[] dbSignalToCSVString(final DBSignal entry, int channel) {
        StringBuilder builder = new StringBuilder();


        // Frame name, channel, ID in hex and generated signal name, as in SIGNAL_HEADER.
        builder.append(entry.getFirstPositionField().getMessage()).append(SEPERATOR);
        builder.append(getChannelString(entry, channel)).append(SEPERATOR);
        // Long.toHexString gives lowercase digits without padding, so 291 becomes 0x123.
        builder.append("0x").append(Long.toHexString(entry.getFirstPositionField().getIdentifier())).append(SEPERATOR);

        builder.append(generateSignalNameString(entry, channel)).append(SEPERATOR);
        for (Filter f : filter.getObservableFilterList()) {
            if (!f.isActive())
                continue;


            // finden der eigenen Signale mit Filterliste und ausgeben in Zeile
            boolean filterContainsSignal = false;
            // The signal is cast to its bus-specific type so the matching contains overload on
            // Filter is chosen.
            switch (entry.getBusId()) {
                case BUSID_CAN: {
                    filterContainsSignal = f.contains((CanDBSignal) entry);
                    break;
                }
                case BUSID_FLEXRAY: {
                    filterContainsSignal = f.contains((FlexRayDBSignal) entry);
                    break;
                }
                case BUSID_LIN: {
                    filterContainsSignal = f.contains((LinDBSignal) entry);
                    break;

                }
                // For any other bus id no cell is written for this filter.
                default:
                    continue;
            }

            if (filterContainsSignal)
                builder.append(YES).append(SEPERATOR);
            else
                builder.append(NO).append(SEPERATOR);
        }


        builder.append(NEWLINE);

        return builder.toString().getBytes();
    }

    /**
     * Spells out the event's CAN database signal as Signal{CANID=...,length=...,...}; the first
     * position field must be a CanPositionField or the cast throws ClassCastException.
     */
    private String getCanEventString(Filter f) {
        CanDBSignal signal = f.getFilterEvent().getReceiveCANEvent().getCanDBSignal();

        StringBuilder builder = new StringBuilder("Signal{");
        builder.append("CANID=").append(((CanPositionField) signal.getFirstPositionField()).getCanID());
        builder.append(",startBit=");
        builder.append(",length=").append(signal.getLength());
        builder.append(",byteOrder=");
        if (signal.isByteOrderLE())
            builder.append("LE");
        else builder.append("BE");
        builder.append(",evalueType=").append(signal.getValueType().toString());
        builder.append(",formatType=").append(signal.getFormatType());
        builder.append(",numPrecision=").append(signal.getNumPrecision());
        builder.append(",factor=").append(signal.getScale());
        builder.append(",offset=").append(signal.getOffset());
        builder.append(",min=").append(signal.getMin());
        builder.append(",max=").append(signal.getMax());
        builder.append(",value=").append(signal.getValue());
        builder.append(",multiplexer=").append(signal.isMultiplexer());
        builder.append(",multiplexValue=").append(signal.getMultiplexValue());
        builder.append("}");

        return builder.toString();


    }

    /**
     * LIN counterpart with fewer fields: LIN id, length, byte order, format type, precision,
     * factor, offset and value.
     */
    private String getLinEventString(Filter f) {


        LinDBSignal signal = f.getFilterEvent().getReceiveLINEvent().getLinDBSignal();

        StringBuilder builder = new StringBuilder("Signal{");
        builder.append("LINID=").append(((LinPositionField) signal.getFirstPositionField()).getLinID());
        builder.append(",startBit=");
        builder.append(",length=").append(signal.getLength());
        builder.append(",byteOrder=");
        if (signal.isByteOrderLE())
            builder.append("LE");
        else builder.append("BE");
        builder.append(",formatType=").append(signal.getFormatType());
        builder.append(",numPrecision=").append(signal.getNumPrecision());
        builder.append(",factor=").append(signal.getScale());
        builder.append(",offset=").append(signal.getOffset());
        builder.append(",value=").append(signal.getValue());
        builder.append("}");

        return builder.toString();

    }

    /**
     * FlexRay counterpart that takes slot, FlexRay type, base cycle, cycle repetition and start
     * bit from the first position field, which must be a FlexRayPositionField.
     */
    private String getFlexRayEventString(Filter f) {

        FlexRayDBSignal signal = f.getFilterEvent().getReceiveFlexRayEvent().getFlexRayDBSignal();
        StringBuilder builder = new StringBuilder("Signal{");
        builder.append("SlotID=").append(((FlexRayPositionField) signal.getFirstPositionField()).getSlot());
        builder.append(",type=").append(((FlexRayPositionField) signal.getFirstPositionField()).getFlexRayType().toString());
        builder.append(", cycle=").append(((FlexRayPositionField) signal.getFirstPositionField()).getBaseCycle());
        builder.append(", repetition=").append(((FlexRayPositionField) signal.getFirstPositionField()).getCycleRepetition().xmlValue());
        builder.append(",startBit=").append(((FlexRayPositionField) signal.getFirstPositionField()).getStartBit());
        builder.append(",length=").append(signal.getLength());
        builder.append(",byteOrder=");
        if (signal.isByteOrderLE())
            builder.append("LE");
        else builder.append("BE");
        builder.append(",evalueType=").append(signal.getValueType().toString());
        builder.append(",formatType=").append(signal.getFormatType());
        builder.append(",numPrecision=").append(signal.getNumPrecision());
        builder.append(",factor=").append(signal.getScale());
        builder.append(",offset=").append(signal.getOffset());
        builder.append(",value=").append(signal.getValue());
        builder.append("}");

        return builder.toString();

    }

    /**
     * Produces name, separator, displayed channel and a closing dash, so Speed on CAN channel
     * index 2 gives Speed___#3-; FlexRay signals carry the logger label instead of a number.
     */
    private String generateSignalNameString(DBSignal signal, int channel) {
        StringBuilder builder = new StringBuilder(signal.getName());
        builder.append(SIGNAL_NAME_SEPERATOR);
        builder.append(getChannelString(signal, channel)).append("-");
        return builder.toString();
    }

    /**
     * Each bus/channel prefix found in the view text selects that bus's composite signals on that
     * channel, whose plain names get the generated form, and finally every prefix is stripped.
     * Tracing CAN1.Speed>5: the match gives CAN and index 0, Speed becomes Speed___#1-, and
     * removing CAN1. leaves Speed___#1->5.
     */
    private String generateComplexEventString(EventComplex complex) {
        String eventString = complex.getCompleteViewText().toString();
        Pattern p = Pattern.compile(complexDataStringPattern);
        // The matcher scans the original text, so replacements made inside the loop never add or
        // hide matches.
        Matcher matcher = p.matcher(eventString);
        Set<String> handledChannels = new HashSet<>();


        while (matcher.find()) {
            String bus = matcher.group(1);
            // Channels in the text are one-based and stored channels zero-based, so CAN2 gives
            // index 1.
            int channel = Integer.valueOf(matcher.group(2)) - 1;
            // Set.add returns false for a bus and index already seen, so a second CAN1 reference
            // causes no second replacement pass.
            if (!handledChannels.add(bus + channel))
                continue;
            ArrayList<DBSignalConfigEntry> compositeSignals = new ArrayList<>();
            switch (bus) {
                case "CAN": {
                    compositeSignals.addAll(complex.getCompositeCanSignals());
                    break;
                }
                case "LIN": {
                    compositeSignals.addAll(complex.getCompositeLinSignals());
                    break;
                }
                case "FLEXRAY": {
                    compositeSignals.addAll(complex.getCompositeFlexRaySignals());
                    break;
                }

                // Never reached for matches of the pattern, whose first group is always one of the
                // three listed buses.
                default:
                    continue;

            }

            for (DBSignalConfigEntry signal : compositeSignals) {
                // Unnamed signals are skipped; String.replace with an empty target would insert
                // the replacement between every character.
                if (!signal.getDBSignal().getName().equals("")) {
                    if (signal.getChannel() == channel) {
                        String replacement = generateSignalNameString(signal.getDBSignal(), signal.getChannel());
                        // replace() changes every match of the plain signal name, including
                        // matches inside longer names. Each bus and channel is handled only
                        // once, so the names of its signals are replaced a single time.
                        eventString = eventString.replace(signal.getDBSignal().getName(), replacement);
                    }
                }
            }
        }
        // Removes every prefix together with the one character after its digits, leaving signal
        // names and the rest of the expression.
        eventString = eventString.replaceAll(complexDataStringPattern, "");
        return eventString;

    }


    /**
     * FlexRay channels show their logger label; all other buses show the index plus one, so 0
     * becomes 1.
     */
    private String getChannelString(DBSignal signal, int channel) {
        if (signal.getBusId().equals(BusId.BUSID_FLEXRAY))
            return LoggerChannel.getFlexRayLabel(channel);
        else
            return Integer.toString(channel + 1);
    }


}
