/*
 * Models a frame port with name, identifier path and communication direction, and finds its owning
 * ECU by scanning every EcuInstance in an AutosarDB for a connector port matching this port's
 * identifier.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FramePort implements Referrable {

    private static final Logger LOG = Logger.getLogger(FramePort.class.getName());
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

    public void setCommunicationDirection(final String communicationDirection) {
        this.communicationDirection = communicationDirection;
    }

    /**
     * Exact, case-sensitive match, so a null direction or values such as "IN" or "out" give false.
     */
    public boolean isFramePortOut() {
        return "OUT".equals(getCommunicationDirection());
    }

    public String getEcuName(AutosarDB autosarDB) {
        // Returns the first matching ECU, so when several match, the order from getAll decides.
        for (final EcuInstance ecu : autosarDB.getAll(EcuInstance.class)) {
            if (ecu.containsCommConnectorPort(getIdentifier())) {
                return ecu.getShortName();
            }
        }
        // On no match the miss is logged at INFO and an empty string is returned, so callers must
        // check for "" rather than null.
        LOG.log(Level.INFO, "No EcuInstance found for frame port \"{0}\"", getIdentifier());
        return "";
    }

    public boolean isValid() {
        return true;
    }

}
