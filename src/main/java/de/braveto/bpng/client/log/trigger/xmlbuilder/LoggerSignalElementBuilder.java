package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.PseudoPositionField;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;

import org.w3c.dom.Document;

/**
 * XML element builder for logger signal elements.
 */
public class LoggerSignalElementBuilder
    extends AbstractSignalElementBuilder<LoggerDBSignal, PseudoPositionField, SignalElementNames> {

    /**
     * Creates a new instance.
     * 
     * @param doc            owning document, must not be {@code null}
     * @param elementNames   name provider for version specific XML element names, must not be {@code null}
     */
    public LoggerSignalElementBuilder(Document doc, SignalElementNames elementNames) {
        // Uses the plain SignalElementNames because logger signals need no extra element names.
        // The position type is PseudoPositionField because these signals have no real bus
        // position.
        super(doc, elementNames);
    }

}
