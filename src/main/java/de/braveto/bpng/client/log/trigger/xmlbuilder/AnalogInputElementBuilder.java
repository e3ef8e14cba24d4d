package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.PseudoPositionField;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AnalogInputElementBuilder extends AbstractSignalElementBuilder<AnalogDBInput, PseudoPositionField, AnalogDigitalInputNames> {

    public AnalogInputElementBuilder(Document doc, AnalogDigitalInputNames names) {
        super(doc, names);
    }

    /**
     * Always writes a start bit of 0 for an analog input.
     *
     * @deprecated
     */
    @Deprecated
    public Element createStartBit(AnalogDBInput input) {
        return createTextElement(getNames().getStartBit(), "0");
    }

    /**
     * Writes the name the user gave the input, or its database name while it has none.
     */
    @Override
    Node createUserDefinedName(DBSignalConfigEntry<AnalogDBInput> dbEntry) {
        return createTextElement(getNames().getUserDefinedName(), dbEntry.getDBSignal().getUserdefinedName());
    }
}
