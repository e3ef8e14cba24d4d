/*
 * Describes the Swing components of an Ethernet IP settings view: IPv4 and IPv6 panels for target,
 * host and subnet mask, the two protocol radio buttons, groups of components for bulk handling,
 * and whether the view offers IPv6. The presenter builder picks an IPv4 or IPv6 presenter for it
 * by the channel's own IPv6 support.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.ui.IPv6AddressPanel;

import javax.swing.JComponent;
import javax.swing.JRadioButton;

public interface EthConnectionIPView {

    public IPAddressPanel getTargetIPPanel();

    public IPAddressPanel getHostIPPanel();

    public IPAddressPanel getSubnetMaskPanel();

    public IPv6AddressPanel getTargetIPv6Panel();

    public  IPv6AddressPanel getHostIPv6Panel();

    public IPv6AddressPanel getSubnetMaskv6Panel();

    public JRadioButton getIpv4ProtocolRadioButton();

    public JRadioButton getIpv6ProtocolRadioButton();

    public JComponent[] getAllIPProtocolComponents();

    public JComponent[] getAllEthConnectionComponents();

    public JComponent[] getEthIpv4ConnectionComponents();

    public JComponent[] getEthIpv6ConnectionComponents();

    public boolean supportsIPv6();
}
