/*
 * Builds XML elements for a LIN position field. Beyond the inherited position elements, it adds
 * the LIN id element.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.lin.LinPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LINPositionFieldElementBuilder
        extends AbstractPositionElementBuilder<LinPositionField, LINSignalElementNames> {

    public LINPositionFieldElementBuilder(final Document doc, final LINSignalElementNames names) {
        super(doc, names);
    }

    /**
     * The LIN id is written as decimal text under the getMsgID tag, so an id of 17 becomes "17".
     */
    public Element createLinID(final LinPositionField position) {

        return createTextElement(
                getNames().getMsgID(),
                String.valueOf(position.getLinID()));
    }
}
