/*
 * Factory and base type for building CAN position elements. The factory returns a
 * CANPositionBuilderV900 whose element builder uses CANSignalElementNamesV900.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;

import org.w3c.dom.Document;

public abstract class CANPositionBuilder extends PositionBuilder<CANPositionFieldElementBuilder, CanPositionField> {
    public static CANPositionBuilder createCANPositionBuilder(Document doc, TMVersionNumber version) {
        return new CANPositionBuilderV900(doc, new CANPositionFieldElementBuilder(doc, new CANSignalElementNamesV900()));
    }

    protected CANPositionBuilder(Document doc, CANPositionFieldElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }
}
