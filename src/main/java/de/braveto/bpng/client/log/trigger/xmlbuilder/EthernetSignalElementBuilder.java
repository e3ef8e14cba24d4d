/*
 * Binds AbstractSignalElementBuilder to the Ethernet signal, position and tag-name types, adding
 * no methods of its own.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField;

import org.w3c.dom.Document;

public class EthernetSignalElementBuilder
        extends AbstractSignalElementBuilder<EthernetDBSignal, EthernetPositionField, EthernetSignalElementNames> {

    public EthernetSignalElementBuilder(Document doc, EthernetSignalElementNames names) {
        super(doc, names);
    }
}
