/*
 * Lets PropertyChangeListener objects subscribe to and unsubscribe from the implementor's property
 * changes.
 */
package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;

public interface PropertyChangeable {
	public void addPropertyChangeListener(PropertyChangeListener pcl);
	public void removePropertyChangeListener(PropertyChangeListener pcl);
}
