/*
 * Root object of the model tree. It always reports an empty short name, the identifier "/" and
 * validity, and its setters for name and identifier discard their input. Only the stored namespace
 * string affects behaviour, and both version checks pass it to RootParserChildFactory.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.autosar.parser.common.RootParserChildFactory;
import de.braveto.bpng.client.parser.xml.model.Referrable;

public class Autosar implements Referrable {
    /**
     * Defaults to an empty string rather than null until setXmlns is called.
     */
    private String xmlns = "";

    @Override
    public String getShortName() {
        return "";
    }

    public void setShortName(String shortName) {
        // Do not care
    }

    @Override
    public String getIdentifier() {
        return "/";
    }

    public void setIdentifier(String shortNamePath) {
        // Do not care
    }

    public String getXmlns() {
        return this.xmlns;
    }

    public void setXmlns(String xmlns) {
        this.xmlns = xmlns;
    }

    @Override
    public boolean isValid() {
        return true;
    }
    
    public boolean isAutosar3(){
        return RootParserChildFactory.isAutosar3(xmlns);
    }
    public boolean isAutosar4(){
        return RootParserChildFactory.isAutosar4(xmlns);
    }

}
