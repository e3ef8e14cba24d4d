/*
 * Keeps a container PDU's triggering references as plain strings and resolves them to
 * PduTriggering objects only when asked, by looking each one up in an AutosarDB. References are
 * resolved in the order they were added.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;

import java.util.ArrayList;
import java.util.List;

public class ContainerIPdu extends IPdu {

    private final List<String> pduTriggeringRefs = new ArrayList<>();

    @Override
    public boolean isValid() {
        // A PDU counts as valid only when its inherited length is positive, so a length of zero or
        // less makes it invalid.
        return getLength() > 0;
    }

    public List<PduTriggering> getPduTriggerings(AutosarDB autosarDB) throws ParserXMLRefResolveException {
        List<PduTriggering> result = new ArrayList<>();
        for (String pduTriggeringRef : this.pduTriggeringRefs) {
            // Any ParserXMLRefResolveException from checkedGet leaves this method at once, so one
            // unresolvable reference means no list is returned at all.
            result.add(autosarDB.checkedGet(pduTriggeringRef, PduTriggering.class));
        }
        return result;
    }

    public void addPduTriggeringRef(String pduTriggeringRef) {
        this.pduTriggeringRefs.add(pduTriggeringRef);
    }

    public List<String> getPduTriggeringRefs() {
        // Returns the internal list itself, so changes made by the caller show up in this PDU.
        return pduTriggeringRefs;
    }
}
