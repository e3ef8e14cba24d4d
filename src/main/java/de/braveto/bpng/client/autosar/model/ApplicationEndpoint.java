/*
 * Mutable holder for one application endpoint: its identifier and short name, a reference to a
 * network endpoint, port settings and IP protocol type, set and read through plain accessors.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.dbsignal.ethernet.IpProtocolType;
import de.braveto.bpng.client.parser.xml.model.Referrable;

public class ApplicationEndpoint implements Referrable {

    /**
     * Sentinel for "no fixed port". The port starts at this value, so isValid fails until a port
     * of zero or more is set or the port is marked dynamic.
     */
    public static final int NO_PORT = -1;

    private String identifier;
    private String networkEndpointRef;
    private String shortName;
    private boolean dynamicPort = false;
    private int port = NO_PORT;
    private IpProtocolType protocolType;


    @Override
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setNetworkEndpointRef(String networkEndpointRef) {
        this.networkEndpointRef = networkEndpointRef;
    }

    public String getNetworkEndpointRef() {
        return networkEndpointRef;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isDynamicPort() {
        return dynamicPort;
    }

    public void setDynamicPort(boolean dynamicPort) {
        this.dynamicPort = dynamicPort;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Requires a non-empty identifier and short name, plus either a dynamic port or a concrete
     * one. For example, port -1 with dynamicPort false is invalid, while port 0 with dynamicPort
     * false passes.
     */
    public boolean isValid() {
        return identifier != null && !identifier.isEmpty()
                && shortName != null && !shortName.isEmpty()
                && (dynamicPort || port >= 0);
    }

    public void setProtocolType(IpProtocolType ipProtocolType) {
        this.protocolType = ipProtocolType;
    }

    public IpProtocolType getProtocolType() {
        return protocolType;
    }

}
