/*
 * Keeps an observable list of RC monitor property objects, each identified by its window id, and
 * hands out those ids through a DynamicIDManager constructed with 50. add, remove and clear each
 * fire a PROP_SIZE property change carrying the old and new list sizes, then log the new size at
 * INFO. changeWindowID renumbers entries without firing any event, since the size does not change.
 * Lookups by id are linear scans over the list comparing getWindowId, and the first match wins.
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

/**
 * Facade to handle the content of RC-Monitors.
 */
public class RCMonitorsContainer {

  private static final Logger LOG = Logger.getLogger(RCMonitorsContainer.class.getName());

  public static final String PROP_SIZE = "size";
  private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

  /**
   * This same list is returned by getRcMonitorList, so changes made through it directly neither
   * fire PROP_SIZE nor allocate or release ids in idManager.
   */
  private final ObservableList<RCMonitorProperties> rcMonitorList = ObservableCollections.observableList(new ArrayList<RCMonitorProperties>());
  /**
   * Only stored and returned by getMaxRCMonitorEntries; the initial 20 is always replaced by the
   * constructor argument.
   */
  private int maxRCMonitorEntries = 20;
  private final DynamicIDManager idManager = new DynamicIDManager(50);

  public RCMonitorsContainer(int maxRCMonitorEntries) {
    this.maxRCMonitorEntries = maxRCMonitorEntries;
  }

  public ObservableList<RCMonitorProperties> getRcMonitorList() {
    return rcMonitorList;
  }

  /**
   * On a match the entry's id is set to -1 so the returned object no longer matches any lookup,
   * and the id goes back to idManager; with no match it returns null and fires nothing.
   */
  public RCMonitorProperties remove(int id) {
    for (int counter = 0; counter < rcMonitorList.size(); counter++) {
      if (rcMonitorList.get(counter).getWindowId() == id) {
        int oldSize = rcMonitorList.size();
        RCMonitorProperties result = rcMonitorList.remove(counter);
        result.setWindowId(-1);
        idManager.deallocateID(id);
        pcs.firePropertyChange(PROP_SIZE, oldSize, rcMonitorList.size());
        logSize();
        return result;
      }
    }
    return null;
  }

  public RCMonitorProperties get(int id) {
    for (int counter = 0; counter < rcMonitorList.size(); counter++) {
      if (rcMonitorList.get(counter).getWindowId() == id) {
        return rcMonitorList.get(counter);
      }
    }
    return null;
  }

  /**
   * A null argument returns false without an event; otherwise the entry keeps its own id when
   * idManager accepts it, or else gets a new id from allocateID(). It is then appended and the
   * size event fires.
   */
  public boolean add(RCMonitorProperties rcMonitor) {
    if (rcMonitor == null) {
      return false;
    }
    if (!idManager.allocateID(rcMonitor.getWindowId())) {
      rcMonitor.setWindowId(idManager.allocateID());
    }
    int oldValue = rcMonitorList.size();
    boolean result = rcMonitorList.add(rcMonitor);
    pcs.firePropertyChange(PROP_SIZE, oldValue, rcMonitorList.size());
    logSize();
    return result;
  }

  /**
   * An entry that is not in the list just takes the new id, and idManager is left alone.
   */
  public void changeWindowID(RCMonitorProperties rcmProperties, int newID) {
    if (!rcMonitorList.contains(rcmProperties)) {
      rcmProperties.setWindowId(newID);
      return;
    }

    // Example: A has id 2 and B has id 5; changeWindowID(A, 5) finds B, so B takes 2 and A takes
    // 5, and idManager still holds both ids.
    RCMonitorProperties oldEntryWithID = getRCMonitorByWindowID(newID);
    if (oldEntryWithID == null) {
      // The old id is released before newID is allocated, so when allocation fails and the
      // exception is thrown, the entry keeps an id that idManager no longer holds.
      idManager.deallocateID(rcmProperties.getWindowId());

      if (!idManager.allocateID(newID)) {
        throw new IllegalStateException("Could not allocate RC Monitor ID " + newID);
      }

      rcmProperties.setWindowId(newID);
    } else {
      // swap window IDs between both entries
      oldEntryWithID.setWindowId(rcmProperties.getWindowId());
      rcmProperties.setWindowId(newID);
    }
  }

  public int getSize() {
    return rcMonitorList.size();
  }

  /**
   * Like remove and add, clear fires a PROP_SIZE event, so size listeners are told the list is now
   * empty.
   */
  public void clear() {
    int oldSize = rcMonitorList.size();
    rcMonitorList.clear();
    //clear the idManager because there are now no RC-Monitors 
    idManager.reset();
    pcs.firePropertyChange(PROP_SIZE, oldSize, rcMonitorList.size());
    logSize();
  }

  public boolean isEmpty() {
    return rcMonitorList.isEmpty();
  }

  @Override
  public String toString() {
    return "RCMonitorsContainer{" + "rcMonitorList=" + rcMonitorList + '}';

  }

  /**
   * Returns true as soon as any container has a non-empty entry list, and false for an empty list
   * or when every entry list is empty.
   */
  public boolean isRCMonitorEntryExist() {
    if (rcMonitorList.isEmpty()) {
      return false;
    } else {
      boolean retVal = false;
      for (RCMonitorProperties rCMonitorProperties : rcMonitorList) {
        if (!rCMonitorProperties.getRCMonitorEntries().isEmpty()) {
          return true;
        }
      }
      return retVal;
    }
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
    return (listIndexOf == -1) ? null : rcMonitorList.get(listIndexOf);
  }

  /**
   * The argument is compared with window ids, not used as a position; the result is the first
   * matching list index, or -1.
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
