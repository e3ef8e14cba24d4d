/*
 * Loads a reference database into in-memory tables (events, trace blocks, summaries, per-mainboard
 * TSL entries, time zones and data channels) and answers queries from those tables.
 * initialiseFromRdbFile must run first: under referenceDbAccessLock it refills the tables, closes
 * the database and keeps it so later calls can reopen it, then marks the wrapper initialized and
 * notifies change listeners; clear empties everything and notifies them again. Channel queries
 * filter trace blocks by id or time span and turn each block's per-type index or subtype lists
 * into ConversionChannel sets, applying per-mainboard offsets from the TSL table when the database
 * is a TSL one. Sections are id spans that end at the next shutdown, sudden death or, on request,
 * stop test drive event.
 */
package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.MarkerScreenshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeListener;
import javax.xml.ws.Holder;

import org.openide.util.ChangeSupport;
import org.openide.util.Lookup;

/**
 * The tables are final and refilled in place, so a reference returned by a getter reflects later
 * reloads and clears; summary and tslSummary are replaced with new objects instead, so a reference
 * obtained earlier keeps the old content.
 */
public class RdbWrapper {

    /**
     * Channel types described by subtype names rather than index lists; membership selects the
     * subtype branch in every channel-building method below.
     */
    private static final List<ChannelType> MOST_TYPES = new ArrayList<>();

    static {
        MOST_TYPES.add(ChannelType.CH_MOST150_CTRL);
        MOST_TYPES.add(ChannelType.CH_MOST25_CTRL);
    }

    private static final Logger LOG = Logger.getLogger(RdbWrapper.class.getName());
    /**
     * Fires to registered listeners after a successful initialisation and after clear.
     */
    private final transient ChangeSupport cs = new ChangeSupport(this);
    /**
     * Guards refilling and clearing the tables and every open/close of referenceDb; it is a
     * separate monitor from the one taken by the synchronized methods.
     */
    private final Object referenceDbAccessLock = new Object();
    private final Lookup lookup;
    /**
     * Atomic so isInitialized can be read without the lock; false while a load runs and after a
     * failed load, true only after a full successful one.
     */
    private final AtomicBoolean initialized;
    private boolean isTSLReferenceDb;
    private final RdbTraceBlockTbl allTraceBlocks;
    private final RdbEventTbl allEvents;
    private RdbTraceSummaryTbl summary;
    /**
     * Keyed by mainboard number and filled only for TSL databases; its entries supply the channel
     * offsets, and mainboards missing from it are skipped by the TSL channel queries.
     */
    private final Map<Integer, RdbTslTblEntry> tslMap;
    private List<TSLSummaryEntry> tslSummary;
    private final List<String> timeZones;
    /**
     * Refilled only when initialisation is asked to analyze channels; otherwise it keeps its
     * previous content.
     */
    private final Set<ConversionChannel> channelsWithDataAvailable;
    /**
     * Kept after initialisation in a closed state so later queries can reopen it; null before the
     * first successful load and after clear.
     */
    private ReferenceDb referenceDb;

    public RdbWrapper(final Lookup lookup) {
        this.lookup = lookup;
        initialized = new AtomicBoolean(false);
        isTSLReferenceDb = false;
        allTraceBlocks = new RdbTraceBlockTbl();
        allEvents = new RdbEventTbl();
        summary = new RdbTraceSummaryTbl();
        tslMap = new HashMap<>();
        tslSummary = new ArrayList<>();
        timeZones = new ArrayList<>();
        channelsWithDataAvailable = new HashSet<>();

        referenceDb = null;
    }

    public boolean isInitialized() {
        return initialized.get();
    }

    /**
     * Resolves the path with ReferenceDb.getReferenceDbForPath; a null result makes the other
     * overload return false without touching the tables.
     */
    public boolean initialiseFromRdbFile(final String path, final boolean analyzeChannelsWithDataAvailable) {
        return initialiseFromRdbFile(ReferenceDb.getReferenceDbForPath(lookup, path), analyzeChannelsWithDataAvailable);
    }

