package de.braveto.bpng.client.app.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.swing.event.ChangeListener;

/**
 * The loggers of the current TSL cluster, keyed by mainboard number. Listeners are told when a
 * logger's name changes.
 */
public interface CurrentTslLoggerListInterface {

    /**
     * @return the current name of the logger, or an empty string for an unknown mainboard number
     */
    public String getDisplayNameForMbnr(long mbnr);

    /**
     * @return the IP address of the logger, or an empty string for an unknown mainboard number
     */
    public String getIpForMbnr(long mbnr);

    /**
     * Renames the logger with this mainboard number, and registered change listeners are told of
     * the new name.
     */
    public void setNameForMbnr(String newName, long mbnr);

    public void setNameForIP(String newName, String ip);

    /**
     * Iterates the loggers keyed by mainboard number, which is the same key the Mbnr methods use.
     */
    public Iterator<Map.Entry<Long, TslLoggerInfoInterface>> iterator();

    public Collection<TslLoggerInfoInterface> values();

    public void addChangeListener(ChangeListener listener);

    public void removeChangeListener(ChangeListener listener);
}
