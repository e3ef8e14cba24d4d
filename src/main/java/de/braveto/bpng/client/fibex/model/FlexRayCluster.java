/*
 * FlexRay cluster that knows its number of static slots, uses it to classify slot IDs, and is
 * valid only with the FlexRay protocol.
 */
package de.braveto.bpng.client.fibex.model;

public class FlexRayCluster extends Cluster {

  private int numberOfStaticSlots;

  public int getNumberOfStaticSlots() {
    return numberOfStaticSlots;
  }

  public void setNumberOfStaticSlots(int numberOfStaticSlots) {
    this.numberOfStaticSlots = numberOfStaticSlots;
  }

  public boolean isSlotDynamic(int slotId) {
    // Slot IDs up to and including the count are static; with a count of 60, slot 61 is dynamic.
    return slotId > this.numberOfStaticSlots;
  }

  @Override
  public boolean isValid() {
    return super.isValid() && protocolType.equals(Cluster.ProtocolType.FLEXRAY);
  }

}
