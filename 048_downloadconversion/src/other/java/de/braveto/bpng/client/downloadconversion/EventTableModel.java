package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.ReferenceDatabase.ConversionChannel;
import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.ReferenceDatabase.EventListEntry.EventType;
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
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.RequestProcessor;

/**
 * This class provides a list of events, which are read from the rdb file.
 */
public class EventTableModel extends AbstractTableModel {

    ArrayList<EventListEntry> eventListAll = null;
    ArrayList<EventListEntry> eventListDisplayed = null;
    String failMsg = null;
    Date currentDate = new Date(0);
    private final int id;
    private long maxDataBaseEntryId;
    private boolean infoEventIncluded = false;
    private String rdbPath;
    private final RequestProcessor requestProcessor = null;
    private final RequestProcessor markerChannelProcessor = new RequestProcessor(EventTableModel.class.getName(), 1);
    private boolean usedForDownload = false;
    private boolean markerSelectable = true;
    /**
     * Static but reassigned by every constructor, so all instances share the formatter of the most
     * recently created model.
     */
    private static SimpleDateFormat dayFormatUTC = null;
    private static final ResourceBundle resourceBundle = ResourceBundle.getBundle("de/braveto/bpng/client/downloadconversion/Bundle");
    private MarkerSelectionProperties markerSelectionProperties;
    private boolean initialised = false;
    /**
     * Shown in the single row while the model is not initialised; getValueAt returns it for every
     * cell.
     */
    private final EventListEntry initEvent = new EventListEntry(EventType.INIT, -1, -1);
    /**
     * Shown in the single row once initialised if no event passes the date filter.
     */
    private final EventListEntry emptyEvent = new EventListEntry(EventType.EMPTY, -1, -1);
    private SimpleDateFormat headlineDayFormat = null;
    private HashMap<Long, RdbVoiceNote> voiceNotesInRdb = null;
    private HashMap<Long, HashMap<Integer, String>> screenshotsInRdb = null;
    private boolean slaveOffsetIncluded;
    public static String PROP_ON_MARKER_CHANNELS_UPDATE = "MarkerChannelAssignmentUpdate";
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private RdbWrapper rdbWrapper;
    private long maxRdbTimeStamp;
    private String maxRdbTimeStampTZ;

