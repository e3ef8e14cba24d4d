/*
 * Presents the events of a reference database as rows of a Swing table, grouped under one headline
 * row per local day, and turns clicks on those rows into a time or id range and a channel set for
 * conversion. setRDBPath must come before initFromRDB (or copyData), which opens an RdbWrapper,
 * converts its events and fills eventListAll, the master list, and eventListDisplayed, the view
 * that updateList later refilters by date and TSL type. setSelected spreads a click over the rows
 * of a section or a marker's bounds by setting the included and disabled flags on the shared
 * EventListEntry objects, and getSelectionRange and getSelectedChannels read those flags back.
 * Marker channel sets depend on MarkerSelectionProperties and are recomputed on a single
 * background worker that reports start and end through property change events.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.ReferenceDatabase.ConversionChannel;
import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.ReferenceDatabase.RdbEvent;
import de.braveto.bpng.ReferenceDatabase.RdbEventTbl;
import de.braveto.bpng.ReferenceDatabase.RdbVoiceNote;
import de.braveto.bpng.ReferenceDatabase.RdbWrapper;
import de.braveto.bpng.client.app.util.TimeFunctions;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;

/**
 * Each cell returns the whole EventListEntry of its row whatever the column, so the renderers
 * decide what every column shows; row indices always refer to eventListDisplayed, not
 * eventListAll.
 */
public class EventTableModel extends AbstractTableModel {

    /**
     * Property fired with false to true when a marker channel recomputation starts and true to
     * false when it ends, so listeners can show a busy state in between.
     */
    public static final String PROP_ON_MARKER_CHANNELS_UPDATE = "MarkerChannelAssignmentUpdate";
    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * Throughput of 1 makes posted channel recomputations run one after another in posting order
     * instead of in parallel.
     */
    private final transient RequestProcessor markerChannelProcessor = new RequestProcessor(EventTableModel.class.getName(), 1);

    /**
     * Master list in load order: day headlines, converted events and, at most, one trailing
     * MAX_DATA entry; replaced wholesale by copyData.
     */
    private List<EventListEntry> eventListAll;
    /**
     * Filtered subset of eventListAll, rebuilt by updateList; selection flags live on the entries
     * themselves, so they survive a refilter even though row numbers change.
     */
    private final List<EventListEntry> eventListDisplayed;
    private final int id;
    /**
     * Highest unique id reported by the database; the trailing MAX_DATA entry gets this value plus
     * one.
     */
    private long maxDataBaseEntryId;
    private MarkerSelectionProperties markerSelectionProperties;
    private Date currentDate;
    /**
     * Set once any INFO event is loaded and not reset by later loads in this class.
     */
    private boolean infoEventIncluded;
    private String rdbPath;
    private boolean usedForDownload;
    /**
     * Applied to every non-fake MARKER and INFO entry while loading and changed by
     * disableMarkerSelection.
     */
    private boolean markerSelectable;
    /**
     * While false the table shows a single column with initEvent, which is how a load in progress
     * is drawn.
     */
    private boolean initialised = false;
    private final EventListEntry initEvent;//just to have something to draw
    private final EventListEntry emptyEvent;
    /**
     * Its time zone is switched to each event's zone while loading, so headline text is the
     * event's local day.
     */
    private final SimpleDateFormat headlineDayFormat;
    /**
     * Same pattern as headlineDayFormat, so any headline text it produced parses back; fixed to
     * UTC so the parsed value is midnight UTC of that day.
     */
    private final SimpleDateFormat dayFormatUTC;
    /**
     * Keys are marker timestamps rounded down to whole seconds, as looked up in
     * checkAndAddMarkerData.
     */
    private Map<Long, RdbVoiceNote> voiceNotesInRdb;//filled from the reference database on init
    /**
     * Keys are exact marker timestamps; the inner map is passed to the entry unchanged.
     */
    private Map<Long, HashMap<Integer, String>> screenshotsInRdb;//filled from the reference database on init
    /**
     * Set by createEventList when a SLAVE_OFFSET comment parses as a number; it decides whether
     * offsets are propagated to all events.
     */
    private boolean slaveOffsetIncluded;
    private RdbWrapper rdbWrapper;
    private long maxRdbTimeStamp;
    private String maxRdbTimeStampTZ;
    private final Lookup lookup;

    /**
     * TSL offset, TSL slave-to-master and fake INFO entries are hidden until
     * displayTSLEvents(true) is called.
     */
    private boolean excludeTSLEvents = true;

