/*
 * Swing table model that turns the events of a reference database into selectable rows and tracks
 * which logger channels a selection covers. When the wrapper reports a change, initFromRDB
 * rebuilds the master list from the subclass's createEventList output, inserting a headline row
 * per day, numbering events and attaching voice notes, screenshots, channel sets and section
 * sizes. updateList then copies into the displayed list every entry at or after the chosen date.
 * Clicks and bulk selection calls go through setSelected, which marks neighbouring rows included
 * or disabled according to the MarkerSelectionProperties bounds, while
 * updateMarkerChannelAssignment computes marker channel sets on one background thread. Most access
 * to both lists synchronizes on the displayed list, which is also that synchronized list's own
 * monitor.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.ReferenceDatabase.ConversionChannel;
import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;
import de.braveto.bpng.ReferenceDatabase.RdbEventTbl;
import de.braveto.bpng.ReferenceDatabase.RdbVoiceNote;
import de.braveto.bpng.ReferenceDatabase.RdbWrapper;
import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;
import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.MarkerScreenshot;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;

import java.beans.PropertyChangeEvent;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.RequestProcessor;

/**
 * Data model for the event table.
 */
public abstract class DataSelectionTableModel extends AbstractTableModel implements PropertyChangeListener{
    /**
     * Property fired by showWaitCursor; listeners receive the requested cursor state as the new
     * value and its opposite as the old value.
     */
    public static final String PROP_SHOW_WAIT_CURSOR = "ShowWaitCursor";
    /**
     * Notifies listeners added through addPropertyChangeListener; transient, like the processor
     * below, so neither is written when the model is serialized.
     */
    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * A throughput of one means posted channel-assignment tasks run one at a time in the order
     * they were posted, never in parallel.
     */
    private final transient RequestProcessor markerChannelProcessor = new RequestProcessor(DataSelectionTableModel.class.getName(), 1);
    /**
     * Only stored here and returned by getId.
     */
    private final int id;
    private final Lookup lookup;
    /**
     * Highest unique ID reported by the wrapper at the end of a load, or copied from another model
     * by updateFrom; zero before either happens.
     */
    protected long maxDataBaseEntryId;
    /**
     * Null until setMarkerSelectionProperties is called; while null, updateMarkerChannelAssignment
     * posts nothing and setSelected covers no rows around a selected marker.
     */
    private MarkerSelectionProperties markerSelectionProperties;
    /**
     * All events and markers from RDB.
     */
    protected final List<EventListEntryBase> eventListAll;
    /**
     * Events and markers for the current UI date, beginning with midnight.
     */
    protected final List<EventListEntryBase> eventListDisplayed;
    /**
     * setLoggerChannels replaces this list's contents in place, so a list passed to the longer
     * constructor is the one that gets changed.
     */
    protected final List<LoggerChannel> channelsFromDLL;
    /**
     * Voice notes keyed by timestamp; after a load it holds only notes with an empty marker ID,
     * the others having moved to the ID map.
     */
    private final Map<Long, RdbVoiceNote> voiceNotesByTimeMap;
    /**
     * Voice notes whose marker ID string is not empty, keyed by that string.
     */
    private final Map<String, RdbVoiceNote> voiceNotesByIDMap;
    /**
     * Screenshot sets keyed by timestamp; a marker receives one only on an exact timestamp match.
     */
    private final Map<Long, Set<MarkerScreenshot>> screenshotsInRdb;

    /**
     * Not final because updateFrom replaces it; the reload listener added in the constructor stays
     * on the wrapper given there.
     */
    protected RdbWrapper rdbWrapper;
    /**
     * Maximum and minimum timestamps with their time zone strings, as reported by the wrapper;
     * zero and empty until a load finishes.
     */
    protected long maxRdbTimeStamp;
    protected String maxRdbTimeStampTZ;
    protected long minRdbTimeStamp;
    protected String minRdbTimeStampTZ;
    /**
     * Lower bound used by updateList, which compares its milliseconds times 1000 against entry
     * timestamps; starts at the epoch.
     */
    private Date currentDate;

    // flag which indicates if info events are included in the rdb
    protected boolean infoEventIncluded;
    /**
     * Passed to setEventSelectable for each loaded event and set by disableMarkerSelection, so
     * later loads keep the user's choice.
     */
    protected boolean markerSelectable;
    /**
     * Indicates if the event list was successfully created from the RDB.
     */
    protected boolean initialised;
    /**
     * True if regular up sorting, false if up side down sorting is selected in the event list view.
     */
    private boolean sortingRegular;
    /**
     * Returned by getValueAt for every row while the model is not initialised; both numeric
     * constructor arguments of this entry and the empty row below are -1.
     */
    protected final EventListEntryBase initEvent;
    /**
     * Placeholder row shown when no events are displayed.
     */
    protected final EventListEntryBase emptyEvent;
    /**
     * Pattern is the weekday name, a comma, then the date format stored under the "DateFormat"
     * preference; this formatter's zone is switched to each event's zone while headlines are made.
     */
    private final SimpleDateFormat headlineDayFormat;
    /**
     * Same pattern fixed to UTC, used only to parse headline text back into a date.
     */
    private final SimpleDateFormat dayFormatUTC;
    /**
     * True if the tables for test drive are used.
     */
    private final boolean testDrive;

    /**
     * Starts with empty event and channel lists; the event list fills only when the wrapper
     * reports a change.
     */
    protected DataSelectionTableModel(int id, RdbWrapper rdbWrapper, Lookup lookup, boolean testDrive) {
        this(new ArrayList<>(), rdbWrapper, new ArrayList<>(), id, lookup, testDrive);
    }

