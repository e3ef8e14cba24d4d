package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for handling the Network Endpoints
 */
public class NetworkEndpoint implements Referrable {

    private String fullyQualifiedDomainName;

    private String identifier;
    private String shortName;

    private final List<IP4Configuration> ip4Configurations = new ArrayList<>();

    /**
     * sets the Internet FQDN of this network end point.
     *
     * @param fullyQualifiedDomainName parameter.
     */
    public void setFullyQualifiedDomainName(final String fullyQualifiedDomainName) {
        this.fullyQualifiedDomainName = fullyQualifiedDomainName;
    }

    /**
     * @return returns the Internet FQDN of this network end point.
     */
    public String getFullyQualifiedDomainName() {
        return this.fullyQualifiedDomainName;
    }

    /**
     * @return returns the identifier.
     */
    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * sets the identifier.
     *
     * @param identifier parameter.
     */
    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    /**
     * @return returns the shortName.
     */
    @Override
    public String getShortName() {
        return this.shortName;
    }

    /**
     * sets the shortName.
     *
     * @param shortName parameter.
     */
    public void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    /**
     * Adds an IP configuration, if it has an IP address or a subnet mask.
     *
     */
    @ParserXmlAdd
    public void addIP4Configuration(final IP4Configuration ipConfig) {
        // Configurations with neither an address nor a mask are dropped. A null address or mask
        // throws here, and a non-empty address is enough even if the mask is empty.
        if (!ipConfig.getIpAddress().isEmpty() || !ipConfig.getSubnetMask().isEmpty()) {
            this.ip4Configurations.add(ipConfig);
        }
    }

    /**
     * @return IP4Configuration list.
     */
    public List<IP4Configuration> getIP4Configurations() {
        // Returns a copy; the endpoint's own list changes only through addIP4Configuration.
        return new ArrayList<>(this.ip4Configurations);
    }

    /**
     * @return whether the Network Endpoint is valid or not
     */
    public boolean isValid() {
        // Requires both shortName and identifier to be non-null and non-empty; the FQDN and the IP
        // configurations are not checked.
        return this.shortName != null && !this.shortName.isEmpty() && this.identifier != null
                && !this.identifier.isEmpty();
    }
}
