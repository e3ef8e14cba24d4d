/*
 * Map from MbNr to TslLoggerInfo that notifies registered ChangeListeners when a logger name
 * changes through setNameForMbnr or setNameForIP. Lookups by MbNr use the map key directly, while
 * lookups by IP scan all values in iteration order.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;

import java.util.HashMap;

import javax.swing.event.ChangeListener;

import org.openide.util.ChangeSupport;

/**
 * Class that handles and encapsulates the List of currently existing TSL
 * Loggers. Has methods to find a Logger name by its Ip etc.
 */
public class CurrentTslLoggerList extends HashMap<Integer, TslLoggerInfo> implements CurrentTslLoggerListInterface {

    /**
     * Transient, so it is left out of the serialized map state.
     */
    private final transient ChangeSupport cs = new ChangeSupport(this);

    public void setNameForMbnr(String newName, int mbnr) {
        if (this.containsKey(mbnr)) {
            this.get(mbnr).setCurrentName(newName);
            cs.fireChange();
        }
    }
    
    public String getNameFor() {
        return "";
    }

    /**
     * Renames only the first logger whose IP matches and fires one change event; if none match,
     * nothing changes and no event fires.
     */
    public void setNameForIP(String newName, String ip) {
        for (TslLoggerInfo tsl : this.values()) {
            if (tsl.getIpAddress().equals(ip)) {
                tsl.setCurrentName(newName);
                cs.fireChange();
                break;
            }
        }
    }

    @Override
    public String getDisplayNameForMbnr(int mbnr) {
        if (this.containsKey(mbnr)) {
            return this.get(mbnr).getCurrentName();
        } else {
            return "NoName";
        }
    }

    /**
     * An unknown MbNr gets a new random color on every call, so the result is not stable for it.
     */
    public String getDisplayColorForMbnr(int mbnr) {
        if (this.containsKey(mbnr)) {
            return this.get(mbnr).getColor();
        } else {
            return TslLoggerInfo.generateRandomColor();
        }
    }

    @Override
    public void addChangeListener(final ChangeListener listener) {
        cs.addChangeListener(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        cs.removeChangeListener(listener);
    }

    /**
     * Any earlier entry with the same MbNr is replaced by this one.
     */
    public boolean add(TslLoggerInfo e) {
        if (this.containsKey(e.getMbNr())) {
            this.remove(e.getMbNr());
        }
        return this.put(e.getMbNr(), e) != null;
    }
    
    /**
     * Returns the MbNr as a string, or "-1" when no logger has the IP.
     */
    public String getMbnrForIp(String ip) {
        for (TslLoggerInfo tsl : this.values()) {
            if (tsl.getIpAddress().equals(ip)) {
                return Integer.toString(tsl.getMbNr());
            }
        }
        return "-1";
    }
}
