/*
 * Fills a SystemSignal from XML stream elements. For each element, handleStreamElement checks
 * whether it lies at the system-signal start path followed by one known tag. It then copies either
 * the element's text or its DEST attribute into the matching field. No nested parsers are
 * registered, so all matching is done in that one method.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.SystemSignal;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;
import de.braveto.bpng.client.parser.xml.internal.Tags;

public class SystemSignalParser implements Parser<SystemSignal> {

    private final Tags tags;

    public SystemSignalParser(Tags tags) {
        this.tags = tags;
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_SYSTEM_SIGNAL();
    }

    @Override
    public Class<SystemSignal> getResultClass() {
        return SystemSignal.class;
    }

    @Override
    public final void handleStreamElement(StreamElement element, Path systemSignalXmlPath, SystemSignal systemSignal) {
        // Branches are tried in order and at most one setter runs per call. Text checks for the
        // data-type and init-value ref tags come first, so the DEST attribute is read only when
        // the text check for that tag fails.
        if (element.containsTextForPath(systemSignalXmlPath, tags.getTAG_DATA_TYPE_REF())) {
            systemSignal.setDataTypeRef(element.getCurrentText());
        } else if (element.containsTextForPath(systemSignalXmlPath, tags.getTAG_INIT_VALUE_REF())) {
            systemSignal.setInitValueRef(element.getCurrentText());
        } else if (element.containsTextForPath(systemSignalXmlPath, tags.getTAG_LENGTH())) {
            // The 0 argument is passed straight to getCurrentTextAsInt, and the int it returns is
            // stored as the length.
            systemSignal.setLength(element.getCurrentTextAsInt(0));
        } else if (element.containsAttributeForPath(systemSignalXmlPath, tags.getTAG_DATA_TYPE_REF())) {
            // Both DEST branches read the same attribute name. The target field is chosen only by
            // which ref tag the element is.
            systemSignal.setDataTypeDest(element.getAttributeValue(tags.getATTR_DEST(), true));
        } else if (element.containsAttributeForPath(systemSignalXmlPath, tags.getTAG_INIT_VALUE_REF())) {
            systemSignal.setInitValueDest(element.getAttributeValue(tags.getATTR_DEST(), true));
        }
    }
}
