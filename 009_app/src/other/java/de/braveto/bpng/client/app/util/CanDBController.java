/*
 * Keeps one CAN database per channel on top of BusDBControllerBase, turning each channel's file
 * into a list of CanDBMessage objects stored on its CanDBChannelEntry. loadDB resets the entry,
 * picks the AUTOSAR, FIBEX or DBC reader by file extension or XML content, and records the outcome
 * as a LoadingState on the entry. Listeners learn of every change through CAN_DB_CHANGED_EVENT.
 * The query methods read back the stored list through getCanMessages.
 */
package de.braveto.bpng.client.app.util;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.xml.sax.SAXException;

/**
 * Class to handle all CAN related things
 */
public class CanDBController extends BusDBControllerBase<CanDBChannelEntry> {

    private static final Logger LOG = Logger.getLogger(CanDBController.class.getName());
    public static final String CAN_DB_CHANGED_EVENT = "canDBChangedEvent";

    /**
     * When no entry exists for the channel, this returns an empty path paired with an empty
     * immutable list, so callers can iterate without a null check.
     */
    public TMPair<String, List<CanDBMessage>> getCanMessages(int channelIndex) {
        TMPair<String, List<CanDBMessage>> result = new TMPair<>("", Collections.emptyList());
        CanDBChannelEntry controllerEntry = getDBChannelEntry(channelIndex);
        if (controllerEntry != null) {
            result.setFirst(controllerEntry.getDBPath());
            result.setSecond(controllerEntry.getCanDBMessages());
        }
        return result;
    }

    /**
     * Returns the type of this controller.
     *
     * @return the CAN bus type name
     */
    @Override
    public String getBusTypeString() {
        return ChannelType.CH_CAN.toString();
    }

    @Override
    protected void loadDB(final CanDBChannelEntry entry) throws IOException {
        LOG.log(Level.INFO, "CAN #{0}: Loading DBC \"{1}\"...", new Object[]{getTSLChannelID(entry.getChannelIndex()), entry.getDBPath()});
        try {
            // State and error text are reset first so that a SUCCESS or error left by an earlier
            // load does not survive a load that fails.
            entry.setState(CanDBChannelEntry.LoadingState.UNLOADED);
            entry.setDetailedErrorMessage("");
            File canBusFile = new File(entry.getDBPath());
            boolean existing = canBusFile.isFile();
            // A missing file is not an exception: messages are emptied, FAILURE_NOT_FOUND is set,
            // and the method returns normally.
            if (!existing) {
                entry.setCanDBMessages(Collections.<CanDBMessage>emptyList());
                entry.setState(CanDBChannelEntry.LoadingState.FAILURE_NOT_FOUND);
            } else {
                // Files ending in .arxml are always read as AUTOSAR, and .xml files are classified
                // by checkXML. Any other name, including one without an extension, goes to the DBC
                // parser.
                if (canBusFile.getName().endsWith(".arxml")) {
                    readAutosar(entry, canBusFile);
                } else if (canBusFile.getName().endsWith(".xml")) {
                    switch (checkXML(canBusFile)) {
                        case AUTOSAR:
                            readAutosar(entry, canBusFile);
                            break;
                        case FIBEX:
                            readFIBEX(entry, canBusFile);
                            break;
                        case INVALID:
                            throw new IOException(NbBundle.getMessage(CanDBController.class, "CanDBController.invalidFile.text")); //NOI18N
                    }
                } else {
                    readDBC(entry, canBusFile);
                }
            }
        } catch (IOException | ParserConfigurationException | SAXException e) {
            // Any read or parse failure leaves an empty list, FAILURE_INVALID and the exception
            // text on the entry, then rethrows it wrapped so the caller still sees it.
            entry.setCanDBMessages(Collections.<CanDBMessage>emptyList());
            entry.setState(CanDBChannelEntry.LoadingState.FAILURE_INVALID);
            entry.setDetailedErrorMessage(e.getLocalizedMessage());
            throw new IOException(e);
        } finally {
            // Because this runs in finally and is queued with invokeLater, listeners get the event
            // on the AWT thread after success, not-found and failure alike.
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
     * Sets the specified DB channel entry config and sends the corresponding
     * <code>CAN_DB_CHANGED_EVENT</code> notification.
     *
     * @param entry the channel entry to set
     */
    @Override
    public synchronized void setDBChannelEntry(CanDBChannelEntry entry) {
        super.setDBChannelEntry(entry);
        // Unlike loadDB, the event is fired directly on the calling thread while the monitor is
        // held.
        propChangeSender.fireIndexedPropertyChange(CAN_DB_CHANGED_EVENT, entry.getChannelIndex(), null, entry);
    }

    /**
     * The first message with the signal's CAN ID decides the result: true if it holds an equal
     * signal, otherwise false at once. No message with that ID also gives false.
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
                    return isSignalFound;
                }
            }
        }
        return isSignalFound;

    }

    /**
     * Matches on CAN ID and DLC only and returns the stored message, not the argument. The first
     * match wins, and null means none was found.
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

    private void readAutosar(CanDBChannelEntry entry, File canBusFile) throws IOException {
        // The factory comes from the global Lookup. SUCCESS is set only after creation returns, so
        // a throw leaves marking the failure to loadDB's catch.
        AutosarCanDBFactory canDBFactory = (AutosarCanDBFactory) Lookup.getDefault().lookup(AutosarCanDBFactory.class);
        entry.setCanDBMessages(canDBFactory.createCanDBMessages(canBusFile));
        entry.setState(CanDBChannelEntry.LoadingState.SUCCESS);
    }

    private void readDBC(CanDBChannelEntry entry, File dbcFile) throws IOException {
        DBCParser dbcParser = new DBCParser();
        dbcParser.parseDBCFile(dbcFile.getAbsolutePath());
        // The parser's messages are copied into a new list before being stored on the entry.
        entry.setCanDBMessages(new ArrayList<CanDBMessage>(dbcParser.getMessages()));
        entry.setState(CanDBChannelEntry.LoadingState.SUCCESS);

    }

    private void readFIBEX(CanDBChannelEntry entry, File dbcFile) throws IOException {
        FIBEXCanDBFactory canDBFactory = (FIBEXCanDBFactory) Lookup.getDefault().lookup(FIBEXCanDBFactory.class);
        entry.setCanDBMessages(canDBFactory.createCanDBMessages(dbcFile));
        entry.setState(CanDBChannelEntry.LoadingState.SUCCESS);
    }
}
