/*
 * A cluster that is valid only when the base checks pass and its protocol is LIN.
 */
package de.braveto.bpng.client.fibex.model;

public class LinCluster extends Cluster {

  @Override
  public boolean isValid() {
    return super.isValid() && protocolType.equals(Cluster.ProtocolType.LIN);
  }

}
