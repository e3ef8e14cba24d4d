/*
 * Turns one DB signal's properties into detached DOM elements, one element per call, each holding
 * the value as a text node. Tag names come from the names object, so one builder class writes the
 * tags of whichever config version the caller chose. For example, createMultiplexValue writes a
 * mux element with AnalogDigitalInputNames900, but with AnalogDigitalInputNames851 it throws
 * UnsupportedOperationException, because that class's getMultiplexerValue throws. Version-specific
 * signal builders call these methods in their own order and append the results.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntryInterface;
import de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public abstract class AbstractSignalElementBuilder<T extends DBSignal, V extends PositionField, S extends SignalElementNames> {

    
    private final Document doc;
    private final S names;

    protected AbstractSignalElementBuilder(Document doc, S names) {
        this.doc = doc;
        this.names = names;
    }

    Element createName(T signal) {
        return createTextElement(names.getName(), signal.getName());
    }

    Element createMessage(V position) {
        return createTextElement(names.getMessage(), position.getMessage());
    }

    /**
     * The channel comes from the config entry rather than from the signal, and it is written with
     * String.valueOf.
     */
    Element createChannel(DBSignalConfigEntry<T> entry) {
        return createTextElement(names.getChannel(), String.valueOf(entry.getChannel()));
    }

    Element createValueType(T signal) {
        return createTextElement(names.getValueType(), signal.getValueType().toString());
    }

    public Element createStartBit(V position) {
        return createTextElement(names.getStartBit(), String.valueOf(position.getStartBit()));
    }

    public Element createBits(T signal) {
        return createTextElement(names.getBits(), String.valueOf(signal.getLength()));
    }

    public Element createUnit(T signal) {
        return createTextElement(names.getUnit(), signal.getUnit());
    }

    public Element createScale(T signal) {
        return createTextElement(names.getScale(), String.valueOf(signal.getScale()));
    }

    public Element createOffset(T signal) {
        return createTextElement(names.getOffset(), String.valueOf(signal.getOffset()));
    }

    /**
     * The boolean byte-order flag is spelled out: true gives littleEndian and false gives
     * bigEndian.
     */
    public Element createByteOrder(T signal) {
        String byteOrder;
        if (signal.isByteOrderLE()) {
            byteOrder = "littleEndian";
        } else {
            byteOrder = "bigEndian";
        }
        return createTextElement(names.getByteOrder(), byteOrder);
    }

    public Element createMultiplexer(T signal) {
        return createTextElement(names.getMultiplexer(), Boolean.toString(signal.isMultiplexer()));
    }

    public Element createMultiplexed(T signal) {
        return createTextElement(names.getMultiplexed(), Boolean.toString(signal.isMultiplexed()));
    }

    public Element createMultiplexValue(T signal) {
        return createTextElement(names.getMultiplexerValue(), Long.toString(signal.getMultiplexValue()));
    }

    /**
     * Builds a nested element with one entry per table entry, in list order, each holding a value
     * child and a valueDescription child. The value goes through Double.toString, so a value of 3
     * is written as 3.0, and an empty list gives a table element with no children.
     */
    public Element createValueDescriptionTable(ValueDescriptionTable table) {
        Element eTable = doc.createElement(names.getValDescTable());
        for (ValueDescriptionTableEntryInterface vEntry : table.getEntryList()) {
            Element eEntry = doc.createElement(names.getValDescTableEntry());

            eEntry.appendChild(createTextElement(names.getValDescTableValue(), Double.toString(vEntry.getValue())));
            eEntry.appendChild(createTextElement(names.getValDescTableValueDescription(), vEntry.getValueDescription()));

            eTable.appendChild(eEntry);
        }
        return eTable;
    }

    /**
     * Fills the userDefinedName tag from the DB signal's own name, so it carries the same text as
     * the name element; the analog and digital input builders write the name the user gave.
     */
    Node createUserDefinedName(DBSignalConfigEntry<T> dbEntry) {
        return createTextElement(names.getUserDefinedName(), dbEntry.getDBSignal().getName());
    }

    /**
     * Shared by every create method. The element is owned by the builder's document but not
     * attached, so the caller must append it into that same document.
     */
    protected Element createTextElement(String name, String content) {
        Element result = doc.createElement(name);
        Text text = doc.createTextNode(content);
        result.appendChild(text);
        return result;
    }

    protected S getNames() {
        return names;
    }
}
