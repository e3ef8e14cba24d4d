/*
 * Builds FlexRay signal-level text elements whose tag names come from the injected
 * FlexRaySignalElementNames. Each deprecated overload that takes a FlexRayDBSignal reads only the
 * signal's first position field and hands it to the matching position-field overload. Through
 * those paths, only the first position of a signal is reflected. The position overloads produce
 * the same elements as those of FlexRayPositionFieldElementBuilder, though cycle repetition and
 * slot are named createRepetitionType and createSlotId here.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FlexRaySignalElementBuilder
        extends AbstractSignalElementBuilder<FlexRayDBSignal, FlexRayPositionField, FlexRaySignalElementNames> {
    public FlexRaySignalElementBuilder(Document doc, FlexRaySignalElementNames names) {
        super(doc, names);
    }



    /** @deprecated */
    @Deprecated
    public Element createFlexRayType(final FlexRayDBSignal flexRayDBSignal) {
        // Unlike the other deprecated overloads, this one builds the text element itself instead
        // of delegating. It still produces the same tag and value as createFlexRayType does for
        // the first position field.
        return createTextElement(getNames().getFlexRayType(),
                flexRayDBSignal.getFirstPositionField().getFlexRayType().xmlValue());
    }

    /** @deprecated */
    @Deprecated
    public Element createBaseCycle(final FlexRayDBSignal flexRayDBSignal) {
        return createBaseCycle(flexRayDBSignal.getFirstPositionField());
    }

    public Element createBaseCycle(final FlexRayPositionField flexRayDBSignal) {
        return createTextElement(getNames().getBaseCycle(), String.valueOf(flexRayDBSignal.getBaseCycle()));
    }

    /** @deprecated */
    @Deprecated
    public Element createRepetitionType(FlexRayDBSignal flexRayDBSignal) {
        return createRepetitionType(flexRayDBSignal.getFirstPositionField());
    }

    /**
     * The cycle repetition is written through its xmlValue(), under the tag named by
     * getCycleRepetition, even though the method is called createRepetitionType.
     */
    public Element createRepetitionType(FlexRayPositionField flexRayDBSignal) {
        return createTextElement(getNames().getCycleRepetition(), flexRayDBSignal.getCycleRepetition().xmlValue());
    }

    /** @deprecated */
    @Deprecated
    public Element createSlotId(FlexRayDBSignal flexRayDBSignal) {
        return createSlotId(flexRayDBSignal.getFirstPositionField());
    }

    public Element createSlotId(FlexRayPositionField flexRayDBSignal) {
        return createTextElement(getNames().getSlotId(), String.valueOf(flexRayDBSignal.getSlot()));
    }

    /**
     * Helper function to create a FlexRayType-Element.
     */
    public Element createFlexRayType(final FlexRayPositionField flexrayDBSignal) {
        return createTextElement(getNames().getFlexRayType(), flexrayDBSignal.getFlexRayType().xmlValue());
    }

    /** @deprecated */
    @Deprecated
    public Element createStartBit(final FlexRayDBSignal flexRayDBSignal) {
        return createStartBit(flexRayDBSignal.getFirstPositionField());
    }

    /**
     * Creates the updateBitAvailable Elements with the updateBitAvailable-flag of a FlexRayDBSignal.
     */
    public Element createUpdateBitAvailable(final FlexRayDBSignal flexRayDBSignal) {
        // Boolean.toString gives the text "true" or "false". FlexRaySignalBuilderV910 calls this
        // only when the flag is set, so in that path the text is always "true".
        return createTextElement(getNames().getUpdateBitAvailable(),
                Boolean.toString(flexRayDBSignal.isUpdateBitAvailable()));
    }

    /** @deprecated */
    @Deprecated
    public Element createUpdateBit(final FlexRayDBSignal flexRayDBSignal) {
        return createUpdateBit(flexRayDBSignal.getFirstPositionField());
    }

    /**
     * Creates the updateBit Elements with the updateBit-flag of a FlexRayPositionField.
     */
    public Element createUpdateBit(final FlexRayPositionField flexRayDBSignal) {
        return createTextElement(getNames().getUpdateBit(), String.valueOf(flexRayDBSignal.getUpdateBit()));
    }
}
