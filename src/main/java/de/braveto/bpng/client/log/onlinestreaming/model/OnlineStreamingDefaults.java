/*
 * Holds schema default values for the two flags, both false until set, and writes them back onto
 * an OnlineStreaming through resetToDefaults.
 */
package de.braveto.bpng.client.log.onlinestreaming.model;

public class OnlineStreamingDefaults
{
    private boolean active = false;
    private boolean writeToDisk = false;

    public boolean isActive()
    {
        return active;
    }

    public void setActive( boolean active )
    {
        this.active = active;
    }

    public boolean isWriteToDisk()
    {
        return writeToDisk;
    }

    public void setWriteToDisk( boolean writeToDisk )
    {
        this.writeToDisk = writeToDisk;
    }

    public void resetToDefaults(OnlineStreaming onlineStreaming)
    {
        // setActive notifies listeners if the value changes, while setWriteToDisk leaves the
        // target unchanged.
        onlineStreaming.setActive( active );
        onlineStreaming.setWriteToDisk(writeToDisk);
    }
}
