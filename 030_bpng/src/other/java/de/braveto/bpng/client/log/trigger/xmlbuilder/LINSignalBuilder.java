/*
 * Base for LIN signal writers: it creates the outer signal element with its id attribute and
 * leaves the child elements to a subclass through addElements, which runs before the element is
 * returned.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class LINSignalBuilder
{
    private static final String TAG_SIGNAL = "signal";
    private final LINSignalElementBuilder elementBuilder;
    private final Document doc;


    /**
     * The version argument is not consulted: every call returns a V850 builder wired to a new
     * element builder with V850 names, all on the given document.
     */
    public static LINSignalBuilder createLINSignalBuilder(Document doc, TMVersionNumber version)
    {
        return new LINSignalBuilderV850(doc, new LINSignalElementBuilder(doc, new LINSignalElementNamesV850()));
    }


    protected LINSignalBuilder(Document doc, LINSignalElementBuilder elementBuilder)
    {
        this.doc = doc;
        this.elementBuilder = elementBuilder;
    }


    protected LINSignalElementBuilder getElementBuilder()
    {
        return this.elementBuilder;
    }


    /**
     * The id attribute is the caller's signalID as decimal text, for example 7 becomes "7"; the
     * element is returned unattached.
     */
    public Element createLinSignal(DBSignalConfigEntry<LinDBSignal> dbEntry, int signalID)
    {
        Element signalElement = doc.createElement(TAG_SIGNAL);
        signalElement.setAttribute("id", String.valueOf(signalID));
        addElements(signalElement, dbEntry);
        return signalElement;
    }


    protected abstract void addElements(Element signalElement, DBSignalConfigEntry<LinDBSignal> dbEntry);
}
