/*
 * Element builder for GPS signals. It uses PseudoPositionField as its position type and the
 * general SignalElementNames, and adds nothing to the base builder.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.PseudoPositionField;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;

import org.w3c.dom.Document;

public class GPSSignalElementBuilder
        extends AbstractSignalElementBuilder<GpsDBSignal, PseudoPositionField, SignalElementNames> {

    public GPSSignalElementBuilder(final Document doc, final SignalElementNames names) {
        super(doc, names);
    }
}
