/*
 * Base for I-PDU parsers that reads the fields shared by all I-PDU kinds: the LENGTH text and the
 * two header ids. It then calls handleStreamElementInternal for the fields of each specific kind.
 * The handler is final, so subclasses cannot skip the common part.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.IPdu;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public abstract class IPduCommonParser<T extends IPdu> implements Parser<T> {

    @Override
    public final void handleStreamElement(StreamElement reader, Path startElementPath, T resultObject) {
        if (reader.containsTextForPath(startElementPath, "LENGTH")) {
            resultObject.setLength(reader.getCurrentTextAsInt(0));
        }
        // The header ids sit one level deeper, under CONTAINED-I-PDU-PROPS, so the path is
        // extended before the check. These checks are independent ifs, not else-ifs.
        if (reader.containsTextForPath(startElementPath.concat("/CONTAINED-I-PDU-PROPS"), "HEADER-ID-SHORT-HEADER")) {
            resultObject.setHeaderIdShortHeader(reader.getCurrentTextAsLong(0));
        }
        if (reader.containsTextForPath(startElementPath.concat("/CONTAINED-I-PDU-PROPS"), "HEADER-ID-LONG-HEADER")) {
            resultObject.setHeaderIdLongHeader(reader.getCurrentTextAsLong(0));
        }

        handleStreamElementInternal(reader, startElementPath, resultObject);
    }

    protected abstract void handleStreamElementInternal(StreamElement reader, Path startElementPath, T resultObject);
}