    protected DataSelectionTableModel(List<EventListEntry> eventListAll, RdbWrapper rdbWrapper,
            List<LoggerChannel> channelsFromDLL, int id,
            Lookup lookup, boolean testDrive) {
        this.id = id;
        this.lookup = lookup;
        this.maxDataBaseEntryId = 0;
        this.eventListAll = new ArrayList<>();
        // The model keeps new entries built from each given entry rather than the given objects
        // themselves.
        for (EventListEntry e : eventListAll) {
            this.eventListAll.add(new EventListEntry(e));
        }
        // A synchronized list locks on itself, so the synchronized blocks on this field and the
        // list's own methods share one monitor.
        this.eventListDisplayed = Collections.synchronizedList(new ArrayList<>());
        this.channelsFromDLL = channelsFromDLL;
        this.voiceNotesByTimeMap = new HashMap<>();
        this.voiceNotesByIDMap = new HashMap<>();
        this.screenshotsInRdb = new HashMap<>();
        this.rdbWrapper = rdbWrapper;
        this.maxRdbTimeStamp = 0;
        this.maxRdbTimeStampTZ = "";
        this.minRdbTimeStamp = 0;
        this.minRdbTimeStampTZ = "";
        // Starting at the epoch lets updateList pass every entry with a non-negative timestamp
        // until a date is chosen.
        this.currentDate = new Date(0);
        this.infoEventIncluded = false;
        this.markerSelectable = true;
        this.initialised = false;
        this.sortingRegular = true;
        this.initEvent = new EventListEntry(EventListEntryBase.EventType.INIT, -1, -1, lookup);
        this.emptyEvent = new EventListEntry(EventListEntryBase.EventType.EMPTY, -1, -1, lookup);

        // Read once here; a later change of the preference affects only models built afterwards.
        final String dateFormat = NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat", GeneralOptionsPanel.DEFAULT_DATE_FORMAT);
        this.headlineDayFormat = new SimpleDateFormat("EEEE, " + dateFormat);
        this.dayFormatUTC = new SimpleDateFormat("EEEE, " + dateFormat);
        this.dayFormatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.testDrive = testDrive;

        // Every change notification from the wrapper triggers a full reload; the boolean result of
        // initFromRDB is not used here.
        rdbWrapper.addChangeListener(e -> {
            initFromRDB();
        });
    }

    public int getId(){
        return id;
    }

    protected final Lookup getLookup() {
        return lookup;
    }

    public long getMaxDataBaseEntryId() {
        return maxDataBaseEntryId;
    }

    protected void setMaxDataBaseEntryId(long maxDataBaseEntryId) {
        this.maxDataBaseEntryId = maxDataBaseEntryId;
    }

    /**
     * Registers this model for property events on the given object and applies its current bounds
     * right away to the displayed rows and channel sets.
     */
    public void setMarkerSelectionProperties(MarkerSelectionProperties markerSelectionProperties) {
        this.markerSelectionProperties = markerSelectionProperties;
        this.markerSelectionProperties.addPropertyChangeListener(this);
        onMarkerSelectionPropertiesUpdate();
    }

    public MarkerSelectionProperties getMarkerSelectionProperties() {
        return this.markerSelectionProperties;
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    public boolean isInfoEventIncluded() {
        return infoEventIncluded;
    }

    public boolean isInitialised() {
        return this.initialised;
    }

    /**
     * getValueAt and getColumnCount read this flag to choose between placeholder and real rows.
     */
    public void setInitialised(boolean initialised) {
        this.initialised = initialised;
    }

    public boolean isSortingRegular() {
        return sortingRegular;
    }

    public EventListEntryBase getEmptyEvent() {
        return emptyEvent;
    }

    /**
     * Empties both lists without firing a table event and without resetting initialised or the
     * voice note and screenshot maps.
     */
    public void clear() {
        synchronized (eventListDisplayed) {
            eventListAll.clear();
            eventListDisplayed.clear();
        }
    }

    /**
     * The extra row for an empty list holds the placeholder that getValueAt returns at row 0.
     */
    @Override
    public int getRowCount() {
        synchronized (eventListDisplayed) {
            if (!eventListDisplayed.isEmpty()) {
                return eventListDisplayed.size();
            }
            else {
                // if displayed list is empty, additional row for the empty event
                return 1;
            }
        }
    }

    /**
     * Five columns once rows exist or a load has finished; a single column while only the init
     * placeholder is shown.
     */
    @Override
    public int getColumnCount() {
        synchronized (eventListDisplayed) {
            if (!eventListDisplayed.isEmpty()) {
                return 5;
            }
        }
        if(initialised)
            return 5;
        else
            return 1;
    }

    /**
     * Reads with the model's current sort order; the three-argument form lets callers read with a
     * given order.
     */
    @Override
    public final Object getValueAt(int rowIndex, int columnIndex) {
        return getValueAt(rowIndex, columnIndex, sortingRegular);
    }

    /**
     * Checks run in this order: before initialisation every row yields initEvent, an empty list
     * yields emptyEvent at row 0, rows past the end yield null, otherwise the row is read directly
     * or mirrored. Example: with 10 rows and reversed sorting, row 0 maps to index 9 and row 9 to
     * index 0.
     */
    public final Object getValueAt(int rowIndex, int columnIndex, boolean sortingRegular) {
        if (isInitialised()) {
            synchronized (eventListDisplayed) {
                if (eventListDisplayed.isEmpty() && rowIndex == 0) {
                    return emptyEvent;
                }
                else if (rowIndex >= eventListDisplayed.size()) {
                    return null;
                }
                else if (sortingRegular) {
                    return eventListDisplayed.get(rowIndex);
                }
                else {
                    return eventListDisplayed.get(eventListDisplayed.size() - 1 - rowIndex);
                }
            }
        }
        return initEvent;
    }

    /**
     * Replaces the channels known from the logger.
     * @param loggerChannels
     */
    public final void setLoggerChannels(List<LoggerChannel> loggerChannels) {
        // A null argument leaves the current channels unchanged.
        if (loggerChannels == null) {
            return;
        }
        channelsFromDLL.clear();
        channelsFromDLL.addAll(loggerChannels);
    }

    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        if (propertyChangeSupport != null) {
            propertyChangeSupport.addPropertyChangeListener(listener);
        }
    }

    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * PropertyChangeSupport drops events whose old and new values are equal; using the negation as
     * old value makes each call fire, e.g. show true sends false then true.
     */
    protected void showWaitCursor(boolean show) {
        propertyChangeSupport.firePropertyChange(PROP_SHOW_WAIT_CURSOR, !show, show);
    }

    public long getMaxRdbTimeStamp() {
        return maxRdbTimeStamp;
    }

    public String getMaxRdbTimeStampTZ() {
        return maxRdbTimeStampTZ;
    }

    public long getMinRdbTimeStamp() {
        return minRdbTimeStamp;
    }

    public String getMinRdbTimeStampTZ() {
        return minRdbTimeStampTZ;
    }

    /**
     * The logger channels of channels read from the reference database; null stays null.
     */
    static Set<LoggerChannel> toLoggerChannels(Set<? extends ConversionChannel> channels) {
        // Null from the wrapper signals missing data, and checkAndAddSectionData tests for it, so
        // it is not turned into an empty set.
        if (channels == null) {
            return null;
        }
        Set<LoggerChannel> loggerChannels = new HashSet<>();
        for (ConversionChannel channel : channels) {
            loggerChannels.add(channel.getLoggerChannel());
        }
        return loggerChannels;
    }

