/*
 * Writes one LIN signal entry in the 9.0.0 layout. The shared SignalBuilderV900 writes the general
 * signal elements. Next comes a positions wrapper with one child per LIN position field, each
 * built by LINPositionBuilderV900, in list order. The value description table is written last.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LINSignalBuilderV900 extends LINSignalBuilder {

    private final SignalBuilderV900 signalBuilder;
    private final LINPositionBuilderV900 positionBuilder;

    public LINSignalBuilderV900(
            final Document doc,
            final LINSignalElementBuilder elementBuilder,
            final LINPositionBuilderV900 positionBuilder) {

        super(doc, elementBuilder);
        // The SignalBuilderV900 uses the same element builder, so general elements get the V900
        // LIN tag names.
        this.signalBuilder = new SignalBuilderV900(elementBuilder);
        this.positionBuilder = positionBuilder;
    }

    @Override
    protected void addElements(final Element signalElement,
                               final DBSignalConfigEntry<LinDBSignal> dbEntry) {

        // general
        this.signalBuilder.addGeneralSignalElements(signalElement, dbEntry);

        // positions
        final Element positions = this.positionBuilder.createPositionsElement();
        // Each position writes its own start bit, message, sender name and LIN id. An empty
        // position list still appends an empty positions element.
        for (final LinPositionField position : dbEntry.getDBSignal().getPositionList()) {
            positions.appendChild(this.positionBuilder.createPosition(position));
        }
        signalElement.appendChild(positions);

        // value table
        this.signalBuilder.addValueDescriptionTable(signalElement, dbEntry);
    }
}
