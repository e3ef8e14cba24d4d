/*
 * Reads a SYSTEM-SIGNAL-GROUP element into a SystemSignalGroup by collecting the system signals it
 * references. It has no child parsers.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.SystemSignalGroup;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class SystemSignalGroupParserAr implements Parser<SystemSignalGroup> {

    @Override
    public String getStartElement() {
        return "SYSTEM-SIGNAL-GROUP";
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[]{};
    }

    @Override
    public Class<SystemSignalGroup> getResultClass() {
        return SystemSignalGroup.class;
    }

    @Override
    public final void handleStreamElement(
            final StreamElement element,
            final Path systemSignalXmlPath,
            final SystemSignalGroup systemSignalGroup) {

        // Each SYSTEM-SIGNAL-REF text under SYSTEM-SIGNAL-REFS leads to one addSystemSignalRef
        // call, so a group listing three signals gets three calls. The method is final, so
        // subclasses cannot change this.
        if (element.containsTextForPath(systemSignalXmlPath, new String[]{"SYSTEM-SIGNAL-REFS", "SYSTEM-SIGNAL-REF"})) {
            systemSignalGroup.addSystemSignalRef(element.getCurrentText());
        }
    }
}
