/*
 * A cluster that is valid only when the base checks pass and its protocol type is CAN.
 */
package de.braveto.bpng.client.fibex.model;

public class CanCluster extends Cluster {
  @Override
  public boolean isValid() {
    return super.isValid() && protocolType.equals(ProtocolType.CAN);
  }
}
