/*
 * Keeps one CanDBControllerEntry per CAN channel index and loads each entry's DBC file in the
 * background. loadCANDatabaseAsync posts a task to the class's RequestProcessor. loadCanDB parses
 * the file with DBCParser, records the outcome in the entry's state and then fires
 * CAN_DB_CHANGED_EVENT on the AWT event thread, while setCanDatabaseEntry fires the same event on
 * the caller's thread. Queries look up messages by channel index, and tslOffset turns an internal
 * index into the channel number used in log output.
 */
package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.util.CanDBControllerEntry.LoadingState;

import java.awt.EventQueue;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;

public class CanDBController {

    private static final Logger LOG = Logger.getLogger(CanDBController.class.getName());
    /**
     * Keyed by channel index; putting a second entry for the same index replaces the first.
     */
    private final Map<Integer, CanDBControllerEntry> canDBList
            = new HashMap<>();
    public static final String CAN_DB_CHANGED_EVENT = "canDBChangedEvent";
    public static final String PROP_TSL_OFFSET = "tslOffset";
    /**
     * Default 1, so internal channel 0 is reported as channel 1 by getTSLChannelID.
     */
    private int tslOffset = 1;

    public int getTSLChannelID(int channelID) {
        return channelID + tslOffset;
    }

    private final PropertyChangeSupport propChangeSender
            = new PropertyChangeSupport(this);

    private final RequestProcessor requestProcessor
            = new RequestProcessor(CanDBController.class);

    /**
     * Returns a sorted copy, so callers may change it without affecting the map.
     */
    public Set<Integer> getChannels() {
        return new TreeSet<>(canDBList.keySet());
    }

    private Set<Integer> getChannels(List<CanDBControllerEntry> controllerEntries) {
        Set<Integer> result = new TreeSet<>();
        for (CanDBControllerEntry entry : controllerEntries) {
            result.add(entry.getChannelIndex());
        }
        return result;
    }

    /**
     * For an unknown channel the pair holds an empty path and an empty immutable list; otherwise
     * it holds the entry's current list itself.
     */
    public TMPair<String, List<CanDBMessage>> getCanMessages(int channelIndex) {

        TMPair<String, List<CanDBMessage>> result = new TMPair<>("", Collections.<CanDBMessage>emptyList());
        CanDBControllerEntry controllerEntry = canDBList.get(channelIndex);
        if (controllerEntry != null) {
            result.setFirst(controllerEntry.getCanDatabasePath());
            result.setSecond(controllerEntry.getCanDBMessages());
        }
        return result;
    }

    public Set<Integer> getExistingChannels() {
        return getChannels(getExistingDBCs());
    }

    /**
     * UNLOADED counts as existing alongside SUCCESS, so entries not yet loaded are included and
     * both failure states are excluded; order follows the HashMap.
     */
    public List<CanDBControllerEntry> getExistingDBCs() {
        List<CanDBControllerEntry> result = new ArrayList<>();
        for (CanDBControllerEntry entry : canDBList.values()) {
            if (entry.getState() == LoadingState.SUCCESS || entry.getState() == LoadingState.UNLOADED) {
                result.add(entry);
            }

        }
        return result;
    }

