/*
 * Writes one FlexRay signal entry in the 9.0.0 layout. The shared SignalBuilderV900 writes the
 * general signal elements. Next comes a positions wrapper with one child per position field, each
 * built by FlexRayPositionBuilderV900, in list order. The value description table follows, then
 * updateBitAvailable when the flag is set.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FlexRaySignalBuilderV900 extends FlexRaySignalBuilder {

    private final SignalBuilderV900 signalBuilder;
    private final FlexRayPositionBuilderV900 positionBuilder;

    public FlexRaySignalBuilderV900(
            final Document doc,
            final FlexRaySignalElementBuilder elementBuilder,
            final FlexRayPositionBuilderV900 positionBuilder) {

        super(doc, elementBuilder);
        // The SignalBuilderV900 is given the same element builder, so general and FlexRay elements
        // use the same tag names.
        this.signalBuilder = new SignalBuilderV900(elementBuilder);
        this.positionBuilder = positionBuilder;
    }

    @Override
    protected void addElements(Element signalElement, DBSignalConfigEntry<FlexRayDBSignal> dbEntry) {
        final FlexRayDBSignal signal = dbEntry.getDBSignal();

        // general
        signalBuilder.addGeneralSignalElements(signalElement, dbEntry);

        // positions
        final Element positions = this.positionBuilder.createPositionsElement();
        // Every position is written, not just the first. An empty list still appends an empty
        // positions element.
        for (final FlexRayPositionField position : dbEntry.getDBSignal().getPositionList()) {
            positions.appendChild(this.positionBuilder.createPosition(position));
        }
        signalElement.appendChild(positions);

        // value table
        signalBuilder.addValueDescriptionTable(signalElement, dbEntry);

        // <updateBitAvailable>
        if (signal.isUpdateBitAvailable()) {
            // Written only when the flag is set, so its text is always "true".
            signalElement.appendChild(getElementBuilder().createUpdateBitAvailable(signal));
        }
    }
}