    /**
     * Returns false when the database cannot be opened or holds no events; in both cases
     * initialized stays false and no change event fires, but once events have been cleared the
     * other tables keep whatever they held before.
     */
    public boolean initialiseFromRdbFile(final ReferenceDb referenceDb, final boolean analyzeChannelsWithDataAvailable) {
        initialized.set(false);
        final long start = System.currentTimeMillis();

        synchronized (referenceDbAccessLock) {
            // The check also opens the database when it is not yet open, so the reads below run on
            // an open connection.
            if (isReferenceDbInvalid(referenceDb)) {
                return false;
            }

            isTSLReferenceDb = referenceDb.isTSLReferenceDb();

            // Only one of the two summaries is replaced, chosen by the TSL flag; a database
            // without a summary table leaves both as they were.
            if (referenceDb.hasSummaryTable()) {
                if (isTSLReferenceDb) {
                    tslSummary = referenceDb.getTSLSummary();
                } else {
                    summary = referenceDb.getSummary();
                }
            }

            long partedStart = System.currentTimeMillis();
            allEvents.clear();
            allEvents.addAll(referenceDb.getEventTbl());
            // A database without events counts as a failed load.
            if (allEvents.isEmpty()) {
                return false;
            }
            LOG.log(Level.INFO, "Read {0} events in {1} ms.", new Object[]{allEvents.size(), System.currentTimeMillis() - partedStart});
            allEvents.sortEventsById();

            partedStart = System.currentTimeMillis();
            allTraceBlocks.clear();
            allTraceBlocks.addAll(referenceDb.getTraceBlocks());
            LOG.log(Level.INFO, "Read {0} blocks in {1} ms.", new Object[]{allTraceBlocks.size(), System.currentTimeMillis() - partedStart});
            // check order
            for (int i = 0; i < allTraceBlocks.size() - 1; i++) {
                if (allTraceBlocks.get(i).getDataBaseEntryId() > allTraceBlocks.get(i + 1).getDataBaseEntryId()) {
                    allTraceBlocks.sortTraceBlocksById();
                    break;
                }
            }

            // A later TSL entry with the same mainboard number replaces the earlier one.
            if (isTSLReferenceDb) {
                for (final RdbTslTblEntry e : referenceDb.getTSLTbl()) {
                    tslMap.put(e.getMainboardnumber(), e);
                }
            }

            timeZones.clear();
            timeZones.addAll(referenceDb.readTimeZones());

            if (analyzeChannelsWithDataAvailable) {
                partedStart = System.currentTimeMillis();
                channelsWithDataAvailable.clear();
                channelsWithDataAvailable.addAll(referenceDb.getDataChannels());
                LOG.log(Level.INFO, "Read conversionchannels in {0} ms.", new Object[]{System.currentTimeMillis() - partedStart});
            }

            // Closed once everything is read; the reference is kept so getChannelsInTimeSpan,
            // getAllDataBaseEntryIDs and getTimeStampOfID can check and reopen it.
            referenceDb.close();
            this.referenceDb = referenceDb;
        }

        LOG.log(Level.INFO, "Init done, took {0} ms.", new Object[]{System.currentTimeMillis() - start});

        // Set and fired after the lock is released, so listeners that query this wrapper do not
        // run while the lock is held.
        initialized.set(true);
        cs.fireChange();

        return true;
    }

    private boolean isReferenceDbInvalid(final ReferenceDb referenceDb) {
        // Short-circuit order matters: open() is tried only when the database is not already open,
        // and a failed open makes it invalid.
        return referenceDb == null || (!referenceDb.isOpen() && !referenceDb.open());
    }

    /**
     * Returns the live list that each initialisation clears and refills.
     */
    public List<String> getTimeZones() {
        return timeZones;
    }

    public Set<ConversionChannel> getChannelsWithDataAvailable() {
        return channelsWithDataAvailable;
    }

    public RdbTraceBlockTbl getTraceBlockTbl() {
        return allTraceBlocks;
    }

    /**
     * Both bounds are inclusive. Each match is copied with the copy constructor, so callers such
     * as getChannelsWithDataAvailable can remove entries without changing allTraceBlocks. Blocks
     * whose logger module name contains "_corrupt" are left out.
     */
    public RdbTraceBlockTbl getTraceBlockTblByIdSpan(final long startId, final long endId) {

        final RdbTraceBlockTbl filteredTable = new RdbTraceBlockTbl();

        for (final RdbTraceBlockEntry e : allTraceBlocks) {
            if (e.getDataBaseEntryId() >= startId && e.getDataBaseEntryId() <= endId) {
                if (!filteredTable.contains(e)) {
                    if (!e.getLoggerModuleName().contains("_corrupt")) {
                        filteredTable.add(new RdbTraceBlockEntry(e));
                    }
                }
            }
        }

        return filteredTable;
    }

