/*
 * Describes a frame by short name, identifier path and length, and collects the PDU-to-frame
 * mappings added to it.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class Frame implements Referrable {

    private String shortName;
    private String shortNamePath;
    /**
     * Length is 8 when never set; isValid accepts 0 but rejects negative lengths.
     */
    private int frameLength = 8;
    private final List<PduToFrameMapping> pduToFrameMappingList = new ArrayList<>();

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return shortNamePath;
    }

    public void setIdentifier(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    public int getFrameLength() {
        return frameLength;
    }

    public void setFrameLength(final int frameLength) {
        this.frameLength = frameLength;
    }

    /**
     * Valid only when both names are non-null and non-empty and the length is not negative; a
     * frame with the default length 8 but no path still fails.
     */
    public boolean isValid() {
        return this.shortName != null && !this.shortName.isEmpty()
                && this.shortNamePath != null && !this.shortNamePath.isEmpty()
                && this.frameLength >= 0;
    }

    /**
     * Returns the live list, so changes made by callers alter this frame's mappings.
     */
    public List<PduToFrameMapping> getPduToFrameMappingList() {
        return pduToFrameMappingList;
    }

    @ParserXmlAdd
    public void addPduToFrameMapping(PduToFrameMapping pduToFrameMapping) {
        pduToFrameMappingList.add(pduToFrameMapping);
    }
}