    public EventTableModel(int id, Lookup lookup) {
        markerSelectable = true;
        usedForDownload = false;
        infoEventIncluded = false;
        // Epoch start as the date filter keeps every entry with a non-negative timestamp in
        // updateList.
        currentDate = new Date(0);
        screenshotsInRdb = null;
        voiceNotesInRdb = null;
        
        // German locale gets day.month.year text, every other locale month/day/year; both formats
        // get the same pattern because headline text is parsed back with dayFormatUTC.
        if (Locale.getDefault().getLanguage().equals("de")) {
            headlineDayFormat = new SimpleDateFormat("EEEE, dd.MM.yyyy");
            dayFormatUTC = new SimpleDateFormat("EEEE, dd.MM.yyyy");
        } else {
            headlineDayFormat = new SimpleDateFormat("EEEE, M/d/yyyy");
            dayFormatUTC = new SimpleDateFormat("EEEE, M/d/yyyy");
        }
        dayFormatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));

        this.id = id;
        eventListAll = new ArrayList<>();
        // Synchronized wrapper so single calls on the view list are safe when reached from another
        // thread; iteration is not covered by that lock.
        eventListDisplayed = Collections.synchronizedList(new ArrayList<EventListEntry>());
        this.lookup = lookup;
        // Placeholder rows with id and timestamp -1: emptyEvent for a loaded but empty view,
        // initEvent before loading has finished.
        emptyEvent = new EventListEntry(EventListEntry.EventType.EMPTY, -1, -1, this.lookup);
        initEvent = new EventListEntry(EventListEntry.EventType.INIT, -1, -1, this.lookup);
    }

    /**
     * Round-trips the object through Java serialization into a byte array and back, so the whole
     * graph must be Serializable; returns null when writing or reading back throws.
     */
    public static Object deepCopy(Object copyObject) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(copyObject);

            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object deepCopy = ois.readObject();
            return deepCopy;

        } catch (IOException | ClassNotFoundException e) {
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public long getMaxDataBaseEntryId() {
        return maxDataBaseEntryId;
    }

    @Override
    public int getRowCount() {
        // At least one row is reported so the placeholder entry from getValueAt has a row to be
        // drawn in.
        if (!eventListDisplayed.isEmpty()) {
            return eventListDisplayed.size();
        }
        return 1;
    }

    @Override
    public int getColumnCount() {
        // Four columns once data exists or loading has finished; the single column before that
        // lets the init placeholder span the table.
        if (!eventListDisplayed.isEmpty()) {
            return 4;
        }
        if (initialised) {
            return 4;
        }
        return 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Before loading finishes any row yields initEvent; afterwards an empty view yields
        // emptyEvent at row 0 and any row past the end yields null.
        if (initialised) {
            if (eventListDisplayed.isEmpty() && rowIndex == 0) {
                return emptyEvent;
            }
            if (rowIndex >= eventListDisplayed.size()) {
                return null;
            }
            return eventListDisplayed.get(rowIndex);
        }
        return initEvent;
    }

    /**
     * Empties both lists only; initialised, the wrapper and the maxima keep their values.
     */
    public void clear() {
        eventListAll.clear();
        eventListDisplayed.clear();
    }

    public void setUsageTypeDownload(boolean forDownload) {
        usedForDownload = forDownload;
    }

    /**
     * Stores the path without checking it and returns true in every case; the file is opened by
     * initFromRDB or copyData.
     */
    public boolean setRDBPath(String path) {
        rdbPath = path;
        return true;
    }

    /**
     * Loads the database at rdbPath into both lists and returns true when no exception escapes;
     * the finally block marks the model initialised even when the wrapper throws, so the table
     * then shows whatever was loaded.
     */
    public boolean initFromRDB() {

        try {

            rdbWrapper = new RdbWrapper(lookup);
            rdbWrapper.initialiseFromRdbFile(rdbPath, false);
            // Resetting the flag before the first refresh makes the table draw initEvent while the
            // lists are being rebuilt.
            initialised = false;

            fireTableChanged(new TableModelEvent(this));
            eventListAll.clear();
            eventListDisplayed.clear();

            voiceNotesInRdb = rdbWrapper.getVoiceNotes();
            screenshotsInRdb = rdbWrapper.getMarkerScreenshots();
            // Conversion drops TSL offset entries unless the database is a TSL reference database;
            // it also sets slaveOffsetIncluded, which is checked right below.
            ArrayList<EventListEntry> allEventsInRdb = createEventList(rdbWrapper.getEvents(), rdbWrapper.isTSLReferenceDb());
            if (slaveOffsetIncluded) {
                // Offsets have to be stored before the loop because the headline day is computed
                // from timestamp plus slave offset.
                addSlaveOffsetToEvents(allEventsInRdb);
            }

            // The holders carry the last time zone and formatted day across calls, so a headline
            // is added only when the day text changes; events at 23:50 and 00:10 local time get a
            // new headline between them.
            Holder<String> previousTZ = new Holder<>("");
            Holder<String> previousDay = new Holder<>("");
            // One running counter per event type, used by setIndexToEvent to number entries 1, 2,
            // 3 within their type.
            HashMap<EventListEntry.EventType, Integer> typeIndexMap = new HashMap<>();
            int eventCounter = 0;
            EventListEntry lastEvent = null;
            for (EventListEntry event : allEventsInRdb) {
                // Invalid types are skipped before headline and index handling, so they neither
                // start a day nor consume an index.
                if (!event.isValidEventType()) {
                    continue;
                }
                // Called before the event is added, so a new headline always lands directly above
                // the first event of its day.
                checkAndAddNewHeadline(event, previousTZ, previousDay);
                setIndexToEvent(event, typeIndexMap);
                setEventSelectable(event, markerSelectable);
                checkAndAddMarkerData(event);

                if (event.getType() == EventListEntry.EventType.INFO) {
                    infoEventIncluded = true;
                }
                if (event.isSectionStartType()) {
                    // Section start entries get their channel set and compressed and uncompressed
                    // sizes from the database here.
                    checkAndAddSectionData(event, allEventsInRdb);
                }
                eventListAll.add(event);
                eventListDisplayed.add(event);
                lastEvent = event;
                eventCounter++;
                // Refreshes the table after every 25th event so a long list grows visibly while
                // loading; 60 events give refreshes after the 25th and 50th.
                if ((eventCounter % 25) == 0) {
                    fireTableChanged(new TableModelEvent(this));
                }
            }
            Holder<Boolean> isEvent = new Holder<>();
            isEvent.value = false;
            // The holder is passed in with false; its value is not read back in this method.
            maxDataBaseEntryId = rdbWrapper.getHighestUniqueId(isEvent);
            Holder<String> tz = new Holder<>("");
            maxRdbTimeStamp = rdbWrapper.getMaxRdbTimeStamp(tz);
            maxRdbTimeStampTZ = tz.value;
            // When the last event is not a SHUTDOWN or SUDDEN_DEATH, a MAX_DATA entry marks data
            // recorded after it; it is added to eventListAll only, so it shows up after the next
            // updateList, while a headline created for it goes to both lists immediately.
            if (lastEvent != null && lastEvent.getType() != EventListEntry.EventType.SHUTDOWN
                    && lastEvent.getType() != EventListEntry.EventType.SUDDEN_DEATH) {
                EventListEntry maxDataEvent = new EventListEntry(EventListEntry.EventType.MAX_DATA, maxDataBaseEntryId + 1, maxRdbTimeStamp, lookup);
                // Inherits the last event's slave offset so its headline day is computed with the
                // same shift as the events before it.
                maxDataEvent.setSlaveOffset(lastEvent.getSlaveOffset());
                maxDataEvent.setTimeZone(tz.value);
                checkAndAddNewHeadline(maxDataEvent, previousTZ, previousDay);
                eventListAll.add(maxDataEvent);
            }
        } finally {
            initialised = true;
        }
        return true;
    }

    /**
     * Applies selection state b to the displayed row and recomputes the included and disabled
     * flags of the rows it affects; row must be a valid index, and null or non-selectable entries
     * are ignored.
     */
    public void setSelected(int row, boolean b) {
        EventListEntry clickedEvent = eventListDisplayed.get(row);
        if (clickedEvent == null || !clickedEvent.isSelectable()) {
            return;
        }

        boolean isTSLSessionStart = false;
        String tslSessionId = "";
        // A TSL session start spans past nested section starts up to the TSL_SESSION_END with the
        // same session id, so that id is kept for the end checks below.
        if (clickedEvent.getType().equals(EventListEntry.EventType.TSL_SESSION_START)) {
            isTSLSessionStart = true;
            tslSessionId = clickedEvent.getSessionInfo().getSessionId();
        }
        //check if a headline has been clicked
        if (clickedEvent.getType() == EventListEntry.EventType.HEADLINE) {
            // Selecting or clearing a headline recurses into each section start of its day whose
            // state differs, stopping at the next headline, and returns without marking a range
            // itself.
            clickedEvent.setSelected(b);

            //apply the selection to all sections below this headline
            for (int i = row + 1; i < eventListDisplayed.size(); i++) {

                EventListEntry.EventType type = eventListDisplayed.get(i).getType();
                if (type == EventListEntry.EventType.HEADLINE) {
                    break;
                }
                if ((eventListDisplayed.get(i).isSectionStartType())
                        && eventListDisplayed.get(i).isSelected() != b) {
                    setSelected(i, b);
                }
            }
            return;
        }
        //now we know a valid non-headline item has been selected

        int startRowUpdate = row, endRowUpdate = row;
        //walk up if a subpart has been clicked
        if (clickedEvent.isSectionStartType() && !b) {
            //from a shutdown/startup/ssd unselect headline as well
            for (int i = row - 1; i >= 0; i--) {
                if (eventListDisplayed.get(i).getType() == EventListEntry.EventType.HEADLINE) {
                    if (eventListDisplayed.get(i).isSelected()) {
                        eventListDisplayed.get(i).setSelected(false);
                    }
                    break;
                }
            }
        } else if (!clickedEvent.isSectionStartType()) {
            //search for section begin
            for (int i = row - 1; i >= 0; i--) {
                eventListDisplayed.get(i).setDisabled(false);
                eventListDisplayed.get(i).setIncluded(false);
                startRowUpdate = i;
                if (eventListDisplayed.get(i).isSectionStartType()) {
                    break;
                }
            }
        }

        //search for section end or next, if a tsl session is clicked
        for (int i = row; i < eventListDisplayed.size(); i++) {
            if (!eventListDisplayed.get(i).isSectionStartType() || i == row || isTSLSessionStart) {
                eventListDisplayed.get(i).setIncluded(false);
                eventListDisplayed.get(i).setDisabled(false);
                endRowUpdate = i;
                if (eventListDisplayed.get(i).isSectionEndType() && i != row
                        && (!isTSLSessionStart || (eventListDisplayed.get(i).getType().equals(EventListEntry.EventType.TSL_SESSION_END)
                        && eventListDisplayed.get(i).getSessionInfo().getSessionId().equals(tslSessionId)))) {
                    break;
                }
            } else {
                break;
            }
        }
        //now known the range to be updated

        clickedEvent.setSelected(b);
        //mark line items in the range as included/disabled
        for (int i = startRowUpdate; i <= endRowUpdate; i++) {
            EventListEntry updateEvent = eventListDisplayed.get(i);
            if (!updateEvent.isSelected() || updateEvent.isDisabled()) {
                continue;
            }
            updateEvent.setIncluded(true);
            // A selected section start includes the rest of its section and disables the
            // selectable entries in it, so markers inside a selected section can no longer be
            // clicked through eventClicked.
            if (updateEvent.isSectionStartType()) {

                //now the complete section items are disabled
                for (int j = i + 1; j <= endRowUpdate; j++) {
                    // Headlines inside the range are skipped, so they are neither included nor
                    // disabled.
                    if (eventListDisplayed.get(j).getType() != EventListEntry.EventType.HEADLINE) {
                        //break on section start
                        if (eventListDisplayed.get(j).isSectionStartType() && !isTSLSessionStart) {
                            break;
                        }

                        eventListDisplayed.get(j).setIncluded(true);
                        if (eventListDisplayed.get(j).isSelectable()) {
                            eventListDisplayed.get(j).setDisabled(true);
                        }
                        if (eventListDisplayed.get(j).isSectionEndType()
                                && (!isTSLSessionStart || (eventListDisplayed.get(j).getType().equals(EventListEntry.EventType.TSL_SESSION_END)
                                && eventListDisplayed.get(j).getSessionInfo().getSessionId().equals(tslSessionId)))) {
                            break;
                        }
                    }
                }
            } else if (updateEvent.isSelectable() && markerSelectionProperties != null) {
                //now we know the last clicked item to be a marker

                if (markerSelectionProperties.getLowerBound() == MarkerSelectionProperties.LowerBoundType.LAST_STARTUP) {
                    // LAST_STARTUP walks back to the section start of the range, including every
                    // row on the way and disabling selectable ones.
                    for (int j = i - 1; j >= startRowUpdate; j--) {
                        EventListEntry e = eventListDisplayed.get(j);
                        e.setIncluded(true);
                        if (e.isSectionStartType()) {
                            break;
                        }
                        if (e.isSelectable()) {
                            e.setDisabled(true);
                        }
                    }
                }

                if (markerSelectionProperties.getUpperBound() != MarkerSelectionProperties.UpperBoundType.POST_SECONDS) {
                    String text = markerSelectionProperties.getMarkerText();
                    MarkerSelectionProperties.UpperBoundType upper = markerSelectionProperties.getUpperBound();
                    // This forward walk is not limited to endRowUpdate and runs until the stop
                    // condition or the next section start.
                    for (int j = i + 1; j < eventListDisplayed.size(); j++) {
                        EventListEntry e = eventListDisplayed.get(j);
                        if (e.isSectionStartType()) {
                            break;
                        }
                        e.setIncluded(true);
                        if (!e.isSectionStartType()) {
                            if (e.isSelectable()) {
                                e.setDisabled(true);
                            }
                        }

                        // Stops on the first entry matching the chosen upper bound; any section
                        // end stops the walk whatever the bound is.
                        if ((upper == MarkerSelectionProperties.UpperBoundType.NEXT_SHUTDOWN && e.isSectionEndType())
                                || (upper == MarkerSelectionProperties.UpperBoundType.NEXT_MARKER && e.isSelectable())
                                || (upper == MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER && e.isSelectable() && e.getComment().equals(text)) || (e.isSectionEndType())) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles a row on click; out-of-range rows are ignored, and disabled or non-selectable rows
     * are redrawn unchanged.
     */
    public void eventClicked(int row) {
        if (row < 0 || row >= eventListDisplayed.size()) {
            return;
        }
        EventListEntry event = eventListDisplayed.get(row);
        if (row < 0 || event == null) {
            return;
        }

        if (event.isSelectable() && !event.isDisabled()) {
            setSelected(row, !event.isSelected());
        }

        fireTableDataChanged();
    }

    /**
     * Sets the day filter and refilters; entries earlier than selectedDate disappear from the view
     * but keep their flags.
     */
    public void updateList(Date selectedDate) {
        currentDate = selectedDate;
        updateList();
    }

    public void displayTSLEvents(boolean display) {
        excludeTSLEvents = !display;
        updateList();
    }

    /**
     * Rebuilds the view from eventListAll, keeping entries whose timestamp is at or after the
     * filter date; the date's milliseconds are multiplied by 1000 because entry timestamps are in
     * microseconds.
     */
    private void updateList() {
        long time = currentDate.getTime() * 1000;
        eventListDisplayed.clear();
        for (EventListEntry event : eventListAll) {
            //exclude TSL related events
            if (excludeTSLEvents) {
                // Hides TSL offset and slave-to-master entries and fake INFO entries while
                // excludeTSLEvents is set.
                if (event.getType().equals(EventListEntry.EventType.TSL_SLAVE_OFFSET)
                        || event.getType().equals(EventListEntry.EventType.TSL_SLAVE_TO_MASTER)
                        || (event.getType().equals(EventListEntry.EventType.INFO) && event.isFake())) {
                    continue;
                }
            }
            boolean included = event.getTimestamp() >= time;
            if (included) {
                eventListDisplayed.add(event);
            }
        }
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Headline rows are not counted, since their flag only mirrors the sections below them.
     */
    boolean isDataSelected() {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            if (eventListDisplayed.get(i) != null && eventListDisplayed.get(i).isSelected() && eventListDisplayed.get(i).getType() != EventListEntry.EventType.HEADLINE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns through the holders the start of the first selected non-headline row and the end of
     * the last included row; both times stay -1 when no row qualifies, and the zone holders are
     * then left as passed in.
     */
    public void getSelectionRange(Holder<Long> startTime, Holder<Long> endTime, Holder<String> startTZ, Holder<String> endTZ) {
        startTime.value = (long) (-1);
        endTime.value = (long) (-1);
        boolean firstSelection = false;
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            if (eventListDisplayed.get(i).isSelected() && startTime.value == -1 && (eventListDisplayed.get(i).getType() != EventListEntry.EventType.HEADLINE)) {
                if (eventListDisplayed.get(i).getType() == EventListEntry.EventType.MARKER) {
                    // A marker starts preSeconds earlier, in microseconds: a marker at 10_000_000
                    // with preSeconds 2 starts at 8_000_000; markerSelectionProperties must be set
                    // whenever a selected or included marker is present.
                    startTime.value = eventListDisplayed.get(i).getTimestamp() - markerSelectionProperties.getPreSeconds() * (long) 1000000;
                } else {
                    startTime.value = eventListDisplayed.get(i).getTimestamp();
                }
                startTZ.value = eventListDisplayed.get(i).getTimeZone();
                firstSelection = true;
            } else if (firstSelection && (eventListDisplayed.get(i).getType() != EventListEntry.EventType.HEADLINE)) {
                firstSelection = false;
                if (eventListDisplayed.get(i).getType() == EventListEntry.EventType.DATA_DELETED) {
                    startTime.value = eventListDisplayed.get(i).getTimestamp();
                    startTZ.value = eventListDisplayed.get(i).getTimeZone();
                }
            }
            if (eventListDisplayed.get(i).isIncluded()) {
                // A selected marker ends postSeconds later; every other included row ends at its
                // own timestamp, so the last included row in list order wins.
                if ((eventListDisplayed.get(i).getType() == EventListEntry.EventType.MARKER) && eventListDisplayed.get(i).isSelected()) {
                    endTime.value = eventListDisplayed.get(i).getTimestamp() + markerSelectionProperties.getPostSeconds() * (long) 1000000;
                } else {
                    endTime.value = eventListDisplayed.get(i).getTimestamp();
                }
                endTZ.value = eventListDisplayed.get(i).getTimeZone();
            }
        }
    }

    /**
     * Clears all range flags, stores the new bounds and replays setSelected for each selected
     * selectable row so the ranges are rebuilt under the new bounds, then queues the channel
     * recomputation; that background job fires its own start and end pair later, after the pair
     * fired here.
     */
    public void setMarkerSelectionProperties(MarkerSelectionProperties markerSelectionProperties) {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntry event = eventListDisplayed.get(i);
            event.setDisabled(false);
            event.setIncluded(false);
        }
        this.markerSelectionProperties = markerSelectionProperties;

        propertyChangeSupport.firePropertyChange(PROP_ON_MARKER_CHANNELS_UPDATE, false, true);
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntry event = eventListDisplayed.get(i);
            if (event.getType() != EventListEntry.EventType.HEADLINE && event.isSelectable() && event.isSelected()) {
                setSelected(i, true);
            }
        }
        updateMarkerChannelAssignment();
        propertyChangeSupport.firePropertyChange(PROP_ON_MARKER_CHANNELS_UPDATE, true, false);
        fireTableDataChanged();
    }

    public MarkerSelectionProperties getMarkerSelectionProperties() {
        return markerSelectionProperties;
    }

    /**
     * Each clearing goes through setSelected so the flags of the affected ranges are cleared too.
     */
    public void clearSelection() {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntry event = eventListDisplayed.get(i);
            if (event.isSelectable() && event.isSelected()) {
                setSelected(i, false);
            }
        }
        fireTableDataChanged();
    }

    /**
     * Calls setSelected for every row, deselecting everything that is not a MARKER; non-selectable
     * rows are ignored by setSelected.
     */
    public void selectAllMarker() {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntry event = eventListDisplayed.get(i);
            if (event.getType() == EventListEntry.EventType.MARKER) {
                setSelected(i, true);
            } else {
                setSelected(i, false);
            }
        }
        fireTableDataChanged();
    }

    public void selectAllEvents() {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntry event = eventListDisplayed.get(i);
            // The headline check implies a headline can count as a section start type; headlines
            // are left out so they do not re-select their sections recursively.
            if (event.isSectionStartType() && event.getType() != EventListEntry.EventType.HEADLINE) {
                setSelected(i, true);
            }
        }
        fireTableDataChanged();
    }

    public void selectTextMarker(String text) {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntry event = eventListDisplayed.get(i);
            // Match is exact; marker comments are replaced at load by a localized label with their
            // index, so for markers the text is compared against that label.
            if ((event.getType() == EventListEntry.EventType.INFO || event.getType() == EventListEntry.EventType.MARKER) && (event.getComment().equals(text))) {
                setSelected(i, true);
            } else {
                setSelected(i, false);
            }
        }
        fireTableDataChanged();
    }

    public void disableMarkerSelection(boolean b) {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntry e = eventListDisplayed.get(i);
            // Fake entries are left alone; the rest are deselected through setSelected to clear
            // their ranges and then have their own flag and selectability set directly.
            if ((e.getType() == EventListEntry.EventType.MARKER || e.getType() == EventListEntry.EventType.INFO) && !e.isFake()) {
                setSelected(i, false);
                e.setSelected(false);
                e.setSelectable(!b);
            }
        }
        // Stored so that markers loaded by a later initFromRDB get the same selectability.
        markerSelectable = !b;

        fireTableDataChanged();
    }

    /**
     * Returns the slave offset in force for event's section by scanning the list from the start:
     * the value of the latest SLAVE_OFFSET entry, reset to 0 at each section start or
     * SLAVE_TO_MASTER, and once event is reached the scan stops at a non-zero value or at the
     * section end. For STARTUP, SLAVE_OFFSET 500, SHUTDOWN, the STARTUP gets 500 because the reset
     * at STARTUP happens before the offset is read. Each call scans from the beginning of the
     * list.
     */
    private long getSlaveOffset(EventListEntry event, ArrayList<EventListEntry> eventList) {
        long currentSlaveOffset = 0;

        boolean eventFound = false;
        for (EventListEntry e : eventList) {
            if (e.equals(event)) {
                eventFound = true;
            }
            if (e.isSectionEndType() && !e.isSectionStartType() && eventFound) {
                break;
            }
            if (e.getType() == EventListEntry.EventType.SLAVE_OFFSET) {
                currentSlaveOffset = e.getSlaveOffset();
            }
            if (eventFound && currentSlaveOffset != 0) {
                break;
            }
            if (((e.isSectionStartType())
                    || (e.getType() == EventListEntry.EventType.SLAVE_TO_MASTER))) {
                currentSlaveOffset = 0;
            }
        }
        return currentSlaveOffset;
    }

    public boolean isInfoEventIncluded() {
        return infoEventIncluded;
    }

    /**
     * Returns null instead of throwing for a row outside the view.
     */
    public EventListEntry getEvent(int row) {
        if (row >= 0 && row < eventListDisplayed.size()) {
            return eventListDisplayed.get(row);
        }
        return null;
    }

    /**
     * Union of the included channels of every selected displayed row; entries with no channel set
     * are skipped.
     */
    public HashSet<ConversionChannel> getSelectedChannels() {
        HashSet<ConversionChannel> set = new HashSet<>();
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            if (eventListDisplayed.get(i).isSelected()) {
                HashSet<ConversionChannel> channels = eventListDisplayed.get(i).getIncludedChannels();
                if (channels != null) {
                    for (ConversionChannel ch : channels) {
                        set.add(ch);
                    }
                }
            }
        }
        return set;
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    /**
     * Sets the channels recorded between the event's unique id and the next section end id; the
     * event does not have to be in the lists.
     */
    public void determineIncludedChannels(EventListEntry event) {

        long shutdownId = rdbWrapper.getNextSectionEndId(event.getUniqueId());
        HashSet<ConversionChannel> dataChannels = rdbWrapper.getChannelsInIdRange(event.getUniqueId(), shutdownId);
        event.setIncludedChannels(dataChannels);
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Recomputes the included channels of every MARKER and INFO entry in eventListAll, queued on
     * one background thread so runs never overlap. Nothing runs without marker properties, a path
     * and a wrapper. Listeners get true on
     * start and false on end of PROP_ON_MARKER_CHANNELS_UPDATE, then the table is refreshed, all on
     * the event thread.
     */
    private synchronized void updateMarkerChannelAssignment() {
        if (markerSelectionProperties == null || rdbPath == null || rdbPath.isEmpty() || rdbWrapper == null) {
            return;
        }
        // Snapshot of the list so the background loop is not disturbed if eventListAll is
        // replaced; the entries themselves are shared and written by the job.
        final List<EventListEntry> eventListAll = new ArrayList<>(this.eventListAll);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        propertyChangeSupport.firePropertyChange(PROP_ON_MARKER_CHANNELS_UPDATE, false, true);
                    }
                });
                long start = System.currentTimeMillis();

                // Most recent STARTUP seen in list order, the lower id bound for markers under
                // LAST_STARTUP.
                EventListEntry lastStartup = null;
                for (int i = 0; i < eventListAll.size(); i++) {
                    EventListEntry event = eventListAll.get(i);
                    if (event.getType() == EventListEntry.EventType.STARTUP) {
                        lastStartup = event;
                    }
                    if (event.getType() == EventListEntry.EventType.MARKER
                            || event.getType() == EventListEntry.EventType.INFO) {
                        if (lastStartup == null) {
                            // Before any STARTUP, a synthetic one with id 0 makes the id range
                            // begin at the start of the database.
                            lastStartup = new EventListEntry(EventListEntry.EventType.STARTUP, 0, 0, lookup);
                        }
                        if (markerSelectionProperties.getUpperBound() != MarkerSelectionProperties.UpperBoundType.POST_SECONDS) {
                            EventListEntry endEvent = null;

                            // Looks for the first later entry matching the upper bound: SHUTDOWN
                            // or SUDDEN_DEATH, the next MARKER, or the next MARKER with the
                            // configured text.
                            for (int j = i + 1; j < eventListAll.size() && endEvent == null; j++) {
                                if (markerSelectionProperties.getUpperBound() == MarkerSelectionProperties.UpperBoundType.NEXT_SHUTDOWN) {
                                    if (eventListAll.get(j).getType() == EventListEntry.EventType.SHUTDOWN
                                            || eventListAll.get(j).getType() == EventListEntry.EventType.SUDDEN_DEATH) {
                                        endEvent = eventListAll.get(j);
                                    }
                                } else if (markerSelectionProperties.getUpperBound() == MarkerSelectionProperties.UpperBoundType.NEXT_MARKER) {
                                    if (eventListAll.get(j).getType() == EventListEntry.EventType.MARKER) {
                                        endEvent = eventListAll.get(j);
                                    }
                                } else if (markerSelectionProperties.getUpperBound() == MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER) {
                                    if (eventListAll.get(j).getType() == EventListEntry.EventType.MARKER
                                            && eventListAll.get(j).getComment().equals(markerSelectionProperties.getMarkerText())) {
                                        endEvent = eventListAll.get(j);
                                    }
                                }
                            }
                            // With no end entry the synthetic SHUTDOWN with maximal id and
                            // timestamp lets the range run to the end of the database.
                            if (endEvent == null) {
                                //end of all events
                                endEvent = new EventListEntry(EventListEntry.EventType.SHUTDOWN, Long.MAX_VALUE, Long.MAX_VALUE, lookup);
                            }
                            if (markerSelectionProperties.getLowerBound() == MarkerSelectionProperties.LowerBoundType.LAST_STARTUP) {
                                HashSet<ConversionChannel> dataChannels = rdbWrapper.getChannelsInIdRange(lastStartup.getUniqueId(), endEvent.getUniqueId());
                                event.setIncludedChannels(dataChannels);
                            } else {
                                // Time range from preSeconds before the marker to the timestamp of
                                // the end entry.
                                long startTime = event.getTimestamp() - markerSelectionProperties.getPreSeconds() * (long) 1000000;
                                HashSet<ConversionChannel> dataChannels = rdbWrapper.getChannelsInTimeRange(startTime, endEvent.getTimestamp());
                                event.setIncludedChannels(dataChannels);
                            }
                        } else {
                            if (markerSelectionProperties.getLowerBound() == MarkerSelectionProperties.LowerBoundType.PRE_SECONDS) {
                                // Fixed window around the marker: at 50_000_000 with preSeconds 5
                                // and postSeconds 10 it covers 45_000_000 to 60_000_000.
                                long startTime = event.getTimestamp() - markerSelectionProperties.getPreSeconds() * (long) 1000000;
                                long endTime = event.getTimestamp() + markerSelectionProperties.getPostSeconds() * (long) 1000000;
                                HashSet<ConversionChannel> dataChannels = rdbWrapper.getChannelsInTimeRange(startTime, endTime);
                                event.setIncludedChannels(dataChannels);
                            } /* else LAST_STARTUP */ else {
                                // LAST_STARTUP with POST_SECONDS joins the id range from the last
                                // startup to the marker with the time window of postSeconds after
                                // it.
                                HashSet<ConversionChannel> dataChannels = rdbWrapper.getChannelsInIdRange(lastStartup.getUniqueId(), event.getUniqueId());

                                long endTime = event.getTimestamp() + markerSelectionProperties.getPostSeconds() * (long) 1000000;
                                HashSet<ConversionChannel> postChannels = rdbWrapper.getChannelsInTimeRange(event.getTimestamp(), endTime);
                                dataChannels.addAll(postChannels);
                                event.setIncludedChannels(dataChannels);
                            }
                        }
                    }
                }
                long dur = System.currentTimeMillis() - start;
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        propertyChangeSupport.firePropertyChange(PROP_ON_MARKER_CHANNELS_UPDATE, true, false);
                        fireTableDataChanged();
                    }
                });
            }
        };
        // Returns at once; the work above runs on the single worker thread.
        markerChannelProcessor.post(runnable);
    }

    /**
     * Copies base's events through EventListEntry's copy constructor, together with its loaded
     * state, and opens its own wrapper on the same path; markerSelectionProperties is not copied,
     * so the channel update only runs if properties were already set on this model, and updateList
     * applies this model's own date and TSL filters.
     */
    public void copyData(EventTableModel base) {
        eventListAll = new ArrayList<>();
        for (EventListEntry e : base.eventListAll) {
            eventListAll.add(new EventListEntry(e));
        }

        rdbPath = base.rdbPath;
        maxDataBaseEntryId = base.maxDataBaseEntryId;
        maxRdbTimeStamp = base.maxRdbTimeStamp;
        maxRdbTimeStampTZ = base.maxRdbTimeStampTZ;
        infoEventIncluded = base.infoEventIncluded;
        initialised = base.initialised;
        usedForDownload = base.usedForDownload;
        markerSelectable = base.markerSelectable;
        rdbWrapper = new RdbWrapper(lookup);
        rdbWrapper.initialiseFromRdbFile(rdbPath, false);
        updateMarkerChannelAssignment();
        updateList();
    }

    /**
     * Parses the headline text back in UTC to give the headline a timestamp of midnight UTC of
     * that day in microseconds; if the text does not parse, the stack trace is printed and no
     * headline is added.
     */
    private void addHeadlineToEventLists(String day) {
        try {
            Date d = dayFormatUTC.parse(day);
            EventListEntry headline = new EventListEntry(lookup);
            headline.setTimestamp(d.getTime() * 1000);
            headline.setComment(day);
            headline.setType(EventListEntry.EventType.HEADLINE);
            eventListAll.add(headline);
            eventListDisplayed.add(headline);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void addSlaveOffsetToEvents(ArrayList<EventListEntry> allEventsInRdb) {
        for (EventListEntry e : allEventsInRdb) {
            // Each call rescans the list from the start, so the cost grows with the square of the
            // event count.
            long so = getSlaveOffset(e, allEventsInRdb);
            e.setSlaveOffset(so);
        }
    }

    /**
     * Adds a headline before event when its local day differs from the previous one; the format's
     * zone is changed only when the event's POSIX zone string changes, falling back to the default
     * zone when it cannot be converted.
     */
    private void checkAndAddNewHeadline(EventListEntry event, Holder<String> previousTZ, Holder<String> previousDay) {
        String tz = event.getTimeZone();
        if (!tz.equals(previousTZ.value)) {
            TimeZone timeZone = TimeFunctions.convertFromPosixTZ(tz);
            if (timeZone == null) {
                timeZone = TimeZone.getDefault();
            }
            headlineDayFormat.setTimeZone(timeZone);
            previousTZ.value = tz;
        }
        // Microseconds plus offset divided by 1000 gives the milliseconds SimpleDateFormat
        // expects: 86_400_000_000 becomes 86_400_000.
        long eventTimeStamp = (event.getTimestamp() + event.getSlaveOffset()) / 1000;
        String day = headlineDayFormat.format(eventTimeStamp);
        if (day != null && !day.equals(previousDay.value)) {
            //neuer tag
            addHeadlineToEventLists(day);
            previousDay.value = day;
        }
    }

    /**
     * Numbers entries per type starting at 1, so three SHUTDOWN events get 1, 2 and 3; markers
     * keep their database or TSL-wide index but still advance the counter.
     */
    private void setIndexToEvent(EventListEntry event, HashMap<EventListEntry.EventType, Integer> typeIndexMap) {
        EventListEntry.EventType t = event.getType();
        if (!typeIndexMap.containsKey(t)) {
            typeIndexMap.put(t, 1);
        }
        Integer c = typeIndexMap.get(t);
        if (t != EventListEntry.EventType.MARKER) {
            event.setIndex(c);
        }
        typeIndexMap.put(t, ++c);
    }

    /**
     * Only non-fake MARKER and INFO entries are made selectable or not; all other types keep their
     * default.
     */
    private void setEventSelectable(EventListEntry event, boolean selectable) {
        if ((event.getType() == EventListEntry.EventType.INFO || event.getType() == EventListEntry.EventType.MARKER)
                && !event.isFake()) {
            event.setSelectable(selectable);
        }
    }

    private void checkAndAddMarkerData(EventListEntry event) {
        if (event.getType() == EventListEntry.EventType.MARKER) {
            // The database comment of a marker is replaced by a localized label built from its
            // index.
            event.setComment(NbBundle.getMessage(EventTableModel.class, "EventTableModel.event.marker.label", Long.valueOf(event.getIndex())));
            //voice notes are matched on the timestamp rounded down to full seconds
            long roundedTS = (event.getTimestamp() / 1000000) * 1000000;
            if (voiceNotesInRdb.containsKey(roundedTS)) {
                event.setVoiceNote(voiceNotesInRdb.get(roundedTS).path, event.getIndex());
            }
            if (screenshotsInRdb.containsKey(event.getTimestamp())) {
                event.setVideoScreenshots(screenshotsInRdb.get(event.getTimestamp()));
            }
        }
    }

    /**
     * Takes the channel set and the compressed and uncompressed sizes of a section from the
     * database summary first and computes them from the data when the summary has none; -1 means a
     * size is not available and leaves the entry unchanged.
     */
    private void checkAndAddSectionData(EventListEntry event, ArrayList<EventListEntry> allEventsInRdb) {
        if (event == null || !event.isSectionStartType()) {
            return;
        }

        // Only an event found in the list (by equals) is processed.
        int index = allEventsInRdb.indexOf(event);
        if (index == -1) {
            return;
        }
        long uniqueId = event.getUniqueId();
        HashSet<ConversionChannel> channels = rdbWrapper.getChannelsFromSummary(uniqueId);
        if (channels == null) {
            long nextEndId = rdbWrapper.getNextSectionEndId(event.getUniqueId());
            channels = rdbWrapper.getChannelsInIdRange(event.getUniqueId(), nextEndId);
        }
        if (channels != null) {
            event.setIncludedChannels(channels);
        }

        long fileSize = rdbWrapper.getSectionSizeFromSummary(uniqueId, true);
        if (fileSize == -1) {
            fileSize = rdbWrapper.getSectionSize(uniqueId, true);
        }
        if (fileSize != -1) {
            event.setEventDataSizeCompressed(fileSize);
        }

        long dataSize = rdbWrapper.getSectionSizeFromSummary(uniqueId, false);
        if (dataSize == -1) {
            dataSize = rdbWrapper.getSectionSize(uniqueId, false);
        }
        if (dataSize != -1) {
            event.setEventDataSizeUncompressed(dataSize);
        }
    }

    /**
     * Converts database rows to entries, copying type, id, index, timestamp and zone; slave offset
     * rows store their parsed value instead of the comment, and in a TSL database markers are
     * renumbered 1, 2, 3 across the whole database.
     */
    private ArrayList<EventListEntry> createEventList(RdbEventTbl events, boolean isTSL) {
        int globalMarkerCounter = 1;
        ArrayList<EventListEntry> list = new ArrayList<>();
        for (RdbEvent event : events) {
            EventListEntry entry = new EventListEntry(lookup);
            entry.setType(event.getType().toString());
            entry.setUniqueId(event.getUniqueId());
            entry.setIndex(event.getIndex());
            entry.setTimestamp(event.getTimeStamp());
            entry.setTimeZone(event.getTimeZone());
            if (entry.getType() == EventListEntry.EventType.SLAVE_OFFSET) {
                try {
                    // A comment that is not a number leaves the offset unset and
                    // slaveOffsetIncluded unchanged.
                    entry.setSlaveOffset(Long.parseLong(event.getComment()));
                    slaveOffsetIncluded = true;
                } catch (NumberFormatException ex) {
                }
            } else if (entry.getType() == EventListEntry.EventType.TSL_SLAVE_OFFSET) {
                //TSL events are only taken from a TSL reference database
                if (!isTSL) {
                    continue;
                }
                // TSL rows keep their comment only through these parsers, not as the entry
                // comment.
                entry.setSlaveOffsetFromTSLComment(event.getComment());
            } else if (entry.getType() == EventListEntry.EventType.TSL_SLAVE_TO_MASTER) {
                if (!isTSL) {
                    continue;
                }
                entry.setSlaveOffsetLostFromTSLComment(event.getComment());
            } else {
                entry.setComment(event.getComment());
            }
            if (entry.getType() == EventListEntry.EventType.MARKER && isTSL) {
                entry.setIndex(globalMarkerCounter++);
            }
            list.add(entry);
        }
        return list;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Latest timestamp in the database as read by initFromRDB; its zone string is returned by
     * getMaxRdbTimeStampTZ.
     */
    public long getMaxRdbTimeStamp() {
        return maxRdbTimeStamp;
    }

    public String getMaxRdbTimeStampTZ() {
        return maxRdbTimeStampTZ;
    }
}
