/*
 * Holds the known loggers keyed by MbNr and notifies ChangeListeners when a name changes through
 * setNameForMbnr or setNameForIP. Lookups of an unknown MbNr give an empty IP or "NoName", and add
 * fires no change event.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.TslLoggerInfoInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.event.ChangeListener;

import org.openide.util.ChangeSupport;

public class CurrentTslLoggerList implements CurrentTslLoggerListInterface {

    private final transient ChangeSupport cs = new ChangeSupport(this);
    private final Map<Integer, TslLoggerInfoInterface> internal = new HashMap<>();

    public void setNameForMbnr(final String newName, final int mbnr) {
        if (internal.containsKey(mbnr)) {
            internal.get(mbnr).setCurrentName(newName);
            cs.fireChange();
        }
    }

    public void setNameForIP(final String newName, final String ip) {
        // Only the first logger with that IP is renamed, and a single change is fired; an unknown
        // IP changes nothing and fires nothing.
        for (TslLoggerInfoInterface tsl : internal.values()) {
            if (tsl.getIpAddress().equals(ip)) {
                tsl.setCurrentName(newName);
                cs.fireChange();
                break;
            }
        }
    }

    @Override
    public void addChangeListener(final ChangeListener listener) {
        cs.addChangeListener(listener);
    }

    @Override
    public void removeChangeListener(final ChangeListener listener) {
        cs.removeChangeListener(listener);
    }

    public boolean add(final TslLoggerInfo e) {
        // Same MbNr and same IP: the old entry is removed first, so the put below returns null and
        // add reports false.
        if (internal.containsKey(e.getMbNr()) && internal.get(e.getMbNr()).getIpAddress().equals(e.getIpAddress())) {
            internal.remove(e.getMbNr());
        } else if (internal.containsKey(e.getMbNr()) && !internal.get(e.getMbNr()).getIpAddress().equals(e.getIpAddress())) {
            // Same MbNr but a different IP: an IP beginning with "1.2.3" is ignored and true is
            // returned; any other IP replaces the stored entry, also returning true.
            if (e.getIpAddress().startsWith("1.2.3")) {
                return true;
            }
            return internal.put(e.getMbNr(), e) != null;
        }

        // A new MbNr is stored and false is returned, because put finds no previous value.
        return internal.put(e.getMbNr(), e) != null;
    }

    @Override
    public String getIpForMbnr(final int mbnr) {
        if (internal.containsKey(mbnr)) {
            return internal.get(mbnr).getIpAddress();
        }
        return "";
    }

    /**
     * Both iterator and values are live views of the map, so removals made through them change
     * this list.
     */
    public Iterator<Map.Entry<Integer, TslLoggerInfoInterface>> iterator() {
        return internal.entrySet().iterator();
    }

    public Collection<TslLoggerInfoInterface> values() {
        return internal.values();
    }

    @Override
    public String getDisplayNameForMbnr(int mbnr) {
        if (internal.containsKey(mbnr)) {
            return internal.get(mbnr).getCurrentName();
        } else {
            return "NoName";
        }
    }
}
