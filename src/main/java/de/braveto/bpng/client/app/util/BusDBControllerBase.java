/*
 * Keeps one database entry per bus channel and loads each entry's file on a background task,
 * reporting the result through indexed property change events. Subclasses supply the bus name and
 * the three readers. loadDB picks a reader from the lower-cased file name, and for ".xml" files
 * from the root element that checkXML finds. The entry map and the channel mappings are guarded by
 * the controller's monitor. getTSLChannelID turns channel indexes into shown channel numbers,
 * preferring an explicit mapping over the offset.
 */
package de.braveto.bpng.client.app.util;

import java.awt.EventQueue;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.netbeans.api.progress.ProgressHandle;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;

/**
 * Common part of the bus database controllers: keeps one entry per channel and loads the
 * databases. The file kind is chosen by name: ".arxml" is AUTOSAR, ".xml" is AUTOSAR or FIBEX by
 * its root element, anything else is left to the bus specific reader.
 *
 * @param <T> the channel entry type
 */
public abstract class BusDBControllerBase<T extends BusDBChannelEntry> implements BusDBController<T> {

    private static final Logger LOG = Logger.getLogger(BusDBControllerBase.class.getName());

    /**
     * Kinds of XML database files.
     */
    protected enum XMLType {
        AUTOSAR,
        FIBEX,
        INVALID
    }

    /**
     * Keyed by channel index, so a second entry for the same index replaces the first, and values
     * come out in ascending channel order as getDBChannelList promises.
     */
    private final Map<Integer, T> dbChannelEntries = new TreeMap<>();
    /**
     * Maps a channel index to a 0-based target channel; only channels with an active mapping have
     * a key.
     */
    private final Map<Integer, Integer> channelMappings = new HashMap<>();
    private final boolean joinDifferentPositionsToOneSignal;
    /**
     * Added to a 0-based channel index to get the shown channel number, so by default index 0
     * shows as channel 1.
     */
    private int tslOffset = 1;

    protected final PropertyChangeSupport propChangeSender = new PropertyChangeSupport(this);
    private final RequestProcessor requestProcessor = new RequestProcessor(BusDBControllerBase.class);

    protected BusDBControllerBase() {
        this(false);
    }

    protected BusDBControllerBase(boolean joinDifferentPositionsToOneSignal) {
        this.joinDifferentPositionsToOneSignal = joinDifferentPositionsToOneSignal;
    }

    protected abstract void readAutosar(T entry, File dbFile) throws IOException;

    protected abstract void readFIBEX(T entry, File dbFile) throws IOException;

    /**
     * Reads a database file that is neither AUTOSAR nor FIBEX.
     */
    protected abstract void readMiscellaneous(T entry, File dbFile) throws IOException;

    @Override
    public boolean isJoinDifferentPositionsToOneSignal() {
        return joinDifferentPositionsToOneSignal;
    }

    @Override
    public synchronized T getDBChannelEntry(int channelIndex) {
        return dbChannelEntries.get(channelIndex);
    }

    @Override
    public void setDBChannelEntry(T entry) {
        synchronized (this) {
            dbChannelEntries.put(entry.getChannelIndex(), entry);
        }
        // Fired on the calling thread after the lock is released. The old value is null, so
        // PropertyChangeSupport never drops the event as unchanged.
        propChangeSender.fireIndexedPropertyChange(DB_CHANGED_EVENT, entry.getChannelIndex(), null, entry);
    }

    @Override
    public synchronized Collection<T> getDBChannelList() {
        // Returns a copy, so callers such as loadAllDatabaseAsync can iterate while other threads
        // replace entries.
        return new ArrayList<>(dbChannelEntries.values());
    }

    @Override
    public synchronized Set<Integer> getExistingChannels() {
        Set<Integer> result = new TreeSet<>();
        for (T entry : dbChannelEntries.values()) {
            // Only the failure states are left out, so an entry that is still UNLOADED or ended in
            // SIGNAL_LIMIT counts as existing.
            if (!entry.getState().isFailure()) {
                result.add(entry.getChannelIndex());
            }
        }
        return result;
    }

    @Override
    public boolean isDBExisting() {
        return !getExistingChannels().isEmpty();
    }

    @Override
    public void loadDatabaseAsync(final T entry) {
        // Each load runs as a task on the controller's request processor with a progress handle
        // labelled with the database path; the finally block finishes the handle in every case.
        requestProcessor.post(() -> {
            ProgressHandle handle = ProgressHandle.createHandle(NbBundle.getMessage(BusDBControllerBase.class,
                    "BusDBControllerBase.loading", entry.getDBPath()));
            handle.start();
            try {
                loadDB(entry);
            } catch (IOException ex) {
                LOG.log(Level.WARNING, "Could not load " + getBusTypeString() + " database " + entry.getDBPath(), ex);
            } finally {
                handle.finish();
            }
        });
    }

    @Override
    public void loadAllDatabaseAsync() {
        for (T entry : getDBChannelList()) {
            loadDatabaseAsync(entry);
        }
    }

