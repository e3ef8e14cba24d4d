/*
 * Appends the leaves of one digital input for config version 8.5.1 in a fixed sequence, each taken
 * from the DigitalInputElementBuilder. The element builder always writes the start bit as 0, and
 * no message, message id, multiplex or value table elements are added.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Build signal elements for digital inputs with version 8.5.1
 *
 */
public class DigitalInputBuilderV851 extends DigitalInputBuilder {

    public DigitalInputBuilderV851(final Document doc, final DigitalInputElementBuilder digitalInputElementBuilder) {
        super(doc, digitalInputElementBuilder);
    }

    @Override
    protected void addElements(final Element signalElement, final DBSignalConfigEntry<DigitalDBInput> dbEntry) {
        final DigitalDBInput signal = dbEntry.getDBSignal();

        //
        // Do not change the order of the elements
        //
        signalElement.appendChild(this.getElementBuilder().createName(signal));
        signalElement.appendChild(this.getElementBuilder().createChannel(dbEntry));
        signalElement.appendChild(this.getElementBuilder().createValueType(signal));
        signalElement.appendChild(this.getElementBuilder().createStartBit(signal));
        signalElement.appendChild(this.getElementBuilder().createBits(signal));
        signalElement.appendChild(this.getElementBuilder().createUnit(signal));
        signalElement.appendChild(this.getElementBuilder().createScale(signal));
        signalElement.appendChild(this.getElementBuilder().createOffset(signal));
        signalElement.appendChild(this.getElementBuilder().createByteOrder(signal));
        // Written from the input's getUserdefinedName value by the element builder; it stays the
        // final child.
        signalElement.appendChild(this.getElementBuilder().createUserDefinedName(dbEntry));
    }

}
