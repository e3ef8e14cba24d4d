package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.PseudoPositionField;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builder for signal leaf elements (e.g. name, message, a.s.o.)
 *
 */
public class DigitalInputElementBuilder
        extends AbstractSignalElementBuilder<DigitalDBInput, PseudoPositionField, AnalogDigitalInputNames> {

    public DigitalInputElementBuilder(final Document doc, final AnalogDigitalInputNames names) {
        super(doc, names);
    }

    /**
     * A digital input has no position data, so the start bit is always written as "0".
     */
    @Deprecated
    public Element createStartBit(final DigitalDBInput signal) {
        return this.createTextElement(this.getNames().getStartBit(), "0");
    }

    /**
     * Writes the name the user gave the input, or its database name while it has none.
     */
    @Override
    Node createUserDefinedName(DBSignalConfigEntry<DigitalDBInput> dbEntry) {
        return createTextElement(getNames().getUserDefinedName(), dbEntry.getDBSignal().getUserdefinedName());
    }

}
