/*
 * Base type for FlexRay position builders, with a factory that returns a
 * FlexRayPositionBuilderV900 over an element builder using the V900 FlexRay tag names.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;

import org.w3c.dom.Document;

public abstract class FlexRayPositionBuilder extends PositionBuilder<FlexRayPositionFieldElementBuilder, FlexRayPositionField> {

    public static FlexRayPositionBuilder createCANPositionBuilder(Document doc, TMVersionNumber version) {
        return new FlexRayPositionBuilderV900(doc, new FlexRayPositionFieldElementBuilder(doc, new FlexRaySignalElementNamesV900()));
    }

    /**
     * Subclasses supply addElements and reach the field element builder through
     * getElementBuilder().
     */
    protected FlexRayPositionBuilder(Document doc, FlexRayPositionFieldElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }

}
