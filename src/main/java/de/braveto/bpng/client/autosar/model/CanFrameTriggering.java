/*
 * Holds one CAN frame triggering: its CAN id, type and FD flag, the frame it carries, and
 * references to frame ports and PDU triggerings. Both reference lists are created on first access,
 * so their getters never return null. The lookup methods take an AutosarDB. It resolves the frame
 * reference, and it finds the sending ECU through the first referenced frame port whose direction
 * is OUT.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CanFrameTriggering implements Referrable {

    private static final Logger LOG = Logger.getLogger(CanFrameTriggering.class.getName());

    /**
     * -1 marks an unset id, and isValid rejects any negative id.
     */
    private int canId = -1;
    private CanType canType = null;
    private boolean canfd = false;

    private List<String> pduTriggeringRefList;
    
    private List<String> framePortRefs;
    private String shortName;
    private String shortNamePath;
    private String frameRef;

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Returns the short-name path rather than the short name.
     */
    @Override
    public String getIdentifier() {
        return shortNamePath;
    }

    public void setIdentifier(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    /**
     * Scans the port references in order and returns the first that resolves to an OUT port.
     * Returns null if none does, including when no refs were added.
     */
    public CommConnectorPort getFramePortOut(AutosarDB autosarDB) {
        for (String framePortRef : getFramePortRefs()) {
           CommConnectorPort framePort = autosarDB.get(framePortRef, CommConnectorPort.class);
           if (framePort != null && framePort.isOutPort()){
               return framePort;
           }
        }
        return null;
    }

    /**
     * A missing OUT port gives an empty name rather than null. A found port also gives an empty
     * name when no ECU owns it.
     */
    public String getEcuName(AutosarDB autosarDB) {
        CommConnectorPort outPort = getFramePortOut(autosarDB);
        if (outPort == null){
            if (LOG.isLoggable(Level.FINE)){
                LOG.log(Level.FINE, "No output frame port found for can frame triggering \"{0}\"", getIdentifier());
            }
            return "";
        }
        return outPort.getEcuName(autosarDB);
    }


    /**
     * Goes through checkedGet and declares ParserXMLRefResolveException, which CanDBMessageBuilder
     * catches to skip the whole triggering.
     */
    public Frame getFrame(AutosarDB autosarDB) throws ParserXMLRefResolveException {
        return autosarDB.checkedGet(getFrameRef(), Frame.class);
    }

    public String getFrameRef() {
        return frameRef;
    }

    public void addFramePortRef(String framePortRef) {
        getFramePortRefs().add(framePortRef);
    }

    public List<String> getFramePortRefs() {
        if (framePortRefs == null) framePortRefs = new ArrayList<>();
        return framePortRefs;
    }

    public void setFrameRef(String frameRef) {
        this.frameRef = frameRef;
    }

    public List<String> getPduTriggeringRefList() {
        if (pduTriggeringRefList == null){
            pduTriggeringRefList = new ArrayList<>();
        }
        return pduTriggeringRefList;
    }

    public void addPduTriggeringRef(String pduTriggeringRef){
        getPduTriggeringRefList().add(pduTriggeringRef);
    }

    /**
     * The id must also fit the type's range: if getMaxId returned 2047, id 2048 would fail. A null
     * type fails before the range check is reached.
     */
    public boolean isValid() {
        return shortName != null && !shortName.isEmpty() && shortNamePath != null && !shortNamePath.isEmpty()
            && canType != null
            && canId >= 0
            && canId <= canType.getMaxId();
    }

    public int getCanId() {
        return canId;
    }

    public void setCanId(int canId) {
        this.canId = canId;
    }

    public CanType getCanType() {
        return canType;
    }

    public void setCanType(CanType canType) {
        this.canType = canType;
    }

    public boolean isCanfd() {
        return canfd;
    }

    public void setCanfd(boolean canfd) {
        this.canfd = canfd;
    }
}
