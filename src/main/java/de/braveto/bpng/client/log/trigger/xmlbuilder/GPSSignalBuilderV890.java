/*
 * Writes a GPS signal entry containing a single child element.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GPSSignalBuilderV890 extends GPSSignalBuilder {

    public GPSSignalBuilderV890(final Document doc, final GPSSignalElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }

    /**
     * Only the name element is written. With GPSSignalElementNamesV890, every other tag getter
     * throws UnsupportedOperationException, so no other element could be built here.
     */
    @Override
    protected void addElements(final Element signalElement, final DBSignalConfigEntry<GpsDBSignal> dbEntry) {

        final GpsDBSignal signal = dbEntry.getDBSignal();

        signalElement.appendChild(getElementBuilder().createName(signal));
    }
}
