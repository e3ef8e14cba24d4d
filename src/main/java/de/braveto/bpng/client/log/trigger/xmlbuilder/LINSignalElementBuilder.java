/*
 * Builds LIN-specific text elements for a signal, taking tag names from the injected
 * LINSignalElementNames. The deprecated LinDBSignal overloads pass only the signal's first
 * position field on to the position-field variants.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LINSignalElementBuilder
        extends AbstractSignalElementBuilder<LinDBSignal, LinPositionField, LINSignalElementNames> {
    public LINSignalElementBuilder(final Document doc, final LINSignalElementNames names) {
        super(doc, names);
    }



    /** @deprecated */
    @Deprecated
    public Element createMessage(final LinDBSignal linDBSignal) {
        return createMessage(linDBSignal.getFirstPositionField());
    }

    /** @deprecated */
    @Deprecated
    public Element createMsgID(final LinDBSignal linDBSignal) {
        return createMsgID(linDBSignal.getFirstPositionField());
    }

    /**
     * Helper function to create a MsgID-Element.
     */
    public Element createMsgID(final LinPositionField linDBSignal) {
        // The LIN ID fills the element whose tag name comes from getMsgID, the same names method
        // the CAN builder uses for its CAN ID.
        return createTextElement(getNames().getMsgID(), String.valueOf(linDBSignal.getLinID()));
    }

    /** @deprecated */
    @Deprecated
    public Element createStartBit(final LinDBSignal linDBSignal) {
        return createStartBit(linDBSignal.getFirstPositionField());
    }
}
