/*
 * Carries one immutable snapshot of firmware-update state, built only through four static
 * factories: progress step, logger connection, update error and download progress. Each factory
 * fills the fields its kind does not use with 0, an empty string or true. Callers read the key to
 * tell the kind apart and then the fields that kind sets.
 */
package de.braveto.bpng.client.fwupdatemanager;

public class PropertyChangeInfoObject
{
    private final String  key;
    private final int     percentage;
    private final int     stepId;
    private final int     subStepId;
    private final String  descriptionString;
    private final boolean isLoggerConnected;

    /**
     * Only this factory sets step and sub-step ids; the logger is marked connected.
     */
    public static PropertyChangeInfoObject getProgressStatusPropertyChangeInfoObject(final String key,
        final int percentage,
        final int stepId, final int subStepId, final String desription)
    {
        return new PropertyChangeInfoObject(key, percentage, stepId, subStepId, desription, true);
    }

    /**
     * The only factory that can carry a false connection flag; percentage and ids are 0 and the
     * description is empty.
     */
    public static PropertyChangeInfoObject getLoggerConnectedPropertyChangeInfoObject(final String key,
        final boolean isLoggerConnected)
    {
        return new PropertyChangeInfoObject(key, 0, 0, 0, "", isLoggerConnected);
    }

    /**
     * The error text travels in the description field, with percentage 0.
     */
    public static PropertyChangeInfoObject getUpdateErrorPropertyChangeInfoObject(final String key,
        final String firmwareupdateErrorString)
    {
        return new PropertyChangeInfoObject(key, 0, 0, 0, firmwareupdateErrorString, true);
    }

    /**
     * Step and sub-step ids stay 0, so a reader cannot tell download progress from step 0 by ids
     * alone.
     */
    public static PropertyChangeInfoObject getProgressChangeInfoObject(final String key,
        final int percentageDownload,
        final String newMessage)
    {
        return new PropertyChangeInfoObject(key, percentageDownload, 0, 0, newMessage, true);
    }

    private PropertyChangeInfoObject(final String key, final int percentage, final int stepId, final int subStepId,
        final String descriptionString, final boolean isLoggerConnected)
    {
        this.key = key;
        this.percentage = percentage;
        this.stepId = stepId;
        this.subStepId = subStepId;
        this.descriptionString = descriptionString;
        this.isLoggerConnected = isLoggerConnected;
    }

    public String getKey()
    {
        return key;
    }

    public int getPercentage()
    {
        return percentage;
    }

    public int getStepId()
    {
        return stepId;
    }

    public int getSubStepId()
    {
        return subStepId;
    }

    public String getDescriptionString()
    {
        return descriptionString;
    }

    /**
     * Only false when built by getLoggerConnectedPropertyChangeInfoObject with false.
     */
    public boolean isIsLoggerConnected()
    {
        return isLoggerConnected;
    }
}
