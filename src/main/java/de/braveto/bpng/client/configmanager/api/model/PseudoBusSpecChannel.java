/*
 * Joins the channel type with access to the pseudo channel's container id and name.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface PseudoBusSpecChannel extends Channel, PseudoBusSpecChannelInterface {

}
