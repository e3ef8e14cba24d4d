/*
 * One logical_value entry: a raw signal value paired with its text. isLogicalValue always returns
 * true, which lets callers cast an EncodingsValues to LogicalValue.
 */
package de.braveto.bpng.client.lin.model;

public class LogicalValue implements EncodingsValues {
    private int signalValue;
    private String textInfo;

    public LogicalValue() {}

    @Override
    public String getTextInfo() {
        return this.textInfo;
    }

    public int getSignalValue() {
        return this.signalValue;
    }

    public void setSignalValue(int signalValue) {
        this.signalValue =signalValue;
    }

    public void setTextInfo(String info){
        this.textInfo = info;
    }

    @Override
    public boolean isLogicalValue() {
        return true;
    }
}
