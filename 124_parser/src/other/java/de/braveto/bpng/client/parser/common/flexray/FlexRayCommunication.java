/*
 * Contract for objects that carry a FlexRay slot ID and report changes to it to property change
 * listeners under the "slotId" name.
 */
package de.braveto.bpng.client.parser.common.flexray;

import java.beans.PropertyChangeListener;

public interface FlexRayCommunication {
  
  public static final String PROP_SLOT_ID = "slotId";
  
  public void setSlotId(int slotId);
  public int getSlotId();

  void addPropertyChangeListener(PropertyChangeListener listener);
  void removePropertyChangeListener(PropertyChangeListener listener);
}
