/*
 * Appends the child elements of one CAN signal for config version 9.0.x. A SignalBuilderV900 built
 * around the same element builder writes the parts shared with other signal kinds, and a
 * CANPositionBuilderV900 writes the positions. The older CAN builders read only the first position
 * field, while this one writes every position of the signal.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builder to append a can signal entry to the parent element for TMLogger config version 9.0.x.
 *
 */
public class CANSignalBuilderV900 extends CANSignalBuilder {

    private final SignalBuilderV900 signalBuilder;
    private final CANPositionBuilderV900 positionBuilder;

    public CANSignalBuilderV900(final Document doc, final CANSignalElementBuilder elementBuilder,
            final CANPositionBuilderV900 positionBuilder) {
        super(doc, elementBuilder);
        this.signalBuilder = new SignalBuilderV900(elementBuilder);
        this.positionBuilder = positionBuilder;
    }

    @Override
    protected void addElements(final Element signalElement, final DBSignalConfigEntry<CanDBSignal> dbEntry) {
        final CanDBSignal signal = dbEntry.getDBSignal();

        this.signalBuilder.addGeneralSignalElements(signalElement, dbEntry);

        // The positions element is appended even when the position list is empty, then without
        // children; the positions keep list order.
        final Element positions = this.positionBuilder.createPositionsElement();
        for (final CanPositionField position : dbEntry.getDBSignal().getPositionList()) {
            positions.appendChild(this.positionBuilder.createPosition(position));
        }
        signalElement.appendChild(positions);

        signalElement.appendChild(this.getElementBuilder().createCanfd(signal));

        this.signalBuilder.addValueDescriptionTable(signalElement, dbEntry);
    }
}
