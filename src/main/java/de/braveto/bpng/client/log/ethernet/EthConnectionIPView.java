/*
 * Declares the widgets a view must expose so the IP presenters can bind and toggle the IPv4 and
 * IPv6 address panels, the gateway checkbox and the protocol radio buttons. The component-array
 * getters group controls so they can be enabled or shown together. supportsIPv6 tells whether the
 * IPv6 parts are present.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.ui.IPv6AddressPanel;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public interface EthConnectionIPView {
    IPAddressPanel getTargetIPPanel();

    IPAddressPanel getHostIPPanel();

    IPAddressPanel getSubnetMaskPanel();

    IPAddressPanel getGatewayIPPanel();
    IPv6AddressPanel getTargetIPv6Panel();
    IPv6AddressPanel getHostIPv6Panel();
    IPv6AddressPanel getSubnetMaskv6Panel();
    IPv6AddressPanel getGatewayIPv6Panel();

    JCheckBox getGatewayActiveCheckbox();

    JRadioButton getIpv4ProtocolRadioButton();
    JRadioButton getIpv6ProtocolRadioButton();
    JComponent[] getAllIPProtocolComponents();

    JComponent[] getAllEthConnectionComponents();

    JComponent[] getEthIpv4ConnectionComponents();
    JComponent[] getEthIpv6ConnectionComponents();

    boolean supportsIPv6();

}
