/*
 * Turns this signal's system-signal reference into a list of SystemSignalAr3 objects. The
 * destination type decides how: a single system signal gives a one-element list, and a system
 * signal group is expanded through its member references.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ISignalAr3 extends ISignal {

    public List<SystemSignalAr3> getSystemSignalList(AutosarDB autosarDB) throws ParserXMLRefResolveException {
        switch (getSystemSignalDest()) {
            case "SYSTEM-SIGNAL":
                return getSystemSignalSingle(autosarDB);
            case "SYSTEM-SIGNAL-GROUP":
                return getSystemSignalGroup(autosarDB);
            // Any destination other than the two handled types is reported as a missing reference,
            // carrying both the reference and the destination.
            default: throw ParserXMLRefResolveException.createMissingRefException(getSystemSignalRef(), getSystemSignalDest());
        }
    }

    private List<SystemSignalAr3> getSystemSignalSingle(AutosarDB autosarDB) throws ParserXMLRefResolveException {
           // Collections.singletonList returns an immutable one-element list, so callers cannot
           // add to the single-signal result.
           return Collections.singletonList(autosarDB.checkedGet(getSystemSignalRef(), SystemSignalAr3.class));
    }


    private List<SystemSignalAr3> getSystemSignalGroup(AutosarDB autosarDB) throws ParserXMLRefResolveException {
        List<SystemSignalAr3> result = new ArrayList<>();
        // The reference is first resolved as a SystemSignalGroup. Each member reference is then
        // resolved in list order, and the first member that cannot be resolved aborts the whole
        // expansion.
        for (String currentRef : autosarDB.checkedGet(getSystemSignalRef(), SystemSignalGroup.class).getSystemSignalRefList()) {
            result.add(autosarDB.checkedGet(currentRef, SystemSignalAr3.class));
        }
        return result;
   }

}
