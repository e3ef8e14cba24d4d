/*
 * Turns a LIN database signal, or its config entry, into DOM elements with one text node each,
 * taking tag names from the LIN names object given at construction. It forms the shared fields the
 * same way as the FlexRay element builder and adds the message name and the LIN id. Every element
 * is made by the held document and returned for the caller to append.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntryInterface;
import de.braveto.bpng.client.config.model.globals.SignalValueType;
import de.braveto.bpng.client.config.model.globals.ValueDescriptionTable;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class LINSignalElementBuilder
{
    /**
     * Owner of all nodes made here; DOM rejects appending them into a tree of another document.
     */
    private final Document doc;
    private final LINSignalElementNames names;


    public LINSignalElementBuilder(Document doc, LINSignalElementNames names)
    {
        this.doc = doc;
        this.names = names;
    }


    public Element createName(LinDBSignal signal)
    {
        return this.createTextElement(this.names.getName(), signal.getName());
    }


    public Element createMessage(LinDBSignal signal)
    {
        // The message element carries the parent message's name, not the signal's own name.
        return this.createTextElement(this.names.getMessage(), signal.getParentMessageName());
    }


    public Element createChannel(DBSignalConfigEntry<LinDBSignal> entry)
    {
        return this.createTextElement(this.names.getChannel(), String.valueOf(entry.getChannel()));
    }


    public Element createMsgID(LinDBSignal signal)
    {
        // The LIN id becomes decimal text, for example 18 becomes "18".
        return this.createTextElement(this.names.getMsgID(), String.valueOf(signal.getLinId()));
    }


    //FIXME signals are always written as unsigned
    public Element createValueType(LinDBSignal signal)
    {
        // The signal argument goes unread; the text comes from
        // SignalValueType.UNSIGNED.xmlValue().
        return this.createTextElement(this.names.getValueType(), SignalValueType.UNSIGNED.xmlValue());
    }


    public Element createStartBit(LinDBSignal signal)
    {
        return this.createTextElement(this.names.getStartBit(), String.valueOf(signal.getStartBit()));
    }


    public Element createBits(LinDBSignal signal)
    {
        // The bits element carries the signal's length.
        return this.createTextElement(this.names.getBits(), String.valueOf(signal.getLength()));
    }


    public Element createUnit(LinDBSignal signal)
    {
        return this.createTextElement(this.names.getUnit(), signal.getUnit());
    }


    public Element createScale(LinDBSignal signal)
    {
        return this.createTextElement(this.names.getScale(), String.valueOf(signal.getScale()));
    }


    public Element createOffset(LinDBSignal signal)
    {
        return this.createTextElement(this.names.getOffset(), String.valueOf(signal.getOffset()));
    }


    public Element createByteOrder(LinDBSignal signal)
    {
        // Writes littleEndian when the signal reports little-endian order and bigEndian otherwise.
        String byteOrder = signal.isByteOrderLE() ? "littleEndian" : "bigEndian";
        return this.createTextElement(this.names.getByteOrder(), byteOrder);
    }

    /**
     * Builds one entry child per table entry, in list order; an empty entry list gives an empty
     * table element.
     */
    public Element createValueDescriptionTable(ValueDescriptionTable table)
    {
    	Element eTable = doc.createElement(this.names.getValDescTable());
    	for (ValueDescriptionTableEntryInterface vEntry : table.getEntryList())
    	{
    		Element eEntry = doc.createElement(this.names.getValDescTableEntry());
    		
    		// Double.toString always shows a fraction, so a value of 5 is written as 5.0.
    		eEntry.appendChild(this.createTextElement(this.names.getValDescTableValue(), Double.toString(vEntry.getValue())));
    		eEntry.appendChild(this.createTextElement(this.names.getValDescTableValueDescription(), vEntry.getValueDescription()));
    		
    		eTable.appendChild(eEntry);
    	}
    	
    	return eTable;
    }

    
    /**
     * Package-private and typed as Node; it is filled with the signal's own name, matching the
     * name element at first.
     */
    Node createUserDefinedName(DBSignalConfigEntry<LinDBSignal> dbEntry)
    {
        return this.createTextElement(this.names.getUserDefinedName(), dbEntry.getDBSignal().getName());
    }


    /**
     * Creates the element with its one text child; the caller attaches it.
     */
    private Element createTextElement(String name, String content)
    {
        Element result = this.doc.createElement(name);
        Text text = this.doc.createTextNode(content);
        result.appendChild(text);
        return result;
    }

}