    public RdbTraceBlockTbl getTraceBlockTblByTimeSpan(final long startTime, final long endTime) {
        final RdbTraceBlockTbl filteredTable = new RdbTraceBlockTbl();
        for (final RdbTraceBlockEntry block : allTraceBlocks) {
            // Overlap test: a block from 100 to 200 matches the span 150–300, while a block from
            // 100 to 140 does not because it ends before 150.
            if (block.getEndTime() >= startTime && block.getStartTime() <= endTime) {
                if (!filteredTable.contains(block)) {
                    if (!block.getLoggerModuleName().contains("_corrupt")) {
                        filteredTable.add(new RdbTraceBlockEntry(block));
                    }
                }
            }
        }
        return filteredTable;
    }

    public RdbEventTbl getEvents() {
        return allEvents;
    }

    public RdbEventTbl getEventList() {
        return allEvents;
    }

    public RdbTraceSummaryTbl getSummaryTbl() {
        return summary;
    }

    public List<TSLSummaryEntry> getTSLSummaryTbl() {
        return tslSummary;
    }

    public long getNumTraceBlocks() {
        return allTraceBlocks.size();
    }

    /**
     * Collects blocks whose audio data contains index 0, keyed by start time rounded down to a
     * million. The path is file path and file name joined without an added separator.
     */
    public Map<Long, RdbVoiceNote> getVoiceNotes() {
        final HashMap<Long, RdbVoiceNote> voiceNotes = new HashMap<>();
        for (final RdbTraceBlockEntry block : allTraceBlocks) {
            if (block.getAudioData().contains(0)) {
                final RdbVoiceNote vn = new RdbVoiceNote();
                vn.path = block.getFilePath() + block.getFileName();
                vn.startTime = block.getStartTime();
                vn.endTime = block.getEndTime();
                if (block.getLoggerModuleName().contains(RdbTraceBlockEntry.LoggerModuleRCTServer)) {
                    final String fn = block.getFileName();
                    // markerID starts five characters after this match and runs to the next
                    // underscore, so "rec_audio0x1F_a" yields "0x1F"; a name with no underscore
                    // after it gives end -1 and substring throws.
                    final int idx = fn.indexOf("audio0x"); // length 7
                    if (idx != -1) {
                        final int end = fn.indexOf("_", idx);
                        vn.markerID = fn.substring(idx + 5, end);
                    }
                }
                // key is the start time truncated to a multiple of 1,000,000
                long keyTime = vn.startTime / 1_000_000 * 1_000_000;
                // For example, start times 12_345_678 and 12_900_000 both give key 12_000_000, so
                // the later block in table order replaces the earlier voice note.
                voiceNotes.put(keyTime, vn);
            }
        }
        return voiceNotes;
    }

    /**
     * Screenshot blocks are grouped by exact start time; the camera index comes from parsing the
     * camera data string, which throws NumberFormatException when it is not a decimal integer.
     */
    public Map<Long, Set<MarkerScreenshot>> getMarkerScreenshots() {
        final HashMap<Long, Set<MarkerScreenshot>> screenshots = new HashMap<>();

        for (final RdbTraceBlockEntry block : allTraceBlocks) {
            if (block.getFileName().endsWith(".jpeg") || block.getFileName().endsWith(".jpeg.zip")) {
                final String screenshotPath = block.getFilePath() + block.getFileName();
                final Long timestamp = block.getStartTime();
                Integer camIndex = Integer.parseInt(block.getCameraDataString());

                if (!screenshots.containsKey(timestamp)) {
                    screenshots.put(timestamp, new HashSet<MarkerScreenshot>());
                }
                if (isTSLReferenceDb && tslMap.containsKey(block.getMainboardnumber())) {
                    // The TSL camera offset is 1-based, so an offset of 1 leaves camIndex
                    // unchanged. A mainboard without a tslMap entry keeps camIndex unchanged too.
                    final int offset = getOffsetForChannelType(ChannelType.CH_CAMERA, tslMap.get(block.getMainboardnumber()), camIndex) - 1;
                    // With a camera offset of 5 the shift is 4, so camIndex 2 becomes 6.
                    camIndex = camIndex + offset;
                }
                screenshots.get(timestamp).add(new MarkerScreenshot(block.getMainboardnumber(), camIndex, screenshotPath));
            }
        }

        return screenshots;
    }

    /**
     * Compares the last trace block id with the last event id and sets the holder to true only
     * when the event id is strictly greater; with both tables empty it returns 0 and sets the
     * holder to false.
     */
    public long getHighestUniqueId(final Holder<Boolean> event) {

        long max = 0;

        if (!allTraceBlocks.isEmpty()) {
            max = allTraceBlocks.get(allTraceBlocks.size() - 1).getDataBaseEntryId();
        }

        long eventMax = 0;
        if (!allEvents.isEmpty()) {
            eventMax = allEvents.get(allEvents.size() - 1).getUniqueId();
        }

        event.value = false;
        if (eventMax > max) {
            event.value = true;
            max = eventMax;
        }

        return max;
    }

