package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.TslLoggerInfoInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.event.ChangeListener;

import org.openide.util.ChangeSupport;

/**
 * Keeps the TSL loggers known to the client, keyed by mbnr, and notifies change listeners when a
 * name changes.
 */
public class CurrentTslLoggerList implements CurrentTslLoggerListInterface {

    private final transient ChangeSupport cs = new ChangeSupport(this);

    private final Map<Long, TslLoggerInfoInterface> internal;

    public CurrentTslLoggerList() {
        internal = new HashMap<>();
    }

    /**
     * Set a new name for a specific Logger, which is identified with the mbnr
     *
     * @param newName
     * @param mbnr
     */
    public void setNameForMbnr(String newName, long mbnr) {
        // Unknown mbnrs are ignored and fire no change.
        if (internal.containsKey(mbnr)) {
            internal.get(mbnr).setCurrentName(newName);
            cs.fireChange();
        }
    }

    /**
     * Set a new name for a specific Logger, which is identified with the IP
     * Address provided.
     *
     * @param newName
     * @param ip
     */
    public void setNameForIP(String newName, String ip) {
        for (TslLoggerInfoInterface tsl : internal.values()) {
            // Only the first logger with this IP is renamed. Map iteration order decides which one
            // that is when several share the IP.
            if (tsl.getIpAddress().equals(ip)) {
                tsl.setCurrentName(newName);
                cs.fireChange();    //Notify listeners that a change occured
                break;
            }
        }
    }

    //<editor-fold defaultstate="collapsed" desc="List Functions">
    @Override
    public void addChangeListener(ChangeListener listener) {
        cs.addChangeListener(listener);
    }

    @Override
    public void removeChangeListener(ChangeListener listener) {
        cs.removeChangeListener(listener);
    }

    /**
     * Adds a logger. If the mbnr and ip combination already exists, the old
     * entry is removed and the new one added. If the mbnr exists with another
     * ip, the old value gets replaced, unless the new ip starts with 1.2.3.
     *
     * @param e
     * @return true if an entry with another ip was replaced or the element was
     * skipped, false otherwise
     */
    public boolean add(TslLoggerInfo e) {
        // the map is keyed by long, so an int key would never be found
        long mbnr = e.getMbNr();
        // With the same mbnr and IP, the entry is removed and put back, so this branch returns
        // false.
        if (internal.containsKey(mbnr) && internal.get(mbnr).getIpAddress().equals(e.getIpAddress())) {
            internal.remove(mbnr);
        } else if (internal.containsKey(mbnr) && !internal.get(mbnr).getIpAddress().equals(e.getIpAddress())) {
            // A new IP starting with "1.2.3" never replaces a known logger that has a different
            // IP. The call still returns true.
            if (e.getIpAddress().startsWith("1.2.3")) {
                return true; // do not replace the values with an IP starting with 1.2.3
            }
            return internal.put(mbnr, e) != null;
        }
        return internal.put(mbnr, e) != null;

    }

    /**
     * Returns the IP for a specific mbnr
     *
     * @param mbnr MBNR of the Logger
     * @return IP address of the specific Logger
     */
    public String getIpForMbnr(long mbnr) {
        if (internal.containsKey(mbnr)) {
            return internal.get(mbnr).getIpAddress();
        }
        // An unknown mbnr gives an empty string, not null.
        return "";
    }

    public long getMbnrForIp(String ip) {
        for (TslLoggerInfoInterface logger : values()) {
            if (logger.getIpAddress().equals(ip)) {
                return logger.getMbNr();
            }
        }
        // -1 marks that no logger has this IP.
        return -1;
    }

    //</editor-fold>
    public Iterator<Map.Entry<Long, TslLoggerInfoInterface>> iterator() {
        // The iterator works on the live map, so removing through it changes the list without
        // firing a change.
        return internal.entrySet().iterator();
    }

    public Collection<TslLoggerInfoInterface> values() {
        return internal.values();
    }

    @Override
    public String getDisplayNameForMbnr(long mbnr) {
        if (internal.containsKey(mbnr)) {
            return internal.get(mbnr).getCurrentName();
        }
        return "";
    }
}
