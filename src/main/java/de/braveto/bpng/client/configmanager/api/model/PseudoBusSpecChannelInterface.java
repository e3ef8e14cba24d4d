/*
 * Reads and writes a pseudo channel's container id, held as a boxed Long, and its name.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface PseudoBusSpecChannelInterface {

	public static final String PROP_PSEUDOCONTAINERID = "pseudoContainerID";

	public Long getPseudoChannelContainerId();

	public void setPseudoChannelContainerId(Long pseudoChannelContainerId);

	public String getPseudoChannelName();

	public void setPseudoChannelName(String pseudoChannelName);

}
