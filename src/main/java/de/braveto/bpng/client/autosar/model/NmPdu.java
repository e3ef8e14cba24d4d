/*
 * An NM PDU that, like ISignalIPdu, stores the I-signal-to-PDU mappings the parser adds in order.
 * Its getter hands out a copy, so callers cannot change the stored list.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for an NM IPdu
 */
public class NmPdu extends IPdu {

    private final List<ISignalToIPduMapping> iSignalMappings = new ArrayList<>();

    @ParserXmlAdd
    @SuppressWarnings("unused")
    public void addISignalMapping(final ISignalToIPduMapping resultObject) {
        this.iSignalMappings.add(resultObject);
    }

    public List<ISignalToIPduMapping> getISignalMappings() {
        return new ArrayList<>(this.iSignalMappings);
    }

}
