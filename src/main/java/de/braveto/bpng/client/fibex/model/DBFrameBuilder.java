package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Convenience base class to create a valid {@link de.braveto.bpng.client.dbsignal.Frame} instance.
 */
public abstract class DBFrameBuilder<T extends DBSignalBuilder> {

    private static final Logger LOG = Logger.getLogger(DBFrameBuilder.class.getName());

    private final FIBEXDB fibexDB;
    private final T signalBuilder;
    private final String unknownFrameName;

    /**
     * Constructor.
     *
     * @param fibexDB          A pointer to the {@link FIBEXDB} instance.
     * @param signalBuilder    The builder to create the signals.
     * @param unknownFrameName The name to use if the actual frame name is unknown.
     */
    protected DBFrameBuilder(final FIBEXDB fibexDB, T signalBuilder, final String unknownFrameName) {
        this.fibexDB = fibexDB;
        this.signalBuilder = signalBuilder;
        this.unknownFrameName = unknownFrameName;
    }

    protected FIBEXDB getFibexDB() {
        return fibexDB;
    }

    protected T getSignalBuilder() {
        return signalBuilder;
    }

    protected String getUnknownFrameName() {
        return unknownFrameName;
    }

    protected static Logger getLOG() {
        return LOG;
    }

    /**
     * Adds signals from given frame to database entry
     *
     * @param cluster The cluster.
     */
    public final void addClusterForFrameTriggering(final Cluster cluster) {
        try {
            // Clears the builder state from the previous cluster first, so signals aren't merged
            // across clusters by identifier.
            signalBuilder.reset();

            // The channel is looked up before the cluster is set; the cluster must be set before
            // any start bit is computed.
            Channel channel = fibexDB.get(cluster.getChannelRef(), Channel.class);

            signalBuilder.setCluster(cluster);

            addSignalsForFrame(channel);

        } catch (final ParserXMLRefResolveException ex) {
            LOG.log(Level.WARNING, ex.getMessage());
            LOG.log(Level.FINE, "", ex);
        }
    }

    /**
     * Abstract method to be implemented by sub classes for adding the signals from given frame to database entry.
     *
     * @param channel The channel whose frame triggerings are used to create the frames.
     * @throws de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException Thrown if any referenced object can't be found.
     */
    protected abstract void addSignalsForFrame(Channel channel) throws ParserXMLRefResolveException;

    /**
     * Adds signals to given frame and referring signals to trigger frame.
     *
     * @param pduInstance The PDU mapping to add signals for.
     */
    protected void addSignalsForMapping(PduInstance pduInstance) throws ParserXMLRefResolveException {
        // Sets the PDU instance even when its PDU doesn't resolve; with a null PDU no signals are
        // added.
        signalBuilder.setPduInstance(pduInstance);

        final Pdu pdu = fibexDB.get(pduInstance.getPduRef(), Pdu.class);

        if (pdu != null) {
            for (SignalInstance systemSignal : pdu.getSignalInstances()) {
                // Plain signals are added before multiplexers, so the multiplexer handling sees
                // any signal already in the frame.
                signalBuilder.addSignal(systemSignal);
            }

            for (Multiplexer multiplexer : pdu.getMultiplexer()) {
                signalBuilder.addSignals(multiplexer);
            }
        }
    }
}
