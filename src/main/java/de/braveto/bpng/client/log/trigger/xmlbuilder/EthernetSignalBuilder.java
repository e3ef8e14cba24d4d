/*
 * Base type for Ethernet signal builders, with a factory that assembles an
 * EthernetSignalBuilder900 from a signal element builder and a V900 position builder.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;

import org.w3c.dom.Document;

public abstract class EthernetSignalBuilder extends SignalBuilder<EthernetSignalElementBuilder, EthernetDBSignal> {

    public static EthernetSignalBuilder createEthernetSignalBuilder(Document doc, TMVersionNumber version) {
        // Both element builders get this same names object, so signal and position elements draw
        // on one tag set.
        EthernetSignalElementNames names = new EthernetSignalElementNames900();
        return new EthernetSignalBuilder900(doc, new EthernetSignalElementBuilder(doc, names),
                new EthernetPositionBuilderV900(doc, new EthernetPositionFieldElementBuilder(doc, names)));
    }

    protected EthernetSignalBuilder(Document doc, EthernetSignalElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }

}
