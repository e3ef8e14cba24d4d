/*
 * Writes the children of a FlexRay signal element in the 9.1.0 format. The general signal elements
 * and the value description table come from a SignalBuilderV900 that shares this builder's element
 * builder. The positions come from the injected FlexRayPositionBuilderV910, and the
 * update-bit-available flag comes from the element builder.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FlexRaySignalBuilderV910 extends FlexRaySignalBuilder {

    private final SignalBuilderV900 signalBuilder;

    private final FlexRayPositionBuilderV910 positionBuilder;

    public FlexRaySignalBuilderV910(final Document doc, final FlexRaySignalElementBuilder elementBuilder,
                                    final FlexRayPositionBuilderV910 positionBuilder) {
        super(doc, elementBuilder);
        signalBuilder = new SignalBuilderV900(elementBuilder);
        this.positionBuilder = positionBuilder;
    }

    @Override
    protected void addElements(final Element signal, final DBSignalConfigEntry<FlexRayDBSignal> dbSignalEntry) {
        final FlexRayDBSignal dbSignal = dbSignalEntry.getDBSignal();

        signalBuilder.addGeneralSignalElements(signal, dbSignalEntry);

        // All positions of the signal are wrapped in one positions container. The container is
        // appended after the general elements and before the value description table, and an empty
        // position list still yields an empty container.
        final Element positions = positionBuilder.createPositionsElement();
        for (FlexRayPositionField dbPosition : dbSignalEntry.getDBSignal().getPositionList()) {
            positions.appendChild(positionBuilder.createPosition(dbPosition));
        }
        signal.appendChild(positions);

        signalBuilder.addValueDescriptionTable(signal, dbSignalEntry);

        if (dbSignal.isUpdateBitAvailable()) {
            signal.appendChild(getElementBuilder().createUpdateBitAvailable(dbSignal));
        }
    }

}
