/*
 * An I-signal PDU that adds to the IPdu fields the I-signal-to-PDU mappings appended by the
 * parser, in order. The getter returns a copy, so the stored list grows only through
 * addISignalMapping.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for an ISignalIpdu
 */
public class ISignalIPdu extends IPdu {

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
