package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.flexray.FlexRayPduPositionField;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds the per-position FlexRay elements, so each position of a signal can be written with its
 * own cycle, slot and type.
 */
public class FlexRayPositionFieldElementBuilder
        extends AbstractPositionElementBuilder<FlexRayPositionField, FlexRaySignalElementNames> {
    public FlexRayPositionFieldElementBuilder(Document doc, FlexRaySignalElementNames names) {
        super(doc, names);
    }

    /**
     * Helper function to create a BaseCycle-Element.
     */
    public Element createBaseCycle(FlexRayPositionField position) {
        // Base cycle and slot are written as decimal text via String.valueOf.
        return createTextElement(getNames().getBaseCycle(), String.valueOf(position.getBaseCycle()));
    }

    /** Helper function to create a CycleRepetition-Element */
    public Element createCycleRepetition(FlexRayPositionField position) {
        return createTextElement(getNames().getCycleRepetition(), position.getCycleRepetition().xmlValue());
    }

    /** Helper function to create a SlotID-Element. */
    public Element createSlot(FlexRayPositionField position) {
        return createTextElement(getNames().getSlotId(), String.valueOf(position.getSlot()));
    }

    /**
     * Helper function to create a UpdateBit-Element with the updateBit-flag of a FlexRayPositionField.
     */
    public Element createUpdateBit(FlexRayPositionField position) {
        // Callers are expected to check for a null update bit first, otherwise the text becomes
        // "null".
        return createTextElement(getNames().getUpdateBit(), String.valueOf(position.getUpdateBit()));
    }

    /** Helper function to create a FlexRayType-Element. */
    public Element createFlexRayType(FlexRayPositionField position) {
        return createTextElement(getNames().getFlexRayType(), position.getFlexRayType().xmlValue());
    }

    /**
     * Requires a name set whose getPduID() returns a name, as the 9.1.0 names do.
     */
    public Element createPDUID(FlexRayPduPositionField position) {
        return createTextElement(getNames().getPduID(), String.valueOf(position.getPduID()));
    }
}
