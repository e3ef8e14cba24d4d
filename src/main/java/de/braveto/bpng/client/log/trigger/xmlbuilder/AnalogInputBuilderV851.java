/*
 * Writes the children of one analog input element for configurations before 9.0.0, in the fixed
 * order below, as paired by the AnalogInputBuilder factory with AnalogDigitalInputNames851.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AnalogInputBuilderV851 extends AnalogInputBuilder {

    public AnalogInputBuilderV851(Document doc, AnalogInputElementBuilder analogInputElementBuilder) {
        super(doc, analogInputElementBuilder);
    }

    @Override
    protected void addElements(Element signalElement, DBSignalConfigEntry<AnalogDBInput> signalEntry) {
        AnalogDBInput signal = signalEntry.getDBSignal();

        signalElement.appendChild(getElementBuilder().createName(signal));
        signalElement.appendChild(getElementBuilder().createChannel(signalEntry));
        signalElement.appendChild(getElementBuilder().createValueType(signal));
        // Overload resolution picks AnalogInputElementBuilder's createStartBit that takes an
        // AnalogDBInput, so the startBit element always holds 0 here.
        signalElement.appendChild(getElementBuilder().createStartBit(signal));
        signalElement.appendChild(getElementBuilder().createBits(signal));
        signalElement.appendChild(getElementBuilder().createUnit(signal));
        signalElement.appendChild(getElementBuilder().createScale(signal));
        signalElement.appendChild(getElementBuilder().createOffset(signal));
        signalElement.appendChild(getElementBuilder().createByteOrder(signal));
        // Dispatches to AnalogInputElementBuilder's override, which reads getUserdefinedName
        // instead of the signal name that the base builder writes.
        signalElement.appendChild(getElementBuilder().createUserDefinedName(signalEntry));
    }

}