    /**
     * The task returns early for the literal "no database" or the localized STR_NO_DATABASE text,
     * leaving the entry's state as it was; the progress handle is then finished without having
     * been started. An IOException is only logged, since loadCanDB has already marked the entry
     * FAILURE_INVALID.
     */
    public void loadCANDatabaseAsync(final CanDBControllerEntry entry) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ProgressHandle createHandle = ProgressHandleFactory.createHandle(NbBundle.getMessage(CanDBController.class,
                        "CanDBController.loading", entry.getCanDatabasePath()));
                try {
                    if (entry.getCanDatabasePath().equals("no database")
                            || entry.getCanDatabasePath().equals(NbBundle.getMessage(CanDBController.class, "STR_NO_DATABASE"))) {
                        return;
                    }
                    createHandle.start();
                    loadCanDB(entry);
                } catch (IOException ex) {
                    LOG.log(Level.WARNING, "Could not load CAN Database " + entry.getCanDatabasePath(), ex);
                } finally {
                    createHandle.finish();
                }
            }
        };
        requestProcessor.post(runnable);
    }

    public void loadAllCANDatabaseAsync() {
        for (CanDBControllerEntry entry : getDBCEntries()) {
            loadCANDatabaseAsync(entry);
        }
    }

    /**
     * Setting UNLOADED first also empties the entry's messages, so a failed reload never leaves
     * the previous database visible. isFile() treats a directory like a missing file, which gives
     * FAILURE_NOT_FOUND. Parsed messages are copied into a new list before being stored.
     */
    private void loadCanDB(final CanDBControllerEntry entry)
            throws IOException {

        LOG.log(Level.INFO, "CAN #{0}: Loading DBC \"{1}\"...",
                new Object[] {getTSLChannelID(entry.getChannelIndex()), entry.getCanDatabasePath()
                });
        try {
            entry.setState(LoadingState.UNLOADED);

            File dbcFile = new File(entry.getCanDatabasePath());
            boolean existing = dbcFile.isFile();

            if (existing) {
                DBCParser dbcParser = new DBCParser();
                dbcParser.parseDBCFile(entry.getCanDatabasePath());
                entry.setCanDBMessages(new ArrayList<>(dbcParser.getMessages()));
                entry.setState(LoadingState.SUCCESS);
            } else {
                entry.setState(LoadingState.FAILURE_NOT_FOUND);
            }

        } catch (IOException e) {
            entry.setState(LoadingState.FAILURE_INVALID);
            throw e;
        } finally {
            // The event is queued in the finally block, so listeners hear about success, a missing
            // file and a parse failure alike; the null old value makes PropertyChangeSupport
            // deliver it every time.
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    propChangeSender.fireIndexedPropertyChange(
                            CAN_DB_CHANGED_EVENT, entry.getChannelIndex(), null, entry);
                }
            });
        }
    }

    /**
     * Replaces any entry for the same channel and notifies on the calling thread; the entry is not
     * loaded here.
     */
    public synchronized void setCanDatabaseEntry(CanDBControllerEntry entry) {
        canDBList.put(entry.getChannelIndex(), entry);
        propChangeSender.fireIndexedPropertyChange(
                CAN_DB_CHANGED_EVENT, entry.getChannelIndex(), null, entry);

    }

    public CanDBControllerEntry getCanDatabaseEntry(int channelIndex) {
        return canDBList.get(channelIndex);
    }

    public synchronized void addPropertyChangeListener(
            PropertyChangeListener listener) {
        if (propChangeSender != null) {
            propChangeSender.addPropertyChangeListener(listener);
        }
    }

    public synchronized void removePropertyChangeListener(
            PropertyChangeListener listener) {
        if (propChangeSender != null) {
            propChangeSender.removePropertyChangeListener(listener);
        }
    }

    public synchronized PropertyChangeListener[] getPropertyChangeListeners(
            String propertyName) {
        return propChangeSender.getPropertyChangeListeners(propertyName);
    }

    public synchronized void addPropertyChangeListener(String propertyName,
            PropertyChangeListener listener) {
        propChangeSender.addPropertyChangeListener(propertyName, listener);
    }

    public synchronized void removePropertyChangeListener(String propertyName,
            PropertyChangeListener listener) {
        propChangeSender.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * Drops all entries without firing any event.
     */
    public void clear() {
        canDBList.clear();
    }

    /**
     * Logs the internal channel index, not the offset-adjusted number that loadCanDB logs.
     */
    public void printDBCConfig() {
        for (CanDBControllerEntry entry : getDBCEntries()) {
            LOG.log(Level.INFO, "Channel: {0}, DBCPath: {1}, state: {2}",
                    new Object[] {entry.getChannelIndex(),
                            entry.getCanDatabasePath(),
                            String.valueOf(entry.getState())
                    });
        }

    }

    /**
     * Sorted ascending by channel index; indices are unique map keys, so no ties occur.
     */
    public ArrayList<CanDBControllerEntry> getDBCEntries() {
        ArrayList<CanDBControllerEntry> result = new ArrayList<>(canDBList.values());
        Collections.sort(result, new Comparator<CanDBControllerEntry>() {
            @Override
            public int compare(CanDBControllerEntry t, CanDBControllerEntry t1) {
                return Integer.valueOf(t.getChannelIndex()).compareTo(Integer.valueOf(t1.getChannelIndex()));
            }

        });
        return result;
    }

    public CanDBControllerEntry getDBCEntry(int canChannel) {
        return canDBList.get(canChannel);
    }

    /**
     * Only the first message with a matching CAN ID decides the result. If none of its signals
     * equals the given one, the outer loop stops and false is returned. If one does, the flag
     * stays true for the rest of the loop. An unknown channel yields false.
     */
    public boolean isCANSignalExistInDB(int channelID, CanDBSignal signal) {
        boolean isSignalFound = false;
        List<CanDBMessage> canDBMessages = getCanMessages(channelID).getSecond();
        for (CanDBMessage canDBMessage : canDBMessages) {
            if (canDBMessage.getCanID() == signal.getCanID()) {
                for (CanDBSignal sig : canDBMessage.getSignals()) {
                    if (signal.equals(sig)) {
                        isSignalFound = true;
                        break;
                    }
                }

                if (!isSignalFound) {
                    break;
                }

            }

        }
        return isSignalFound;

    }

    /**
     * Returns the first database message with both the same CAN ID and the same DLC, or null when
     * none matches or the channel is unknown.
     */
    public CanDBMessage isCANMessageExistInDB(int channelID, CanDBMessage message) {

        List<CanDBMessage> canDBMessages = getCanMessages(channelID).getSecond();
        for (CanDBMessage canDBMessage : canDBMessages) {
            if (canDBMessage.getCanID() == message.getCanID() && canDBMessage.getDlc() == message.getDlc()) {

                return canDBMessage;
            }

        }
        return null;
    }

    public int getTslOffset() {
        return tslOffset;
    }

    /**
     * PropertyChangeSupport does not fire when the old and new values are equal. Each
     * CanDBControllerEntry keeps its own tslOffset, which this setter leaves unchanged.
     */
    public void setTslOffset(int tslOffset) {
        int oldValue = this.tslOffset;
        this.tslOffset = tslOffset;
        propChangeSender.firePropertyChange(PROP_TSL_OFFSET, oldValue, tslOffset);
    }
}
