/*
 * Holds an AR4 signal's names, a dynamic-length flag, and the conditional data-definition property
 * sets added to it. Unlike the AR3 signal it carries no length and answers no scaling queries
 * itself.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

/**
 * A system-wide signal.
 * This class represents the signal in AR4.
 *
 */
public class SystemSignalAr4 implements Referrable {

    private String shortName;
    private String identifier;
    private boolean dynamicLength;
    /**
     * Final and created up front, so it is never null; entries arrive one by one through
     * addSwDataDefPropsConditional.
     */
    private final List<SwDataDefPropsConditional> swDataDefPropsConditionalList = new ArrayList<>();

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public boolean isDynamicLength() {
        return dynamicLength;
    }

    public void setDynamicLength(boolean dynamicLength) {
        this.dynamicLength = dynamicLength;
    }

    @ParserXmlAdd
    public void addSwDataDefPropsConditional(final SwDataDefPropsConditional props) {
        swDataDefPropsConditionalList.add(props);
    }

    public List<SwDataDefPropsConditional> getSwDataDefPropsConditionalList() {
        // Returns the live list, not a copy, so changes made by callers change this signal.
        return swDataDefPropsConditionalList;
    }

    public boolean isValid() {
        // Only the two names are checked; dynamicLength and the property list play no part in
        // validity.
        return shortName != null && identifier != null && !shortName.isEmpty() && !identifier.isEmpty();
    }

}
