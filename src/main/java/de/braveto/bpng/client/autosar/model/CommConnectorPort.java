/*
 * Holds a communication connector port's short name, path identifier and direction string. It
 * finds the owning ECU's name by scanning every EcuInstance in the AutosarDB.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CommConnectorPort implements Referrable {

    private static final Logger LOG = Logger.getLogger(CommConnectorPort.class.getName());
    private String shortName;
    private String shortNamePath;
    private String communicationDirection;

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

    public String getCommunicationDirection() {
        return communicationDirection;
    }

    public void setCommunicationDirection(String communicationDirection) {
        this.communicationDirection = communicationDirection;
    }

    /**
     * Exact, case-sensitive match on "OUT"; a null direction counts as not out.
     */
    public boolean isOutPort() {
        return "OUT".equals(getCommunicationDirection());
    }

    /**
     * Every port is accepted regardless of its fields.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Returns the first matching ECU's short name, or an empty string after an INFO log. This is
     * the same scan as AutosarDB.getParentEcuInstance, but it yields the name instead of the
     * object.
     */
    public String getEcuName(AutosarDB autosarDB) {
        for (EcuInstance ecu : autosarDB.getAll(EcuInstance.class)){
            if (ecu.containsCommConnectorPort(getIdentifier())){
                return ecu.getShortName();
            }
        }
        LOG.log(Level.INFO, "No EcuInstance found for frame port \"{0}\"", getIdentifier());
        return "";
    }
}
