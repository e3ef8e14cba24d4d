/*
 * Multiplexer model with a switch, a dynamic part, a static part and an addressing flag. The three
 * part fields are final and start null, and they have getters but no setters. Short name and
 * identifier always read as empty, and their setters discard input.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

public class Multiplexer implements Referrable {

    private final de.braveto.bpng.client.fibex.model.Switch switsch = null;
    private final DynamicPart dynamicPart = null;
    private final StaticPart staticPart = null;
    /**
     * Defaults to false until setExtendedAddressing is called.
     */
    private boolean extendedAddressing;

    @Override
    public String getShortName() {
        return "";
    }

    @Override
    public void setShortName(String shortName) {
    }

    @Override
    public String getIdentifier() {
        return "";
    }

    @Override
    public void setIdentifier(String identifier) {
    }

    @Override
    public boolean isValid() {
        // Needs both the switch and the dynamic part. The static part is not checked.
        return this.switsch != null && this.dynamicPart != null;
    }

    /**
     * @return the switsch
     */
    public de.braveto.bpng.client.fibex.model.Switch getSwitsch() {
        return switsch;
    }

    /**
     * @return the dynamicPart
     */
    public DynamicPart getDynamicPart() {
        return dynamicPart;
    }

    /**
     * @return the staticPart
     */
    public StaticPart getStaticPart() {
        return staticPart;
    }

    public boolean isExtendedAddressing() {
        return extendedAddressing;
    }

    public void setExtendedAddressing(boolean extendedAddressing) {
        this.extendedAddressing = extendedAddressing;
    }

}
