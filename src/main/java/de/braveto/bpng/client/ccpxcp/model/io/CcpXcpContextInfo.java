package de.braveto.bpng.client.ccpxcp.model.io;

import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class provides further information, needed to correctly read the CCP/XCP related model files
 * to an instance of {@link CCPXCPModel} by the {@link CcpXcpFilesReader}.
 *
 * It can be used to provide information known outside the actual {@link ConfigFile} but needed for
 * the processing.
 *
 */
public class CcpXcpContextInfo {

    /**
     * May stay null when no trigger config matches the package.
     */
    private ComplexTriggerContainer triggerContainer;
    /**
     * Channels only build up; nothing removes them. getCanChannels returns this live list, not a
     * copy.
     */
    private final List<CANChannel> canChannels = new ArrayList<>();
    private LoggerConnectionCCPXCP connection;

    public void setTriggerContainer(final ComplexTriggerContainer triggerContainer) {
        this.triggerContainer = triggerContainer;
    }

    public ComplexTriggerContainer getTriggerContainer() {
        return this.triggerContainer;
    }

    public List<CANChannel> getCanChannels() {
        return this.canChannels;
    }

    /**
     * Appends in the order given, so duplicates are kept. A null collection makes addAll throw a
     * NullPointerException.
     */
    public void addCanChannels(final Collection<? extends CANChannel> canChannels) {
        this.canChannels.addAll(canChannels);
    }

    public LoggerConnectionCCPXCP getConnection() {
        return this.connection;
    }

    public void setConnection(final LoggerConnectionCCPXCP connection) {
        this.connection = connection;
    }

}
