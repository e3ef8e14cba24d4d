package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builder class for creating logger signal elements complying to the 8.90 config format.
 */
public class LoggerSignalBuilderV890 extends LoggerSignalBuilder {

    /**
     * Creates a new builder based on the given parameters.
     * 
     * @param doc            owning document, must not be {@code null}
     * @param elementBuilder custom element builder, must not be {@code null}
     */
    public LoggerSignalBuilderV890(Document doc, LoggerSignalElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }

    /**
     * Writes only the name element. Any other element builder call would throw, because
     * LoggerSignalElementNamesV890 supports only getName.
     */
    @Override
    protected void addElements(Element signalElement, DBSignalConfigEntry<LoggerDBSignal> dbEntry) {
        LoggerDBSignal signal = dbEntry.getDBSignal();
        signalElement.appendChild(getElementBuilder().createName(signal));
    }

}
