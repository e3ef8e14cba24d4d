/*
 * Holds one DB handler for each of the five channel types in a map. It adds up their failure
 * counts and error texts, and routes assignment updates to the handler of the given type. The
 * constructor fills the map with handlers that have empty channel lists. initializeFromChannelList
 * then replaces all five with handlers built from the logger's channels and initialises each one.
 * Typed setters can swap a single handler. Iteration walks the map values in HashMap order, not in
 * the order the types were inserted.
 */
package de.braveto.bpng.client.onlinemonitor.dbHandler;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.pair.DBAssignment;
import de.braveto.bpng.client.app.util.pair.DBAssignmentList;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DBHandlerController implements Iterable<DBHandler> {

    /**
     * Raw DBHandler values. Each typed getter casts the value stored under its own key.
     */
    private final Map<ChannelType, DBHandler> dbHandlers;

    /**
     * Empty channel lists make every getter return a usable handler before the logger's channels
     * are known.
     */
    public DBHandlerController(TMVersionNumber configVersion) {
        this.dbHandlers = new HashMap<>();
        this.dbHandlers.put(ChannelType.CH_CAN, new CanDBHandler(Collections.emptyList(), configVersion));
        this.dbHandlers.put(ChannelType.CH_LIN, new LinDBHandler(Collections.emptyList(), configVersion));
        this.dbHandlers.put(ChannelType.CH_FLEXRAY, new FlexRayDBHandler(Collections.emptyList(), configVersion));
        this.dbHandlers.put(ChannelType.CH_ETHERNET, new EthernetDBHandler(Collections.emptyList(), configVersion));
        this.dbHandlers.put(ChannelType.CH_ETH_SPY, new EthernetSpyDBHandler(Collections.emptyList(), configVersion));
    }

    /**
     * Each new handler filters the full list down to its own type. The replaced handlers, along
     * with their path maps, are discarded.
     */
    public void initializeFromChannelList(List<LoggerChannel> channelsFromLogger, TMVersionNumber configVersion) {
        this.dbHandlers.put(ChannelType.CH_CAN, new CanDBHandler(channelsFromLogger, configVersion));
        this.dbHandlers.put(ChannelType.CH_LIN, new LinDBHandler(channelsFromLogger, configVersion));
        this.dbHandlers.put(ChannelType.CH_FLEXRAY, new FlexRayDBHandler(channelsFromLogger, configVersion));
        this.dbHandlers.put(ChannelType.CH_ETHERNET, new EthernetDBHandler(channelsFromLogger, configVersion));
        this.dbHandlers.put(ChannelType.CH_ETH_SPY, new EthernetSpyDBHandler(channelsFromLogger, configVersion));

        // The new handlers start with empty path maps, so this gives each channel a default entry
        // and counts no failures.
        for (DBHandler handler : this.dbHandlers.values()) {
            handler.initialiseFromXML();
        }
    }

    public void setCanDBHandler(CanDBHandler handler) {
        this.dbHandlers.put(ChannelType.CH_CAN, handler);
    }

    public CanDBHandler getCanDBHandler() {
        // The cast holds because the map is only filled with the matching subclass under each key.
        // A raw handler stored elsewhere would make it fail.
        return (CanDBHandler) this.dbHandlers.get(ChannelType.CH_CAN);
    }

    public void setLinDBHandler(LinDBHandler handler) {
        this.dbHandlers.put(ChannelType.CH_LIN, handler);
    }

    public LinDBHandler getLinDBHandler() {
        return (LinDBHandler) this.dbHandlers.get(ChannelType.CH_LIN);
    }

    public void setFlexRayDBHandler(FlexRayDBHandler handler) {
        this.dbHandlers.put(ChannelType.CH_FLEXRAY, handler);
    }

    public FlexRayDBHandler getFlexRayDBHandler() {
        return (FlexRayDBHandler) this.dbHandlers.get(ChannelType.CH_FLEXRAY);
    }

    public EthernetDBHandler getEthernetDBHandler() {
        return (EthernetDBHandler) this.dbHandlers.get(ChannelType.CH_ETHERNET);
    }

    public void setEthernetDBHandler(EthernetDBHandler handler) {
        this.dbHandlers.put(ChannelType.CH_ETHERNET, handler);
    }

    public EthernetSpyDBHandler getEthernetSpyDBHandler() {
        return (EthernetSpyDBHandler) this.dbHandlers.get(ChannelType.CH_ETH_SPY);
    }

    public void setEthernetSpyDBHandler(EthernetSpyDBHandler handler) {
        this.dbHandlers.put(ChannelType.CH_ETH_SPY, handler);
    }

    public DBHandler getDBHandlerForChannelType(ChannelType type) {
        return this.dbHandlers.get(type);
    }

    /**
     * Null handlers are skipped, since a setter can store null.
     */
    public boolean hasErrors() {
        for (DBHandler handler : this.dbHandlers.values()) {
            if (handler != null && handler.getNumFailed() > 0) {
                return true;
            }
        }
        return false;
    }

    public int getNumFailed() {
        int numFailed = 0;
        for (DBHandler handler : this.dbHandlers.values()) {
            if (handler != null) {
                numFailed += handler.getNumFailed();
            }
        }
        return numFailed;
    }

    /**
     * Joined in map iteration order. Each handler's text already ends every failed path with a
     * newline.
     */
    public String getErrorMessages() {
        StringBuilder errorMessages = new StringBuilder("");
        for (DBHandler handler : this.dbHandlers.values()) {
            if (handler != null) {
                errorMessages.append(handler.getErrorMessages());
            }
        }
        return errorMessages.toString();
    }

    public void clearErrorMessages() {
        for (DBHandler handler : this) {
            if (handler != null) {
                handler.clearErrorMessages();
            }
        }
    }

    /**
     * Resets the failure count of this one handler first, so it then counts only this update.
     * Because updateDBAssignment runs with true, an index that has no controller entry only has
     * its path recorded. An unknown type does nothing.
     */
    public void updateDBAssignmentOnHandler(ChannelType type, DBAssignmentList assignments) {
        DBHandler handler = getDBHandlerForChannelType(type);
        if (handler != null) {
            handler.resetNumFailled();
            for (DBAssignment assignment : assignments) {
                handler.setDBPath(assignment.getIndex(), assignment.getPath());
                handler.updateDBAssignment(assignment.getIndex(), true);
            }
        }
    }

    @Override
    public Iterator<DBHandler> iterator() {
        return this.dbHandlers.values().iterator();
    }
}