    /**
     * Creates an event list based on the RDB data.
     * The {@link #eventListAll} can contain artificial entries:<br>
     *  - headline for each day<br>
     *  - event with last possible timestamp.<br>
     * @return true, if RDB exists and event list was created successfully
     */
    private boolean initFromRDB() {
        // Without a wrapper, or before the wrapper is initialised, nothing is cleared and false is
        // returned.
        if (rdbWrapper != null && rdbWrapper.isInitialized() ) {
            synchronized (eventListDisplayed) {
                try {
                    // Setting initialised false and firing first makes the table show the init
                    // placeholder while the lists and maps below are rebuilt.
                    initialised = false;
                    fireTableChanged(new TableModelEvent(this));
                    eventListAll.clear();
                    eventListDisplayed.clear();
                    voiceNotesByTimeMap.clear();
                    voiceNotesByIDMap.clear();
                    screenshotsInRdb.clear();

                    // read voice notes to ensure that voice note data gets written into marker events...
                    voiceNotesByTimeMap.putAll(rdbWrapper.getVoiceNotes());
                    // remove entries where the ID-string is not empty;
                    // move this entry into the ID-related map

                    Set<Long> removeKeys = new HashSet<>();
                    // Keys are collected here and removed in a second loop, so the map is not
                    // changed while this iterator walks it.
                    Iterator<Map.Entry<Long, RdbVoiceNote>> iterator = voiceNotesByTimeMap.entrySet().iterator();
                    while(iterator.hasNext()) {
                        Map.Entry<Long, RdbVoiceNote> next = iterator.next();
                        RdbVoiceNote note = next.getValue();
                        if(!note.markerID.isEmpty()) {
                            voiceNotesByIDMap.put(note.markerID, note);
                            removeKeys. add(next.getKey());
                        }
                    }

                    for(Long key : removeKeys) {
                        voiceNotesByTimeMap.remove(key);
                    }

                    // read marker screenshots once for repeated use
                    screenshotsInRdb.putAll(rdbWrapper.getMarkerScreenshots());

                    // read events from rdb into temporary list so that the markers can be assigned
                    // to the start/end times
                    final List<EventListEntryBase> allEventsInRdb = createEventList( rdbWrapper.getEvents(), rdbWrapper.isTSLReferenceDb() );


                    // read and add events and markers
                    final Holder<String> previousTZ = new Holder<>("");
                    final Holder<String> previousDay = new Holder<>("");

                    // Running counter per event type, starting at 1, advanced by setIndexToEvent.
                    final Map<EventListEntryBase.EventType, Integer> typeIndexMap = new HashMap<>();

                    int eventCounter = 0;
                    
                    EventListEntryBase lastEvent = null;
                    EventListEntryBase lastHeadline =  null; 

                    for (final EventListEntryBase event : allEventsInRdb) {
                        // filter out events without a valid event type
                        if( event.isValidEventType()) {
                            // The headline is added to both lists before the event itself, so it
                            // precedes the first event of its day.
                            final EventListEntryBase tempHeadline = checkAndAddNewHeadline(event, previousTZ, previousDay);
                            if(tempHeadline != null) {
                                lastHeadline  = tempHeadline;
                            }

                            // Non-marker events get their per-type number here; markers keep the
                            // index they already carry, which checkAndAddMarkerData puts into
                            // their label.
                            setIndexToEvent(event, typeIndexMap);
                            setEventSelectable(event, markerSelectable);

                            checkAndAddMarkerData(event);

                            if (event.getType() == EventListEntryBase.EventType.INFO) {
                                infoEventIncluded = true;
                            }

                          // Section starts receive their channel set and their compressed and
                          // uncompressed sizes.
                          if (event.isSectionStartType() ) {
                              checkAndAddSectionData(event, allEventsInRdb);
                          }

                            eventListAll.add( event);
                            eventListDisplayed.add( event);

                            lastEvent = event;
                            // A STARTUP makes the most recent headline selectable, which lets a
                            // click on that headline select the sections below it.
                            if( lastEvent.getType() ==  EventListEntryBase.EventType.STARTUP ) {
                                if(lastHeadline != null) {
                                    lastHeadline.setSelectable(true);
                                }
                            }
                            
                            eventCounter++;
                            // Fires after every 25 added events so the table updates during a long
                            // load; 60 events, for example, fire after the 25th and the 50th.
                            if (eventCounter % 25 == 0) {
                                fireTableChanged(new TableModelEvent(this));
                            }
                        }
                    }


                    // The holder is an output argument of the wrapper call; its value is not read
                    // afterwards.
                    Holder<Boolean> isEvent = new Holder<>();
                    isEvent.value = false;
                    setMaxDataBaseEntryId( rdbWrapper.getHighestUniqueId(isEvent));

                    // One holder serves both calls, so each zone string has to be copied out right
                    // after its own call.
                    Holder<String> tz = new Holder<>("");
                    maxRdbTimeStamp = rdbWrapper.getMaxRdbTimeStamp(tz);
                    maxRdbTimeStampTZ = tz.value;
                    minRdbTimeStamp = rdbWrapper.getMinRdbTimeStamp(tz);
                    minRdbTimeStampTZ = tz.value;

                    // Add the max timestamp event.
                    addMaxDataEvent(tz, previousTZ, previousDay, lastEvent);

                } finally {
                    // Runs even when the load throws, so the table leaves the placeholder state
                    // and shows what was added before the failure; the exception still propagates.
                    initialised = true;
                }
            }
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Stores the date as the new lower bound and rebuilds the displayed rows from it.
     */
    public void updateList(Date selectedDate) {
        currentDate = selectedDate;
        updateList();
    }

    public boolean isDataSelected() {
        synchronized (eventListDisplayed) {
            // Iterates a copy of the list; headline rows never count as selected data.
            for (final EventListEntryBase e : new ArrayList<>(eventListDisplayed)) {
                if (null != e && e.isSelected() && !e.getType().equals(EventListEntryBase.EventType.HEADLINE)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Row is a view index and is mirrored when sorting is reversed. A negative or out-of-range
     * row, or a null entry, returns without firing; disabled rows, which another selection covers,
     * do not toggle.
     */
    public void eventClicked(int row) {
        if(row < 0)
        {
            return;
        }
        synchronized (eventListDisplayed) {
            if (!sortingRegular) {
                row = eventListDisplayed.size() - 1 - row;
            }
            if ( row < 0 || row >= eventListDisplayed.size()) {
                return;
            }
            final EventListEntryBase event = eventListDisplayed.get(row);
            if (event == null) {
                return;
            }
            if (event.isSelectable() && !event.isDisabled()) {
                setSelected(row, !event.isSelected());
            }
        }
        fireTableDataChanged();
    }

    /**
     * Only rows that are both selectable and selected go through setSelected, which also clears
     * the included and disabled marks it had set around them.
     */
    public void clearSelection() {
        synchronized (eventListDisplayed) {
            for (int i = 0; i < eventListDisplayed.size(); i++) {
                final EventListEntryBase event = eventListDisplayed.get(i);
                if (event.isSelectable() && event.isSelected()) {
                    setSelected(i, false); 
                }
            }
        }
        fireTableDataChanged();
    }

    /**
     * Every other row, section starts and headlines included, is deselected through setSelected,
     * which ignores rows that are not selectable.
     */
    public void selectAllMarker() {
        synchronized (eventListDisplayed) {
            for (int i = 0; i < eventListDisplayed.size(); i++) {
                final EventListEntryBase event = eventListDisplayed.get(i);
                if (event.getType() == EventListEntryBase.EventType.MARKER) {
                    setSelected(i, true);
                } else {
                    setSelected(i, false);
                }
            }
        }
        fireTableDataChanged();
    }

    /**
     * Adds section starts to the selection and leaves other rows alone; starts already selected
     * are selected again, which recomputes the rows they cover.
     */
    public void selectAllEvents() {
        synchronized (eventListDisplayed) {
            for (int i = 0; i < eventListDisplayed.size(); i++) {
                final EventListEntryBase event = eventListDisplayed.get(i);
                if (event.isSectionStartType() && event.getType() != EventListEntryBase.EventType.HEADLINE) {
                    setSelected(i, true);
                }
            }
        }
        fireTableDataChanged();
    }

    /**
     * Per span, a section start whose unique ID equals the span start is selected; otherwise the
     * nearest section start before the first row with a larger ID is. Example: IDs 10 (startup),
     * 15, 20 (startup) and a span starting at 17 give index 2, and the walk back passes 15 and
     * selects 10. No larger ID, or a larger ID at index 0, selects nothing.
     */
    public void selectEvents(List<DataSpan> dataSpans) {
        synchronized (eventListDisplayed) {
            for (final DataSpan span : dataSpans) {
                int firstEventWithGreaterId = -1;
                for (int i = 0; i < eventListDisplayed.size(); i++) {
                    final EventListEntryBase event = eventListDisplayed.get(i);
                    if (event.getUniqueId() == span.start && event.isSectionStartType()) {
                        setSelected(i, true);
                        firstEventWithGreaterId = -1;
                        break;
                    }
                    else {
                        if (event.getUniqueId() > span.start && firstEventWithGreaterId == -1)
                        {
                            firstEventWithGreaterId = i;
                        }
                    }
                }
                if (firstEventWithGreaterId != -1) {
                    for (int i = firstEventWithGreaterId - 1; i >= 0; i--) {
                        final EventListEntryBase event = eventListDisplayed.get(i);
                        if (event.isSectionStartType()) {
                            setSelected(i, true);
                            break;
                        }
                    }
                }
            }
        }
        fireTableDataChanged();
    }

    /**
     * Selects the marker and info entries whose comment equals the given text and deselects all others.
     */
    public void selectTextMarker(String text) {
        // The comparison is exact and case-sensitive; every other row is deselected through
        // setSelected.
        synchronized (eventListDisplayed) {
            for (int i = 0; i < eventListDisplayed.size(); i++) {
                final EventListEntryBase event = eventListDisplayed.get(i);
                if ((event.getType() == EventListEntryBase.EventType.INFO
                        || event.getType() == EventListEntryBase.EventType.MARKER) &&
                        event.getComment().equals(text)) {
                    setSelected(i, true); 
                }
                else {
                    setSelected(i, false);
                }
            }
        }
        fireTableDataChanged();
    }

    /**
     * Set all marker and info items to not selectable, if disable is true.
     * Otherwise set them selectable.<br>
     * Deselect all corresponding marker and info entries in every case.
     * @param disable Disable if true, enable otherwise
     */
    public void disableMarkerSelection(boolean disable) {
        // Fake entries are left alone. setSelected clears a row and its marks only when the row is
        // selectable, so the direct setSelected(false) also clears rows that are already
        // unselectable.
        synchronized (eventListDisplayed) {
            for (int i = 0; i < eventListDisplayed.size(); i++) {
                final EventListEntryBase e = eventListDisplayed.get(i);
                if (e.getType() == EventListEntryBase.EventType.MARKER
                    || e.getType() == EventListEntryBase.EventType.INFO) {
                    if ( !e.isFake()) {
                        setSelected(i, false); 
                        e.setSelected(false);
                        e.setSelectable(!disable);
                    }
                }
            }
            // Kept so the next load passes the same choice to setEventSelectable.
            markerSelectable = !disable;
        }
        fireTableDataChanged();

    }

    /**
     * Maps a view row like getValueAt but without placeholders: out-of-range rows, including row 0
     * of an empty list, yield null.
     */
    public EventListEntryBase getEvent(int row) {
        synchronized (eventListDisplayed) {
            if (row < 0 || row >= eventListDisplayed.size()) {
                return null; 
            }
            if (sortingRegular) {
                return eventListDisplayed.get(row);
            }
            else {
                return eventListDisplayed.get(eventListDisplayed.size() - 1 - row);
            }
        }
    }
    
    
    /**
     * Searches only the displayed rows, so entries hidden by the date filter are not found.
     */
    public EventListEntryBase getEventWithUniqueId(long id) {
        synchronized (eventListDisplayed) {
            for (EventListEntryBase entry : eventListDisplayed) {
                if (entry.getUniqueId() == id) {
                    return entry;
                }
            }
            return null;
        }
    }
    
    /**
     * Compares against getIndex of marker and info rows only and returns the first match in list
     * order.
     */
    public EventListEntryBase getMarkerWithIndex(long index) {
        synchronized (eventListDisplayed) {
            for (EventListEntryBase entry : eventListDisplayed) {
                boolean entryIsMarkerOrInfoEntry = entry.getType().equals(EventListEntryBase.EventType.MARKER)
                                                || entry.getType().equals(EventListEntryBase.EventType.INFO);
                if (entryIsMarkerOrInfoEntry && index == entry.getIndex()) {
                    return entry;
                }
            }
            return null;
        }
    }


    /**
     * Union of the channel sets of the selected displayed rows; rows only included through another
     * row's selection add nothing, and null sets are skipped.
     */
    public Set<LoggerChannel> getSelectedChannels() {
        final Set<LoggerChannel> set;
        synchronized (eventListDisplayed) {
            set = new HashSet<>();
            for (int i = 0; i < eventListDisplayed.size(); i++) {
                if (eventListDisplayed.get(i).isSelected()) {
                    final Set<LoggerChannel> channels = eventListDisplayed.get(i).getIncludedChannels();
                    if (null != channels) {
                        set.addAll(channels);
                    }
                }
            }
        }
        return set;
    }

    /**
     * Determines the channels between the given event and the end of its section
     * and stores them in the event.
     *
     * @param event
     */
    public void determineIncludedChannels(EventListEntryBase event) {
        // find all channels between the event and the following section end
        long shutdownId = rdbWrapper.getNextSectionEndId(event.getUniqueId(), testDrive);
        // The range runs from the event's ID to the section end ID the wrapper finds, with
        // testDrive passed through to that lookup.
        final Set<LoggerChannel> dataChannels = toLoggerChannels(rdbWrapper.getChannelsInIdRange(event.getUniqueId(), shutdownId));
        event.setIncludedChannels(dataChannels);
        // A TableModelEvent built from only a source signals that all rows changed.
        fireTableChanged(new TableModelEvent(this));
    }

    public void updateFrom(DataSelectionTableModel base) {
        // Entries are copied with getCopy under this model's lock; the scalar fields below are
        // copied without it.
        setLoggerChannels(base.channelsFromDLL);
        synchronized (eventListDisplayed) {
            this.eventListAll.clear();
            for (final EventListEntryBase e : base.eventListAll) {
                this.eventListAll.add(e.getCopy());
            }
        }
        this.rdbWrapper = base.rdbWrapper;
        this.maxDataBaseEntryId = base.maxDataBaseEntryId;
        this.maxRdbTimeStamp = base.maxRdbTimeStamp;
        this.maxRdbTimeStampTZ = base.maxRdbTimeStampTZ;
        this.minRdbTimeStamp = base.minRdbTimeStamp;
        this.minRdbTimeStampTZ = base.minRdbTimeStampTZ;
        this.infoEventIncluded = base.infoEventIncluded;
        this.initialised = base.initialised;
        this.markerSelectable = base.markerSelectable;

        // The channel task is posted before updateList rebuilds the displayed rows, and it works
        // on its own snapshot of the copied master list when it runs.
        updateMarkerChannelAssignment();
        updateList();
    }

    public void switchEventSorting() {
        // Only the row mapping flips; the list order stays as loaded.
        sortingRegular = !sortingRegular;
        fireTableDataChanged();
    }

    @Override
    public final void propertyChange(PropertyChangeEvent evt) {
        // Any other property name is ignored; each of the five listed names triggers a full
        // recomputation.
        final String propName = evt.getPropertyName();
        if (propName.equals("MarkerSelectionPropertiesUpdateLower")
                || propName.equals("MarkerSelectionPropertiesUpdateUpper")
                || propName.equals("MarkerSelectionPropertiesUpdatePreSec")
                || propName.equals("MarkerSelectionPropertiesUpdatePostSec")
                || propName.equals("MarkerSelectionPropertiesUpdateMarkerText")) {
            onMarkerSelectionPropertiesUpdate();
        }
    }

    /**
     * When true, updateList hides TSL offset rows, TSL slave-to-master rows and fake info rows.
     */
    protected abstract boolean isExcludeTSLEvents();

    /**
     * Turns the wrapper's event table into entries; called once per load together with whether the
     * database is a TSL reference database.
     */
    protected abstract List<EventListEntryBase> createEventList(RdbEventTbl eventTbl, boolean isTSLReferenceDb);

    /**
     * Called for each valid event during a load with the current markerSelectable flag.
     */
    protected abstract void setEventSelectable(EventListEntryBase event, boolean markerSelectable);

    /**
     * Called after the load loop with the zone and day holders as the loop left them, and with the
     * last valid event, or null when none was valid.
     */
    protected abstract void addMaxDataEvent(
            Holder<String> tz, Holder<String> previousTZ, Holder<String> previousDay, EventListEntryBase lastEvent);

    protected final void updateList() {
        synchronized (eventListDisplayed) {
            // The date's milliseconds are multiplied by 1000 to match entry timestamps, as
            // headlines store them; a date at 1,000 ms keeps entries from 1,000,000 on. Every
            // later entry is kept, not only that day's.
            final long time = currentDate.getTime() * 1000;
            eventListDisplayed.clear();
            for (final EventListEntryBase event : eventListAll) {
                // Filter out tsl specific events and fake info events
                if (isExcludeTSLEvents()
                        && (
                                event.getType().equals( EventListEntryBase.EventType.TSL_SLAVE_OFFSET) 
                                || event.getType().equals( EventListEntryBase.EventType.TSL_SLAVE_TO_MASTER)
                                || event.getType().equals(EventListEntryBase.EventType.INFO) && event.isFake())) {
                    continue;
                }
                final boolean included = event.getTimestamp() >= time;
                if (included) {
                    eventListDisplayed.add( event);
                }
            }
        }
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Example: the first STARTUP gets 1 and the second 2; markers advance their counter too but
     * keep their own index.
     */
    private void setIndexToEvent(EventListEntryBase event, Map<EventListEntryBase.EventType, Integer> typeIndexMap) {
        final EventListEntryBase.EventType t = event.getType();
        if (!typeIndexMap.containsKey(t)) {
            typeIndexMap.put(t, 1);
        }
        Integer c = typeIndexMap.get(t);
        if (t != EventListEntryBase.EventType.MARKER) {
            event.setIndex(c);
        }
        typeIndexMap.put(t, ++c);
    }

    private void checkAndAddMarkerData(EventListEntryBase event) {
        if (event.getType() == EventListEntryBase.EventType.MARKER) {
            event.setComment(
                    NbBundle.getMessage(DataSelectionTableModel.class,
                            "DataSelectionTableModel.event.marker.label",
                            event.getIndex()));
            // voiceNotesByTimeMap has rdb times that end with 000000 -> round to this fine
            long roundedTS = event.getTimestamp() / 1000000 * 1000000;
            // Example: a marker at 12,345,678,901 is looked up at 12,345,000,000; the time map is
            // tried first and the ID map only when it has no match.
            if(voiceNotesByTimeMap.containsKey(roundedTS)) {
                event.setVoiceNote(voiceNotesByTimeMap.get(roundedTS).path, event.getIndex());
            }
            else if(voiceNotesByIDMap.containsKey(event.getUniqueMarkerID())) {
                event.setVoiceNote(voiceNotesByIDMap.get(event.getUniqueMarkerID()).path, event.getIndex());
            }

            // Screenshots need an exact, unrounded timestamp match.
            if( screenshotsInRdb.containsKey( event.getTimestamp())) {
                event.setVideoScreenshots( screenshotsInRdb.get( event.getTimestamp()));
            }
        }
    }

    /**
     * Will add a new headline entry to the given lists and return the added Headline
     * @param event
     * @param previousTZ
     * @param previousDay
     * @return
     */
    EventListEntry checkAndAddNewHeadline(EventListEntryBase event, Holder<String> previousTZ,
                                                  Holder<String> previousDay ) {
        // Stays null when the event shares the previous day text or the headline could not be
        // parsed.
        EventListEntry headline = null;

        final String tz = event.getTimeZone();
        // The formatter's zone is reset only when the zone string changes; a zone that cannot be
        // converted from its POSIX form falls back to the JVM default zone.
        if (!tz.equals(previousTZ.value)) {
            TimeZone timeZone = TimeZoneUtilities.convertFromPosixTZ(tz);
            if (timeZone == null) {
                timeZone = TimeZone.getDefault();
            }
            headlineDayFormat.setTimeZone( timeZone);
            previousTZ.value = tz;
        }
        // A change of zone alone adds no headline; only a different day text does.
        final String day = headlineDayFormat.format( event.getTimestampInSeconds() );
        if (day != null && !day.equals(previousDay.value)) {
            headline = addHeadlineToEventLists( day);
            previousDay.value = day;
        }
        return headline;
    }

    private void checkAndAddSectionData(EventListEntryBase event, List<EventListEntryBase> allEventsInRdb) {
        // Null entries and entries absent from the given list are ignored, and entries that are
        // not section starts are left unchanged.
        if (null == event) {
            // event not found
            return;
        }
        if (event.isSectionStartType()) {
            int index = allEventsInRdb.indexOf( event);
            if (-1 == index) {
                //event not found
                return;
            }
            final long uniqueId = event.getUniqueId();
            // Summary data is preferred; a null set means no summary, and the channels are then
            // collected from the section start to the next section end.
            Set<LoggerChannel> channels = toLoggerChannels(rdbWrapper.getChannelsFromSummary(uniqueId));
            if(channels == null) {
                // no summary available -> collect the channels up to the section end
                final long nextEndId = rdbWrapper.getNextSectionEndId(event.getUniqueId(), testDrive);
                channels = toLoggerChannels(rdbWrapper.getChannelsInIdRange(event.getUniqueId(), nextEndId));
            }
            if (null != channels) {
                event.setIncludedChannels( channels);
            }
            // -1 marks an unknown size: the summary is asked first, then the wrapper computes the
            // size, and if both give -1 the size stays unset. The true call is stored as the
            // compressed size, the false call as the uncompressed one.
            long fileSize = rdbWrapper.getSectionSizeFromSummary(uniqueId, true);
            if(fileSize == -1) {
                fileSize = rdbWrapper.getSectionSize(uniqueId, true, testDrive);
            }
            if (fileSize != -1) {
                event.setEventDataSizeCompressed( fileSize);
            }
            long dataSize = rdbWrapper.getSectionSizeFromSummary(uniqueId, false);
            if(dataSize == -1) {
                dataSize = rdbWrapper.getSectionSize(uniqueId, false, testDrive);
            }
            if (dataSize != -1) {
                event.setEventDataSizeUncompressed( dataSize);
            }
        }
    }

    private EventListEntry addHeadlineToEventLists(String day) {
        try {
            // Parsing the day text in UTC places the headline at the start of that day in UTC when
            // the pattern has no time fields, and the milliseconds are scaled by 1000 like other
            // entry timestamps.
            final Date d = dayFormatUTC.parse(day);
            final EventListEntry headline = new EventListEntry(lookup);
            headline.setTimestamp( d.getTime() * 1000);
            headline.setComment( day);
            headline.setType( EventListEntryBase.EventType.HEADLINE);
            eventListAll.add( headline);
            eventListDisplayed.add( headline);
            return headline;
        }
        catch (final ParseException ex) {
            // On failure no headline is added and null is returned, so the events of that day are
            // listed under the previous headline.
            Exceptions.printStackTrace(ex);
        }
        return null;
    }

    private void onMarkerSelectionPropertiesUpdate() {
        // Clears every displayed row's marks first so the loop below can rebuild coverage from the
        // selected rows alone under the new bounds; this method takes no lock on the list.
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            final EventListEntryBase event = eventListDisplayed.get(i);
            event.setDisabled(false);
            event.setIncluded(false);
        }

        showWaitCursor(true);

        // Re-applying selection with true recomputes each selected row's covered range; headlines
        // are skipped so they do not reselect their sections.
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            final EventListEntryBase event = eventListDisplayed.get(i);
            if (event.getType() != EventListEntryBase.EventType.HEADLINE && event.isSelectable()
                    && event.isSelected()) {
                setSelected(i, true); 
            }
        }
        // Posts the background channel update; the wait cursor is hidden again here, while the
        // task shows and hides it on its own.
        updateMarkerChannelAssignment();
        showWaitCursor(false);
        fireTableDataChanged();
    }

    /**
     * Update the channels prefetched for each event depending on the {@link #markerSelectionProperties}.<br>
     * RDB access is done in a background thread.<br>
     */
    protected synchronized void updateMarkerChannelAssignment() {
        // Without selection properties or a wrapper nothing is posted. The method lock only guards
        // posting; the work runs later on the processor thread.
        if( markerSelectionProperties == null || rdbWrapper == null) {
            return;
        }

        // The loop below walks a copy of eventListAll taken under the eventListDisplayed lock, and
        // runs queued on one background thread, so two runs never overlap. Entries get their
        // included channels set here even if another thread reloads the list meanwhile.
        final Runnable runnable = () -> {
            showWaitCursor(true);
            final List<EventListEntryBase> eventListAll;
            synchronized (eventListDisplayed) {
                eventListAll = new ArrayList<>(this.eventListAll);
            }

            // Check all included channels for all marker
            EventListEntryBase lastStartup = null;
            for (int i = 0; i < eventListAll.size(); i++) {
                final EventListEntryBase event = eventListAll.get(i);
                if (event.getType() == EventListEntryBase.EventType.STARTUP) {
                    lastStartup = event; 
                }

                if (event.getType() == EventListEntryBase.EventType.MARKER || event.getType() == EventListEntryBase.EventType.INFO) {
                    // With no startup before the marker, an artificial STARTUP built with zeros is
                    // used as the lower bound and kept for later markers.
                    if (lastStartup == null) {
                        lastStartup = new EventListEntry(
                                EventListEntryBase.EventType.STARTUP, 0, 0,
                                lookup);
                    }

                    // For every upper bound except POST_SECONDS the end is a later list entry
                    // found by the search below; with POST_SECONDS the window ends a fixed number
                    // of seconds after the marker.
                    if( markerSelectionProperties.getUpperBound() != MarkerSelectionProperties.UpperBoundType.POST_SECONDS) {
                    // find the next stop event according to the selection
                    // that could be a shutdown (suddendeath)
                    // a marker
                    // or a marker with special text

                    EventListEntryBase endEvent = null;
                    // The search stops at the first match; for NEXT_SHUTDOWN a SUDDEN_DEATH also
                    // ends the range, and a null upper bound matches nothing.
                    for (int j = i + 1; j < eventListAll.size() && endEvent == null; j++) {
                        if(null != markerSelectionProperties.getUpperBound()) {
                            switch (markerSelectionProperties.getUpperBound()) {
                                case NEXT_SHUTDOWN:
                                    if (eventListAll.get(j).getType() == EventListEntryBase.EventType.SHUTDOWN
                                            || eventListAll.get(j).getType() == EventListEntryBase.EventType.SUDDEN_DEATH) {
                                        endEvent = eventListAll.get(j);
                                    }
                                    break;
                                case NEXT_MARKER:
                                    if (eventListAll.get(j).getType() == EventListEntryBase.EventType.MARKER
                                            ) {
                                        endEvent = eventListAll.get(j);
                                    }
                                    break;
                                case NEXT_TEXT_MARKER:
                                    // Note: empty strings are allowed as marker text.
                                    //   In this case, only next markers with an empty comment are used
                                    //   (Markers without comment show the marker index in the comment - not the marker text!)
                                    if (eventListAll.get(j).getType() == EventListEntryBase.EventType.MARKER
                                            && eventListAll.get(j).getComment().equals(markerSelectionProperties.getMarkerText())) {
                                        endEvent = eventListAll.get(j);
                                    }
                                    break;
                            }
                        }
                    }
                    // With no end found, an artificial SHUTDOWN built with Long.MAX_VALUE values
                    // is used, so the range reaches the end of the data.
                    if (endEvent == null) {
                        endEvent = new EventListEntry(
                                EventListEntryBase.EventType.SHUTDOWN,
                                Long.MAX_VALUE, Long.MAX_VALUE,
                                lookup);
                    }

                    // LAST_STARTUP asks the wrapper by unique ID range; any other lower bound asks
                    // by time, starting preSeconds before the marker. Example: a marker at
                    // 50,000,000 with 10 pre-seconds starts at 40,000,000, since seconds are
                    // scaled by 1,000,000.
                    if (markerSelectionProperties.getLowerBound() == MarkerSelectionProperties.LowerBoundType.LAST_STARTUP) {
                        final Set<LoggerChannel> dataChannels = toLoggerChannels(rdbWrapper.getChannelsInIdRange(
                                lastStartup.getUniqueId(),
                                endEvent.getUniqueId()));
                        event.setIncludedChannels(dataChannels);
                    } else {
                        final long startTime = event.getTimestamp() - markerSelectionProperties.getPreSeconds() * 1000000;
                        final Set<LoggerChannel> dataChannels = toLoggerChannels(rdbWrapper.getChannelsInTimeSpan(
                                startTime,
                                endEvent.getTimestamp()));
                        event.setIncludedChannels(dataChannels);
                    }
                }
                else {
                    // PRE_SECONDS gives a window around the marker: at 50,000,000 with 10
                    // pre-seconds and 5 post-seconds it spans 40,000,000 to 55,000,000.
                    if (markerSelectionProperties.getLowerBound() == MarkerSelectionProperties.LowerBoundType.PRE_SECONDS) {
                        final long startTime = event.getTimestamp() - markerSelectionProperties.getPreSeconds() * 1000000;
                        final long endTime = event.getTimestamp() + markerSelectionProperties.getPostSeconds() * 1000000;
                        final Set<LoggerChannel> dataChannels =
                                toLoggerChannels(rdbWrapper.getChannelsInTimeSpan(
                                startTime, endTime));
                        event.setIncludedChannels(dataChannels);
                    } else {
                        // Any other lower bound joins the ID range from the last startup to the
                        // marker with the time window from the marker to postSeconds after it.
                        Set<LoggerChannel> dataChannels =
                                toLoggerChannels(rdbWrapper.getChannelsInIdRange(
                                lastStartup.getUniqueId(),
                                event.getUniqueId()));
                        final long endTime = event.getTimestamp() + markerSelectionProperties.getPostSeconds() * 1000000;
                        final Set<LoggerChannel> postChannels = toLoggerChannels(rdbWrapper.getChannelsInTimeSpan(
                                event.getTimestamp(),
                                endTime));

                        dataChannels.addAll(postChannels);
                        event.setIncludedChannels(dataChannels);
                    }
                }
            }
        }
        showWaitCursor(false);
        // The task runs off the event dispatch thread, so the table event is queued onto that
        // thread.
        SwingUtilities.invokeLater(this::fireTableDataChanged);
        };

        markerChannelProcessor.post(runnable);
    }

    /**
     * Creates a deep copy of the given object by serialization.
     * @param object
     * @return the copy, or null if serialization fails
     */
    public static Object deepCopy(Object object) {
        // Serializes into memory and reads back; a non-serializable object anywhere in the graph
        // raises an IOException and yields null.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            return ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Set the selection flag of a single event or all events between start and
     * stop event.<br>
     * Only SELECTABLE events can be selected.
     *
     * @param row Index of event which changes selection
     * @param b Target selection status
     */
    private void setSelected(int row, boolean b) {
        // Row is an index into the displayed list, already mirrored by callers; rows that are not
        // selectable are left untouched.
        final EventListEntryBase clickedEvent = eventListDisplayed.get(row);
        if ( clickedEvent != null && clickedEvent.isSelectable()) {
            // react on headline row
            if (clickedEvent.getType() == EventListEntryBase.EventType.HEADLINE) {
                // A headline changes its own flag, then applies the same value to each section
                // start up to the next headline, skipping starts that already match.
                clickedEvent.setSelected(b);
                for (int i = row + 1 ; i < eventListDisplayed.size() ; i++) {
                    EventListEntryBase.EventType type = eventListDisplayed.get(i).getType();
                    if ( type == EventListEntryBase.EventType.HEADLINE ) {
                        break;
                    }
                    if ( eventListDisplayed.get(i).isSectionStartType() && (eventListDisplayed.get( i ) .isSelected() != b)) {
                        setSelected(i, b);
                    }
                }

            } else {

                // index of the first covered row (used to deselect the related headline)
                int startRowUpdate = row;
                // index of the last covered row
                int endRowUpdate = row;
                // Deselecting a section start also clears the selection of the headline above it
                // and of sub-selected rows up to the next section start.
                if ( clickedEvent.isSectionStartType() && !b) {
                    // search for the headline before the section.
                    // Remove selection of that headline.
                    int i = row - 1;
                    for ( ; i >= 0; i--) {
                        if ( eventListDisplayed.get( i).getType() == EventListEntryBase.EventType.HEADLINE) {
                            if ( eventListDisplayed.get( i).isSelected()) {
                                eventListDisplayed.get( i).setSelected(false); 
                            }
                            break;
                        }
                    }

                    // deselect all following sub-selected items in the list up to the next section start
                    for (i = row + 1 ; i < eventListDisplayed.size() ; i++) {
                        if ( eventListDisplayed.get( i).isSectionStartType()) break;
                        if ( eventListDisplayed.get( i).subSelect()) {
                            eventListDisplayed.get( i).setSelected(false); 
                        }
                    }

                } else if ( !clickedEvent.isSectionStartType() ) {
                    // enable selection of previous entries in a section

                    for (int i = row-1 ; i >= 0; i--) {
                        eventListDisplayed.get( i).setDisabled(false);
                        eventListDisplayed.get( i).setIncluded(false);
                        startRowUpdate = i;
                        if ( eventListDisplayed.get( i).isSectionStartType()) {
                            // found the start event of the current section
                            break;
                        }
                    }
                }

                // The forward walk clears marks up to the row before the next section start, or
                // through the next section end. Continuing the example with marker 4, a
                // section-end shutdown 5 and startup 6, rows 3 to 5 are cleared and the range ends
                // at 5.
                for (int i = row ; i < eventListDisplayed.size() ; i++) {
                    if ( eventListDisplayed.get( i).isSectionStartType() && i != row ) {
                        // found next start event
                        break;
                    }
                    eventListDisplayed.get( i).setIncluded(false);
                    eventListDisplayed.get( i).setDisabled(false);
                    endRowUpdate = i;
                    if ( eventListDisplayed.get( i).isSectionEndType() && i != row ) {
                        // found end event
                        break;
                    }
                }

                // The flag changes only after the range is cleared, so the recompute below sees
                // the new state.
                clickedEvent.setSelected(b);
                // Each row still selected and not disabled is marked included and spreads
                // coverage. Rows disabled earlier in this pass are skipped, so a selected marker
                // inside a section already covered does not spread again.
                for (int i = startRowUpdate ; i <= endRowUpdate ; i++) {
                    final EventListEntryBase updateEvent = eventListDisplayed.get( i);
                    if ( updateEvent.isSelected() && !updateEvent.isDisabled()) {
                        updateEvent.setIncluded(true);
                        // A section start covers the rows after it through the next section end,
                        // stopping before a new section start and passing over headlines; covered
                        // selectable rows are disabled and sub-select rows selected.
                        if ( updateEvent.isSectionStartType()) {
                            // mark all items following the startup entry as included
                            for (int j = i + 1 ; j <= endRowUpdate ; j++) {
                                if ( eventListDisplayed.get( j).getType() == EventListEntryBase.EventType.HEADLINE) {
                                    continue;
                                }
                                if ( eventListDisplayed.get( j).isSectionStartType()) {
                                    break;
                                }
                                eventListDisplayed.get( j).setIncluded(true);
                                if ( eventListDisplayed.get( j).isSelectable()) {
                                    eventListDisplayed.get( j).setDisabled(true);
                                }
                                if ( eventListDisplayed.get( j).subSelect()) {
                                    eventListDisplayed.get( j).setSelected(true);
                                }

                                if ( eventListDisplayed.get( j).isSectionEndType()) {
                                    break;
                                }
                            }
                        } else if ( updateEvent.isSelectable() && getMarkerSelectionProperties() != null ) {

                            // handle previous rows
                            if( getMarkerSelectionProperties().getLowerBound() == MarkerSelectionProperties.LowerBoundType.LAST_STARTUP) {
                                // With LAST_STARTUP as lower bound a selected marker covers the
                                // rows back to its section start, which is included but not
                                // disabled.
                                for ( int j = i - 1 ; j >= startRowUpdate ; j--) {
                                    final EventListEntryBase e2 = eventListDisplayed.get( j);
                                    e2.setIncluded(true);
                                    if ( e2.isSectionStartType()) {
                                        break;
                                    }
                                    if ( e2.isSelectable()) {
                                        e2.setDisabled(true);
                                    }
                                }
                            }

                            // Forward coverage applies unless the upper bound is POST_SECONDS; it
                            // marks rows included and disables selectable ones, stopping before a
                            // section start.
                            if( getMarkerSelectionProperties().getUpperBound() != MarkerSelectionProperties.UpperBoundType.POST_SECONDS) {
                            final String text = getMarkerSelectionProperties().getMarkerText();
                            final MarkerSelectionProperties.UpperBoundType upper = getMarkerSelectionProperties().getUpperBound();
                            for (int j = i + 1 ; j < eventListDisplayed.size() ; j++) {
                                final EventListEntryBase e2 = eventListDisplayed.get( j);
                                if ( e2.isSectionStartType()) {
                                    break;
                                }

                                e2.setIncluded(true);
                                if (!e2.isSectionStartType() && e2.isSelectable()) {
                                    e2.setDisabled(true);
                                }

                                // detect and handle end event depending on marker properties
                                if (upper == MarkerSelectionProperties.UpperBoundType.NEXT_SHUTDOWN && e2.isSectionEndType() || 
                                        upper == MarkerSelectionProperties.UpperBoundType.NEXT_MARKER && e2.isSelectable() || 
                                        upper == MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER && e2.isSelectable() && e2.getComment().equals(text) || e2.isSectionEndType()) {
                                    // The stopping row is itself included. Any section end stops
                                    // the walk; NEXT_MARKER also stops at the next selectable row,
                                    // and NEXT_TEXT_MARKER at the next selectable row whose
                                    // comment equals the marker text.
                                    break;
                                }
                            }
                        }
                        }
                    }
                }
            }

        }
    }

}
