/*
 * Three hooks that EthernetPresenter runs in order to adjust, bind and validate an EthernetPanel
 * for one EthernetTransport.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.ethernet;

import de.braveto.bpng.client.ccpxcp.model.configuration.EthernetTransport;

public interface EthernetPolicy {

	void modifyView(EthernetPanel configPanel);

	void initBindings(EthernetTransport transport, EthernetPanel panel);

	void initValidators(EthernetTransport transport, EthernetPanel panel);

}
