/*
 * Swing action that, when fired, tells its registered property-change listeners that the named
 * process should be cancelled. Adding a listener twice keeps one entry.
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

public class CancelAction extends AbstractAction{

	private final String processName;
	private final ArrayList<PropertyChangeListener> listeners;
	
	public static final String PROP_CANCELACTION = "CancelAction";
	
	
	public CancelAction(String procName)
	{
		this.processName = procName;
		listeners = new ArrayList<PropertyChangeListener>();
	}
	
	/**
	 * Answers only the small-icon key, with the stop icon; every other key, including the action
	 * name, yields null.
	 */
	@Override
	public Object getValue(String key)
	{
		Icon icon = null;
		if(key.equals(AbstractAction.SMALL_ICON))
		{
			icon = ImageGetter.getIcon("stopp.gif");
		}
		return icon;
	}
	
	public void addCancelActionListener(PropertyChangeListener listener)
	{
		if(!listeners.contains(listener))
			listeners.add(listener);
	}
	
	public void removeCancelActionListener(PropertyChangeListener listener){
		if(listeners.contains(listener))
			listeners.remove(listener);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Iterates over a copy, so a listener may remove itself during dispatch without breaking
		// the loop; old and new value are both the process name.
		Iterator<PropertyChangeListener> iter = new ArrayList<PropertyChangeListener>(listeners).iterator();
		PropertyChangeEvent evt = new PropertyChangeEvent(this, PROP_CANCELACTION, processName, processName);
		while(iter.hasNext())
		{
			iter.next().propertyChange(evt);
		}
	}

}
