/*
 * Writes the children of one analog input element for 9.0.0 and later by delegating to a
 * SignalBuilderV900 built around the same element builder, so when the factory creates it the tag
 * names come from AnalogDigitalInputNames900.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AnalogInputBuilderV900 extends AnalogInputBuilder {
    
    private final SignalBuilderV900 signalBuilder;

    public AnalogInputBuilderV900(Document doc, AnalogInputElementBuilder analogInputElementBuilder) {
        super(doc, analogInputElementBuilder);
        signalBuilder = new SignalBuilderV900(analogInputElementBuilder);
    }

    @Override
    protected void addElements(Element signalElement, DBSignalConfigEntry<AnalogDBInput> signalEntry) {
        signalBuilder.addGeneralSignalElements(signalElement, signalEntry);
    }
    
}
