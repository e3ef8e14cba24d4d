/*
 * Container PDU that stores references to PDU triggerings as strings and resolves them against an
 * AutosarDB only when asked.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;

import java.util.ArrayList;
import java.util.List;

public class ContainerIPdu extends IPdu {

    private final List<String> pduTriggeringRefs = new ArrayList<>();

    @Override
    public boolean isValid() {
        // Counts as valid only when the length is positive; a length of zero or less fails.
        return (getLength() > 0);
    }

    public List<PduTriggering> getPduTriggerings(AutosarDB autosarDB) throws ParserXMLRefResolveException {
        List<PduTriggering> result = new ArrayList<>();
        for (String pduTriggeringRef : pduTriggeringRefs) {
            // References are resolved in stored order; if checkedGet throws, the exception
            // propagates and no partial list is returned.
            result.add(autosarDB.checkedGet(pduTriggeringRef, PduTriggering.class));
        }
        return result;

    }

    public void addPduTriggeringRef(String pduTriggeringRef) {
        this.pduTriggeringRefs.add(pduTriggeringRef);
    }

    public List<String> getPduTriggeringRefs() {
        // Returns the live list, so additions made through it change this object.
        return this.pduTriggeringRefs;
    }
}
