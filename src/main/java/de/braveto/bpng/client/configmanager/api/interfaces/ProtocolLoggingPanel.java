package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.products.BravetoProduct;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Interface to be implemented by a class which is able to handle the view and update
 * actions when something changes (see {@link EthernetCommonInterface})
 */

public interface ProtocolLoggingPanel {


    EthernetChannel getEthernetChannel();

    EthernetCommonInterface getEthernetCommonProperties();

    BravetoProduct getProduct();

    JLabel getEthInterfaceInfoLabel();

    JPanel getCallingWindow();

    JPanel getHintPanel();

    JTextArea getHintPanelTextArea();

    /**
     * Port channels backing this panel; elements may be any PortChannel subtype, so the list is
     * read-only for callers.
     */
    List<? extends PortChannel> getPortChannels();
}
