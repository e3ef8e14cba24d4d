package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XML builder for LIN signals.
 */
public class LINSignalElementBuilder extends
        AbstractSignalElementBuilder<LinDBSignal, LinPositionField, LINSignalElementNames> {

    /**
     * Creates a new instance.
     * 
     * @param doc owning document, must not be {@code null}
     * @param versionAdapter client version specific XML element names, must not be {@code null}
     */
    public LINSignalElementBuilder(Document doc, LINSignalElementNames versionAdapter) {
        super(doc, versionAdapter);
    }

    /**
     * Creates a message element for the specified signal.
     * 
     * @param signal signal to generate element for, must not be {@code null}
     * @return resulting element
     * @deprecated use {@link #createMessage(de.braveto.bpng.client.dbsignal.PositionField)}
     */
    @Deprecated
    public Element createMessage(LinDBSignal signal) {
        // Delegates to the position-field overload using only the first position field of the
        // signal, so any further position fields of the signal are ignored here.
        return createMessage(signal.getFirstPositionField());
    }

    /**
     * Creates a message ID element for the specified signal.
     * 
     * @param signal signal to generate element for, must not be {@code null}
     * @return resulting element
     * @deprecated use {@link #createMsgID(de.braveto.bpng.client.dbsignal.lin.LinPositionField)}
     */
    @Deprecated
    public Element createMsgID(LinDBSignal signal) {
        // The cast assumes a LIN signal's first position field is always a LinPositionField; any
        // other field type fails here with a ClassCastException.
        return createMsgID((LinPositionField) signal.getFirstPositionField());
    }

    /**
     * Creates a message ID element for the specified lin position field.
     * 
     * @param linPosField linPosField to generate element for, must not be {@code null}
     * @return resulting element
     */
    public Element createMsgID(LinPositionField linPosField) {
        // Writes the LIN ID as its decimal string form; the element name comes from the names
        // adapter, so it is "msgID" for 8.50 and "linID" for 9.00.
        return createTextElement(getNames().getMsgID(), String.valueOf(linPosField.getLinID()));
    }

    /**
     * Returns the start bit element of the signal inside the LIN message
     * 
     * @param signal signal to generate element for, must not be {@code null}
     * @return resulting element
     * @deprecated Use {@link #createStartBit(de.braveto.bpng.client.dbsignal.PositionField)}
     */
    @Deprecated
    public Element createStartBit(LinDBSignal signal) {
        // Like createMessage, only the first position field supplies the start bit.
        return createStartBit(signal.getFirstPositionField());
    }

}
