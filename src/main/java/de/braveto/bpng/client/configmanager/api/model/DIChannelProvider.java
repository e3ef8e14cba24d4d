package de.braveto.bpng.client.configmanager.api.model;

import java.util.List;

/**
 * Interface for a task specific go between.
 *
 */
public interface DIChannelProvider {
    /**
     * Returns the task id describing which configuration object this instance belongs to.
     *
     * @return taskId
     */
    public int getPackageId();

    /**
     * Returns the DICommon element
     *
     * @return DICommon
     */
    public DICommon getDICommon();

    /**
     * Returns a list of all available DI channels.
     *
     * @return DI channels
     */
    public List<? extends DIChannel> getDIChannels();
}
