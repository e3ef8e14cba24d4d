/*
 * Holds the RC monitor property sets in an observable list and identifies each set by its window
 * id. Ids are allocated and released through a DynamicIDManager. Adding, removing and clearing
 * fire a PROP_SIZE change with the old and new size and log the new count. changeWindowID either
 * moves a monitor to a free id or swaps ids with the monitor that already holds it.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.app.util.DynamicIDManager;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class RCMonitorsContainer {

  private final static Logger LOG = Logger.getLogger(RCMonitorsContainer.class.getName());
  public static final String PROP_SIZE = "size";

  private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

  /**
   * The observable list lets bound views see element changes; size changes are announced
   * separately through pcs.
   */
  private final ObservableList<RCMonitorProperties> rcMonitorList = ObservableCollections.observableList((new ArrayList<RCMonitorProperties>()));
  /**
   * Only exposed through its getter; nothing in this class limits the list to this count.
   */
  private final int maxRCMonitorEntries = 20;

  private final DynamicIDManager idManager = new DynamicIDManager(50);

  public ObservableList<RCMonitorProperties> getRcMonitorList() {
    return rcMonitorList;
  }

  /**
   * Removes the first monitor with this window id, sets its id to -1 and releases the id. If no
   * monitor matches, it returns null and fires no event.
   */
  public RCMonitorProperties remove(final int ID) {
    int counter;
    for (counter = 0; counter < rcMonitorList.size(); counter++) {
      if (rcMonitorList.get(counter).getWindowId() == ID) {
        int oldSize = rcMonitorList.size();
        RCMonitorProperties result = rcMonitorList.remove(counter);
        result.setWindowId(-1);
        idManager.deallocateID(ID);
        pcs.firePropertyChange(PROP_SIZE, oldSize, rcMonitorList.size());
        logSize();
        return result;
      }
    }
    return null;
  }

  public void clear() {
    int oldSize = rcMonitorList.size();
    rcMonitorList.clear();
    // Every id is released, but the removed monitors keep their window ids.
    idManager.reset();
    // PropertyChangeSupport fires nothing when the old and new values are equal, so clearing an
    // empty list sends no event.
    pcs.firePropertyChange(PROP_SIZE, oldSize, rcMonitorList.size());
    logSize();
  }

  public RCMonitorProperties get(final int ID) {
    for (int counter = 0; counter < rcMonitorList.size(); counter++) {
      if (rcMonitorList.get(counter).getWindowId() == ID) {
        return rcMonitorList.get(counter);
      }
    }
    return null;
  }

  public boolean add(final RCMonitorProperties rcMonitor) {
    if (rcMonitor == null) {
      return false;
    }
    // The monitor keeps its current window id if the manager can still allocate it; otherwise it
    // gets a new id from the manager.
    if (!idManager.allocateID(rcMonitor.getWindowId())) {
      rcMonitor.setWindowId(idManager.allocateID());
    }
    int oldValue = rcMonitorList.size();
    // There is no duplicate check, so the same monitor can be added twice.
    boolean result = rcMonitorList.add(rcMonitor);
    pcs.firePropertyChange(PROP_SIZE, oldValue, rcMonitorList.size());
    logSize();
    return result;
  }

  public void changeWindowID(final RCMonitorProperties rcmProperties, final int newID) {
    // A monitor that is not in the list just takes the new id; the id manager is not touched.
    if (!rcMonitorList.contains(rcmProperties)) {
      rcmProperties.setWindowId(newID);
    } else {
      // If another monitor holds newID, the two swap ids and both stay allocated: with A on 1 and
      // B on 2, moving A to 2 leaves B on 1. If no monitor holds it, the old id is released and
      // newID is allocated, and a failed allocation throws.
      RCMonitorProperties oldEntryWithID = getRCMonitorByWindowID(newID);
      if (oldEntryWithID == null) {
        idManager.deallocateID(rcmProperties.getWindowId());
        if (!idManager.allocateID(newID)) {
          throw new IllegalStateException("Could not allocate RC Monitor ID " + String.valueOf(newID));
        }
        rcmProperties.setWindowId(newID);
      } else {
        oldEntryWithID.setWindowId(rcmProperties.getWindowId());
        rcmProperties.setWindowId(newID);
      }
    }
  }

  public int getSize() {
    return rcMonitorList.size();
  }

  public boolean isEmpty() {
    return rcMonitorList.isEmpty();
  }

  @Override
  public String toString() {
    return "RCMonitorsContainer{" + "rcMonitorList=" + rcMonitorList + '}';
  }

  /**
   * Returns true as soon as any monitor has at least one entry; retVal is never changed.
   */
  public boolean isRCMonitorEntryExist() {
    if (rcMonitorList.isEmpty()) {
      return false;
    }
    boolean retVal = false;
    for (RCMonitorProperties rCMonitorProperties : rcMonitorList) {
      if (!rCMonitorProperties.getRCMonitorEntries().isEmpty()) {
        return true;
      }
    }
    return retVal;
  }

  public int getMaxRCMonitorEntries() {
    return maxRCMonitorEntries;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    pcs.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    pcs.removePropertyChangeListener(listener);
  }

  private RCMonitorProperties getRCMonitorByWindowID(int windowID) {
    int listIndexOf = getListIndexOf(windowID);
    return (listIndexOf == -1 ? null : rcMonitorList.get(listIndexOf));
  }

  /**
   * The parameter is a window id, not a list index; the result is the list position of the first
   * matching monitor, or -1.
   */
  private int getListIndexOf(int index) {
    for (int i = 0; i < rcMonitorList.size(); i++) {
      RCMonitorProperties property = rcMonitorList.get(i);
      if (property.getWindowId() == index) {
        return i;
      }
    }
    return -1;
  }

  private void logSize() {
    LOG.log(Level.INFO, "{0} RC-Monitor(s) for complex triggers", rcMonitorList.size());
  }
}
