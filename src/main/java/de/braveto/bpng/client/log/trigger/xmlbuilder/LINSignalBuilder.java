/*
 * Abstract base for LIN signal writers. Its factory chooses the element layout from the client
 * config version.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;

import org.w3c.dom.Document;

public abstract class LINSignalBuilder extends SignalBuilder<LINSignalElementBuilder, LinDBSignal> {

    public static LINSignalBuilder createLINSignalBuilder(final Document doc, final TMVersionNumber version) {
        // Versions below 9.0.0 get the flat V850 layout with the V850 names. Version 9.0.0 and
        // later get the V900 layout with positions.
        if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            return new LINSignalBuilderV850(
                    doc,
                    new LINSignalElementBuilder(
                            doc,
                            new LINSignalElementNamesV850()));

        } else {
            // One names instance is shared by the signal element builder and the position element
            // builder, so signal-level and position-level tags come from the same source.
            final LINSignalElementNames names = new LINSignalElementNamesV900();
            final LINSignalElementBuilder elementBuilder = new LINSignalElementBuilder(doc, names);
            return new LINSignalBuilderV900(doc, elementBuilder, new LINPositionBuilderV900(doc, new LINPositionFieldElementBuilder(doc, names)));
        }
    }

    protected LINSignalBuilder(final Document doc, final LINSignalElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }
}
