/*
 * Abstract base for builders that write one LIN position element. Its static factory wires a V900
 * position builder to an element builder using the V900 LIN names.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;

import org.w3c.dom.Document;

public abstract class LINPositionBuilder extends PositionBuilder<LINPositionFieldElementBuilder, LinPositionField> {

    /**
     * Returns a LINPositionBuilderV900 whose element builder uses LINSignalElementNamesV900, with
     * all parts bound to the given document.
     */
    public static LINPositionBuilder createLINPositionBuilder(final Document doc, final TMVersionNumber version) {
        return new LINPositionBuilderV900(
                doc,
                new LINPositionFieldElementBuilder(
                        doc,
                        new LINSignalElementNamesV900()));
    }

    protected LINPositionBuilder(final Document doc, final LINPositionFieldElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }
}