    /**
     * Scans block end times, then event time stamps; a later value replaces the maximum only when
     * strictly greater, so on ties the first one seen supplies the time zone. When nothing is
     * above 0 it returns 0 and leaves the holder as the caller set it.
     */
    public long getMaxRdbTimeStamp(final Holder<String> timezone) {

        long max = 0;

        for (int i = 0; i < allTraceBlocks.size(); i++) {
            if (allTraceBlocks.get(i).getEndTime() > max) {
                max = allTraceBlocks.get(i).getEndTime();
                timezone.value = allTraceBlocks.get(i).getTimezone();
            }
        }

        for (int i = 0; i < allEvents.size(); i++) {
            if (allEvents.get(i).getTimeStamp() > max) {
                max = allEvents.get(i).getTimeStamp();
                timezone.value = allEvents.get(i).getTimeZone();
            }
        }

        return max;
    }

    /**
     * Earliest start time of any trace block or event (times of 0 or less are ignored); timezone
     * gets the zone of that block or event. Returns 0 when there is none.
     */
    public long getMinRdbTimeStamp(final Holder<String> timezone) {

        // Long.MAX_VALUE marks "nothing found"; in that case the holder keeps the caller's value.
        long min = Long.MAX_VALUE;

        for (int i = 0; i < allTraceBlocks.size(); i++) {
            if (allTraceBlocks.get(i).getStartTime() > 0 && allTraceBlocks.get(i).getStartTime() < min) {
                min = allTraceBlocks.get(i).getStartTime();
                timezone.value = allTraceBlocks.get(i).getTimezone();
            }
        }

        for (int i = 0; i < allEvents.size(); i++) {
            if (allEvents.get(i).getTimeStamp() > 0 && allEvents.get(i).getTimeStamp() < min) {
                min = allEvents.get(i).getTimeStamp();
                timezone.value = allEvents.get(i).getTimeZone();
            }
        }

        return min == Long.MAX_VALUE ? 0 : min;
    }

    /**
     * Time zone in force at the given time: the zone of the trace block covering it, otherwise the
     * zone of the last event at or before it (of the first event when it lies before all events).
     * Returns an empty string without blocks and events.
     */
    public String getTimeZoneOfTimeStamp(final Long timestamp) {
        // When blocks overlap, the first covering block in table order decides.
        for (final RdbTraceBlockEntry block : allTraceBlocks) {
            if (block.getStartTime() <= timestamp && block.getEndTime() >= timestamp) {
                return block.getTimezone();
            }
        }
        String timezone = "";
        for (final RdbEvent event : allEvents) {
            // With events at 10 (zone A), 20 (B) and 30 (C) and timestamp 25, A is taken because
            // the result is empty, B replaces it, and C is skipped, giving B; for timestamp 5 only
            // the first event sets it, giving A.
            if (timezone.isEmpty() || event.getTimeStamp() <= timestamp) {
                timezone = event.getTimeZone();
            }
        }
        return timezone;
    }

    /**
     * Forgets the loaded reference database, as when the logger holds no trace data; listeners are
     * notified.
     */
    public void clear() {
        // Everything is reset under the lock; the change event fires after the lock is released.
        synchronized (referenceDbAccessLock) {
            initialized.set(false);
            isTSLReferenceDb = false;
            allTraceBlocks.clear();
            allEvents.clear();
            summary = new RdbTraceSummaryTbl();
            tslMap.clear();
            tslSummary = new ArrayList<>();
            timeZones.clear();
            channelsWithDataAvailable.clear();
            referenceDb = null;
        }
        cs.fireChange();
    }

    /**
     * Returns null when the summary has no valid entry for the startup id, as opposed to an empty
     * set for a valid entry without channels.
     */
    public HashSet<ConversionChannel> getChannelsFromSummary(final long startupId) {
        if (isTSLReferenceDb) {
            return getChannelsFromTSLSummary(startupId);
        } else {
            return getChannelsFromSingleSummary(startupId);
        }
    }

