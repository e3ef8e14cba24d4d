package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;

import org.w3c.dom.Document;

/**
 * Builder/factory class for creating logger signal elements.
 */
public abstract class LoggerSignalBuilder extends SignalBuilder<LoggerSignalElementBuilder, LoggerDBSignal> {

    /**
     * Creates a builder for the given version number. Currently always the 8.90 builder is returned.
     *
     * @param doc           owning document, must not be {@code null}
     * @param versionNumber version number of requested config
     * @return builder instance, never {@code null}
     */
    public static LoggerSignalBuilder createLoggerSignalBuilder(Document doc, TMVersionNumber versionNumber) {
        // The version number is ignored. Every caller gets the 8.90 builder, whose name provider
        // throws for every element except the name.
        return new LoggerSignalBuilderV890(doc, new LoggerSignalElementBuilder(doc, new LoggerSignalElementNamesV890()));
    }

    /**
     * Creates a new builder instance with the given doc, applying the given custom configuration element builder.
     *
     * @param doc            owning document, must not be {@code null}
     * @param elementBuilder custom element builder, must not be {@code null}
     */
    protected LoggerSignalBuilder(Document doc, LoggerSignalElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }

}
