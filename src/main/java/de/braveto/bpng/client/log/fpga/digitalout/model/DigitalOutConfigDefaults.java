package de.braveto.bpng.client.log.fpga.digitalout.model;

/**
 * Default values for new digital out channels; the defaults reader overwrites them with the
 * default attributes of the schema.
 */
public class DigitalOutConfigDefaults
{
    /**
     * See {@link DigitalOutChannel#isActive()}
     */
    private boolean active = true;

    /**
     * See {@link DigitalOutChannel#getInitialValue()}
     */
    private int initialValue = 0;

    /**
     * Starts with channels active and an initial value of 0. The fields keep these values until a
     * setter replaces them.
     */
    public DigitalOutConfigDefaults()
    {
    }

    /**
     * @return See {@link DigitalOutChannel#isActive()}
     */
    public boolean isActive()
    {
        return this.active;
    }

    /**
     * See {@link DigitalOutChannel#isActive()}
     */
    public void setActive(boolean active)
    {
        this.active = active;
    }

    /**
     * @return See {@link DigitalOutChannel#getInitialValue()}
     */
    public int getInitialValue()
    {
        return this.initialValue;
    }

    /**
     * See {@link DigitalOutChannel#getInitialValue()}
     */
    public void setInitialValue(int initialValue)
    {
        this.initialValue = initialValue;
    }
}
