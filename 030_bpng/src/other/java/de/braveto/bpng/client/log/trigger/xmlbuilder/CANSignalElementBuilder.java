/*
 * Turns individual CAN signal properties into small DOM elements, each a single tag holding one
 * text node. Tag names are looked up in the injected CANSignalElementNames, so the same methods
 * produce the layout of whichever config version that names object describes. A getter that the
 * version does not support throws when its method is called. Every element is created by the one
 * Document given at construction, and callers must append results only to nodes of that same
 * document, since DOM rejects nodes owned by another document.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntryInterface;
import de.braveto.bpng.client.config.model.globals.ValueDescriptionTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class CANSignalElementBuilder {
    private final Document doc;
    private final CANSignalElementNames names;

    public CANSignalElementBuilder(Document doc, CANSignalElementNames names) {
        this.doc = doc;
        this.names = names;
    }

    public Element createName(final CanDBSignal signal) {
        return createTextElement(names.getName(), signal.getName());
    }

    public Element createMessage(final CanDBSignal signal) {
        return createTextElement(names.getMessage(), signal.getParentMessageName());
    }

    public Element createChannel(final DBSignalConfigEntry<CanDBSignal> entry) {
        return createTextElement(names.getChannel(), String.valueOf(entry.getChannel()));
    }

    public Element createMsgID(final CanDBSignal signal) {
        return createTextElement(names.getMsgID(), String.valueOf(signal.getCanID()));
    }

    public Element createValueType(final CanDBSignal signal) {
        return createTextElement(names.getValueType(), signal.getValueType().toString());
    }

    public Element createStartBit(final CanDBSignal signal) {
        return createTextElement(names.getStartBit(), String.valueOf(signal.getStartBit()));
    }

    public Element createBits(final CanDBSignal signal) {
        return createTextElement(names.getBits(), String.valueOf(signal.getLength()));
    }

    public Element createUnit(final CanDBSignal signal) {
        return createTextElement(names.getUnit(), signal.getUnit());
    }

    public Element createScale(final CanDBSignal signal) {
        return createTextElement(names.getScale(), String.valueOf(signal.getScale()));
    }

    public Element createOffset(final CanDBSignal signal) {
        return createTextElement(names.getOffset(), String.valueOf(signal.getOffset()));
    }

    public Element createByteOrder(final CanDBSignal signal) {
        // The flag maps to one of two fixed words: true gives littleEndian and false gives
        // bigEndian.
        String byteOrder = signal.isByteOrderLE() ? "littleEndian" : "bigEndian";
        return createTextElement(names.getByteOrder(), byteOrder);
    }

    public Element createCanType(CanDBSignal signal) {
        return createTextElement(names.getCanType(), signal.getCanType().getXmlName());
    }

    public Element createMultiplexer(CanDBSignal signal) {
        return createTextElement(names.getMultiplexer(), Boolean.toString(signal.isMultiplexer()));
    }

    public Element createMultiplexed(CanDBSignal signal) {
        return createTextElement(names.getMultiplexed(), Boolean.toString(signal.isMultiplexed()));
    }

    public Element createMultiplexValue(CanDBSignal signal) {
        return createTextElement(names.getMultiplexerValue(), Long.toString(signal.getMultiplexValue()));
    }

    /**
     * Builds a nested table with one entry element per table entry, in iteration order, each
     * holding a value child and a description child. The value goes through Double.toString, so a
     * value of 3 is written as 3.0. An empty entry list yields an empty table element.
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
     * Package-private, like createUserDefinedName, so only builders in this package can call it.
     * The flag is written as the text true or false.
     */
    Node createCanfd(CanDBSignal signal) {
        return createTextElement(names.getCanfdName(), String.valueOf(signal.isCanfd()));
    }

    /**
     * The text is the signal's own name, taken from the DB signal held by the config entry.
     */
    Node createUserDefinedName(DBSignalConfigEntry<CanDBSignal> dbEntry) {
        return createTextElement(names.getUserDefinedName(), dbEntry.getDBSignal().getName());
    }

    /**
     * Shared by every create method: creates the tag through doc and attaches content as its only
     * child, a text node.
     */
    private Element createTextElement(final String name, final String content) {
        Element result = doc.createElement(name);
        Text text = doc.createTextNode(content);

        result.appendChild(text);
        return result;
    }
}
