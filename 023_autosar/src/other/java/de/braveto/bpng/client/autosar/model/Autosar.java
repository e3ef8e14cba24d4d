/*
 * Root element of the model: its short name is always empty and its path always "/", the setters
 * for both ignore their input, and it always reports itself valid. Only the namespace string is
 * kept.
 */
package de.braveto.bpng.client.autosar.model;

public class Autosar implements Referrable {

    private String xmlns = "";

    @Override
    public String getShortName() {
        return "";
    }

    @Override
    public void setShortName(String shortName) {
    }

    @Override
    public String getShortNamePath() {
        return "/";
    }

    @Override
    public void setShortNamePath(String shortNamePath) {
    }

    public String getXmlns() {
        return xmlns;
    }

    public void setXmlns(String xmlns) {
        this.xmlns = xmlns;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
