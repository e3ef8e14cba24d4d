package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.ReferenceDatabase.ConversionChannel;
import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;
import de.braveto.bpng.ReferenceDatabase.EventListEntryBase.EventType;
import de.braveto.bpng.ReferenceDatabase.RdbEventTbl;
import de.braveto.bpng.ReferenceDatabase.RdbVoiceNote;
import de.braveto.bpng.ReferenceDatabase.RdbWrapper;
import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;
import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.MarkerScreenshot;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;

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
 * <p>
 * An abstract class offering a skeleton implementation for data selection
 * tables and tree tables. Instances of this class store information about the
 * event log of one or several (data) RDB files and can be displayed in JTables
 * (by usage of getValueAt()), for example to ease the process of selecting data
 * which is to be converted. Extends AbstractTableModel and implements
 * PropertyChangeListener.
 * <p>
 * Implementations of this abstract class have to implement the abstract
 * methods isExcludeTSLEvents(), createEventList(), setEventSelectable() and
 * addMaxDataEvent().
 *
 */
public abstract class DataSelectionTableModel extends AbstractTableModel implements PropertyChangeListener {

    /**
     * Denotes that a wait cursor (e.g. "hour glass") should be displayed because some long lasting processes run in the
     * background.
     */
    public static final String PROP_SHOW_WAIT_CURSOR = "ShowWaitCursor";   // NOI18N

    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private final transient RequestProcessor markerChannelProcessor = new RequestProcessor(DataSelectionTableModel.class.getName(), 1);
    /**
     * The ID of this model.
     */
    private final int id;
    /**
     * The lookup object of the actual project.
     */
    private final Lookup lookup;
    /**
     * The highest unique ID used in the database.
     */
    protected long maxDataBaseEntryId;
    /**
     * Settings property bag.
     */
    private MarkerSelectionProperties markerSelectionProperties = null;
    /**
     * The list of all EventListEntry objects used in this model.
     */
    protected final List<EventListEntryBase> eventListAll;
    /**
     * The list of EventListEntry objects which are actually displayed in this table object (this list is a subset of
     * eventListAll).
     */
    protected final List<EventListEntryBase> eventListDisplayed;
    /**
     * The list of all channels which have been found in the DLL. Is used to associate conversion settings.
     */
    protected final List<ConversionChannel> channelsFromDLL;
    /**
     * The voice notes contained in the database which are not associated with a marker ID. The key is the time stamp
     * of the voice note entry in the RDB, the object is the corresponding voice note.
     */
    private final Map<Long, RdbVoiceNote> voiceNotesByTimeMap;
    /**
     * The voice notes contained in the database. The key is the ID of the marker which is associated with the voice
     * note, the object is the corresponding voice note.
     */
    private final Map<String, RdbVoiceNote> voiceNotesByIDMap;
    /**
     * The screenshots contained in the database. The key is the time stamp of the marker which is associated with the
     * screenshots, the object is a set of the marker's screenshots.
     */
    private final Map<Long, Set<MarkerScreenshot>> screenshotsInRdb;
    /**
     * The wrapper of the RDB (the actually used database).
     */
    protected final RdbWrapper rdbWrapper;
    /**
     * The path to the RDB which is represented in this table model.
     */
    protected String rdbPath;
    /**
     * The highest stored time stamp in the database.
     */
    protected long maxRdbTimeStamp;
    /**
     * The time zone which is set from the maximum time stamp event of a base RDB.
     */
    protected String maxRdbTimeStampTZ;
    /**
     * The current date (used as a time baseline).
     */
    private Date currentDate;
    /**
     * Denotes if this table model contains any instance of EventListEntry objects of event type EventType.INFO.
     */
    protected boolean infoEventIncluded;
    /**
     * Denotes whether events of type EventType.MARKER are selectable by mouse clicks.
     */
    protected boolean markerSelectable;
    /**
     * Set to true once initFromRDB() has run.
     */
    protected boolean initialised;
    /**
     * Denotes if all time stamps of events in this table model were shifted by a slave offset calculated from TSL
     * events.
     */
    private boolean slaveOffsetIncluded;
    /**
     * Denotes the order how events are sorted when their information is displayed.
     */
    private boolean sortingRegular;
    /**
     * An EventListEntry object used to display an "initialising..." info text message while a thread is processing some
     * data.
     */
    protected final EventListEntryBase initEvent;
    /**
     * An EventListEntry object used to display an empty info text message if no event data is currently available at
     * the specified time.
     */
    protected final EventListEntryBase emptyEvent;
    /**
     * The date format used for headlines which separate different events belonging to different days.
     */
    private final SimpleDateFormat headlineDayFormat;
    /**
     * The headline date format in UTC, used to parse headline strings back into dates.
     */
    private final SimpleDateFormat dayFormatUTC;
    /**
     * Denotes whether or not this model was configured as a test drive session.
     */
    private final boolean testDrive;

    /**
     * Constructor.
     *
     * @param id ID of this instance.
     * @param lookup the project Lookup.
     * @param testDrive True when all data for this session comes from test drive, false otherwise.
     */
    protected DataSelectionTableModel(final int id, final Lookup lookup, boolean testDrive) {
        this(new ArrayList<>(), new RdbWrapper(lookup), new ArrayList<>(), id, lookup, testDrive);
    }

