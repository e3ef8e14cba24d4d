/*
 * Writes an Ethernet signal in the V900 layout. General signal elements come first, then a
 * positions container with one position element per entry in the signal's position list, then the
 * value description table. The general elements and the table are both delegated to a
 * SignalBuilderV900 built on the same element builder.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EthernetSignalBuilder900 extends EthernetSignalBuilder {

    private final SignalBuilderV900 signalBuilder;

    private final EthernetPositionBuilderV900 positionBuilder;

    public EthernetSignalBuilder900(Document doc, EthernetSignalElementBuilder elementBuilder, EthernetPositionBuilderV900 positionBuilder) {
        super(doc, elementBuilder);

        // The delegate is built on the same element builder passed to super, so both write with
        // one set of tag names.
        signalBuilder = new SignalBuilderV900(elementBuilder);
        this.positionBuilder = positionBuilder;
    }

    @Override
    protected void addElements(Element signalElement, DBSignalConfigEntry<EthernetDBSignal> dbEntry) {
        signalBuilder.addGeneralSignalElements(signalElement, dbEntry);

        // An empty position list still yields an empty positions element, because the container is
        // appended unconditionally.
        Element positions = positionBuilder.createPositionsElement();
        for (EthernetPositionField position : dbEntry.getDBSignal().getPositionList()) {
            positions.appendChild(positionBuilder.createPosition(position));
        }
        signalElement.appendChild(positions);

        signalBuilder.addValueDescriptionTable(signalElement, dbEntry);
    }
}
