/*
 * Abstract base for GPS signal writers. Its static factory wires a version builder to an element
 * builder and a names object that share one document.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;

import org.w3c.dom.Document;

public abstract class GPSSignalBuilder extends SignalBuilder<GPSSignalElementBuilder, GpsDBSignal> {

    /**
     * Builds a GPSSignalBuilderV890 on a GPSSignalElementBuilder using the V890 names, all bound
     * to the same document.
     */
    public static GPSSignalBuilder createGPSSignalBuilder(final Document doc, final TMVersionNumber version) {
        return new GPSSignalBuilderV890(doc, new GPSSignalElementBuilder(doc, new GPSSignalElementNamesV890()));
    }

    protected GPSSignalBuilder(final Document doc, final GPSSignalElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }
}
