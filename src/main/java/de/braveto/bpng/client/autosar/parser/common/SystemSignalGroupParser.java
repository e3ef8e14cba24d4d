/*
 * Collects system-signal references into a SystemSignalGroup. Each stream element whose text lies
 * at the group path, then the refs container, then a single ref tag, is appended to the group. No
 * child parsers are created.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.SystemSignalGroup;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;
import de.braveto.bpng.client.parser.xml.internal.Tags;

public class SystemSignalGroupParser implements Parser<SystemSignalGroup> {

    private final Tags tags;

    public SystemSignalGroupParser(Tags tags) {
        this.tags = tags;
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_SYSTEM_SIGNAL_GROUP();
    }

    @Override
    public Class<SystemSignalGroup> getResultClass() {
        return SystemSignalGroup.class;
    }

    @Override
    public final void handleStreamElement(StreamElement element, Path systemSignalXmlPath, SystemSignalGroup systemSignalGroup) {
        // Because the array names both levels, a ref tag placed directly under the group without
        // the refs wrapper does not match. Each match makes one addSystemSignalRef call, so
        // several refs are added in stream order.
        if (element.containsTextForPath(systemSignalXmlPath, new String[]{tags.getTAG_SYSTEM_SIGNAL_REFS(), tags.getTAG_SYSTEM_SIGNAL_REF()})) {
            systemSignalGroup.addSystemSignalRef(element.getCurrentText());
        }
    }
}
