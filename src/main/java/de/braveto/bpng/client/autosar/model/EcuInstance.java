/*
 * Model of an ECU instance that holds its communication connectors and Ethernet communication
 * controllers. The parser fills both lists through the annotated add methods, in the order the
 * elements appear. Besides the name and path identifier, it can check whether any of its
 * connectors owns a port with a given identifier, which it does by asking each connector's port
 * map.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class EcuInstance implements Referrable {

    private List<CommunicationConnector> communicationConnectors = new ArrayList<>();
    private List<EthernetCommunicationController> communicationControllers = new ArrayList<>();

    private String shortName;
    private String shortNamePath;

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return shortNamePath;
    }

    public void setIdentifier(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    /**
     * Scans the connectors in order and stops at the first match, returning false when there are
     * no connectors. The argument must be the port's full identifier, because connector ports are
     * keyed by getIdentifier and not by short name.
     */
    public boolean containsCommConnectorPort(String shortNamePath) {
        for (CommunicationConnector communicationConnector : getCommunicationConnectors()) {
            CommConnectorPort port = communicationConnector.getCommConnectorPort(shortNamePath);
            if (port != null) {
                return true;
            }
        }
        return false;
    }

    public List<CommunicationConnector> getCommunicationConnectors() {
        // Returns the live list, so changes made through it also affect containsCommConnectorPort.
        return communicationConnectors;
    }

    public List<EthernetCommunicationController> getCommunicationControllers() {
        return communicationControllers;
    }

    @ParserXmlAdd
    public void addCommunicationConnector(CommunicationConnector communicationConnector) {
        communicationConnectors.add(communicationConnector);
    }

    @ParserXmlAdd
    public void addCommunicationController(EthernetCommunicationController communicationController) {
        communicationControllers.add(communicationController);
    }

    public boolean isValid() {
        return true;
    }

}
