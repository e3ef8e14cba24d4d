package de.braveto.bpng.client.log.fpga.ecl.model;

import de.braveto.bpng.client.app.util.TMRange;

/**
 * This class is used to store default values related to {@link EclChannel}
 * instances, used by {@link EclConfiguration} instances.
 */
public class ECLConfigDefaults
{
    /**
     * See {@link EclChannel#isActive()}
     */
    private boolean active = true;

    /**
     * See {@link EclChannel#isWakeUp()}
     */
    private boolean wakeUp = true;

    /**
     * See {@link EclChannel#isKeepAwake()}
     */
    private boolean keepAwake = true;

    /**
     * See {@link EclChannel#getEclNodeClass()}
     */
    private int eclNodeClass = 0;

    /**
     * See {@link EclChannel#getEclNodeClassRange()}
     */
    @SuppressWarnings("unchecked")
    private TMRange<Integer> eclNodeClassRange = new TMRange<Integer>(0, 20);

    public ECLConfigDefaults()
    {
    }

    /**
     * @return See {@link EclChannel#isActive()}
     */
    public boolean isActive()
    {
        return this.active;
    }

    /**
     * See {@link EclChannel#isActive()}
     */
    public void setActive(boolean active)
    {
        this.active = active;
    }

    /**
     * See {@link EclChannel#isWakeUp()}
     */
    public boolean isWakeUp()
    {
        return this.wakeUp;
    }

    /**
     * See {@link EclChannel#isWakeUp()}
     */
    public void setWakeUp(boolean wakeUp)
    {
        this.wakeUp = wakeUp;
    }

    /**
     * See {@link EclChannel#isKeepAwake()}
     */
    public boolean isKeepAwake()
    {
        return this.keepAwake;
    }

    /**
     * See {@link EclChannel#isKeepAwake()}
     */
    public void setKeepAwake(boolean keepAwake)
    {
        this.keepAwake = keepAwake;
    }

    /**
     * See {@link EclChannel#getEclNodeClass()}
     */
    public int getEclNodeClass()
    {
        return this.eclNodeClass;
    }

    /**
     * See {@link EclChannel#getEclNodeClass()}
     */
    public void setEclNodeClass(int eclNodeClass)
    {
        this.eclNodeClass = eclNodeClass;
    }

    /**
     * See {@link EclChannel#getEclNodeClassRange()}
     */
    public TMRange<Integer> getEclNodeClassRange()
    {
        return this.eclNodeClassRange;
    }

    /**
     * See {@link EclChannel#getEclNodeClassRange()}
     */
    public void setEclNodeClassRange(TMRange<Integer> eclNodeClassRange)
    {
        this.eclNodeClassRange = eclNodeClassRange;
    }
}
