/*
 * Builds one DOM element per digital input property, each a tag with a single text child, with tag
 * names taken from the injected names object. Unlike the CAN builder, several properties are
 * fixed: a digital input is always described as unsigned, starting at bit 0, with scale 1.0,
 * offset 0.0 and big-endian order. Only its name, channel, length and unit come from the data.
 * Every element is created by the document given at construction.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.DigitalDBInput;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntryInterface;
import de.braveto.bpng.client.config.model.globals.SignalValueType;
import de.braveto.bpng.client.config.model.globals.ValueDescriptionTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class DigitalInputElementBuilder {

    private final Document doc;
    private final AnalogDigitalInputNames names;

    public DigitalInputElementBuilder(final Document doc, final AnalogDigitalInputNames names) {
        this.doc = doc;
        this.names = names;
    }

    public Element createName(final DigitalDBInput input) {
        return createTextElement(names.getName(), input.getName());
    }

    public Element createChannel(final DBSignalConfigEntry<DigitalDBInput> entry) {
        return createTextElement(names.getChannel(), String.valueOf(entry.getChannel()));
    }

    public Element createValueType(final DigitalDBInput input) {
        // The input is ignored; the unsigned type's XML value is written for every input.
        return createTextElement(names.getValueType(), SignalValueType.UNSIGNED.xmlValue());
    }

    public Element createStartBit(final DigitalDBInput input) {
        return createTextElement(names.getStartBit(), "0");
    }

    public Element createBits(final DigitalDBInput input) {
        return createTextElement(names.getBits(), String.valueOf(input.getLength()));
    }

    public Element createUnit(final DigitalDBInput input) {
        return createTextElement(names.getUnit(), input.getUnit());
    }

    public Element createScale(final DigitalDBInput input) {
        return createTextElement(names.getScale(), "1.0");
    }

    public Element createOffset(final DigitalDBInput input) {
        return createTextElement(names.getOffset(), "0.0");
    }

    public Element createByteOrder(final DigitalDBInput input) {
        return createTextElement(names.getByteOrder(), "bigEndian");
    }

    /**
     * Same layout as the CAN variant: one entry per table row holding a value child and a
     * description child. The value is written via Double.toString, so 1 becomes 1.0. An empty list
     * gives an empty table.
     */
    public Element createValueDescriptionTable(ValueDescriptionTable table){
        Element eTable = doc.createElement(names.getValDescTable());
        for(ValueDescriptionTableEntryInterface vEntry :  table.getEntryList()){
            Element eEntry = doc.createElement(names.getValDescTableEntry());
            eEntry.appendChild(createTextElement(names.getValDescTableValue(), Double.toString(vEntry.getValue())));
            eEntry.appendChild(createTextElement(names.getValDescTableValueDescription(), vEntry.getValueDescription()));
            eTable.appendChild(eEntry);
        }
        return eTable;
    }

    /**
     * Writes the input's own name under the user-defined-name tag.
     */
    Node createUserDefinedName(DBSignalConfigEntry<DigitalDBInput> dbEntry) {
        return createTextElement(names.getUserDefinedName(), dbEntry.getDBSignal().getName());
    }

    /**
     * Common helper: creates the tag via doc and attaches content as its only text child.
     */
    private Element createTextElement(final String name, final String content) {
        Element result = doc.createElement(name);
        Text text = doc.createTextNode(content);

        result.appendChild(text);
        return result;
    }
}