    /**
     * MOST types are built from per-mainboard subtype lists without checking tslMap; every other
     * type is built per mainboard from its index list with the TSL offset, and mainboards missing
     * from tslMap are skipped for those types.
     */
    private HashSet<ConversionChannel> getChannelsFromTSLSummary(final long startupId) {
        final TSLSummaryEntry tslSummaryFromTbl = getTSLSummaryFromSummaryTbl(startupId);
        if (tslSummaryFromTbl == null || !tslSummaryFromTbl.isIsValid()) {
            return null;
        }
        final HashSet<ConversionChannel> channels = new HashSet<>();

        for (final ChannelType type : ChannelType.values()) {
            if (MOST_TYPES.contains(type)) {
                final HashMap<Integer, ArrayList<String>> subTypes = tslSummaryFromTbl.getSubtypeListOfChannelType(type);

                if (subTypes != null) {
                    for (final Map.Entry<Integer, ArrayList<String>> entry : subTypes.entrySet()) {
                        createAndAddChannelsFromTSLSubTypes(type, entry.getValue(), channels, entry.getKey());
                    }
                }
            } else {
                final HashMap<Integer, ArrayList<Integer>> indexes = tslSummaryFromTbl.getIndexListOfChannelType(type);
                if (indexes != null) {

                    for (final Map.Entry<Integer, ArrayList<Integer>> entry : indexes.entrySet()) {
                        if (!tslMap.containsKey(entry.getKey())) {
                            continue;
                        }
                        for (final Integer i : entry.getValue()) {
                            final int offset = getOffsetForChannelType(type, tslMap.get(entry.getKey()), i);
                            channels.add(new ConversionChannel(type, i, "", entry.getKey(), offset, lookup));
                        }
                    }
                }
            }
        }

        return channels;
    }

    /**
     * Picks the offset of the channel type from the mainboard's TSL entry. Ethernet indexes below
     * 99 use the plain Ethernet offset and 99 or more the FPGA one, so index 100 uses
     * getEthernetFPGAEOffset. Any type not listed gets 1, which getMarkerScreenshots turns into no
     * shift.
     */
    private int getOffsetForChannelType(final ChannelType type, final RdbTslTblEntry entry, final int index) {
        switch (type) {
            case CH_ANALOG_IN:
                return entry.getAnalogOffset();
            case CH_CAMERA:
                return entry.getCameraOffset();
            case CH_CAN:
                return entry.getCanOffset();
            case CH_DIGITAL_IN:
                return entry.getGpioOffset();
            case CH_ETHERNET:
                if (index < 99) {
                    return entry.getEthernetOffset();
                }
                return entry.getEthernetFPGAEOffset();
            case CH_FLEXRAY:
                return entry.getFlexRayOffset();
            case CH_LIN:
                return entry.getLinOffset();
            case CH_SERIAL:
                return entry.getSerialOffset();
            case CH_CCPXCP:
                return entry.getCcpxcpOffset();
            case CH_TTY:
                return entry.getTtyOffset();
            default:
                return 1;
        }
    }

