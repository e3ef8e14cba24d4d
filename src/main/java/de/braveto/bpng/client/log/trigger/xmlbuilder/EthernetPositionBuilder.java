/*
 * Base type for Ethernet position builders, with a factory that wires an
 * EthernetPositionBuilderV900 to an element builder using the V900 Ethernet tag names.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField;

import org.w3c.dom.Document;

public abstract class EthernetPositionBuilder extends PositionBuilder<EthernetPositionFieldElementBuilder, EthernetPositionField> {

    public static EthernetPositionBuilder createEthernetPositionBuilder(Document doc, TMVersionNumber version) {
        return new EthernetPositionBuilderV900(doc, new EthernetPositionFieldElementBuilder(doc, new EthernetSignalElementNames900()));
    }

    /**
     * Passes the document and element builder up to PositionBuilder; subclasses reach the element
     * builder through getElementBuilder().
     */
    protected EthernetPositionBuilder(Document doc, EthernetPositionFieldElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }

}
