/*
 * Drives the reading of one XML element and everything nested in it, using one fragment Parser.
 * read() creates the parser's result class by reflection and pulls events from the StreamReader
 * until the element it started on is closed. Each event goes either to a child wrapper, for nested
 * elements that have their own parser, or back to the fragment parser. Child results are attached
 * to the parent through methods annotated ParserXmlAdd. Valid Referrable results are registered in
 * the ParserResult at every level, so a nested result is both stored there and attached to its
 * parent.
 */
package de.braveto.bpng.client.parser.xml.internal;

import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.model.ParserResult;
import de.braveto.bpng.client.parser.xml.model.Referrable;
import de.braveto.bpng.client.parser.xml.model.Validateable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ParserWrapper {
    private static final Logger LOG = Logger.getLogger(ParserWrapper.class.getName());
    private ParserChildren children;

    private final Parser<Validateable> fragmentParser;

    public ParserWrapper(Parser fragmentParser) {
        this.fragmentParser = fragmentParser;
    }

    /**
     * True only when the local name equals the fragment parser's start element name exactly.
     */
    public boolean isParserFor(String localName) {
        return fragmentParser.getStartElement().equals(localName);
    }

    /**
     * Walks the public methods, including inherited ones, and calls every method annotated
     * ParserXmlAdd whose single parameter type equals the child's runtime class exactly. A
     * parameter declared as a supertype does not match. A child with no matching method is dropped
     * without any message. Reflection failures are rethrown as IllegalStateException.
     */
    private void addResult(Validateable resultObject, Validateable childObject) {

        for (Method method : resultObject.getClass().getMethods()) {
            if (method.isAnnotationPresent(ParserXmlAdd.class)) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length == 1 && parameterTypes[0].equals(childObject.getClass())) {
                    try {
                        method.invoke(resultObject, childObject);
                    } catch (IllegalArgumentException | InvocationTargetException | IllegalAccessException ex) {
                        throw new IllegalStateException(ex);
                    }
                }
            }
        }
    }

    private boolean hasChildFor(String localName) {
        return getChildren().containsChild(localName);
    }

    private ParserWrapper getChildFor(String localName) {
        return getChildren().getChild(localName);
    }

    /**
     * The child parsers are created on the first lookup and reused for every later read through
     * this wrapper.
     */
    private ParserChildren getChildren() {
        if (children == null) {
            children = new ParserChildren(fragmentParser.createChildren());
        }
        return children;
    }

    /**
     * The reader must be on the start element this parser handles, because rootPath is taken from
     * the current XML path and the loop stops at that element's matching end event. The reader is
     * left on that end event.
     */
    public Validateable read(ParserResult parseResult, StreamReader reader) throws ParserReadingException {
        Validateable resultObject = initResultObject();

        Path rootPath = reader.getXmlPath();

        // At the start event, the ID attribute is optional, so the identifier may be set to null
        // here and filled in later from the short name path.
        if (reader.containsAttributeForPath(rootPath) && resultObject instanceof Referrable) {
            ((Referrable) resultObject).setIdentifier(reader.getAttributeValue(Tags.ATTR_ID, false));
        }

        // The fragment parser sees the start element first, for example to read its other
        // attributes.
        fragmentParser.handleStreamElement(reader, rootPath, resultObject);

        while (reader.nextElement()) {
            // The matching end event of the root element is not passed to the fragment parser.
            if (reader.isEndOf(rootPath)) {
                break;
            }
            // Requesting the attribute with required set to true logs a warning when a matching
            // start element has no ID.
            if (reader.containsAttributeForPath(rootPath) && reader.getAttributeValue(Tags.ATTR_ID, true) != null
                    && resultObject instanceof Referrable) {
                ((Referrable) resultObject).setIdentifier(reader.getAttributeValue(Tags.ATTR_ID, true));
                fragmentParser.handleStreamElement(reader, rootPath, resultObject);
                continue;
            }
            // Matches only the end of a SHORT-NAME that is a direct child of the root element,
            // because the path is compared after SHORT-NAME has been removed from it.
            if (reader.containsTextForPath(rootPath, Tags.TAG_SHORT_NAME) && resultObject instanceof Referrable) {
                String shortName = reader.getCurrentText();
                ((Referrable) resultObject).setShortName(shortName);
                // Falls back to the short name path only when the ID attribute was missing or
                // empty.
                if (((Referrable) resultObject).getIdentifier() == null
                        || ((Referrable) resultObject).getIdentifier().isEmpty()) {
                    ((Referrable) resultObject).setIdentifier(reader.getShortNamePath());
                }
                continue;
            }
            // The child's read consumes events up to and including the child's own end tag, so
            // this loop continues after the nested element.
            if (hasChildFor(reader.getLocalName())) {
                ParserWrapper child = getChildFor(reader.getLocalName());
                Validateable childObject = child.read(parseResult, reader);
                addChildObject(resultObject, childObject);
            } else {
                // Start events and end events with text that no child parser claims are all passed
                // to the fragment parser with the root path, for it to pick out what it needs.
                fragmentParser.handleStreamElement(reader, rootPath, resultObject);
            }
        }

        // The result is returned even when it is invalid. Only its registration is skipped, and
        // the parent checks validity again before attaching it.
        addResultObject(resultObject, parseResult);
        return resultObject;
    }

    /**
     * A null child is ignored. An invalid child is logged and not attached.
     */
    private void addChildObject(Validateable parentObject, Validateable childObject) {
        if (childObject != null) {
            if (childObject.isValid()) {
                addResult(parentObject, childObject);
            } else {
                LOG.log(Level.WARNING, "Skipped invalid or unsupported structure \"{0}\"", childObject.toString());
            }
        }
    }

    /**
     * Results that are not Referrable are never registered; they reach the model only by being
     * attached to their parent.
     */
    private void addResultObject(Validateable resultObject, ParserResult result) {
        if (resultObject instanceof Referrable) {
            if (resultObject.isValid()) {
                result.add((Referrable) resultObject);
            } else {
                LOG.log(Level.WARNING, "Skipped invalid or unsupported structure at short name path \"{0}\"", ((Referrable) resultObject).getIdentifier());
            }
        }
    }

    /**
     * The result class needs an accessible no-argument constructor; otherwise the failure is
     * rethrown as IllegalStateException.
     */
    private Validateable initResultObject() {
        try {
            return (Validateable) fragmentParser.getResultClass().newInstance();
        } catch (InstantiationException | IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public String toString() {
        return fragmentParser.getStartElement();
    }

}