    /**
     * The MOST generation is taken from the enum name: "25" maps Ctr, Async and Sync to CTRL, MDP
     * and SYNC; "150" maps Ctr, MDP, MEP and Sync to CTRL, MDP, MEP and STREAM. Each channel gets
     * index 0 and an empty name.
     */
    private void createAndAddChannelsFromTSLSubTypes(final ChannelType type, final ArrayList<String> subTypes, final HashSet<ConversionChannel> channels,
            final int mainboardnumber) {
        if (type.toString().contains("25")) {
            if (subTypes.contains("Ctr")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST25_CTRL, 0, "", mainboardnumber, lookup));
            }
            if (subTypes.contains("Async")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST25_MDP, 0, "", mainboardnumber, lookup));
            }
            if (subTypes.contains("Sync")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST25_SYNC, 0, "", mainboardnumber, lookup));
            }
        } else if (type.toString().contains("150")) {
            if (subTypes.contains("Ctr")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_CTRL, 0, "", mainboardnumber, lookup));
            }
            if (subTypes.contains("MDP")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_MDP, 0, "", mainboardnumber, lookup));
            }
            if (subTypes.contains("MEP")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_MEP, 0, "", mainboardnumber, lookup));
            }
            if (subTypes.contains("Sync")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_STREAM, 0, "", mainboardnumber, lookup));
            }
        }
    }

    /**
     * Non-TSL variant: every channel gets mainboard number -1, and no offset is applied.
     */
    private HashSet<ConversionChannel> getChannelsFromSingleSummary(final long startupId) {
        final SummaryEntry summaryFromTbl = getSummaryFromSummaryTbl(startupId);
        if (summaryFromTbl == null || !summaryFromTbl.isIsValid()) {
            return null;
        }
        final HashSet<ConversionChannel> channels = new HashSet<>();
        for (final ChannelType type : ChannelType.values()) {
            if (MOST_TYPES.contains(type)) {
                final ArrayList<String> subTypes = summaryFromTbl.getSubtypeListOfChannelType(type);
                if (subTypes != null) {
                    createAndAddChannelsFromSubTypes(type, subTypes, channels, -1);
                }
            } else {
                final ArrayList<Integer> indexes = summaryFromTbl.getIndexListOfChannelType(type);
                if (indexes != null) {
                    for (final Integer i : indexes) {
                        channels.add(new ConversionChannel(type, i, "", -1, lookup));
                    }
                }
            }
        }
        return channels;
    }

    /**
     * Linear search that returns the first entry linked to the startup id, or null.
     */
    private SummaryEntry getSummaryFromSummaryTbl(final long startupId) {
        if (summary == null) {
            return null;
        }
        for (final SummaryEntry sum : summary) {
            if (startupId == sum.getStartUpDbIdLink()) {
                return sum;
            }
        }
        return null;
    }

    private TSLSummaryEntry getTSLSummaryFromSummaryTbl(final long startupId) {
        if (tslSummary == null) {
            return null;
        }
        for (final TSLSummaryEntry sum : tslSummary) {
            if (startupId == sum.getStartUpDbIdLink()) {
                return sum;
            }
        }
        return null;
    }

    /**
     * Same MOST mapping as the TSL variant, used with the given mainboard number; a complex filter
     * type instead gets one channel per name, numbered 0, 1, 2 in list order.
     */
    private void createAndAddChannelsFromSubTypes(final ChannelType type, final ArrayList<String> subTypes, final HashSet<ConversionChannel> channels,
            final int mainboardnumber) {
        if (type.toString().contains("25")) {
            if (subTypes.contains("Ctr")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST25_CTRL, 0, "", mainboardnumber, lookup));
            }
            if (subTypes.contains("Async")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST25_MDP, 0, "", mainboardnumber, lookup));
            }
            if (subTypes.contains("Sync")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST25_SYNC, 0, "", mainboardnumber, lookup));
            }
        } else if (type.toString().contains("150")) {
            if (subTypes.contains("Ctr")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_CTRL, 0, "", mainboardnumber, lookup));
            }
            if (subTypes.contains("MDP")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_MDP, 0, "", mainboardnumber, lookup));
            }
            if (subTypes.contains("MEP")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_MEP, 0, "", mainboardnumber, lookup));
            }
            if (subTypes.contains("Sync")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_STREAM, 0, "", mainboardnumber, lookup));
            }
        } else if (type.equals(ChannelType.CH_COMPLEXFILTER)) {
            int i = 0;
            for (final String s : subTypes) {
                channels.add(new ConversionChannel(type, i, s, mainboardnumber, lookup));
                ++i;
            }
        }
    }

    /**
     * Retrieve the id of the next shutdown, suddendeath or stop test drive event.
     *
     * @param from is the current id where search starts (the found end is a newer id than this id)
     * @param testDrive if true a stop test drive event also ends the search, otherwise only shutdown or suddendeath
     * events do
     * @return long returns the next id of a shutdown, suddendeath or stop test drive event; returns Long.MAX_VALUE if
     * no event was found or no events are in the list
     */
    public synchronized long getNextSectionEndId(final long from, final boolean testDrive) {
        RdbEvent.EventId type;

        boolean fromFound = false;
        // The first event whose id is at least from is taken as the section start and skipped, so
        // with events 5 (start) and 6 (shutdown) and from = 5 it returns 6; with from = 4 event 5
        // is still skipped even if it is a shutdown. The scan relies on the events being in id
        // order.
        for (final RdbEvent event : allEvents) {
            if (!fromFound && event.getUniqueId() >= from) {
                fromFound = true;
                continue;
            }
            type = event.getType();
            if (fromFound && (type == RdbEvent.EventId.EVID_SHUTDOWN || type == RdbEvent.EventId.EVID_SUDDEN_DEATH || (testDrive && type == RdbEvent.EventId.EVID_STOP_TESTDRIVE))) {
                return event.getUniqueId();
            }
        }

        return Long.MAX_VALUE;
    }

    /**
     * get all channels in the whole reference database
     *
     * @return HashSet<ConversionChannel> all channels
     */
    public synchronized HashSet<ConversionChannel> getAllChannels() {
        // The id span 0 to Long.MAX_VALUE covers every non-corrupt trace block.
        return getChannelsInIdRange(0, Long.MAX_VALUE);
    }

    /**
     * get channels in time range
     *
     * @param startTime is the start time to search in the table with all RdbTraceBlock entries
     * @param endTime is the end time to search in the table with all RdbTraceBlock entries
     * @return all Conversion Channels , which have data in the time range from startTime to endTime
     */
    public synchronized HashSet<ConversionChannel> getChannelsInTimeRange(final long startTime, final long endTime) {
        // Uses the overlap test of getTraceBlockTblByTimeSpan.
        final RdbTraceBlockTbl traceBlocks = getTraceBlockTblByTimeSpan(startTime, endTime);
        return getChannelsWithDataAvailable(traceBlocks);
    }

    public synchronized HashSet<ConversionChannel> getChannelsInIdRange(final long startId, final long endId) {
        final RdbTraceBlockTbl traceBlocks = getTraceBlockTblByIdSpan(startId, endId);
        return getChannelsWithDataAvailable(traceBlocks);
    }

    /**
     * Works on a table of copies, so removing entries here does not touch allTraceBlocks.
     */
    private HashSet<ConversionChannel> getChannelsWithDataAvailable(final RdbTraceBlockTbl traceBlocks) {
        final List<RdbTraceBlockEntry> jpegs = new ArrayList<>();
        boolean mpegIncluded = false;
        for (final RdbTraceBlockEntry block : traceBlocks) {
            if (!block.getCameraData().isEmpty()) {
                if (block.getFileName().endsWith("jpeg") || block.getFileName().endsWith("jpeg.zip")) {
                    jpegs.add(block);
                } else {
                    mpegIncluded = true;
                    break;
                }
            }
        }
        // camera blocks holding only jpeg screenshots do not count as camera channels
        if (!mpegIncluded && !jpegs.isEmpty()) {
            for (final RdbTraceBlockEntry block : jpegs) {
                traceBlocks.remove(block);
            }
        }

        // Grouping by mainboard and type in sets removes duplicates across blocks before any
        // channel is created.
        final HashMap<Integer, HashMap<ChannelType, HashSet<Integer>>> indexListMap = new HashMap<>();
        final HashMap<Integer, HashMap<ChannelType, HashSet<String>>> subTypesListMap = new HashMap<>();
        List<Integer> indexes;
        List<String> subTypes;

        for (final RdbTraceBlockEntry block : traceBlocks) {
            final int mbnr = block.getMainboardnumber();
            for (final ChannelType type : ChannelType.values()) {

                if (MOST_TYPES.contains(type)) {
                    subTypes = block.getSubtypeListOfChannelType(type);
                    if (subTypes != null) {
                        if (!subTypesListMap.containsKey(mbnr)) {
                            subTypesListMap.put(mbnr, new HashMap<>());
                        }

                        if (!subTypesListMap.get(mbnr).containsKey(type)) {
                            subTypesListMap.get(mbnr).put(type, new HashSet<>());
                        }
                        for (final String sub : subTypes) {
                            subTypesListMap.get(mbnr).get(type).add(sub);
                        }
                    }
                } else {

                    indexes = block.getIndexListOfChannelType(type);

                    if (indexes != null) {
                        if (!indexListMap.containsKey(mbnr)) {
                            indexListMap.put(mbnr, new HashMap<>());
                        }

                        if (!indexListMap.get(mbnr).containsKey(type)) {
                            indexListMap.get(mbnr).put(type, new HashSet<>());
                        }
                        for (final Integer i : indexes) {
                            indexListMap.get(mbnr).get(type).add(i);
                        }
                    }

                }
            }
        }

        final HashSet<ConversionChannel> channels = new HashSet<>();
        for (final Map.Entry<Integer, HashMap<ChannelType, HashSet<String>>> entry : subTypesListMap.entrySet()) {
            for (final ChannelType type : entry.getValue().keySet()) {
                final ArrayList<String> subTypeList = new ArrayList<>(entry.getValue().get(type));
                createAndAddChannelsFromSubTypes(type, subTypeList, channels, entry.getKey());
            }
        }

        for (final Map.Entry<Integer, HashMap<ChannelType, HashSet<Integer>>> entry : indexListMap.entrySet()) {
            // Offset stays 1 for mainboard 0 and for non-TSL databases; in a TSL database a
            // mainboard other than 0 without a tslMap entry contributes no indexed channels.
            int offset = 1;
            if (entry.getKey() != 0) {
                if (isTSLReferenceDb) {
                    if (!tslMap.containsKey(entry.getKey())) {
                        continue;
                    }
                }
            }
            for (final ChannelType type : entry.getValue().keySet()) {
                for (final Integer i : entry.getValue().get(type)) {
                    if (entry.getKey() != 0) {
                        if (isTSLReferenceDb) {
                            offset = getOffsetForChannelType(type, tslMap.get(entry.getKey()), i);
                        }
                    }

                    channels.add(new ConversionChannel(type, i, "", entry.getKey(), offset, lookup));
                }
            }
        }

        return channels;
    }

    /**
     * Looks only in the non-TSL summary; -1 means no valid entry for the startup id.
     */
    public synchronized long getSectionSizeFromSummary(final long startupId, final boolean fileSize) {
        final SummaryEntry summaryEntry = getSummaryFromSummaryTbl(startupId);
        if (summaryEntry == null || !summaryEntry.isIsValid()) {
            return -1;
        }
        if (fileSize) {
            return summaryEntry.getAllDataFileSize();
        }
        return summaryEntry.getAllDataSize();
    }

    /**
     * get size of the section starting with sectionId
     *
     * @param sectionId RdbTraceBlockEntry.getDataBaseEntryId()
     * @param fileSize if true use RdbTraceBlockEntry.getFileSize() else use data size
     * @param testDrive if true the section also ends on a StopTestDrive event
     * @return size in byte
     */
    public synchronized long getSectionSize(final long sectionId, final boolean fileSize, final boolean testDrive) {
        if (allTraceBlocks == null) {
            return -1;
        }

        final long sectionEndId = getNextSectionEndId(sectionId, testDrive);

        long size = 0;
        for (final RdbTraceBlockEntry block : allTraceBlocks) {
            if (block.getDataBaseEntryId() >= sectionId && block.getDataBaseEntryId() <= sectionEndId) {
                if (fileSize) {
                    size += block.getFileSize();
                } else {
                    size += block.getDataSize();
                }
            }
        }

        return size;
    }

    public boolean isTSLReferenceDb() {
        return isTSLReferenceDb;
    }

    /**
     * Returns an empty set when the database is null or cannot be opened; otherwise it reopens it
     * under the lock, queries and closes it again.
     */
    public Set<ConversionChannel> getChannelsInTimeSpan(final Long dataStartTimeUTC, final Long dataEndTimeUTC) {
        if (isReferenceDbInvalid(referenceDb)) {
            return Collections.emptySet();
        }

        final long start = System.currentTimeMillis();
        final Set<ConversionChannel> channelsInTS;
        synchronized (referenceDbAccessLock) {
            referenceDb.open();

            channelsInTS = referenceDb.getChannelsInTimeSpan(dataStartTimeUTC, dataEndTimeUTC);

            referenceDb.close();
        }

        LOG.log(Level.SEVERE, "ChannelsInTimeSpan done, took {0} ms.", new Object[]{System.currentTimeMillis() - start});

        return channelsInTS;
    }

    /**
     * Same reopen, query and close pattern as getChannelsInTimeSpan, with an empty set when the
     * database is invalid.
     */
    public Set<Long> getAllDataBaseEntryIDs() {
        if (isReferenceDbInvalid(referenceDb)) {
            return Collections.emptySet();
        }

        final Set<Long> allDataBaseEntryIDs;
        synchronized (referenceDbAccessLock) {
            referenceDb.open();

            allDataBaseEntryIDs = referenceDb.getAllDataBaseEntryIDs();

            referenceDb.close();
        }

        return allDataBaseEntryIDs;
    }

    /**
     * Events are searched before trace blocks, so an id present in both returns the event time; -1
     * means an invalid database or an unknown id.
     */
    public long getTimeStampOfID(final long id, final boolean useEndTimeForBlocks) {
        if (isReferenceDbInvalid(referenceDb)) {
            return -1;
        }

        for (int i = 0; i < allEvents.getSize(); i++) {
            if (allEvents.get(i).getUniqueId() == id) {
                return allEvents.get(i).m_iEventTimeUTC;
            }
        }

        for (int i = 0; i < allTraceBlocks.size(); i++) {
            if (allTraceBlocks.get(i).getDataBaseEntryId() == id) {
                return useEndTimeForBlocks ? allTraceBlocks.get(i).getEndTime() : allTraceBlocks.get(i).getStartTime();
            }
        }

        return -1;
    }

    /**
     * Listeners are notified after each successful initialisation and after each clear.
     */
    public void addChangeListener(final ChangeListener listener) {
        cs.addChangeListener(listener);
    }

    public void removeChangeListener(final ChangeListener listener) {
        cs.removeChangeListener(listener);
    }

}
