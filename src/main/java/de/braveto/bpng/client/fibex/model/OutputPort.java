/*
 * Output port identified by its identifier, holding a frame triggering reference, a complete-frame
 * flag and a list of included PDUs. PDUs are added one at a time through the @ParserXmlAdd method.
 * Short name always reads as empty and its setter discards input. isValid returns true
 * unconditionally.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class OutputPort implements Referrable {
    /**
     * Defaults to false until set.
     */
    private boolean completeFrame;
    /**
     * Kept as a reference string and not resolved in this class.
     */
    private String frameTriggeringRef;
    private final List<IncludedPdu> includedPdus = new ArrayList<>();
    /**
     * Serves as the identifier for getIdentifier and setIdentifier.
     */
    private String iD;

    @Override
    public String getShortName() {
        return "";
    }

    @Override
    public void setShortName(String shortName) {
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
     * @return the completeFrame
     */
    public boolean isCompleteFrame() {
        return completeFrame;
    }

    /**
     * @param completeFrame the completeFrame to set
     */
    public void setCompleteFrame(boolean completeFrame) {
        this.completeFrame = completeFrame;
    }

    /**
     * @return the frameTriggeringRef
     */
    public String getFrameTriggeringRef() {
        return this.frameTriggeringRef;
    }

    /**
     * @param frameRef the frameRef to set
     */
    public void setFrameTriggeringRef(String frameRef) {
        // Stores a frame triggering reference, even though the parameter is named frameRef.
        this.frameTriggeringRef = frameRef;
    }

    /**
     * @return the includedPdus
     */
    public List<IncludedPdu> getIncludedPdus() {
        // Returns the backing list itself, so changes through it affect this port.
        return this.includedPdus;
    }
    @ParserXmlAdd
    public void addIncludedPdu(IncludedPdu includedPdu) {
        this.includedPdus.add(includedPdu);
    }
    
}
