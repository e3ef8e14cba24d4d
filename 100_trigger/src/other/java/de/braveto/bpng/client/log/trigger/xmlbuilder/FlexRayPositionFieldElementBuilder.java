/*
 * Turns the fields of a FlexRay position into text elements, one factory method per field. Each
 * method takes its tag name from the FlexRaySignalElementNames given to the constructor and its
 * text from the position. FlexRayPositionBuilderV900 calls these methods in a fixed order.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FlexRayPositionFieldElementBuilder
        extends AbstractPositionElementBuilder<FlexRayPositionField, FlexRaySignalElementNames> {

    public FlexRayPositionFieldElementBuilder(Document doc, FlexRaySignalElementNames names) {
        super(doc, names);
    }

    public Element createBaseCycle(FlexRayPositionField position) {
        return createTextElement(getNames().getBaseCycle(), String.valueOf(position.getBaseCycle()));
    }

    public Element createCycleRepetition(FlexRayPositionField position) {
        // Cycle repetition is written as the text from its xmlValue(), while numeric fields such
        // as base cycle and slot go through String.valueOf.
        return createTextElement(getNames().getCycleRepetition(), position.getCycleRepetition().xmlValue());
    }

    public Element createSlot(FlexRayPositionField position) {
        return createTextElement(getNames().getSlotId(), String.valueOf(position.getSlot()));
    }

    public Element createUpdateBit(FlexRayPositionField position) {
        return createTextElement(getNames().getUpdateBit(), String.valueOf(position.getUpdateBit()));
    }

    public Element createFlexRayType(FlexRayPositionField position) {
        return createTextElement(getNames().getFlexRayType(), position.getFlexRayType().xmlValue());
    }
}
