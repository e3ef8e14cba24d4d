package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builder for signal leaf elements (e.g. name, message, a.s.o.)
 *
 */
public class CANSignalElementBuilder
        extends AbstractSignalElementBuilder<CanDBSignal, CanPositionField, CANSignalElementNames> {

    public CANSignalElementBuilder(final Document doc, final CANSignalElementNames names) {
        super(doc, names);
    }

    /**
     *  This way of retrieving position data is obsolete, create an element directly with it's parameters' values.
     *
     * @param signal The CAN signal holding the position data.
     * @return The element representing the position data.
     */
    @Deprecated
    public Element createMessage(final CanDBSignal signal) {
        return this.createMessage(signal.getFirstPositionField());
    }

    /**
     *  This way of retrieving position data is obsolete, create an element directly with it's parameters' values.
     *
     * @param signal The CAN signal holding the position data.
     * @return The element representing the position data.
     */
    @Deprecated
    public Element createStartBit(final CanDBSignal signal) {
        return this.createStartBit(signal.getFirstPositionField());
    }

    /**
     *  This way of retrieving position data is obsolete, create an element directly with it's parameters' values.
     *
     * @param signal The CAN signal holding the position data.
     * @return The element representing the position data.
     */
    @Deprecated
    public Element createMsgID(final CanDBSignal signal) {
        return this.createMsgID(signal.getFirstPositionField());
    }

    /**
     * The CAN ID is written as its decimal string form.
     */
    public Element createMsgID(final CanPositionField position) {
        return this.createTextElement(this.getNames().getMsgID(), String.valueOf(position.getCanID()));
    }

    /**
     *  This way of retrieving position data is obsolete, create an element directly with it's parameters' values.
     *
     * @param signal The CAN signal holding the position data.
     * @return The element representing the position data.
     */
    @Deprecated
    public Element createCanType(final CanDBSignal signal) {
        return this.createCanType(signal.getFirstPositionField());
    }

    /**
     * The text comes from the CAN type's own XML value, not from its Java name.
     */
    public Element createCanType(final CanPositionField position) {
        return this.createTextElement(this.getNames().getCanType(), position.getCantype().xmlValue());
    }

    /**
     * Writes "true" or "false"; the names of versions before the one adding CAN FD throw here.
     */
    Node createCanfd(final CanDBSignal signal) {
        return this.createTextElement(this.getNames().getCanfdName(), String.valueOf(signal.isCanfd()));
    }

}