    /**
     * Loads the database of the entry and sets its state. The change event is posted on the event
     * thread whatever the outcome.
     */
    protected void loadDB(final T entry) throws IOException {
        LOG.log(Level.INFO, "{0} #{1}: Loading database \"{2}\"...",
                new Object[]{getBusTypeString(), getTSLChannelID(entry.getChannelIndex()), entry.getDBPath()});
        try {
            // Resetting to UNLOADED lets the check after the reader tell whether the reader set
            // its own state. Clearing the text keeps a message from an earlier failed load from
            // lingering.
            entry.setState(BusDBChannelEntry.LoadingState.UNLOADED);
            entry.setDetailedErrorMessage("");
            File dbFile = new File(entry.getDBPath());
            // A missing path or a directory ends here with FAILURE_NOT_FOUND. The return still
            // passes through the finally block, so listeners are told.
            if (!dbFile.isFile()) {
                entry.setState(BusDBChannelEntry.LoadingState.FAILURE_NOT_FOUND);
                return;
            }
            // Lower-casing makes the extension test case-insensitive: "Body.ARXML" goes to
            // readAutosar, and "Body.XML" goes to checkXML.
            String name = dbFile.getName().toLowerCase();
            if (name.endsWith(".arxml")) {
                readAutosar(entry, dbFile);
            } else if (name.endsWith(".xml")) {
                switch (checkXML(dbFile)) {
                    case AUTOSAR:
                        readAutosar(entry, dbFile);
                        break;
                    case FIBEX:
                        readFIBEX(entry, dbFile);
                        break;
                    default:
                        // An ".xml" file whose root is neither AUTOSAR nor FIBEX becomes
                        // FAILURE_INVALID in the catch below, with this message.
                        throw new IOException(NbBundle.getMessage(BusDBControllerBase.class,
                                "BusDBControllerBase.invalidFile.text"));
                }
            } else {
                readMiscellaneous(entry, dbFile);
            }
            // a reader may have set a state of its own (SIGNAL_LIMIT)
            if (entry.getState() == BusDBChannelEntry.LoadingState.UNLOADED) {
                entry.setState(BusDBChannelEntry.LoadingState.SUCCESS);
            }
        } catch (IOException | RuntimeException ex) {
            entry.setState(BusDBChannelEntry.LoadingState.FAILURE_INVALID);
            entry.setDetailedErrorMessage(ex.getLocalizedMessage());
            // A RuntimeException from a reader is wrapped, so callers only have to handle
            // IOException; an IOException is rethrown as it is.
            throw ex instanceof IOException ? (IOException) ex : new IOException(ex);
        } finally {
            // Posted to the AWT event thread because loadDB runs on a background task, so
            // listeners may update Swing components. It runs after success, failure and a missing
            // file alike.
            EventQueue.invokeLater(() -> propChangeSender.fireIndexedPropertyChange(
                    DB_CHANGED_EVENT, entry.getChannelIndex(), null, entry));
        }
    }

    /**
     * Tells AUTOSAR and FIBEX files apart by the local name of their root element.
     */
    protected XMLType checkXML(File xmlFile) throws IOException {
        try (InputStream in = new FileInputStream(xmlFile)) {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // DTD processing and external entities are switched off, since only the name of the
            // root element is needed.
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            XMLStreamReader reader = factory.createXMLStreamReader(in);
            try {
                while (reader.hasNext()) {
                    // Only the first start element is looked at. Its local name is compared
                    // upper-cased, so namespace prefix and letter case do not matter; for example
                    // "fx:Fibex" gives FIBEX.
                    if (reader.next() == XMLStreamReader.START_ELEMENT) {
                        switch (reader.getLocalName().toUpperCase()) {
                            case "AUTOSAR":
                                return XMLType.AUTOSAR;
                            case "FIBEX":
                                return XMLType.FIBEX;
                            default:
                                return XMLType.INVALID;
                        }
                    }
                }
                return XMLType.INVALID;
            } finally {
                reader.close();
            }
        } catch (XMLStreamException ex) {
            // Parse errors become IOException, so loadDB marks the entry FAILURE_INVALID.
            throw new IOException(ex);
        }
    }

    @Override
    public synchronized int getTSLChannelID(int channelIndex) {
        Integer mapped = channelMappings.get(channelIndex);
        // An active mapping wins over the offset and is made 1-based. With offset 1, index 2 shows
        // as 3, but index 2 mapped to 0 shows as 1.
        return mapped != null ? mapped + 1 : channelIndex + tslOffset;
    }

    @Override
    public synchronized void setChannelMappingToChannelWithIndex(int channelIndex, boolean mappingActive, int mappingChannelID) {
        if (mappingActive) {
            channelMappings.put(channelIndex, mappingChannelID);
        } else {
            channelMappings.remove(channelIndex);
        }
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    @Override
    public void setTslOffset(int tslOffset) {
        int oldValue = this.tslOffset;
        this.tslOffset = tslOffset;
        propChangeSender.firePropertyChange(PROP_TSL_OFFSET, oldValue, tslOffset);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propChangeSender.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propChangeSender.removePropertyChangeListener(listener);
    }
}
