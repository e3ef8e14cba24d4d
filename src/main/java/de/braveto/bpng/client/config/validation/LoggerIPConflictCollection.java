/*
 * Collects logger IP setting pairs that were found to conflict and sorts them into two kinds:
 * pairs flagged as the same IP on a TSL port, and all others, which count as subnet conflicts. For
 * each subnet conflict it also records the virtual interfaces of both settings, so a caller can
 * build one table column per interface.
 */
package de.braveto.bpng.client.config.validation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class LoggerIPConflictCollection {

  private final List<LoggerIPCombi> conflicts;
  /**
   * Filled only by add; equal interface/VLAN pairs collapse into one entry.
   */
  private final Set<VirtualEthernetInterface> subnetConflictedInterfaces = new HashSet<VirtualEthernetInterface>();

  public LoggerIPConflictCollection() {
    this.conflicts = new ArrayList<LoggerIPCombi>();
  }

  public void add(LoggerIPCombi ipConflict) {
    conflicts.add(ipConflict);
    if (!ipConflict.hasTSLSameIPOnTSLPort()) { //for subnet conflicts mark the interfaces as conflicted
      subnetConflictedInterfaces.add(VirtualEthernetInterface.createVirtualEthernetInterface(ipConflict.getSetting1()));
      subnetConflictedInterfaces.add(VirtualEthernetInterface.createVirtualEthernetInterface(ipConflict.getSetting2()));
    }
  }

  /**
   * Rebuilt from the list on each call and keeps the order in which conflicts were added.
   */
  public List<LoggerIPCombi> getSubnetConflicts() {
    List<LoggerIPCombi> retVal = new ArrayList<LoggerIPCombi>();
    for (LoggerIPCombi conflict : conflicts) {
      if (!conflict.hasTSLSameIPOnTSLPort()) {
        retVal.add(conflict);
      }
    }
    return retVal;
  }

  /**
   * Returns a set, so conflicts that LoggerIPCombi.equals treats as equal appear only once.
   */
  public Set<LoggerIPCombi> getTSLSameIPOnTSLPortConflicts() {
    Set<LoggerIPCombi> retVal = new HashSet<LoggerIPCombi>();
    for (LoggerIPCombi conflict : conflicts) {
      if (conflict.hasTSLSameIPOnTSLPort()) {
        retVal.add(conflict);
      }
    }
    return retVal;
  }

  public boolean isAConflictResolveableByBridgingEth0Eth1() {
    for (LoggerIPCombi conflict : conflicts) {
      if (conflict.isConflictResolveableByBridgingEth0Eth1()) {
        return true;
      }
    }
    return false;
  }

  public boolean isEmpty() {
    return conflicts.isEmpty();
  }

  public Set<VirtualEthernetInterface> getSubnetConflictedInterfaces() {
    // Returns the field itself, so later add calls show up in a set the caller already holds.
    return subnetConflictedInterfaces;
  }
}
