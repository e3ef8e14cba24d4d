/*
 * Broadcasts a cancel request for one named process to registered property-change listeners when
 * the Swing action fires, and gives a stop icon as its small icon. Listeners are kept in a list
 * without duplicates. Each firing sends one event whose property is PROP_CANCELACTION and whose
 * old and new values are both the process name.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class CancelAction extends AbstractAction
{

    private String processName;
    ArrayList<PropertyChangeListener> listeners;
    public static String PROP_CANCELACTION = "CancelAction";

    public CancelAction(String procName)
    {

        this.processName = procName;
        this.listeners = new ArrayList<PropertyChangeListener>();
        try
        {
            PropertyChangeListener init = new PropertyChangeListener()
            {

                @Override
                public void propertyChange(PropertyChangeEvent evt)
                {
                    throw new UnsupportedOperationException("Not supported yet.");
                }
            };
            listeners.add(init);
            listeners.remove(init);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Replaces the action's key-value lookup. Only "SmallIcon" yields a value, loaded from
     * stopp.gif on each call; every other key returns null, including keys set through putValue.
     */
    @Override
    public Object getValue(String key)
    {
        Icon icon = null;
        if (key.equals("SmallIcon"))
        {
            icon = ImageGetter.getIcon("stopp.gif");
        }
        return icon;
    }

    /**
     * Adds the listener only if an equal one is not already registered, so adding it twice does
     * not notify it twice.
     */
    public void addCancelActionListener(PropertyChangeListener listener)
    {
        boolean ok = false;
        if (!listeners.contains(listener))
        {
            ok = listeners.add(listener);
        }
    }

    public void removeCancelActionListener(PropertyChangeListener listener)
    {
        boolean ok = false;
        if (listeners.contains(listener))
        {
            ok = listeners.remove(listener);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Iterates over a copy, so a listener can add or remove listeners while being notified
        // without a ConcurrentModificationException; such changes take effect on the next firing.
        Iterator<PropertyChangeListener> iter = new ArrayList<PropertyChangeListener>(listeners).iterator();
        PropertyChangeEvent evt = new PropertyChangeEvent(this, PROP_CANCELACTION, processName, processName);
        while (iter.hasNext())
        {
            PropertyChangeListener listener = iter.next();
            listener.propertyChange(evt);
        }
    }
}
