package de.braveto.bpng.client.lin.model;

/**
 * A physical_value encoding entry: the raw range min..max is converted with
 * physical = raw * scale + offset, and the text is the unit. Scale is 1 and offset 0 until set.
 */
public class PhysicalValue implements EncodingsValues {
    /**
     * The raw range is in raw units; the physical range follows from the formula, e.g. 0..100 with
     * scale 0.5 and offset 2 gives 2..52.
     */
    private int minValue;
    private int maxValue;
    /**
     * Starting at scale 1.0 and offset 0.0 makes physical equal raw until set; with scale 0.5 and
     * offset 2, raw 10 gives 7.
     */
    private double scale = 1.0;
    private double offset;
    private String textInfo;

    public PhysicalValue() {}

    @Override
    public String getTextInfo() {
        return this.textInfo;
    }

    public void setTextInfo(String info) {
        this.textInfo = info;
    }

    public int getMinValue() {
        return this.minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public double getScale() {
        return this.scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public double getOffset() {
        return this.offset;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    /**
     * Always false, which marks this entry as a physical range rather than a logical one.
     */
    @Override
    public boolean isLogicalValue() {
        return false;
    }
}
