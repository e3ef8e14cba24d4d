/*
 * A multiplexed PDU that adds the selector field's byte order, length and start position to the
 * IPdu fields, plus a list of dynamic part alternatives that the parser appends to. The selector
 * values are plain fields with no checks, and isValid returns true whatever they hold.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.ByteOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for a MultiplexedIPdu
 */
public class MultiplexedIPdu extends IPdu {

    private ByteOrder selectorFieldByteOrder;
    private int selectorFieldLength;
    private int selectorFieldStartPos;
    /**
     * This list stays null until getDynamicPartAlternatives first runs, and that getter creates
     * it.
     */
    private List<DynamicPartAlternative> dynamicPartAlternatives;

    public ByteOrder getSelectorFieldByteOrder() {
        return this.selectorFieldByteOrder;
    }

    public void setSelectorFieldByteOrder(final ByteOrder selectorFieldByteOrder) {
        this.selectorFieldByteOrder = selectorFieldByteOrder;
    }

    public int getSelectorFieldLength() {
        return this.selectorFieldLength;
    }

    public void setSelectorFieldLength(final int selectorFieldLength) {
        this.selectorFieldLength = selectorFieldLength;
    }

    public int getSelectorFieldStartPos() {
        return this.selectorFieldStartPos;
    }

    public void setSelectorFieldStartPos(final int selectorFieldStartPos) {
        this.selectorFieldStartPos = selectorFieldStartPos;
    }

    /**
     * The override returns true without looking at the selector fields or the alternatives.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * The list is created on first call, and the live list is returned, not a copy.
     * addDynamicPartAlternatives adds through it, and any caller can change it.
     */
    public List<DynamicPartAlternative> getDynamicPartAlternatives() {
        if (this.dynamicPartAlternatives == null) {
            this.dynamicPartAlternatives = new ArrayList<>();
        }
        return this.dynamicPartAlternatives;
    }

    /**
     * Adds the dynamic part alternatives.
     */
    @ParserXmlAdd
    public void addDynamicPartAlternatives(final DynamicPartAlternative alternative) {
        this.getDynamicPartAlternatives().add(alternative);
    }
}