    /**
     * Constructor. Is used when a table model is cloned from an already existing one.
     *
     * @param eventListAll List of calculated events.
     * @param wrapper The RDB wrapper used in this table model.
     * @param channelsFromDLL Channel information from RDF.
     * @param id ID of the created model.
     * @param lookup The lookup.
     * @param testDrive True when all data for this session come from test drive mode.
     */
    protected DataSelectionTableModel(final List<EventListEntry> eventListAll, final RdbWrapper wrapper,
            final List<ConversionChannel> channelsFromDLL, final int id, final Lookup lookup, final boolean testDrive) {
        this.id = id;
        this.lookup = lookup;
        this.maxDataBaseEntryId = 0;
        // Events are copied, so a cloned model can change selection without affecting the source
        // list.
        this.eventListAll = new ArrayList<>();

        for (EventListEntry e : eventListAll) {
            this.eventListAll.add(new EventListEntry(e));
        }

        // The displayed list is synchronised because the background channel thread and the event
        // thread both use the events.
        this.eventListDisplayed = Collections.synchronizedList(new ArrayList<>());
        this.channelsFromDLL = channelsFromDLL;
        this.voiceNotesByTimeMap = new HashMap<>();
        this.voiceNotesByIDMap = new HashMap<>();
        this.screenshotsInRdb = new HashMap<>();
        this.rdbWrapper = wrapper;
        this.rdbPath = "";
        this.maxRdbTimeStamp = 0;
        this.maxRdbTimeStampTZ = "";
        this.currentDate = new Date(0L);
        this.infoEventIncluded = false;
        this.markerSelectable = true;
        this.initialised = false;
        this.slaveOffsetIncluded = false;
        this.sortingRegular = true;
        this.initEvent = new EventListEntry(EventListEntryBase.EventType.INIT, -1L, -1L, lookup);
        this.emptyEvent = new EventListEntry(EventListEntryBase.EventType.EMPTY, -1L, -1L, lookup);

        String dateFormat = NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat",   // NOI18N
                GeneralOptionsPanel.DEFAULT_DATE_FORMAT);
        // Both formats use the same user pattern; headlines are formatted in the event zone and
        // parsed in UTC.
        headlineDayFormat = new SimpleDateFormat("EEEE, " + dateFormat);   // NOI18N
        dayFormatUTC = new SimpleDateFormat("EEEE, " + dateFormat);   // NOI18N
        dayFormatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));  // NOI18N
        this.testDrive = testDrive;
    }

    /**
     * Returns the ID of this model.
     *
     * @return model ID.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns the associated lookup object.
     *
     * @return lookup.
     */
    public Lookup getLookup() {
        return lookup;
    }

    /**
     * Returns the current value of maxDataBaseEntryId.
     *
     * @return current value of maxDataBaseEntryId.
     */
    public long getMaxDataBaseEntryId() {
        return this.maxDataBaseEntryId;
    }

    /**
     * Setter for private variable maxDataBaseEntryId.
     *
     * @param maxDataBaseEntryId is the value to which maxDataBaseEntryId will be set.
     */
    protected void setMaxDataBaseEntryId(long maxDataBaseEntryId) {
        this.maxDataBaseEntryId = maxDataBaseEntryId;
    }

    /**
     * Sets the property bag.
     *
     * @param markerSelectionProperties Property bag to set.
     */
    public void setMarkerSelectionProperties(MarkerSelectionProperties markerSelectionProperties) {
        this.markerSelectionProperties = markerSelectionProperties;
        // Registers this model for later changes, then recomputes once with the new settings; a
        // null argument throws.
        this.markerSelectionProperties.addPropertyChangeListener(this);
        this.onMarkerSelectionPropertiesUpdate();
    }

    /**
     * Returns the currently set property bag.
     *
     * @return markerSelectionProperties
     */
    public MarkerSelectionProperties getMarkerSelectionProperties() {
        return markerSelectionProperties;
    }

    /**
     * Setter for path string to RDB.
     *
     * @param path new path string.
     * @return The result.
     */
    public boolean setRDBPath(String path) {
        this.rdbPath = path;
        return true;
    }

    /**
     * Returns the current date variable currentDate.
     *
     * @return current date.
     */
    public Date getCurrentDate() {
        return currentDate;
    }

    /**
     * Get info whether events of type INFO exist in this table model.
     *
     * @return the value of infoEventIncluded.
     */
    public boolean isInfoEventIncluded() {
        return infoEventIncluded;
    }

    /**
     * Returns the state of initialised.
     *
     * @return <code>true</code> if initialised, <code>false</code> otherwise.
     */
    public boolean isInitialised() {
        return initialised;
    }

    /**
     * Sets the initialised state.
     *
     * @param initialised the new initialised state.
     */
    public void setInitialised(boolean initialised) {
        this.initialised = initialised;
    }

    /**
     * Returns the slave offset state.
     *
     * @return <code>true</code> if slave offset is included, <code>false</code> otherwise.
     */
    public boolean isSlaveOffsetIncluded() {
        return slaveOffsetIncluded;
    }

    /**
     * Setter of slave offset inclusion.
     *
     * @param slaveOffsetIncluded true if slave offset is included in the data, false otherwise.
     */
    public void setSlaveOffsetIncluded(boolean slaveOffsetIncluded) {
        this.slaveOffsetIncluded = slaveOffsetIncluded;
    }

    /**
     * Returns the sorting order.
     *
     * @return <code>true</code> if sorting is regularly, <code>false</code> otherwise.
     */
    public boolean isSortingRegular() {
        return sortingRegular;
    }

    /**
     * Returns the empty event EventListEntry.
     */
    public EventListEntryBase getEmptyEvent() {
        return emptyEvent;
    }

    /**
     * Removes all contents in list eventListAll and in list eventListDisplayed.
     */
    public void clear() {
        eventListAll.clear();
        eventListDisplayed.clear();
    }

    /**
     * Implementation of method from superclass.
     *
     * @return Row count of underlying model.
     */
    @Override
    public int getRowCount() {
        // An empty list still reports one row, used for the init or empty entry.
        if (!eventListDisplayed.isEmpty()) {
            return eventListDisplayed.size();
        } else {
            return 1;
        }
    }

    /**
     * Implementation of method from superclass.
     *
     * @return Column count of underlying model.
     */
    @Override
    public int getColumnCount() {
        // Before initialisation with no events there is a single column for the init message.
        if (!eventListDisplayed.isEmpty()) {
            return 5;
        } else if (initialised) {
            return 5;
        }
        return 1;
    }

    /**
     * Returns an object of the specified entity in the underlying data model, using the current sort order.
     *
     * @param rowIndex specifies the row to which we want to access.
     * @param columnIndex specifies the column to which we want to access.
     *
     * @return Specified object (see introduction).
     */
    @Override
    public final Object getValueAt(int rowIndex, int columnIndex) {
        return getValueAt(rowIndex, columnIndex, sortingRegular);
    }

    /**
     * Returns an object of the specified entity in the underlying data model.<br>
     * <br>
     * This method provides the possibility to call getValueAt with respect to different underlying sort orders as given
     * by the boolean value sorting.
     *
     * @param rowIndex specifies the row to which we want to access.
     * @param columnIndex specifies the column to which we want to access.
     * @param sorting denotes the sort order with respect to which values are to be returned.
     *
     * @return Specified object (see introduction).
     */
    public final Object getValueAt(int rowIndex, int columnIndex, boolean sorting) {
        if (isInitialised()) {
            // With no events after loading, row 0 shows emptyEvent and higher rows return null.
            if (eventListDisplayed.isEmpty() && rowIndex == 0) {
                return emptyEvent;
            }
            if (rowIndex >= eventListDisplayed.size()) {
                return null;
            }
            if (sorting) {
                return eventListDisplayed.get(rowIndex);
            } else {
                // Reverse order maps row 0 to the last displayed event.
                return eventListDisplayed.get(eventListDisplayed.size() - 1 - rowIndex);
            }
        } else {
            return initEvent;
        }
    }

    /**
     * Replaces the channel list of this object by the contents of the given list.
     *
     * @param loggerChannels is copied into the channel list of this object.
     */
    public final void setLoggerChannels(List<ConversionChannel> loggerChannels) {
        if (loggerChannels == null) {
            return;
        }
        this.channelsFromDLL.clear();
        this.channelsFromDLL.addAll(loggerChannels);
    }

    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Fires a property change event and sets the new wait cursor state to the given value.
     *
     * @param showWaitCursor Flag to indicate the state of the wait cursor.
     */
    protected void showWaitCursor(boolean showWaitCursor) {
        // Old and new values always differ, so PropertyChangeSupport never drops the event as
        // unchanged.
        propertyChangeSupport.firePropertyChange(PROP_SHOW_WAIT_CURSOR, !showWaitCursor, showWaitCursor);
    }

    /**
     * Returns the timestamp of the last entry in the RDB.
     *
     * @return The timestamp.
     */
    public long getMaxRdbTimeStamp() {
        return this.maxRdbTimeStamp;
    }

    /**
     * Returns the time zone of the highest time stamp inside the RDB. The time zone is given in a posix style time zone
     * format as explained in TimeZoneUtilities.
     *
     * @see TimeZoneUtilities
     *
     * @return Returns the time zone.
     */
    public String getMaxRdbTimeStampTZ() {
        return this.maxRdbTimeStampTZ;
    }

    /**
     * Fills lists eventListAll, eventListDisplayed using information from the database stored in the RDB file rdbPath
     * and inserts headlines to eventListAll.
     *
     * @return The result.
     */
    public boolean initFromRDB() {
        try {
            this.rdbWrapper.initialiseFromRdbFile(this.rdbPath, false);
            // Clearing the flag makes getValueAt return initEvent, so the table shows the
            // initialising row while loading.
            this.initialised = false; //This is set to true in the finally clause
            fireTableChanged(new TableModelEvent(this));
            this.eventListAll.clear();
            this.eventListDisplayed.clear();
            this.voiceNotesByTimeMap.clear();
            this.voiceNotesByIDMap.clear();
            this.screenshotsInRdb.clear();

            // Notes that carry a marker ID are moved into the ID map and taken out of the time
            // map, so each note is found by exactly one of the two lookups.
            this.voiceNotesByTimeMap.putAll(rdbWrapper.getVoiceNotes());

            Set<Long> removeKeys = new HashSet<>();
            Iterator<Map.Entry<Long, RdbVoiceNote>> iterator = this.voiceNotesByTimeMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, RdbVoiceNote> next = iterator.next();
                RdbVoiceNote note = next.getValue();
                if (!note.markerID.isEmpty()) {
                    this.voiceNotesByIDMap.put(note.markerID, note);
                    removeKeys.add(next.getKey());
                }
            }

            // Keys are collected first and removed afterwards, so the entry set is not changed
            // while it is being iterated.
            for (Long key : removeKeys) {
                this.voiceNotesByTimeMap.remove(key);
            }

            this.screenshotsInRdb.putAll(rdbWrapper.getMarkerScreenshots());

            //Filling internal list of events ordered by their time stamp.
            List<EventListEntryBase> allEventsInRdb = createEventList(this.rdbWrapper.getEvents(), rdbWrapper.isTSLReferenceDb());

            //Add slave offset value to event time stamp:
            if (this.slaveOffsetIncluded) {
                addSlaveOffsetToEvents(allEventsInRdb);
            }

            //Adding headlines and event index numbers to list of all events:
            Holder<String> previousTZ = new Holder("");
            Holder<String> previousDay = new Holder("");
            //data structure for calculation of log event index
            HashMap<EventListEntryBase.EventType, Integer> typeIndexMap = new HashMap<>();

            int eventCounter = 0;
            EventListEntryBase lastEvent = null;

            for (EventListEntryBase event : allEventsInRdb) {

                // Only consider events of supported types.
                if (!event.isValidEventType()) {
                    continue;
                }

                // The headline goes in before the event, so each day's headline precedes its first
                // event in both lists.
                checkAndAddNewHeadline(event, previousTZ, previousDay);
                setIndexToEvent(event, typeIndexMap);
                // Uses the current markerSelectable, so a marker selection disabled earlier also
                // holds for reloaded events.
                setEventSelectable(event, markerSelectable);
                checkAndAddMarkerData(event);

                if (event.getType() == EventListEntryBase.EventType.INFO) {
                    infoEventIncluded = true;
                }

                if (event.isSectionStartType()) {
                    // determine included channels:
                    checkAndAddSectionData(event, allEventsInRdb);
                }

                eventListAll.add(event);
                eventListDisplayed.add(event);
                lastEvent = event;

                eventCounter++;
                // Fires a table update every 25 events so the table fills while a long RDB loads.
                if (eventCounter % 25 == 0) {
                    fireTableChanged(new TableModelEvent(this));
                }
            }

            Holder<Boolean> isEvent = new Holder();
            isEvent.value = false;
            this.setMaxDataBaseEntryId(rdbWrapper.getHighestUniqueId(isEvent));

            Holder<String> tz = new Holder("");
            this.maxRdbTimeStamp = rdbWrapper.getMaxRdbTimeStamp(tz);
            this.maxRdbTimeStampTZ = tz.value;

            // Receives the last day and zone so the end-of-data entry can add its own headline
            // when its day differs.
            addMaxDataEvent(tz, previousTZ, previousDay, lastEvent);

        } finally {
            // Set in finally so the table leaves the initialising state even when loading throws.
            this.initialised = true;
        }

        return true;
    }

    /**
     * Sets the displayed date (current date field will be set to selectedDate) and rebuilds eventListDisplayed by
     * taking use of this.currentDate (in other words, updateList() does NOT have to be called explicitly after calling
     * method updateList(Date)).
     *
     * @param selectedDate is system date specifying selected data.
     */
    public void updateList(Date selectedDate) {
        this.currentDate = selectedDate;
        this.updateList();
    }

    /**
     * Checks if any non-headline event is currently selected to be included in the conversion process.
     *
     * @return True if at least one row of the table is currently selected , false otherwise.
     */
    public boolean isDataSelected() {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            if (eventListDisplayed.get(i) != null && eventListDisplayed.get(i).isSelected()) {
                if (eventListDisplayed.get(i).getType() != EventListEntryBase.EventType.HEADLINE) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Retrieves both (time) limits of the selected data block to be converted. These limits depend on what the user
     * has selected and on the marker selection properties.
     *
     * @param startTime value to be set to time stamp of start time limit.
     * @param endTime value to be set to time stamp of end time limit.
     * @param startTZ is set to time zone of start limit.
     * @param endTZ is set to time zone of end limit.
     */
    public void getSelectionRange(Holder<Long> startTime, Holder<Long> endTime,
            Holder<String> startTZ, Holder<String> endTZ) {
        // -1 means nothing was selected; callers check for it.
        startTime.value = -1L;
        endTime.value = -1L;
        long lastStartupTS = 0;
        String lastStartupTZ = "";
        boolean firstSelection = false;

        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntryBase event = eventListDisplayed.get(i);
            boolean isSelected = event.isSelected();
            EventType eType = event.getType();
            long eTimeStamp = event.getTimestamp();

            if (eType.equals(EventListEntryBase.EventType.HEADLINE)) {
                continue;
            }
            // Startup and DATA_DELETED events are remembered as the lower bound of a marker
            // selected under LAST_STARTUP.
            if (eType.equals(EventListEntryBase.EventType.STARTUP) || eType.equals(EventListEntryBase.EventType.DATA_DELETED)) {
                lastStartupTS = eTimeStamp;
                lastStartupTZ = event.getTimeZone();
            }

            // Only the first selected row sets the start; later selections only move the end.
            if (isSelected && startTime.value == -1) {
                if (eType == EventListEntryBase.EventType.MARKER) {
                    // Select back to last startup in this session:
                    if (this.markerSelectionProperties.getLowerBound().equals(MarkerSelectionProperties.LowerBoundType.LAST_STARTUP)) {
                        // stores time stamp of last startup event in this session:
                        startTime.value = lastStartupTS;
                        startTZ.value = lastStartupTZ;
                    } else {
                        // Pre-seconds are converted to microseconds: 10 s before a marker at 50
                        // 000 000 µs gives 40 000 000 µs.
                        startTime.value = eTimeStamp - (this.markerSelectionProperties.getPreSeconds() * 1000000L);
                        startTZ.value = event.getTimeZone();
                    }
                } else if (!(eType == EventListEntryBase.EventType.MARKER)) {
                    //startTime value is only set by the first selection
                    startTime.value = eTimeStamp;
                    startTZ.value = event.getTimeZone();
                }
                firstSelection = true;
            } else if (firstSelection) {
                firstSelection = false;
                if (eType == EventListEntryBase.EventType.DATA_DELETED) {
                    //a DATA_DELETED event directly after the first selection moves the start
                    startTime.value = eTimeStamp;
                    startTZ.value = event.getTimeZone();
                }
            }

            // The end follows the last included row in list order; a selected marker adds
            // post-seconds, so 5 s after 50 000 000 µs gives 55 000 000 µs.
            if (event.isIncluded()) {
                if (eType == EventListEntryBase.EventType.MARKER && isSelected) {
                    endTime.value = eTimeStamp + (this.markerSelectionProperties.getPostSeconds() * 1000000L);
                } else {
                    endTime.value = eTimeStamp;
                }
                endTZ.value = event.getTimeZone();
            }
        }
    }

    /**
     * Toggles the selection state of the entry at the specified table row, if it is selectable and not disabled, and
     * updates the included and disabled states of the affected events.<br>
     * <br>
     * Method is to be called from outside whenever a cell of the table is clicked.
     *
     * @param row is row of table entry belonging to clicked event.
     */
    public void eventClicked(int row) {
        if (row < 0) {
            return;
        }

        // In reverse order, table rows count from the end of the list.
        if (!sortingRegular) {
            row = eventListDisplayed.size() - 1 - row;
        }

        if (row < 0 || row >= eventListDisplayed.size()) {
            return;
        }
        EventListEntryBase event = eventListDisplayed.get(row);

        if (event == null) {
            return;
        }

        if (event.isSelectable() && !event.isDisabled()) {
            // toggle the selection state of the clicked row:
            this.setSelected(row, !event.isSelected());
        }
        fireTableDataChanged();
    }

    /**
     * Sets the selection state of every event to false and tidies up entries included and disabled. Desired clean
     * table model without selection presented again.
     */
    public void clearSelection() {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntryBase event = eventListDisplayed.get(i);
            if (event.isSelectable() && event.isSelected()) {
                setSelected(i, false);
            }
        }
        fireTableDataChanged();
    }

    /**
     * Selects all entries with event type MARKER and deselects all other entries in order to select all data defined
     * by marker selection properties. Fires table data change to force visual effect.
     */
    public void selectAllMarker() {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntryBase event = eventListDisplayed.get(i);
            if (event.getType() == EventListEntryBase.EventType.MARKER) {
                setSelected(i, true);
            } else {
                setSelected(i, false);
            }
        }
        fireTableDataChanged();
    }

    /**
     * Selects all entries which start a section (headlines excluded).
     */
    public void selectAllEvents() {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntryBase event = eventListDisplayed.get(i);
            if (event.isSectionStartType()) {
                if (event.getType() != EventListEntryBase.EventType.HEADLINE) {
                    setSelected(i, true);
                }
            }
        }

        fireTableDataChanged();
    }

    /**
     * Updates selection using the given data spans.
     *
     * @param dataSpans The data spans to use for the selection update.
     */
    public void selectEvents(List<DataSpan> dataSpans) {
        for (DataSpan span : dataSpans) {
            int firstEventWithGreaterId = -1;

            for (int i = 0; i < eventListDisplayed.size(); i++) {
                EventListEntryBase event = eventListDisplayed.get(i);
                // An exact match on a section start is selected, and the backward search is
                // skipped.
                if (event.getUniqueId() == span.start && event.isSectionStartType()) {
                    // span starts exactly at a section start event
                    setSelected(i, true);
                    firstEventWithGreaterId = -1;
                    break;
                } else if (event.getUniqueId() > span.start && firstEventWithGreaterId == -1) {
                    firstEventWithGreaterId = i;
                }
            }

            if (firstEventWithGreaterId != -1) {
                // If no section start has the span's exact start ID, the nearest section start
                // before the first later event is selected.
                for (int i = firstEventWithGreaterId - 1; i >= 0; i--) {
                    EventListEntryBase event = eventListDisplayed.get(i);
                    if (event.isSectionStartType()) {
                        setSelected(i, true);
                        break;
                    }
                }
            }
        }
        fireTableDataChanged();
    }

    /**
     * Selects the markers with the given text, other markers and INFO-entries are deselected.
     *
     * @param text The text to select.
     */
    public void selectTextMarker(String text) {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntryBase event = eventListDisplayed.get(i);
            if ((event.getType() == EventListEntryBase.EventType.INFO) || (event.getType() == EventListEntryBase.EventType.MARKER)) {
                // Info and marker events are selected only when the comment matches exactly; all
                // other rows are deselected.
                if (event.getComment().equals(text)) {
                    setSelected(i, true);
                } else {
                    setSelected(i, false);
                }
            } else {
                setSelected(i, false);
            }
        }
        fireTableDataChanged();
    }

    /**
     * Deselects all non-fake marker and info events and sets their selectable state according to the given flag.
     *
     * @param disable <code>true</code> if all Markers and Info events shall be unselectable, false otherwise.
     */
    public void disableMarkerSelection(boolean disable) {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntryBase e = eventListDisplayed.get(i);

            if (((e.getType() == EventListEntryBase.EventType.MARKER) || (e.getType() == EventListEntryBase.EventType.INFO)) && !e.isFake()) {
                setSelected(i, false);
                // The event is deselected directly as well, since setSelected does nothing for
                // non-selectable rows.
                e.setSelected(false);
                e.setSelectable(!disable);
            }
        }
        this.markerSelectable = !disable;
        fireTableDataChanged();
    }

    /**
     * Returns the event at the specified row.
     */
    public EventListEntryBase getEvent(int row) {
        if (row < 0 || row >= eventListDisplayed.size()) {
            return null;
        }
        if (sortingRegular) {
            return eventListDisplayed.get(row);
        } else {
            return eventListDisplayed.get(eventListDisplayed.size() - 1 - row);
        }
    }

    /**
     * Returns channel information of all elements contained in List eventListDisplayed for which it holds that their
     * selected variable is true.
     *
     * @return set of channels belonging to selection.
     */
    public Set<ConversionChannel> getSelectedChannels() {
        Set<ConversionChannel> set = new HashSet<>();
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            if (eventListDisplayed.get(i).isSelected()) {
                Set<ConversionChannel> channels = eventListDisplayed.get(i).getIncludedChannels();
                if (channels != null) {
                    for (ConversionChannel ch : channels) {
                        set.add(ch);
                    }
                }
            }
        }
        return set;
    }

    /**
     * Determines the list of channels which are affected by the procedure of selecting events and actually imports that
     * list to the given event.
     *
     * @param event for which included channels shall be sought for.
     */
    public void determineIncludedChannels(EventListEntryBase event) {
        // Reads the channels between the event and the next section end, then maps them to logger
        // channels from the DLL.
        long shutdownId = rdbWrapper.getNextSectionEndId(event.getUniqueId(), testDrive);
        Set<ConversionChannel> dataChannels = this.rdbWrapper.getChannelsInIdRange(event.getUniqueId(), shutdownId);
        ConversionChannel.matchChannelsFromRdbWithLoggerChannelsFromDLL(dataChannels, this.channelsFromDLL);
        event.setIncludedChannels(dataChannels);
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Updates <code>this</code> object to look like base object: channels, copies of all events and RDB information
     * are taken over, then the displayed list is rebuilt.
     *
     * @param base is object to be substituted to <code>this</code> object.
     */
    public void updateFrom(DataSelectionTableModel base) {
        this.setLoggerChannels(base.channelsFromDLL);

        eventListAll.clear();
        for (EventListEntryBase e : base.eventListAll) {
            // Events are copied so selection changes here do not affect the base model.
            eventListAll.add(e.getCopy());
        }
        this.rdbPath = base.rdbPath;
        this.maxDataBaseEntryId = base.maxDataBaseEntryId;
        this.maxRdbTimeStamp = base.maxRdbTimeStamp;
        this.maxRdbTimeStampTZ = base.maxRdbTimeStampTZ;
        this.infoEventIncluded = base.infoEventIncluded;
        this.initialised = base.initialised;
        this.markerSelectable = base.markerSelectable;
        // Update rdbWrapper:
        this.rdbWrapper.initialiseFromRdbFile(this.rdbPath, false);
        // Update channel assignments (in case user has changed settings):
        this.updateMarkerChannelAssignment();
        // Update actually represented events:
        this.updateList();
    }

    /**
     * Method switches the sorting state.
     */
    public void switchEventSorting() {
        sortingRegular = !sortingRegular;
        fireTableDataChanged();
    }

    /**
     * Calls method onMarkerSelectionPropertiesUpdate() for all property updates of the marker selection properties.
     *
     * @param evt The event object.
     */
    @Override
    public final void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();

        // Only these five property names trigger a recompute; others are ignored.
        if (propName.equals("MarkerSelectionPropertiesUpdateLower")   // NOI18N
                || propName.equals("MarkerSelectionPropertiesUpdateUpper")   // NOI18N
                || propName.equals("MarkerSelectionPropertiesUpdatePreSec")   // NOI18N
                || propName.equals("MarkerSelectionPropertiesUpdatePostSec")   // NOI18N
                || propName.equals("MarkerSelectionPropertiesUpdateMarkerText")) {   // NOI18N
            this.onMarkerSelectionPropertiesUpdate();
        }
    }

    /*------ Object specific actions in abstract methods ---------*/
    /**
     * Returns whether TSL events (and fake info events) are excluded from the displayed events.
     *
     * @return True if these events are excluded, false otherwise.
     */
    protected abstract boolean isExcludeTSLEvents();

    /**
     * Processes the given events and returns a sorted list of these events.
     *
     * @param eventTbl The list of all events contained in the RDB.
     * @param isTSLReferenceDb True when the RDB is a TSL reference database, false otherwise.
     * @return The ordered list of the given events.
     */
    protected abstract List<EventListEntryBase> createEventList(RdbEventTbl eventTbl, boolean isTSLReferenceDb);

    /**
     * Adds an entry for the end of the available data.
     *
     * @param tz is the time zone of the highest time stamp in the RDB.
     * @param previousTZ is the time zone of the previously processed event.
     * @param previousDay is the headline day string of the previously processed event.
     * @param lastEvent The last event in the RDB.
     */
    protected abstract void addMaxDataEvent(Holder<String> tz, Holder<String> previousTZ, Holder<String> previousDay, EventListEntryBase lastEvent);

    /**
     * Sets whether the given entry in the table is selectable. An entry is like a row in the table.
     *
     * @param event Entry to set.
     * @param markerSelectable Denotes whether markers shall be selectable.
     */
    protected abstract void setEventSelectable(EventListEntryBase event, boolean markerSelectable);

    /*------ Lower level actions ------*/
    /**
     * Rebuilds the list of currently displayed events eventListDisplayed from eventListAll.<br>
     * <br>
     * All events of eventListAll which have a time stamp not before currentDate.getTime() * 1000 are inserted, except
     * TSL events and fake info events if these are excluded.
     */
    protected final void updateList() {
        // currentDate is in milliseconds and event timestamps in microseconds, hence the factor
        // 1000; the default date of 0 shows every event.
        long time = currentDate.getTime() * 1000;
        eventListDisplayed.clear();
        for (EventListEntryBase event : eventListAll) {
            // TSL events and fake info events are hidden only when the subclass excludes them;
            // headlines are filtered by timestamp like any other entry.
            if (this.isExcludeTSLEvents() && ((event.getType().equals(EventType.TSL_SLAVE_OFFSET))
                    || (event.getType().equals(EventType.TSL_SLAVE_TO_MASTER))
                    || ((event.getType().equals(EventType.INFO)) && event.isFake()))) {
                continue;
            }
            boolean included = ((event.getTimestamp() >= time));
            if (included) {
                eventListDisplayed.add(event);
            }
        }
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Assigns a running index per event type to the given event; markers keep their own index.
     *
     * @param event The event to which the index is assigned.
     * @param typeIndexMap index lookup map for event types to support indexing per event type
     */
    private void setIndexToEvent(EventListEntryBase event, HashMap<EventListEntryBase.EventType, Integer> typeIndexMap) {
        EventType t = event.getType();

        //determine next index number to assign, starting with 1
        if (!typeIndexMap.containsKey(t)) {
            typeIndexMap.put(t, 1);
        }
        Integer c = typeIndexMap.get(t);

        //exclude markers (which already have an own index)
        if (t != EventListEntryBase.EventType.MARKER) {
            event.setIndex(c);
        }
        typeIndexMap.put(t, ++c);
    }

    /**
     * Sets the default comment, the voice note and the screenshots for events of type MARKER.
     *
     * @param event The event to which marker data is added.
     */
    private void checkAndAddMarkerData(EventListEntryBase event) {
        if (event.getType() == EventListEntryBase.EventType.MARKER) {
            // Insert default comment value according to index:
            event.setComment(NbBundle.getMessage(DataSelectionTableModel.class, "DataSelectionTableModel.event.marker.label", Long.valueOf(event.getIndex())));   // NOI18N

            // Voice notes keyed by time are stored on whole seconds: a marker at 12 345 678
            // microseconds looks up key 12 000 000.
            long roundedTS = (event.getTimestamp() / 1000000) * 1000000;
            // A note matched by time is preferred; the marker ID map is consulted only when no
            // note exists for that second.
            if (voiceNotesByTimeMap.containsKey(roundedTS)) {
                event.setVoiceNote(voiceNotesByTimeMap.get(roundedTS).path, event.getIndex());
            } else if (voiceNotesByIDMap.containsKey(event.getUniqueMarkerID())) {
                event.setVoiceNote(voiceNotesByIDMap.get(event.getUniqueMarkerID()).path, event.getIndex());
            }

            //Store reference to potential associated screenshots:
            if (this.screenshotsInRdb.containsKey(event.getTimestamp())) {
                event.setVideoScreenshots(this.screenshotsInRdb.get(event.getTimestamp()));
            }
        }
    }

    /**
     * Checks whether the day of the event differs from the day of the previous event, if so a headline for the new
     * day is added to the event lists.
     *
     * @param event whose day must be examined.
     * @param previousTZ time zone of the previous event, updated as side effect
     * @param previousDay day of the previous event, updated as side effect
     */
    protected void checkAndAddNewHeadline(EventListEntryBase event, Holder<String> previousTZ, Holder<String> previousDay) {
        String tz = event.getTimeZone();
        // The formatter's time zone is only reset when the event's zone string changes; an unknown
        // zone falls back to the JVM default.
        if (!tz.equals(previousTZ.value)) {
            TimeZone timeZone = TimeZoneUtilities.convertFromPosixTZ(tz);
            if (timeZone == null) {
                timeZone = TimeZone.getDefault();
            }
            // the time zone is only changed when necessary:
            this.headlineDayFormat.setTimeZone(timeZone);
            previousTZ.value = tz;
        }
        // Timestamps are microseconds; adding the slave offset and dividing by 1000 gives
        // milliseconds for SimpleDateFormat, e.g. 1 500 000 000 000 000 µs gives 1 500 000 000 000
        // ms.
        long eventTimeStamp = (event.getTimestamp() + event.getSlaveOffset()) / 1000;
        String day = this.headlineDayFormat.format(eventTimeStamp);

        // A headline is added only when the formatted day text changes, so the same calendar date
        // in a new time zone adds no new headline.
        if (day != null && !day.equals(previousDay.value)) {
            addHeadlineToEventLists(day);
            previousDay.value = day;
        }
    }

    /**
     * Evaluates data channels and data sizes for the section started by the given event. Results are stored in the
     * given event.
     *
     * @param event starting a section, concerning which assigned data channels must be determined.
     * @param allEventsInRdb is the list of all events included in the RDB
     */
    private void checkAndAddSectionData(EventListEntryBase event, List<EventListEntryBase> allEventsInRdb) {
        if ((event == null) || !(event.isSectionStartType())) {
            return;
        }
        // indexOf relies on equals and searches linearly; the result serves only to skip events
        // not in the list.
        int index = allEventsInRdb.indexOf(event);

        if (index == -1) {
            return;
        }

        //get channels for given event from stored summary:
        long uniqueId = event.getUniqueId();
        // A channel summary stored in the RDB is preferred over scanning the ID range up to the
        // next section end.
        HashSet<ConversionChannel> channels = rdbWrapper.getChannelsFromSummary(uniqueId);

        //if no channel list is stored for this event, determine it from data base:
        if (channels == null) {
            long nextEndId = rdbWrapper.getNextSectionEndId(event.getUniqueId(), testDrive);
            channels = rdbWrapper.getChannelsInIdRange(event.getUniqueId(), nextEndId);
        }

        if (channels != null) {
            ConversionChannel.matchChannelsFromRdbWithLoggerChannelsFromDLL(channels, this.channelsFromDLL);
            event.setIncludedChannels(channels);
        }

        //get file size from stored summary:
        long fileSize = rdbWrapper.getSectionSizeFromSummary(uniqueId, true);

        //if no size is stored for this event, determine it from data base:
        if (fileSize == -1) {
            fileSize = rdbWrapper.getSectionSize(uniqueId, true, testDrive);
        }
        //add file size to event, if size could be determined or retrieved from summary:
        if (fileSize != -1) {
            event.setEventDataSizeCompressed(fileSize);
        }

        long dataSize = rdbWrapper.getSectionSizeFromSummary(uniqueId, false);

        if (dataSize == -1) {
            dataSize = rdbWrapper.getSectionSize(uniqueId, false, testDrive);
        }

        if (dataSize != -1) {
            event.setEventDataSizeUncompressed(dataSize);
        }
    }

    /**
     * Runs getSlaveOffset for each event over the whole list, so the cost grows with the square of
     * the event count.
     */
    private void addSlaveOffsetToEvents(List<EventListEntryBase> allEventsInRdb) {
        for (EventListEntryBase e : allEventsInRdb) {
            long so = getSlaveOffset(e, allEventsInRdb);
            e.setSlaveOffset(so);
        }
    }

    /**
     * Adds a headline entry for the given day to the event lists.
     *
     * @param day is a headline format day and date string.
     */
    private void addHeadlineToEventLists(String day) {
        try {
            // The day string is parsed back in UTC so the headline timestamp is midnight UTC of
            // that date, in microseconds; a parse failure only prints the stack trace and adds no
            // headline.
            Date d = this.dayFormatUTC.parse(day);
            EventListEntry headline = new EventListEntry(lookup);
            headline.setTimestamp(d.getTime() * 1000);
            headline.setComment(day);
            headline.setType(EventListEntryBase.EventType.HEADLINE);
            this.eventListAll.add(headline);
            this.eventListDisplayed.add(headline);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Recalculates the included and disabled state of all selected events and the channels of all markers. Initiates
     * redraw process event of table.
     */
    private void onMarkerSelectionPropertiesUpdate() {
        // reset included and disabled state of all displayed events:
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntryBase event = eventListDisplayed.get(i);
            event.setDisabled(false);
            event.setIncluded(false);
        }

        this.showWaitCursor(true);

        // reapply the selection of all selected events:
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntryBase event = eventListDisplayed.get(i);

            // Reapplying setSelected recomputes included and disabled flags for the new bounds,
            // after all flags were reset above.
            if (event.getType() != EventListEntryBase.EventType.HEADLINE && event.isSelectable() && event.isSelected()) {
                // recalculates included and disabled states:
                setSelected(i, true);
            }
        }

        this.updateMarkerChannelAssignment();
        this.showWaitCursor(false);
        fireTableDataChanged();
    }

    /**
     * Assigns channels to marker and info events according to the marker selection properties.
     */
    protected synchronized void updateMarkerChannelAssignment() {
        // Skipped until properties and an RDB path exist, as the ranges depend on both.
        if ((markerSelectionProperties == null) || (rdbPath == null) || rdbPath.isEmpty() || (rdbWrapper == null)) {
            return;
        }

        // Runs queued on one background thread over a copy of the list, so two runs never overlap.
        final List<EventListEntryBase> eventListAll = new ArrayList<>(this.eventListAll);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showWaitCursor(true);

                EventListEntryBase lastStartup = null;
                for (int i = 0; i < eventListAll.size(); i++) {
                    EventListEntryBase event = eventListAll.get(i);
                    if (event.getType() == EventListEntryBase.EventType.STARTUP) {
                        // memorize this as the latest / immediately preceding startup event for next marker:
                        lastStartup = event;
                    }
                    if ((event.getType() == EventListEntryBase.EventType.MARKER)
                            || (event.getType() == EventListEntryBase.EventType.INFO)) {
                        // in this case we must determine channels for this marker:
                        if (lastStartup == null) {
                            // Without a preceding startup a placeholder with ID and time 0 is
                            // used, so the ID range starts at the RDB beginning.
                            lastStartup = new EventListEntry(EventListEntryBase.EventType.STARTUP, 0, 0, lookup);
                        }

                        if (markerSelectionProperties.getUpperBound() != MarkerSelectionProperties.UpperBoundType.POST_SECONDS) {
                            EventListEntryBase endEvent = null;

                            // We have to find the event that ends our selection
                            for (int j = i + 1; j < eventListAll.size() && endEvent == null; j++) {
                                // NEXT_SHUTDOWN: the next shutdown or sudden death event ends the selection
                                if (markerSelectionProperties.getUpperBound() == MarkerSelectionProperties.UpperBoundType.NEXT_SHUTDOWN) {
                                    if ((eventListAll.get(j).getType() == EventListEntryBase.EventType.SHUTDOWN)
                                            || (eventListAll.get(j).getType() == EventListEntryBase.EventType.SUDDEN_DEATH)) {
                                        endEvent = eventListAll.get(j);
                                    }
                                } else if (markerSelectionProperties.getUpperBound() == MarkerSelectionProperties.UpperBoundType.NEXT_MARKER) {
                                    if (eventListAll.get(j).getType() == EventListEntryBase.EventType.MARKER) {
                                        endEvent = eventListAll.get(j);
                                    }
                                } else if (markerSelectionProperties.getUpperBound() == MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER) {
                                    if (eventListAll.get(j).getType() == EventListEntryBase.EventType.MARKER) {
                                        if (eventListAll.get(j).getComment().equals(markerSelectionProperties.getMarkerText())) {
                                            endEvent = eventListAll.get(j);
                                        }
                                    }
                                }
                            }

                            if (endEvent == null) {
                                // no end event found: not really an end, we just set the timestamp to the maximum here:
                                endEvent = new EventListEntry(EventListEntryBase.EventType.SHUTDOWN, Long.MAX_VALUE, Long.MAX_VALUE, lookup);
                            }

                            if (markerSelectionProperties.getLowerBound() == MarkerSelectionProperties.LowerBoundType.LAST_STARTUP) {
                                HashSet<ConversionChannel> dataChannels = rdbWrapper.getChannelsInIdRange(lastStartup.getUniqueId(), endEvent.getUniqueId());
                                ConversionChannel.matchChannelsFromRdbWithLoggerChannelsFromDLL(dataChannels, channelsFromDLL);
                                event.setIncludedChannels(dataChannels);

                            } else {
                                // Pre-seconds are subtracted in microseconds, as in
                                // getSelectionRange.
                                long startTime = event.getTimestamp() - (markerSelectionProperties.getPreSeconds() * 1000000L);
                                HashSet<ConversionChannel> dataChannels = rdbWrapper.getChannelsInTimeRange(startTime, endEvent.getTimestamp());
                                ConversionChannel.matchChannelsFromRdbWithLoggerChannelsFromDLL(dataChannels, channelsFromDLL);
                                event.setIncludedChannels(dataChannels);
                            }
                        } else {
                            //The upper bound is the marker plus postSeconds
                            //In this case, the lower bound is either marker minus preSeconds or last startup
                            if (markerSelectionProperties.getLowerBound() == MarkerSelectionProperties.LowerBoundType.PRE_SECONDS) {
                                long startTime = event.getTimestamp() - (markerSelectionProperties.getPreSeconds() * 1000000L);
                                long endTime = event.getTimestamp() + (markerSelectionProperties.getPostSeconds() * 1000000L);
                                HashSet<ConversionChannel> dataChannels = rdbWrapper.getChannelsInTimeRange(startTime, endTime);
                                ConversionChannel.matchChannelsFromRdbWithLoggerChannelsFromDLL(dataChannels, channelsFromDLL);
                                event.setIncludedChannels(dataChannels);
                            } else {
                                //The lower bound is the last Startup
                                //The upper bound is the marker plus postSeconds, so we have to split the two half-ranges
                                //Get the first half of data channels from last Startup to event marker
                                HashSet<ConversionChannel> dataChannels = rdbWrapper.getChannelsInIdRange(lastStartup.getUniqueId(), event.getUniqueId());
                                //Get the second half of data channels from event marker plus postSeconds
                                long endTime = event.getTimestamp() + (markerSelectionProperties.getPostSeconds() * 1000000L);
                                HashSet<ConversionChannel> postChannels = rdbWrapper.getChannelsInTimeRange(event.getTimestamp(), endTime);
                                dataChannels.addAll(postChannels);
                                ConversionChannel.matchChannelsFromRdbWithLoggerChannelsFromDLL(dataChannels, channelsFromDLL);
                                event.setIncludedChannels(dataChannels);
                            }
                        }
                    }
                }
                showWaitCursor(false);
                SwingUtilities.invokeLater(DataSelectionTableModel.this::fireTableDataChanged);
            }
        };

        // runs the channel assignment in the background:
        markerChannelProcessor.post(runnable);
    }

    /**
     * Returns slave offset corresponding to specified event. As eventList is ordered, slave offset is taken from the
     * last slave offset event in the event's section, reset at section starts and mastership changes.
     *
     * @param event for which we are interested in matching slave offset time data.
     * @param eventList will support us in calculating adequate slave offset.
     */
    private long getSlaveOffset(EventListEntryBase event, List<EventListEntryBase> eventList) {
        // Returns the offset of the last SLAVE_OFFSET event before or at the event within its
        // section. For example, with startup, offset 5, marker, the marker gets 5; an offset after
        // the section start that precedes the marker is reset to 0.
        long currentSlaveOffset = 0;
        boolean eventFound = false;
        for (EventListEntryBase e : eventList) {
            // Uses equals, so an event that compares equal to an earlier entry matches at that
            // earlier position.
            if (e.equals(event)) {
                eventFound = true;
            }

            // If event was found, a section end after it ends the search.
            if (e.isSectionEndType() && (!e.isSectionStartType()) && eventFound) {
                break;
            }

            if (e.getType() == EventListEntryBase.EventType.SLAVE_OFFSET) {
                currentSlaveOffset = e.getSlaveOffset();
            }
            // Once the event has been seen, the first non-zero offset is taken, so an offset event
            // that follows the event in the same section still applies to it.
            if (eventFound && currentSlaveOffset != 0) {
                break;
            }
            if (e.isSectionStartType() || (e.getType() == EventType.SLAVE_TO_MASTER)) {
                // Reset slave offset at section starts and at mastership changes.
                currentSlaveOffset = 0;
            }
        }

        return currentSlaveOffset;
    }

    /**
     * Creates and returns a (deep) copy of given object; object has to implement java.io.serializable interface and has
     * to be serial expressible for successful execution.
     *
     * @param copyObject is the object a copy shall be created of.
     * @return if an error occurs then null is returned else reference of copy is returned.
     */
    public static Object deepCopy(Object copyObject) {
        // Round trip through Java serialisation; any non-serialisable part gives null, not an
        // exception.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(copyObject);

            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object deepCopy = ois.readObject();

            return deepCopy;
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * For valid rows isSelectable asserted on the specified row, this method sets the event selected state to specified
     * parameter value. Depending on the selection properties the data and the other events of the session to include
     * are calculated.
     *
     * @param row for which selected state shall be updated acc. to specified parameter value.
     * @param b holds new desired selected state for event of specified row.
     */
    private void setSelected(int row, boolean b) {

        // Fetches the row before any check, so a row at or beyond the displayed size throws here;
        // callers pass only indices of eventListDisplayed.
        EventListEntryBase clickedEvent = this.eventListDisplayed.get(row);
        if (clickedEvent == null || !clickedEvent.isSelectable()) {
            return;
        }

        // Selecting a headline cascades to every section start up to the next headline, so one
        // click on a day selects or deselects all sessions of that day; the recursion stops
        // because headlines return early and are never reached from inside this loop.
        if (clickedEvent.getType() == EventListEntryBase.EventType.HEADLINE) {
            clickedEvent.setSelected(b);
            for (int i = row + 1; i < eventListDisplayed.size(); i++) {
                EventListEntryBase.EventType type = eventListDisplayed.get(i).getType();
                if (type == EventListEntryBase.EventType.HEADLINE) {
                    break;
                }
                if (eventListDisplayed.get(i).isSectionStartType()) {
                    // Skipping rows already in the wanted state avoids recomputing their included
                    // and disabled flags a second time.
                    if (eventListDisplayed.get(i).isSelected() != b) {
                        setSelected(i, b);
                    }
                }
            }
            return;
        }

        int startRowUpdate = row;
        int endRowUpdate = row;

        // Deselecting a section start also clears the headline above it, so a day headline never
        // shows as selected while one of its sections is not.
        if (clickedEvent.isSectionStartType() && !b) {
            // Deselecting a section: also deselect the preceding headline
            for (int i = row - 1; i >= 0; i--) {
                if (eventListDisplayed.get(i).getType() == EventListEntryBase.EventType.HEADLINE) {
                    if (eventListDisplayed.get(i).isSelected()) {
                        eventListDisplayed.get(i).setSelected(false);
                    }
                    break;
                }
            }
        } else if (!clickedEvent.isSectionStartType()) {
            //all data of this paragraph has to be updated:
            //first find start row to update
            for (int i = row - 1; i >= 0; i--) {
                eventListDisplayed.get(i).setDisabled(false);
                eventListDisplayed.get(i).setIncluded(false);
                startRowUpdate = i;
                if (eventListDisplayed.get(i).isSectionStartType()) {
                    break;
                }
            }
        }
        //then find end row to update
        for (int i = row; i < eventListDisplayed.size(); i++) {
            if (eventListDisplayed.get(i).isSectionStartType() && !(i == row)) {
                break;    //this is the end of the 'paragraph' to be updated
            }
            eventListDisplayed.get(i).setIncluded(false);
            eventListDisplayed.get(i).setDisabled(false);
            endRowUpdate = i;
            if (eventListDisplayed.get(i).isSectionEndType() && i != row) {
                break;    //this is the end of the 'paragraph' to be updated
            }
        }
        // The new state is set only after the paragraph was reset, so the loop below rebuilds
        // included and disabled from scratch and no earlier marker range survives.
        clickedEvent.setSelected(b);

        //update the region
        for (int i = startRowUpdate; i <= endRowUpdate; i++) {
            EventListEntryBase updateEvent = eventListDisplayed.get(i);
            //Update only selected events which are not disabled
            if (updateEvent.isSelected() && !updateEvent.isDisabled()) {
                //--------------------------------------------------------------------------------------------
                //Set included and disabled -----------------------------------------------------------------
                //--------------------------------------------------------------------------------------------
                updateEvent.setIncluded(true);
                if (updateEvent.isSectionStartType()) {
                    // set all following events of this section to included
                    for (int j = i + 1; j <= endRowUpdate; j++) {
                        if (eventListDisplayed.get(j).getType() == EventListEntryBase.EventType.HEADLINE) {
                            continue;
                        }
                        if (eventListDisplayed.get(j).isSectionStartType()) {
                            //next session, startup, etc starts: we can stop including the updateEvent:
                            break;
                        }
                        eventListDisplayed.get(j).setIncluded(true);
                        if (eventListDisplayed.get(j).isSelectable()) {
                            eventListDisplayed.get(j).setDisabled(true);
                        }
                        if (eventListDisplayed.get(j).isSectionEndType()) {
                            break;
                        }
                    }
                } else if (updateEvent.isSelectable()) {
                    //marker:
                    //--------------------------------------------------------------------------------------------
                    //Set included, disabled before marker ------------------------------------------------------
                    //--------------------------------------------------------------------------------------------
                    if (getMarkerSelectionProperties() != null) {
                        if (getMarkerSelectionProperties().getLowerBound() == MarkerSelectionProperties.LowerBoundType.LAST_STARTUP) {
                            //mark all events before this marker until we find the last section start and disable them:
                            for (int j
                                    = i - 1; j >= startRowUpdate; j--) {
                                EventListEntryBase e2 = eventListDisplayed.get(j);
                                e2.setIncluded(true);
                                if (e2.isSectionStartType()) {
                                    break;
                                }
                                if (e2.isSelectable()) {
                                    e2.setDisabled(true);
                                }
                            }
                        }

                        //--------------------------------------------------------------------------------------------
                        //Set included, disabled after marker ------------------------------------------------------
                        //--------------------------------------------------------------------------------------------
                        if (getMarkerSelectionProperties().getUpperBound() != MarkerSelectionProperties.UpperBoundType.POST_SECONDS) {
                            //mark all events behind this marker until the upper bound is reached and disable them
                            String text = getMarkerSelectionProperties().getMarkerText();
                            MarkerSelectionProperties.UpperBoundType upper = getMarkerSelectionProperties().getUpperBound();
                            // The upper-bound search is not limited to endRowUpdate, but it always
                            // stops at a section start or section end, so it never leaves the
                            // current section.
                            for (int j = i + 1; j < eventListDisplayed.size(); j++) {
                                EventListEntryBase e2 = eventListDisplayed.get(j);
                                if (e2.isSectionStartType()) {
                                    break;
                                }
                                e2.setIncluded(true);
                                if (!e2.isSectionStartType()) {
                                    if (e2.isSelectable()) {
                                        e2.setDisabled(true);
                                    }
                                }
                                // NEXT_MARKER stops at any selectable row, which makes the next
                                // marker or info event the last included row; any section end
                                // stops the search for every upper-bound type.
                                if ((upper == MarkerSelectionProperties.UpperBoundType.NEXT_SHUTDOWN) && e2.isSectionEndType()
                                        || (upper == MarkerSelectionProperties.UpperBoundType.NEXT_MARKER) && e2.isSelectable()
                                        || (upper == MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER) && e2.isSelectable() && e2.getComment().equals(text)
                                        || (e2.isSectionEndType())) {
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
