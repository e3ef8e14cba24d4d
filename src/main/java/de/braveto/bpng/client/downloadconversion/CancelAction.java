package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

/**
 * Eine Action, die in einer Toolbar oder einem Menü angemeldet werden kann und es
 * ermöglicht, einen Verbindungs-,Download-,Konvertierungsprozess abzbrechen sowie 
 * andere Listener über einen solchen Cancel-Event zu informieren
 */
public class CancelAction extends AbstractAction {

    /** wird bei Cancel in PropertyChangeEvent geworfen **/
    public static final String PROP_CANCELACTION = "CancelAction";
    /**
     * Listeners are called in registration order, on the thread that fires the action.
     */
    private final String processName;
    private final List<PropertyChangeListener> listeners;

    /**
     * Übernimmt den Namen des Prozesses, für den diese Action verwendet wird
     * und der im PropertyChangeEvent gesetzt wird ({@link #actionPerformed(ActionEvent)}
     * @param procName 
     */
    public CancelAction(String procName) {
        processName = procName;
        listeners = new ArrayList<>();
    }

    /**
     * Only SMALL_ICON yields a value. Every other key, including NAME, returns null. Values stored
     * with putValue are never returned here.
     */
    @Override
    public Object getValue(String key) {
        Icon icon = null;
        if (key.equals(Action.SMALL_ICON)) {
            icon = ImageGetter.getIcon("stopp.gif");
        }
        return icon;
    }

    /**
     * Fügt einen Listener hinzu. Ein bereits registrierter Listener wird nicht erneut hinzugefügt.
     * Beim Event Cancel wird - falls Listener registriert wurden - ein PropertyChangeEvent
     * geworfen, sobald keine Listener mehr registriert sein sollten, wird nichts gethan.
     * @param listener 
     */
    public void addCancelActionListener(PropertyChangeListener listener) {
        // Duplicates are ignored, so a listener added twice still gets one event per cancel.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Entfernt den übergebenen PropertyChangeListener
     * @param listener 
     */
    public void removeCancelActionListener(PropertyChangeListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Wenn mind. 1 PropertyChangeListener registriert wurde, wird beim Event
     * Cancel ein PropertyChangeEvent geworfen, sobald keine Listener mehr registriert sein sollten,
     * wird nichts gethan
     * @param e 
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // With no listeners registered, the loop does nothing and a cancel has no effect.
        Iterator<PropertyChangeListener> iter = new ArrayList<>(listeners).iterator();
        // All listeners receive one shared event. Old and new value are both the process name, so
        // a listener tells processes apart by that value, not by a change.
        PropertyChangeEvent evt = new PropertyChangeEvent(this, PROP_CANCELACTION, processName, processName);
        while (iter.hasNext()) {
            iter.next().propertyChange(evt);
        }
    }
}