    /**
     * Constructor of the EventTableModel class.
     * @param id Id of the table model.
     */
    public EventTableModel(int id) {

        if (Locale.getDefault().getLanguage().equals("de")) {
            headlineDayFormat = new SimpleDateFormat("EEEE, dd.MM.yyyy");
            dayFormatUTC = new SimpleDateFormat("EEEE, dd.MM.yyyy");
        } else {
            headlineDayFormat = new SimpleDateFormat("EEEE, M/d/yyyy");
            dayFormatUTC = new SimpleDateFormat("EEEE, M/d/yyyy");
        }

        // UTC keeps the headline timestamp independent of the event's own time zone; only the day
        // text carries the local date.
        dayFormatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));

        this.id = id;
        eventListAll = new ArrayList<>();
        eventListDisplayed = new ArrayList<>();
    }

    /**
     * Creates a deep copy from an object, i.e. copies not only the references of included objects
     * but also the contents in nested classes.
     *
     * @param copyObject Object, which shall be copied.
     *
     * @return A deep copy of the copyObject.
     */
    public static Object deepCopy(Object copyObject) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(copyObject);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            return ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the id of the table model.
     *
     * @return The id of the table model.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns the maximum database entry id, from which data is available.
     * This marks the end of the last section from which data can be converted.
     *
     * @return The maximum database entry id, from which data is available.
     */
    public long getMaxDataBaseEntryId() {
        return maxDataBaseEntryId;
    }

    @Override
    public int getRowCount() {
        // An empty list still reports one row so the table can show the INIT or EMPTY placeholder.
        if (eventListDisplayed.isEmpty()) {
            return 1;
        }
        return eventListDisplayed.size();
    }

    @Override
    public int getColumnCount() {
        // Before initialisation the placeholder spans one column; afterwards the normal four
        // columns are kept even when empty.
        if (eventListDisplayed.isEmpty()) {
            if (initialised) {
                return 4;
            }
            return 1;
        }
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        if (initialised) {
            if (eventListDisplayed.isEmpty() && rowIndex == 0) {
                return emptyEvent;
            }
            if (rowIndex >= eventListDisplayed.size()) {
                return null;
            }
            return eventListDisplayed.get(rowIndex);
        } else {
            return initEvent;
        }
    }

    /**
     * Clears the events from the event lists, i.e. from eventListAll and eventListDisplayed.
     */
    public void clear() {
        eventListAll.clear();
        eventListDisplayed.clear();
    }

    /**
     * Sets the type of use of the table model.
     *
     * @param forDownload true if the table model is used for download.
     */
    public void setUsageTypeDownload(boolean forDownload) {
        this.usedForDownload = forDownload;
    }

    /**
     * Sets the selected rdb path for reading the events in the initFromRDB() method.
     * @param path Selected rdb path
     * @return always true
     */
    public boolean setRDBPath(String path) {
        rdbPath = path;
        return true;
    }

    /**
     * Establish a connection to the rdb and reads out the events.
     *
     * @return true
     */
    public boolean initFromRDB() {
        // The finally block always marks the model initialised, even if reading throws, so the
        // table leaves the INIT placeholder.
        try {
            rdbWrapper = new RdbWrapper();
            rdbWrapper.initialiseFromRdbFile(rdbPath, false);
            // Reset to false and fire a change so the table shows the INIT placeholder while
            // events are being read.
            initialised = false;
            fireTableChanged(new TableModelEvent(this));

            eventListAll.clear();
            eventListDisplayed.clear();
            failMsg = "";

            voiceNotesInRdb = rdbWrapper.getVoiceNotes();

            screenshotsInRdb = rdbWrapper.getMarkerScreenshots();

            ArrayList<EventListEntry> allEventsInRdb = createEventList(rdbWrapper.getEvents());

            // Offsets are applied to every event before headlines are built, because
            // checkAndAddNewHeadline uses timestamp plus slave offset to pick the day.
            if (slaveOffsetIncluded) {
                addSlaveOffsetToEvents(allEventsInRdb);
            }

            // Holders start empty so the first event always sets the formatter's time zone and
            // always creates a headline.
            Holder<String> previousTZ = new Holder<>("");
            Holder<String> previousDay = new Holder<>("");

            HashMap<EventType, Integer> typeIndexMap = new HashMap<>();
            int eventCounter = 0;
            EventListEntry lastEvent = null;

            for (EventListEntry event : allEventsInRdb) {

                if (!event.isValidEventType()) {
                    continue;
                }

                checkAndAddNewHeadline(event, previousTZ, previousDay);

                setIndexToEvent(event, typeIndexMap);

                setEventSelectable(event, markerSelectable);

                checkAndAddMarkerData(event);

                if (event.getType() == EventType.INFO) {
                    infoEventIncluded = true;
                }

                if (event.isSectionStartType()) {
                    checkAndAddSectionData(event, allEventsInRdb);
                }

                eventListAll.add(event);
                eventListDisplayed.add(event);
                lastEvent = event;

                eventCounter++;
                // Refreshes the table every 25 events so the list fills progressively during long
                // reads.
                if (eventCounter % 25 == 0) {
                    fireTableChanged(new TableModelEvent(this));
                }
            }

            Holder<Boolean> isEvent = new Holder<>();
            isEvent.value = false;
            maxDataBaseEntryId = rdbWrapper.getHighestUniqueId(isEvent);
            Holder<String> tz = new Holder<>("");
            maxRdbTimeStamp = rdbWrapper.getMaxRdbTimeStamp(tz);
            maxRdbTimeStampTZ = tz.value;

            // A closing MAX_DATA entry is only added when the last section is still open, i.e. not
            // ended by SHUTDOWN or SUDDEN_DEATH. Its id is one above the highest id so it lies
            // after all stored data.
            if (lastEvent != null && lastEvent.getType() != EventType.SHUTDOWN && lastEvent.getType() != EventType.SUDDEN_DEATH) {
                EventListEntry maxDataEvent = new EventListEntry(EventType.MAX_DATA, maxDataBaseEntryId + 1, maxRdbTimeStamp);
                maxDataEvent.setSlaveOffset(lastEvent.getSlaveOffset());
                maxDataEvent.setTimeZone(tz.value);
                // The tz holder is passed as the previous time zone so the formatter switches to
                // the max-data zone. The entry goes only to eventListAll; it appears in the
                // display after the next updateList.
                checkAndAddNewHeadline(maxDataEvent, tz, previousDay);
                eventListAll.add(maxDataEvent);
            }

        } finally {
            initialised = true;
        }
        return true;
    }

    /**
     * Changes the selection state of the row with the given index.
     *
     * @param row Index of the row, whose selection state shall be changed.
     * @param b true, if the row shall be set selected, otherwise false.
     */
    void setSelected(int row, boolean b) {
        EventListEntry clickedEvent = eventListDisplayed.get(row);
        if (clickedEvent == null || !clickedEvent.isSelectable()) {
            return;
        }

        // Selecting a headline selects or deselects every section start up to the next headline;
        // skipping already matching ones avoids redundant recursion.
        if (clickedEvent.getType() == EventType.HEADLINE) {
            clickedEvent.setSelected(b);
            for (int i = row + 1; i < eventListDisplayed.size(); i++) {
                EventType type = eventListDisplayed.get(i).getType();
                if (type == EventType.HEADLINE) {
                    break;
                }
                if (eventListDisplayed.get(i).isSectionStartType() && eventListDisplayed.get(i).isSelected() != b) {
                    setSelected(i, b);
                }
            }
            return;
        }
        int startRowUpdate = row;
        int endRowUpdate = row;

        // Deselecting a section start also clears the selected state of the headline above it,
        // since that day is no longer fully selected.
        if (clickedEvent.isSectionStartType() && b == false) {
            for (int i = row - 1; i >= 0; i--) {
                if (eventListDisplayed.get(i).getType() == EventType.HEADLINE) {
                    if (eventListDisplayed.get(i).isSelected()) {
                        eventListDisplayed.get(i).setSelected(false);
                    }
                    break;
                }
            }
        } else if (!clickedEvent.isSectionStartType()) {
            for (int i = row - 1; i >= 0; i--) {
                eventListDisplayed.get(i).setDisabled(false);
                eventListDisplayed.get(i).setIncluded(false);
                startRowUpdate = i;
                if (eventListDisplayed.get(i).isSectionStartType()) {
                    break;
                }
            }
        }

        int i;
        // Clears flags forward from the clicked row until the next section start (excluded) or
        // section end (kept). The clicked row itself never stops the loop.
        for (i = row; i < eventListDisplayed.size(); i++) {
            if ((eventListDisplayed.get(i).isSectionStartType() && i != row)) {
                break;
            }
            eventListDisplayed.get(i).setIncluded(false);
            eventListDisplayed.get(i).setDisabled(false);
            endRowUpdate = i;

            if (eventListDisplayed.get(i).isSectionEndType() && i != row) {
                break;
            }
        }

        clickedEvent.setSelected(b);

        // Rebuilds included and disabled flags within the range from the rows still selected.
        // Disabled rows are skipped because another selection already covers them.
        for (i = startRowUpdate; i <= endRowUpdate; i++) {
            EventListEntry updateEvent = eventListDisplayed.get(i);

            if (!updateEvent.isSelected() || updateEvent.isDisabled()) {
                continue;
            }

            updateEvent.setIncluded(true);

            if (updateEvent.isSectionStartType()) {
                // A selected section start includes every following row up to the section end.
                // Selectable rows inside are disabled so they cannot be chosen separately;
                // headlines are skipped.
                for (int j = i + 1; j <= endRowUpdate; j++) {
                    if (eventListDisplayed.get(j).getType() == EventType.HEADLINE) {
                        continue;
                    }
                    if (eventListDisplayed.get(j).isSectionStartType()) {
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
            } else if (updateEvent.isSelectable() && markerSelectionProperties != null) {

                // Iterate backwards to set lower bound to the last startup
                if (markerSelectionProperties.getLowerBound() == MarkerSelectionProperties.LowerBoundType.LAST_STARTUP) {
                    // With the LAST_STARTUP lower bound, rows back to the preceding section start
                    // are included. That start row is included but not disabled.
                    for (int j = i - 1; j >= startRowUpdate; j--) {
                        EventListEntry e2 = eventListDisplayed.get(j);
                        e2.setIncluded(true);
                        if (e2.isSectionStartType()) {
                            break;
                        }
                        if (e2.isSelectable()) {
                            e2.setDisabled(true);
                        }
                    }
                }
                // With POST_SECONDS the range ends by time and is computed in getSelectionRange,
                // so no following rows are marked here.
                if (markerSelectionProperties.getUpperBound() != MarkerSelectionProperties.UpperBoundType.POST_SECONDS) {
                    String text = markerSelectionProperties.getMarkerText();
                    MarkerSelectionProperties.UpperBoundType upper = markerSelectionProperties.getUpperBound();

                    for (int j = i + 1; j < eventListDisplayed.size(); j++) {
                        EventListEntry e2 = eventListDisplayed.get(j);

                        /* Upper bound considered here is assumed to be later in time and therefore later
                         * in the eventListDisplayed */
                        if (e2.isSectionStartType()) {
                            break;
                        }
                        e2.setIncluded(true);
                        if (!e2.isSectionStartType() && e2.isSelectable()) {
                            e2.setDisabled(true);
                        }
                        // A section end always stops the range whatever the upper bound type is. A
                        // marker upper bound stops at the next selectable row, which may also be
                        // an INFO row.
                        if ((upper == MarkerSelectionProperties.UpperBoundType.NEXT_SHUTDOWN && e2.isSectionEndType())
                                || (upper == MarkerSelectionProperties.UpperBoundType.NEXT_MARKER && e2.isSelectable())
                                || (upper == MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER && e2.isSelectable() && e2.getComment().equals(text))
                                || e2.isSectionEndType()) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /*
    * Changes the selection state of the element in the specified table row.
    *
    * @param row Row in which the user has clicked.
    */
    public void eventClicked(int row) {

        // Negative rows come from clicks outside any row; a row past the end of the list, such
        // as the placeholder row of an empty list, is ignored too.
        if (row < 0 || row >= eventListDisplayed.size()) {
            return;
        }
        EventListEntry event;
        event = eventListDisplayed.get(row);

        if ((row >= 0 && event != null)) {
            if (event.isSelectable() && !event.isDisabled()) {
                setSelected(row, !event.isSelected());
            }
            fireTableDataChanged();
        }
    }

    /**
     * Updates the list of displayed events for the current date.
     */
    public void updateList() {
        updateList(currentDate);
    }

    /**
     * Updates the list of displayed events to only include events, which are at or after
     * the selected date.
     *
     * @param selectedDate Date, from which on the events shall be included in the list.
     */
    public void updateList(Date selectedDate) {
        currentDate = selectedDate;

        // Event timestamps are in microseconds while Date.getTime() is in milliseconds, so the
        // selected date is scaled by 1000 before comparing. Example: 1000 ms becomes 1,000,000 us.
        long time = selectedDate.getTime() * 1000;

        eventListDisplayed.clear();

        for (EventListEntry event : eventListAll) {
            boolean included = event.getTimestamp() >= time;
            if (included) {
                eventListDisplayed.add(event);
            }
        }
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Determines if the user has selected data to be downloaded.
     * @return True, if the user has selected an event other than a headline, otherwise false.
     */
    boolean isDataSelected() {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            if (eventListDisplayed.get(i).isSelected() && eventListDisplayed.get(i).getType() != EventType.HEADLINE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines the start- and endtime of the current selection.
     * @param startTime Start time of the current selection. Is -1 if no selection is active.
     * @param endTime End time of the current selection. Is -1 if no selection is active.
     * @param startTZ TimeZone of the start time in the format accepted by TimeFunctions.convertFromPosixTZ.
     * @param endTZ TimeZone of the end time in the format accepted by TimeFunctions.convertFromPosixTZ.
     */
    public void getSelectionRange(Holder<Long> startTime, Holder<Long> endTime, Holder<String> startTZ, Holder<String> endTZ) {
        startTime.value = (long) -1;
        endTime.value = (long) -1;
        boolean firstSelection = false;

        for (EventListEntry event : eventListDisplayed) {

            // The first selected non-headline row sets the start. A marker starts preSeconds
            // earlier; seconds times 1,000,000 gives microseconds, e.g. 5 s becomes 5,000,000.
            if (event.isSelected() && startTime.value == -1 && event.getType() != EventType.HEADLINE) {
                if (event.getType() == EventType.MARKER) {
                    // markerSelectionProperties must already be set when a marker is selected,
                    // otherwise this dereference fails.
                    startTime.value = event.getTimestamp() - markerSelectionProperties.getPreSeconds() * 1000000L;
                } else {
                    startTime.value = event.getTimestamp();
                }
                startTZ.value = event.getTimeZone();
                firstSelection = true;
            } else if (firstSelection && event.getType() != EventType.HEADLINE) {
                firstSelection = false;
                if (event.getType() == EventType.DATA_DELETED) {
                    startTime.value = event.getTimestamp();
                    startTZ.value = event.getTimeZone();
                }
            }
            // The end is the last included row in list order. A selected marker extends it by
            // postSeconds.
            if (event.isIncluded()) {
                if (event.getType() == EventType.MARKER && event.isSelected()) {
                    endTime.value = event.getTimestamp() + markerSelectionProperties.getPostSeconds() * 1000000L;
                } else {
                    endTime.value = event.getTimestamp();
                }
                endTZ.value = event.getTimeZone();
            }
        }
    }

    /**
     * Sets the properties for marker rows. These properties determine which data of a section
     * will be included, if a marker event is selected.
     * @param markerSelectionProperties MarkerSelectionProeprties to be set.
     */
    public void setMarkerSelectionProperties(MarkerSelectionProperties markerSelectionProperties) {

        // All derived flags are cleared first so the following setSelected calls rebuild them from
        // the selected rows under the new bounds.
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntry event = eventListDisplayed.get(i);
            event.setDisabled(false);
            event.setIncluded(false);
        }

        this.markerSelectionProperties = markerSelectionProperties;
        // Fires false to true before the work and true to false afterwards so listeners can show a
        // busy state.
        propertyChangeSupport.firePropertyChange(PROP_ON_MARKER_CHANNELS_UPDATE, false, true);

        // update current selection
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntry event = eventListDisplayed.get(i);
            if (event.getType() != EventType.HEADLINE && event.isSelectable() && event.isSelected()) {
                setSelected(i, true);
            }
        }

        updateMarkerChannelAssignment();
        propertyChangeSupport.firePropertyChange(PROP_ON_MARKER_CHANNELS_UPDATE, true, false);
        fireTableDataChanged();
    }

    /**
     * Gets the current MarkerSelectionProperties for selected and not selected marker events.
     * @return MarkerSelectionProperties of selected and not selected marker events.
     */
    public MarkerSelectionProperties getMarkerSelectionProperties() {
        return markerSelectionProperties;
    }

    /**
     * Sets all marker and info events to not selected.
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
     * Selects all marker events.
     */
    public void selectAllMarker() {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntry event = eventListDisplayed.get(i);
            if (event.getType() == EventType.MARKER) {
                setSelected(i, true);
            } else {
                setSelected(i, false);
            }
        }
        fireTableDataChanged();
    }

    /**
     * Selects all events, which are valid starting points for a section.
     */
    public void selectAllEvents() {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntry event = eventListDisplayed.get(i);
            if (event.isSectionStartType() && event.getType() != EventType.HEADLINE) {
                setSelected(i, true);
            }
        }
        fireTableDataChanged();
    }

    /**
     * Selects all marker events, which have the same text contents.
     *
     * @param text Text which shall be used for selecting marker events with the same text.
     */
    public void selectTextMarker(String text) {
        for (int i = 0; i < eventListDisplayed.size(); i++) {
            EventListEntry event = eventListDisplayed.get(i);
            if (((event.getType() == EventType.INFO || event.getType() == EventType.MARKER)
                    && event.getComment().equals(text))) {
                setSelected(i, true);
            } else {
                setSelected(i, false);
            }
        }
        fireTableDataChanged();
    }

    /**
     * Sets selection of all marker and info events to false and disables the possibility of events to be selected.
     *
     * @param b true, if selection of marker and info events shall be disabled, otherwise false.
     */
    public void disableMarkerSelection(boolean b) {
        // Each event is deselected at its own row in eventListDisplayed, since a date filter may
        // hide earlier rows.
        for (int i = 0; i < eventListAll.size(); i++) {
            EventListEntry e = eventListAll.get(i);
            if (e.getType() == EventType.MARKER || e.getType() == EventType.INFO) {
                int row = eventListDisplayed.indexOf(e);
                if (row >= 0) {
                    setSelected(row, false);
                }
                e.setSelected(false);
                e.setSelectable(!b);
            }
        }
        markerSelectable = !b;
        fireTableDataChanged();
    }

    /**
     * Gets the slave offset from the first preceding event which contains slave clock information.
     *
     * @param event Event, for which the slave offset shall be returned.
     *
     * @param eventList List of events in the rdb file.
     *
     * @return Slave offset as long value.
     */
    private long getSlaveOffset(EventListEntry event, ArrayList<EventListEntry> eventList) {
        long currentSlaveOffset = 0;

        boolean eventFound = false;
        for (EventListEntry e : eventList) {
            // Scanning starts from the beginning of the list. The offset resets at each section
            // start or SLAVE_TO_MASTER, so only an offset from the event's own section is kept.
            if (e.equals(event)) {
                eventFound = true;
            }
            // Stops at a pure section end after the event; offsets logged later in that section
            // still apply to the event.
            if (e.isSectionEndType() && !e.isSectionStartType() && eventFound) {
                break;
            }
            if (e.getType() == EventType.SLAVE_OFFSET) {
                currentSlaveOffset = e.getSlaveOffset();
            }
            if (e.getType() == EventType.TSL_SLAVE_OFFSET) {
                currentSlaveOffset = e.getSlaveOffset();
            }
            // Once the event has been passed, the first non-zero offset found is used, including
            // one logged after the event in the same section.
            if (eventFound && currentSlaveOffset != 0) {
                break;
            }

            if (e.isSectionStartType() || e.getType() == EventType.SLAVE_TO_MASTER) {
                currentSlaveOffset = 0;
            }
        }
        return currentSlaveOffset;
    }

    /**
     * Returns if the rdb includes at least one info event (which are similar to marker events).
     *
     * @return true if at least one info event has been found, otherwise false.
     */
    public boolean isInfoEventIncluded() {
        return infoEventIncluded;
    }

    /**
     * Gets the event for a specified list row.
     * Returns null if the row index is invalid.
     *
     * @param row Index of the list row for whose event shall be returned.
     *
     * @return Event in the specified row.
     */
    public EventListEntry getEvent(int row) {
        if (row >= 0 && row < eventListDisplayed.size()) {
            return eventListDisplayed.get(row);
        } else {
            return null;
        }
    }

    /**
     * Gets all events included in the rdb file selected for this table model.
     *
     * @return List of events included in the rdb file selected for this table model.
     */
    public ArrayList<EventListEntry> getAllEvents() {
        return eventListAll;
    }

    /**
     * Gets the collection of ConversionChannelInformation for the currently selected events.
     *
     * @return Collection of ConversionChannelInformation for the currently selected events.
     */
    public HashSet<ConversionChannel> getSelectedChannels() {
        HashSet<ConversionChannel> set = new HashSet<>();

        for (EventListEntry entry : eventListDisplayed) {
            if (!entry.isSelected()) {
                continue;
            }
            HashSet<ConversionChannel> channels = entry.getIncludedChannels();
            if (channels == null) {
                continue;
            }
            for (ConversionChannel ch : channels) {
                set.add(ch);
            }
        }
        return set;
    }

    /**
     * Gets the date which is currently set.
     *
     * @return Date from which on events are shown in the event list.
     */
    Date getCurrentDate() {
        return currentDate;
    }

    /**
     * Determines the channels, for which events are contained in the given section.
     *
     * @param event Event, in which the first event of the section is included.
     */
    public void determineIncludedChannels(EventListEntry event) {

        // The channel range runs from the section's first id to the next section end id.
        long shutdownId = rdbWrapper.getNextSectionEndId(event.getUniqueId());
        HashSet<ConversionChannel> dataChannels = rdbWrapper.getChannelsInIdRange(event.getUniqueId(), shutdownId);
        event.setIncludedChannels(dataChannels);
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Stops all threads started by the requestProcessor.
     */
    void stopRequestProcessorThreads() {
        if (requestProcessor != null) {
            requestProcessor.stop();
        }
    }

    /**
     * Determines the included channels of all marker and info events according to the currently
     * set marker selection properties. The work is done in a separate thread.
     */
    private synchronized void updateMarkerChannelAssignment() {

        // Without properties, a path or an open database there is nothing to query, so no
        // background thread is started.
        if (markerSelectionProperties == null || rdbPath == null || rdbPath.isEmpty() || rdbWrapper == null) {
            return;
        }

        final ArrayList<EventListEntry> eventListAll = new ArrayList<>(this.eventListAll);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // Runs on a background thread. Runs are queued one at a time, so they do not
                // overlap and the last run uses the latest properties.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        propertyChangeSupport.firePropertyChange(PROP_ON_MARKER_CHANNELS_UPDATE, false, true);
                    }
                });
                long start = System.currentTimeMillis();
                EventListEntry lastStartup = null;

                for (int i = 0; i < eventListAll.size(); i++) {
                    EventListEntry event = eventListAll.get(i);
                    if (event.getType() == EventType.STARTUP) {
                        lastStartup = event;
                    }

                    if (event.getType() != EventType.MARKER && event.getType() != EventType.INFO) {
                        continue;
                    }

                    // Markers before any STARTUP use id 0 as their lower bound, which covers
                    // everything from the start of the database.
                    if (lastStartup == null) {
                        lastStartup = new EventListEntry(EventType.STARTUP, 0, 0);
                    }

                    if (markerSelectionProperties.getUpperBound() != MarkerSelectionProperties.UpperBoundType.POST_SECONDS) {
                        EventListEntry endEvent = null;

                        // NEXT_SHUTDOWN also ends at SUDDEN_DEATH. For the text bound, only
                        // markers with exactly the configured text count.
                        for (int j = i + 1; j < eventListAll.size() && endEvent == null; j++) {
                            if (markerSelectionProperties.getUpperBound() == MarkerSelectionProperties.UpperBoundType.NEXT_SHUTDOWN) {
                                if (eventListAll.get(j).getType() == EventType.SHUTDOWN || eventListAll.get(j).getType() == EventType.SUDDEN_DEATH) {
                                    endEvent = eventListAll.get(j);
                                }
                            } else if (markerSelectionProperties.getUpperBound() == MarkerSelectionProperties.UpperBoundType.NEXT_MARKER) {
                                if (eventListAll.get(j).getType() == EventType.MARKER) {
                                    endEvent = eventListAll.get(j);
                                }
                            } else if (markerSelectionProperties.getUpperBound() == MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER) {
                                if (eventListAll.get(j).getType() == EventType.MARKER && eventListAll.get(j).getComment().equals(markerSelectionProperties.getMarkerText())) {
                                    endEvent = eventListAll.get(j);
                                }
                            }
                        }

                        if (endEvent == null) {
                            // Without a matching end event, the range runs to the end of the data,
                            // using Long.MAX_VALUE as both id and time.
                            endEvent = new EventListEntry(EventType.SHUTDOWN, Long.MAX_VALUE, Long.MAX_VALUE);
                        }

                        if (markerSelectionProperties.getLowerBound() == MarkerSelectionProperties.LowerBoundType.LAST_STARTUP) {
                            HashSet<ConversionChannel> dataChannels = rdbWrapper.getChannelsInIdRange(lastStartup.getUniqueId(), endEvent.getUniqueId());
                            event.setIncludedChannels(dataChannels);
                        } else {
                            long startTime = event.getTimestamp() - markerSelectionProperties.getPreSeconds() * 1000000L;
                            HashSet<ConversionChannel> dataChannels = rdbWrapper.getChannelsInTimeRange(startTime, endEvent.getTimestamp());
                            event.setIncludedChannels(dataChannels);
                        }
                    } else {
                        if (markerSelectionProperties.getLowerBound() == MarkerSelectionProperties.LowerBoundType.PRE_SECONDS) {
                            long startTime = event.getTimestamp() - markerSelectionProperties.getPreSeconds() * 1000000L;
                            long endTime = event.getTimestamp() + markerSelectionProperties.getPostSeconds() * 1000000L;
                            HashSet<ConversionChannel> dataChannels = rdbWrapper.getChannelsInTimeRange(startTime, endTime);
                            event.setIncludedChannels(dataChannels);
                        } else { // LAST_STARTUP
                            // LAST_STARTUP with POST_SECONDS merges the id range from the startup
                            // to the marker with the time range up to postSeconds after it.
                            HashSet<ConversionChannel> dataChannels = rdbWrapper.getChannelsInIdRange(lastStartup.getUniqueId(), event.getUniqueId());

                            long endTime = event.getTimestamp() + markerSelectionProperties.getPostSeconds() * 1000000L;
                            HashSet<ConversionChannel> postChannels = rdbWrapper.getChannelsInTimeRange(event.getTimestamp(), endTime);

                            dataChannels.addAll(postChannels);

                            event.setIncludedChannels(dataChannels);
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

        markerChannelProcessor.post(runnable);
    }

    void copyData(EventTableModel base) {
        // The events are copied so selection flags on this model do not change the base model. A
        // failed copy returns null.
        eventListAll = (ArrayList<EventListEntry>) deepCopy(base.eventListAll);
        rdbPath = base.rdbPath;
        failMsg = base.failMsg;
        maxDataBaseEntryId = base.maxDataBaseEntryId;
        maxRdbTimeStamp = base.maxRdbTimeStamp;
        maxRdbTimeStampTZ = base.maxRdbTimeStampTZ;
        infoEventIncluded = base.infoEventIncluded;
        initialised = base.initialised;
        usedForDownload = base.usedForDownload;
        markerSelectable = base.markerSelectable;

        // Each copy opens its own wrapper for the same file, so background queries do not share
        // the base model's connection.
        rdbWrapper = new RdbWrapper();
        rdbWrapper.initialiseFromRdbFile(rdbPath, false);

        updateMarkerChannelAssignment();
        // Rebuilds the displayed list from the copied events using this model's currentDate.
        updateList();
    }

    private void addHeadlineToEventLists(String day) {
        try {
            Date d;
            // dayFormatUTC uses the same pattern as headlineDayFormat, so the day text produced in
            // checkAndAddNewHeadline parses back here. A parse failure is only logged and no
            // headline is added.
            d = dayFormatUTC.parse(day);

            EventListEntry headline = new EventListEntry();
            // The parsed day is midnight UTC in milliseconds; multiplying by 1000 turns it into
            // microseconds like the event timestamps, so updateList filters headlines the same way
            // as events.
            headline.setTimestamp(d.getTime() * (long) 1000);
            headline.setComment(day);
            headline.setType(EventType.HEADLINE);
            eventListAll.add(headline);
            eventListDisplayed.add(headline);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    private void addSlaveOffsetToEvents(ArrayList<EventListEntry> allEventsInRdb) {
        for (EventListEntry e : allEventsInRdb) {
            long so = getSlaveOffset(e, allEventsInRdb);
            e.setSlaveOffset(so);
        }
    }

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

        // Headlines are grouped by the local day of the corrected time: the slave offset is added
        // first, then microseconds are divided by 1000 to get the milliseconds SimpleDateFormat
        // expects.
        long eventTimeStamp = (event.getTimestamp() + event.getSlaveOffset()) / 1000;

        String day = headlineDayFormat.format(eventTimeStamp);

        if (day == null || day.equals(previousDay.value)) {
            return;
        }

        addHeadlineToEventLists(day);
        previousDay.value = day;
    }

    private void setIndexToEvent(EventListEntry event, HashMap<EventType, Integer> typeIndexMap) {

        EventType t = event.getType();

        // Each event type is numbered from 1 in order of appearance. Markers keep the index from
        // the database, but the counter still advances for them.
        if (!typeIndexMap.containsKey(t)) {
            typeIndexMap.put(t, 1);
        }

        Integer c = typeIndexMap.get(t);

        if (t != EventType.MARKER) {
            event.setIndex(c);
        }

        typeIndexMap.put(t, ++c);
    }

    private void setEventSelectable(EventListEntry event, boolean selectable) {
        if (event.getType() == EventType.INFO || event.getType() == EventType.MARKER) {
            event.setSelectable(selectable);
        }
    }

    private void checkAndAddMarkerData(EventListEntry event) {
        if (event.getType() == EventType.MARKER) {
            // The marker label uses the index, so setIndexToEvent must run before this.
            event.setComment((String) resourceBundle.getString("MARKER_LABEL") + " #" + event.getIndex());
            // Integer division drops the sub-second part so the marker matches a voice note keyed
            // by whole seconds in microseconds. Example: 12,345,678 becomes 12,000,000.
            long roundedTS = event.getTimestamp() / 1000000 * 1000000;
            if (voiceNotesInRdb.containsKey(roundedTS)) {
                event.setVoiceNote(voiceNotesInRdb.get(roundedTS).path, event.getIndex());
            }
            // Screenshots are looked up by the exact, unrounded marker timestamp, unlike voice
            // notes.
            if (screenshotsInRdb.containsKey(event.getTimestamp())) {
                event.setVideoScreenshots(screenshotsInRdb.get(event.getTimestamp()));
            }
        }
    }

    private void checkAndAddSectionData(EventListEntry event, ArrayList<EventListEntry> allEventsInRdb) {
        if (event == null || !event.isSectionStartType()) {
            return;
        }

        int index = allEventsInRdb.indexOf(event);
        if (index == -1) {
            return;
        }

        long uniqueId = event.getUniqueId();

        // The stored summary is used first. A null result falls back to scanning the ids up to the
        // next section end.
        HashSet<ConversionChannel> channels = rdbWrapper.getChannelsFromSummary(uniqueId);

        // If summary variable has not been set always use the non-preferred method to get the channels
        // for section
        if (channels == null) {
            long nextEndId = rdbWrapper.getNextSectionEndId(event.getUniqueId());
            channels = rdbWrapper.getChannelsInIdRange(event.getUniqueId(), nextEndId);
        }

        if (channels != null) {
            event.setIncludedChannels(channels);
        }

        // -1 means no value; the summary is tried first, then a direct size query. The flag
        // chooses compressed (true) or uncompressed (false) size.
        long fileSize = rdbWrapper.getSectionSizeFromSummary(uniqueId, true);
        if (fileSize == -1) {
            // always try the non-preferred approach
            fileSize = rdbWrapper.getSectionSize(uniqueId, true);
        }

        if (fileSize != -1) {
            event.setEventDataSizeCompressed(fileSize);
        }

        long dataSize = rdbWrapper.getSectionSizeFromSummary(uniqueId, false);
        if (dataSize == -1) {
            // always try the non-preferred approach
            dataSize = rdbWrapper.getSectionSize(uniqueId, false);
        }

        if (dataSize != -1) {
            event.setEventDataSizeUncompressed(dataSize);
        }
    }

    private ArrayList<EventListEntry> createEventList(RdbEventTbl events) {

        ArrayList<EventListEntry> list = new ArrayList<>();

        for (RdbEvent event : events) {
            EventListEntry entry = new EventListEntry();

            entry.setType(event.getType().toString());
            entry.setUniqueId(event.getUniqueId());
            entry.setIndex(event.getIndex());
            entry.setTimestamp(event.getTimeStamp());
            entry.setTimeZone(event.getTimeZone());

            // An offset comment that is not a number leaves the offset unset and does not enable
            // offset handling.
            if (entry.getType() == EventType.SLAVE_OFFSET) {
                try {
                    entry.setSlaveOffset(Long.parseLong(event.getComment()));
                    slaveOffsetIncluded = true;
                } catch (NumberFormatException ex) {
                    // Do not set slave offset
                }

            } else if (entry.getType() == EventType.TSL_SLAVE_OFFSET) {
                // TSL offsets always turn on offset handling, whatever the comment holds.
                entry.setSlaveOffsetFromTSLComment(event.getComment());
                slaveOffsetIncluded = true;
            } else {
                entry.setComment(event.getComment());
            }
            list.add(entry);
        }
        return list;
    }

    /**
     * Adds a PropertyChangeListener to the listener list.
     *
     * @param listener PropertyChangeListener to be added.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Removes a PropertyChangeListener from the listener list.
     *
     * @param listener PropertyChangeListener to be removed.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Returns timeStamp of the maximum data range of the rdb.
     *
     * @return timeStamp of the maximum data range of the rdb.
     */
    public long getMaxRdbTimeStamp() {
        return maxRdbTimeStamp;
    }

    /**
     * Returns timeZone of the maximum data range of the rdb.
     *
     * @return timeZone of the maximum data range of the rdb.
     */
    public String getMaxRdbTimeStampTZ() {
        return maxRdbTimeStampTZ;
    }
}
