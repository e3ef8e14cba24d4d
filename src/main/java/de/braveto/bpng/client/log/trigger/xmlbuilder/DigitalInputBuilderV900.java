/*
 * Writes one digital input for config version 9.0.0 by handing the whole job to a
 * SignalBuilderV900 created around the same element builder. Digital inputs therefore get only the
 * general signal elements, with no positions element or value description table.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Build signal elements for digital inputs with version 9.0.0
 *
 */
public class DigitalInputBuilderV900 extends DigitalInputBuilder {

    private final SignalBuilderV900 signalBuilder;

    public DigitalInputBuilderV900(final Document doc, final DigitalInputElementBuilder elementBuilder) {
        super(doc, elementBuilder);
        this.signalBuilder = new SignalBuilderV900(elementBuilder);
    }

    @Override
    protected void addElements(final Element signalElement, final DBSignalConfigEntry<DigitalDBInput> dbEntry) {
        this.signalBuilder.addGeneralSignalElements(signalElement, dbEntry);
    }

}
