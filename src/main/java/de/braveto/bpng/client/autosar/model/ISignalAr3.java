/*
 * Resolves this signal's reference into a list of system signals through the database. A single
 * system signal gives a one-element list, and a signal group gives one entry per reference in the
 * group. Any other destination kind raises a missing-reference exception.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ISignalAr3 extends ISignal {
    public List<SystemSignalAr3> getSystemSignalList(final AutosarDB autosarDB) throws ParserXMLRefResolveException {
        // A null destination makes the string switch throw a NullPointerException before any
        // lookup.
        switch (getSystemSignalDest()) {
            case "SYSTEM-SIGNAL":
                return getSystemSignalSingle(autosarDB);
            case "SYSTEM-SIGNAL-GROUP":
                return getSystemSignalGroup(autosarDB);
        }
        // Reached for any destination other than the two handled kinds.
        throw ParserXMLRefResolveException.createMissingRefException(getSystemSignalRef(), getSystemSignalDest());
    }

    private List<SystemSignalAr3> getSystemSignalSingle(final AutosarDB autosarDB) throws ParserXMLRefResolveException {
        return Collections.singletonList(autosarDB.checkedGet(getSystemSignalRef(), SystemSignalAr3.class));
    }

    private List<SystemSignalAr3> getSystemSignalGroup(final AutosarDB autosarDB) throws ParserXMLRefResolveException {
        final List<SystemSignalAr3> result = new ArrayList<>();
        final SystemSignalGroup systemSignalGroup = autosarDB.checkedGet(getSystemSignalRef(), SystemSignalGroup.class);
        // Results keep the order of the group's reference list, and a failed lookup aborts the
        // whole list.
        for (final String currentRef : systemSignalGroup.getSystemSignalRefList()) {
            result.add(autosarDB.checkedGet(currentRef, SystemSignalAr3.class));
        }
        return result;
    }
}
