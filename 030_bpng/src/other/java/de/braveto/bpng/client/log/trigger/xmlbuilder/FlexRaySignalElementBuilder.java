/*
 * Turns a FlexRay database signal, or its config entry, into small DOM elements that each hold one
 * text node. Every tag comes from the names object given at construction, so one builder writes
 * the tags of whichever config version those names stand for. The text is formed here from the
 * signal's getters. All elements are created by the held document and returned unattached, and the
 * caller appends them. Nothing is stored between calls, so the order of calls only decides the
 * order in which the caller appends.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntryInterface;
import de.braveto.bpng.client.config.model.globals.FlexRaySignal;
import de.braveto.bpng.client.config.model.globals.ValueDescriptionTable;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class FlexRaySignalElementBuilder
{
    /**
     * Owner of every element and text node made here; DOM rejects appending nodes from another
     * document, so results must go into a tree of this one.
     */
    private final Document doc;
    private final FlexRaySignalElementNames names;


    public FlexRaySignalElementBuilder(Document doc, FlexRaySignalElementNames names)
    {
        this.doc = doc;
        this.names = names;
    }


    public Element createName(FlexRayDBSignal signal)
    {
        return this.createTextElement(this.names.getName(), signal.getName());
    }


    public Element createFlexRayType(FlexRayDBSignal signal)
    {
        // The text is the xmlValue of what FlexRaySignal.toXMLFlexRayType maps the signal's type
        // to, not the signal's value as it stands.
        return this.createTextElement(this.names.getFlexRayType(), FlexRaySignal.toXMLFlexRayType(signal.getFlexRayType()).xmlValue());
    }


    public Element createChannel(DBSignalConfigEntry<FlexRayDBSignal> entry)
    {
        return this.createTextElement(this.names.getChannel(), String.valueOf(entry.getChannel()));
    }


    public Element createBaseCycle(FlexRayDBSignal signal)
    {
        return this.createTextElement(this.names.getBaseCycle(), String.valueOf(signal.getBaseCycle()));
    }


    public Element createRepetitionType(FlexRayDBSignal signal)
    {
        // Written under the cycleRepetition tag; the text is the xmlValue of
        // FlexRaySignal.toXMLRepitionType applied to the signal's cycle repetition.
        return this.createTextElement(this.names.getCycleRepetition(), FlexRaySignal.toXMLRepitionType(signal.getCycleRepetition()).xmlValue());
    }


    public Element createSlotId(FlexRayDBSignal signal)
    {
        return this.createTextElement(this.names.getSlotId(), String.valueOf(signal.getSlotId()));
    }


    public Element createValueType(FlexRayDBSignal signal)
    {
        // Unlike the mapped types above, the value type is written in its toString form.
        return this.createTextElement(this.names.getValueType(), signal.getValueType().toString());
    }


    public Element createStartBit(FlexRayDBSignal signal)
    {
        return this.createTextElement(this.names.getStartBit(), String.valueOf(signal.getStartBit()));
    }


    public Element createBits(FlexRayDBSignal signal)
    {
        // The bits element carries the signal's length.
        return this.createTextElement(this.names.getBits(), String.valueOf(signal.getLength()));
    }


    public Element createUnit(FlexRayDBSignal signal)
    {
        return this.createTextElement(this.names.getUnit(), signal.getUnit());
    }


    public Element createScale(FlexRayDBSignal signal)
    {
        return this.createTextElement(this.names.getScale(), String.valueOf(signal.getScale()));
    }


    public Element createOffset(FlexRayDBSignal signal)
    {
        return this.createTextElement(this.names.getOffset(), String.valueOf(signal.getOffset()));
    }


    public Element createByteOrder(FlexRayDBSignal signal)
    {
        // Writes littleEndian when the signal reports little-endian order and bigEndian in every
        // other case.
        String byteOrder = signal.isByteOrderLE() ? "littleEndian" : "bigEndian";
        return this.createTextElement(this.names.getByteOrder(), byteOrder);
    }

    /**
     * Builds one entry child per table entry, in list order, each holding a value and a value
     * description element; an empty entry list gives an empty table element.
     */
    public Element createValueDescriptionTable(ValueDescriptionTable table)
    {
    	Element eTable = doc.createElement(this.names.getValDescTable());
    	for (ValueDescriptionTableEntryInterface vEntry : table.getEntryList())
    	{
    		Element eEntry = doc.createElement(this.names.getValDescTableEntry());
    		
    		// Double.toString always shows a fraction, so a value of 3 is written as 3.0.
    		eEntry.appendChild(this.createTextElement(this.names.getValDescTableValue(), Double.toString(vEntry.getValue())));
    		eEntry.appendChild(this.createTextElement(this.names.getValDescTableValueDescription(), vEntry.getValueDescription()));
    		
    		eTable.appendChild(eEntry);
    	}
    	
    	return eTable;
    }
    
    public Element createUpdateBitAvailable(FlexRayDBSignal signal)
    {
        // Boolean.toString gives the text true or false.
        return this.createTextElement(this.names.getUpdateBitAvailable(), Boolean.toString(signal.isUpdateBitAvailable()));
    }


    public Element createUpdateBit(FlexRayDBSignal signal)
    {
        return this.createTextElement(this.names.getUpdateBit(), String.valueOf(signal.getUpdateBit()));
    }


    /**
     * Package-private and typed as Node; it is filled with the signal's own name, so its text
     * starts equal to that of the name element.
     */
    Node createUserDefinedName(DBSignalConfigEntry<FlexRayDBSignal> dbEntry)
    {
        return this.createTextElement(this.names.getUserDefinedName(), dbEntry.getDBSignal().getName());
    }


    /**
     * Creates the element with its one text child; nothing here attaches the result.
     */
    private Element createTextElement(String name, String content)
    {
        Element result = this.doc.createElement(name);
        Text text = this.doc.createTextNode(content);
        result.appendChild(text);
        return result;
    }

}
