package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.AnalogDBInput;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntryInterface;
import de.braveto.bpng.client.config.model.globals.SignalValueType;
import de.braveto.bpng.client.config.model.globals.ValueDescriptionTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * The builder generates a DOM Element for a single analog signal property, according to
 * the SMCS-Config XSD.
 */
public class AnalogInputElementBuilder
{
    /**
     * All elements are created by this document, so they may only be appended into it.
     */
    private final Document doc;
    private final AnalogDigitalInputNames names;
    
    public AnalogInputElementBuilder(final Document doc, final AnalogDigitalInputNames names)
    {
        this.doc = doc;
        this.names = names;
    }

    public Element createName(final AnalogDBInput input)
    {
        return createTextElement(names.getName(), input.getName());
    }

    public Element createChannel(final DBSignalConfigEntry<AnalogDBInput> entry)
    {
        return createTextElement(names.getChannel(), String.valueOf(entry.getChannel()));
    }

    public Element createValueType(final AnalogDBInput input)
    {
    	// The input's own type is ignored; analog values are always written as DOUBLE.
    	return createTextElement(names.getValueType(), SignalValueType.DOUBLE.xmlValue()); //analog signals are always written as doubles
    }

    public Element createStartBit(final AnalogDBInput input)
    {
        return createTextElement(names.getStartBit(), "0"); //start bit is always 0
    }

    public Element createBits(final AnalogDBInput input)
    {
        // The bit count is the input's length; the start bit is fixed at 0, so the value starts at
        // bit 0.
        return createTextElement(names.getBits(), String.valueOf(input.getLength()));
    }

    public Element createUnit(final AnalogDBInput input)
    {
    	return createTextElement(names.getUnit(), input.getUnit());
    }

    public Element createScale(final AnalogDBInput input)
    {
        // The factor is written in Java's double text form, for example 0.5 becomes "0.5" and 1
        // becomes "1.0".
        return createTextElement(names.getScale(), String.valueOf(input.getFactor()));
    }

    public Element createOffset(final AnalogDBInput input)
    {
        return createTextElement(names.getOffset(), String.valueOf(input.getOffset()));
    }

    /**
     * The byte order is always big endian
     * 
     * @param input the analog input
     * @return element
     */
    public Element createByteOrder(final AnalogDBInput input)
    {
        return createTextElement(names.getByteOrder(), "bigEndian");
    }
    
    
    /**
     * Writes each table entry as a decimal value with its description.
     * @param table the value description table
     * @return element
     */
    public Element createValueDescriptionTable(final ValueDescriptionTable table)
    {
    	Element eTable = doc.createElement(names.getValDescTable());
    	// An empty entry list still yields an empty table element.
    	for (ValueDescriptionTableEntryInterface vEntry : table.getEntryList()) {
    		Element eEntry = doc.createElement(names.getValDescTableEntry());
			// Values are written as doubles, so the value 3 appears as "3.0".
			eEntry.appendChild(createTextElement(names.getValDescTableValue(), Double.toString(vEntry.getValue())));
			eEntry.appendChild(createTextElement(names.getValDescTableValueDescription(), vEntry.getValueDescription()));
        	eTable.appendChild(eEntry);    		
    	}
        return eTable;
    }
    
    Node createUserDefinedName(DBSignalConfigEntry<AnalogDBInput> dbEntry ) {
    	// Package-private because only builders in this package call it.
    	return createTextElement(names.getUserDefinedName(), dbEntry.getDBSignal().getUserdefinedName()); //the user's name, or the DB signal name while there is none
    }
    
    private Element createTextElement(final String name, final String content)
    {
        final Element result = doc.createElement(name);
        final Text text = doc.createTextNode(content);
        result.appendChild(text);
        return result;
    }

}
