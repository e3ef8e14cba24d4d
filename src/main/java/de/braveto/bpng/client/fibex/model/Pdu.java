/*
 * PDU with name, identifier, byte length, signal instances and multiplexers, the last two filled
 * by @ParserXmlAdd methods. LinDBFrameBuilder resolves a PduInstance's reference to this type and
 * passes getSignalInstances to the signal builder in list order. isValid returns true
 * unconditionally.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class Pdu implements Referrable {

    private String shortName;
    private String iD;
    /**
     * Insertion order here becomes the order in which signals are added to a frame. Duplicates are
     * kept here and filtered later by the signal builder.
     */
    private final List<SignalInstance> signalInstances = new ArrayList<>();
    private final List<Multiplexer> multiplexer = new ArrayList<>();
    /**
     * Stays 0 when never set.
     */
    private int byteLength;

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
    public void setIdentifier(String iD) {
        this.iD = iD;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public int getByteLength() {
        return this.byteLength;
    }

    public void setByteLength(int byteLength) {
        this.byteLength = byteLength;
    }

    public List<SignalInstance> getSignalInstances() {
        return this.signalInstances;
    }

    public List<Multiplexer> getMultiplexer() {
        return this.multiplexer;
    }

    @ParserXmlAdd
    public void addSignalInstance(SignalInstance signalInstance) {
        // Adds through the getter, which returns this same backing list.
        this.getSignalInstances().add(signalInstance);
    }

    @ParserXmlAdd
    public void addMultiplexer(Multiplexer multiplexer) {
        this.getMultiplexer().add(multiplexer);
    }
}
