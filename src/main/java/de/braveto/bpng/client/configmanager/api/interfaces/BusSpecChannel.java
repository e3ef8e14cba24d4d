/*
 * Channel that also carries a bus-spec container ID, through BusSpecChannelInterface.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface BusSpecChannel extends Channel, BusSpecChannelInterface {

}
