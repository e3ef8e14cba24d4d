/*
 * Static part of a multiplexer, naming a static PDU instance by reference and listing segment
 * positions added through the @ParserXmlAdd method. isValid returns true unconditionally.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class StaticPart implements Referrable {

    private String shortName;
    private String iD;
    private final List<SegmentPosition> segmentPositions = new ArrayList<>();
    /**
     * Kept as a reference string and not resolved in this class.
     */
    private String staticPduInstanceRef;

    @Override
    public String getShortName() {
        return this.shortName;
    }

    @Override
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return this.iD;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.iD = identifier;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * @return the staticPduInstanceRef
     */
    public String getStaticPduInstanceRef() {
        return staticPduInstanceRef;
    }

    /**
     * @param staticPduInstanceRef the staticPduInstanceRef to set
     */
    public void setStaticPduInstanceRef(String staticPduInstanceRef) {
        this.staticPduInstanceRef = staticPduInstanceRef;
    }

    /**
     * Returns the backing list itself, in insertion order.
     */
    public List<SegmentPosition> getSegmentPositions() {
        return this.segmentPositions;
    }

    @ParserXmlAdd
    public void addSegmentPosition(SegmentPosition segmentPosition) {
        this.segmentPositions.add(segmentPosition);
    }
}
