/*
 * Builds the FlexRay-specific XML elements of a signal entry. Each element is a text element: its
 * tag comes from the FlexRaySignalElementNames passed in, and its text comes from a
 * FlexRayPositionField or from the signal. createTextElement and getNames come from
 * AbstractSignalElementBuilder. Each deprecated overload that takes a whole signal reads only the
 * signal's first position field, so any further positions are ignored. Whether a given element can
 * be built depends on the names object: for example, FlexRaySignalElementNamesV850 throws
 * UnsupportedOperationException for the update-bit tags.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FlexRaySignalElementBuilder
        extends AbstractSignalElementBuilder<FlexRayDBSignal, FlexRayPositionField,
                FlexRaySignalElementNames> {

    public FlexRaySignalElementBuilder(final Document doc, final FlexRaySignalElementNames names) {
        super(doc, names);
    }

    /**
     * Reads the FlexRay type straight from the first position field instead of delegating. Its
     * output matches createFlexRayType(position) called with that first field.
     */
    @Deprecated
    public Element createFlexRayType(final FlexRayDBSignal signal) {

        return createTextElement(
                getNames().getFlexRayType(),
                signal.getFirstPositionField().getFlexRayType().xmlValue());
    }

    @Deprecated
    public Element createBaseCycle(final FlexRayDBSignal signal) {

        return createBaseCycle(signal.getFirstPositionField());
    }

    /**
     * The integer base cycle is written as decimal text through String.valueOf, so a base cycle of
     * 4 becomes the text "4".
     */
    public Element createBaseCycle(final FlexRayPositionField position) {

        return createTextElement(
                getNames().getBaseCycle(),
                String.valueOf(position.getBaseCycle()));
    }

    @Deprecated
    public Element createRepetitionType(final FlexRayDBSignal signal) {

        return createRepetitionType(signal.getFirstPositionField());
    }

    /**
     * Despite the method name, the tag comes from getCycleRepetition. The text is the repetition
     * value's xmlValue(), not its Java name.
     */
    public Element createRepetitionType(final FlexRayPositionField position) {

        return createTextElement(
                getNames().getCycleRepetition(),
                position.getCycleRepetition().xmlValue());

    }

    @Deprecated
    public Element createSlotId(final FlexRayDBSignal signal) {
        return createSlotId(signal.getFirstPositionField());
    }

    /**
     * The slot number is written as decimal text under the getSlotId tag, which is "slot" with the
     * V850 names.
     */
    public Element createSlotId(final FlexRayPositionField position) {

        return createTextElement(
                getNames().getSlotId(),
                String.valueOf(position.getSlot()));

    }

    /**
     * Takes the text from xmlValue() of the position's FlexRay type, as the deprecated signal
     * overload does for the first field.
     */
    public Element createFlexRayType(final FlexRayPositionField position) {

        return createTextElement(
                getNames().getFlexRayType(),
                position.getFlexRayType().xmlValue());
    }

    // same function name as for general signal elements builder
    @SuppressWarnings("Duplicates")
    @Deprecated
    public Element createStartBit(final FlexRayDBSignal signal) {

        // Delegates to the createStartBit overload that takes a position field, passing only the
        // signal's first position.
        return createStartBit(signal.getFirstPositionField());
    }

    /**
     * The flag is read from the signal, not from a position. Boolean.toString yields "true" or
     * "false". With the V850 names, getUpdateBitAvailable throws, so this call fails there.
     */
    @SuppressWarnings("Duplicates")
    public Element createUpdateBitAvailable(final FlexRayDBSignal signal) {

        return createTextElement(
                getNames().getUpdateBitAvailable(),
                Boolean.toString(signal.isUpdateBitAvailable()));
    }

    @Deprecated
    public Element createUpdateBit(final FlexRayDBSignal signal) {

        return createUpdateBit(signal.getFirstPositionField());
    }

    /**
     * Writes the position's update bit as decimal text, for example 7 becomes "7". With the V850
     * names, getUpdateBit throws UnsupportedOperationException.
     */
    public Element createUpdateBit(final FlexRayPositionField position) {

        return createTextElement(
                getNames().getUpdateBit(),
                String.valueOf(position.getUpdateBit()));
    }
}
