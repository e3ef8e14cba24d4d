/*
 * Model of a communication connector read from an XML description, holding a short name, a path
 * identifier, its connector ports and a list of network endpoint reference strings. Ports are
 * keyed by each port's own identifier, so the parser's add call and later lookups by
 * getCommConnectorPort must use that same identifier string.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunicationConnector implements Referrable {
    private String shortName;
    private String shortNamePath;
    /**
     * Created lazily by getCommConnectorPorts, so it stays null until a port is first added or
     * looked up.
     */
    private Map<String, CommConnectorPort> commConnectorPorts;
    private List<String> networkEndpointRefs = new ArrayList<String>();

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

    public Map<String, CommConnectorPort> getCommConnectorPorts() {
        if (this.commConnectorPorts == null)
            this.commConnectorPorts = new HashMap<>();
        return this.commConnectorPorts;
    }

    @ParserXmlAdd
    public void addCommConnectorPort(CommConnectorPort framePort) {
        // A port whose identifier matches an existing key replaces the earlier entry, so with
        // duplicate identifiers only the last port added is kept.
        getCommConnectorPorts().put(framePort.getIdentifier(), framePort);
    }

    public CommConnectorPort getCommConnectorPort(String port) {
        return getCommConnectorPorts().get(port);
    }

    public void addNetworkEndpointRef(String ref) {
        networkEndpointRefs.add(ref);
    }

    public List<String> getNetworkEndpointRefs() {
        // Returns a copy, so changing the returned list leaves the stored references untouched;
        // addNetworkEndpointRef is the only way to add one.
        return new ArrayList<String>(networkEndpointRefs);
    }

    public boolean isValid() {
        return true;
    }
}
