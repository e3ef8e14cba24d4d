/*
 * Fills a ContainerIPdu from a CONTAINER-I-PDU element. IPduCommonParser handles the common I-PDU
 * fields before it calls the hook here. The hook appends each CONTAINED-PDU-TRIGGERING-REF text
 * under CONTAINED-PDU-TRIGGERING-REFS as a PDU triggering reference, and no child parsers are
 * declared.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.ContainerIPdu;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class ContainerIPduParser extends IPduCommonParser<ContainerIPdu> {

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<ContainerIPdu> getResultClass() {
        return ContainerIPdu.class;
    }

    @Override
    public String getStartElement() {
        return "CONTAINER-I-PDU";
    }

    @Override
    protected void handleStreamElementInternal(StreamElement reader, Path startElementPath, ContainerIPdu resultObject) {
        if (reader.containsTextForPath(startElementPath, "CONTAINED-PDU-TRIGGERING-REFS", "CONTAINED-PDU-TRIGGERING-REF")) {
            // The reference is appended, so several contained references accumulate on one PDU.
            resultObject.addPduTriggeringRef(reader.getCurrentText());
        }
    }
}
