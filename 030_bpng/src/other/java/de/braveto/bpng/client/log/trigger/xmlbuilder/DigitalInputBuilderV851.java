/*
 * Fills a digital input's signal element with the common signal children, followed by a
 * user-defined name, using the element builder given at construction.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.DigitalDBInput;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DigitalInputBuilderV851 extends DigitalInputBuilder {


    public DigitalInputBuilderV851(final Document doc, final DigitalInputElementBuilder digitalInputElementBuilder) {
        super(doc, digitalInputElementBuilder);
    }

    /**
     * Children appear in call order. Most values come from constants in the element builder rather
     * than from the input, so every digital input gets the same value type, start bit, scale,
     * offset and byte order.
     */
    protected void addElements(Element signalElement, DBSignalConfigEntry<DigitalDBInput> dbEntry) {

        DigitalDBInput signal = dbEntry.getDBSignal();

        signalElement.appendChild(getElementBuilder().createName(signal));
        signalElement.appendChild(getElementBuilder().createChannel(dbEntry));
        signalElement.appendChild(getElementBuilder().createValueType(signal));
        signalElement.appendChild(getElementBuilder().createStartBit(signal));
        signalElement.appendChild(getElementBuilder().createBits(signal));
        signalElement.appendChild(getElementBuilder().createUnit(signal));
        signalElement.appendChild(getElementBuilder().createScale(signal));
        signalElement.appendChild(getElementBuilder().createOffset(signal));
        signalElement.appendChild(getElementBuilder().createByteOrder(signal));

        signalElement.appendChild(getElementBuilder().createUserDefinedName(dbEntry));
    }
}
