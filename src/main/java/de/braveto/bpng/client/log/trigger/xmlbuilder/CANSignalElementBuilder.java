/*
 * Builds CAN-specific DOM elements for a signal. Each element is a text element whose tag comes
 * from the injected CANSignalElementNames and whose text comes from a CanDBSignal or one of its
 * CanPositionFields. The deprecated signal overloads read only the signal's first position field
 * and delegate to the position overloads, so through them a signal with several positions is
 * represented by its first one alone.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CANSignalElementBuilder
        extends AbstractSignalElementBuilder<CanDBSignal, CanPositionField, CANSignalElementNames> {
    public CANSignalElementBuilder(final Document doc, final CANSignalElementNames names) {
        super(doc, names);
    }

    /** @deprecated */
    @Deprecated
    public Element createMessage(final CanDBSignal canDBSignal) {
        return createMessage(canDBSignal.getFirstPositionField());
    }

    /** @deprecated */
    @Deprecated
    public Element createStartBit(final CanDBSignal canDBSignal) {
        return createStartBit(canDBSignal.getFirstPositionField());
    }

    /** @deprecated */
    @Deprecated
    public Element createMsgID(final CanDBSignal canDBSignal) {
        return createMsgID(canDBSignal.getFirstPositionField());
    }

    /**
     * Helper function to create a MsgID-Element.
     */
    public Element createMsgID(final CanPositionField canPosiField) {
        // The CAN ID becomes the element text through String.valueOf.
        return createTextElement(getNames().getMsgID(), String.valueOf(canPosiField.getCanID()));
    }

    /** @deprecated */
    @Deprecated
    public Element createCanType(final CanDBSignal canDBSignal) {
        return createCanType(canDBSignal.getFirstPositionField());
    }

    /**
     * Helper function to create a CanType-Element with a cannect xml type value.
     */
    public Element createCanType(final CanPositionField canPosField) {
        // The text is the CAN type's xmlValue() rather than its Java name, so the XML carries the
        // form that type defines for serialization.
        return createTextElement(getNames().getCanType(), canPosField.getCantype().xmlValue());
    }

    /**
     * Helper function to create a CanFD-Element.
     */
    Node createCanfd(final CanDBSignal canDbSignal) {
        // This method is package-private and returns a Node; if isCanfd returns a boolean, the
        // element text is "true" or "false".
        return createTextElement(getNames().getCanfdName(), String.valueOf(canDbSignal.isCanfd()));
    }
}
