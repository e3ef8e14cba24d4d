/*
 * Combines the general channel contract with BusSpecChannelInterface's container ID accessors and
 * adds nothing else.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface BusSpecChannel extends Channel, BusSpecChannelInterface {

}
