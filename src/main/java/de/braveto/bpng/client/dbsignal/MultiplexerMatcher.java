package de.braveto.bpng.client.dbsignal;

import java.util.Arrays;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Set the multiplexer signals for all multiplexed signals of a frame.
 */
public class MultiplexerMatcher<T extends StandardDBSignal> {

    private static final Logger LOG = Logger.getLogger(MultiplexerMatcher.class.getName());

    /**
     * Runs after all entries are parsed, since a multiplexer may come after the signals it serves.
     */
    public void handleMultiplexer(Collection<DBSignalConfigEntry<T>> parsedSignals) {
        // assign the multiplexer signal to every multiplexed signal
        for (DBSignalConfigEntry<T> signalEntry : parsedSignals) {
            if (signalEntry.getDBSignal().isMultiplexed()) {
                DBSignalConfigEntry<T> multiplexer = getMultiplexer(signalEntry.getDBSignal(), parsedSignals);
                if (multiplexer == null) {
                    // A multiplexed signal with no matching multiplexer stops the whole run;
                    // signals handled earlier in the loop keep their assignment.
                    throw new IllegalStateException("Multiplexer not found for signal "
                            + signalEntry.getDBSignal().getName());
                } else {
                    signalEntry.getDBSignal().setMultiplexerSignal(multiplexer.getDBSignal());
                }
            }
        }
    }

    /**
     * Returns the multiplexer signal of the multiplexed signal. If none found <code>null</code> will be returned.
     *
     * @param signal the multiplexed signal
     * @param parsedSignals the signals to search in
     * @return the entry of the multiplexer signal, or <code>null</code>
     */
    private DBSignalConfigEntry<T> getMultiplexer(DBSignal signal, Collection<DBSignalConfigEntry<T>> parsedSignals) {
        if (!signal.isMultiplexed()) {
            return null;
        }

        for (DBSignalConfigEntry<T> entry : parsedSignals) {
            // The first match in the collection's iteration order wins when more than one
            // multiplexer shares the identifiers.
            if (checkMultiplexer(signal, entry.getDBSignal())) {
                return entry;
            }
        }
        LOG.log(Level.WARNING, "No multiplexer for multiplexed signal \"{0}\" found", signal);
        return null;
    }

    private boolean checkMultiplexer(DBSignal multiplexed, DBSignal multiplexer) {
        // The identifier arrays must match element by element in the same order. Array identity is
        // not enough, and neither is a shared subset.
        return multiplexer.isMultiplexer() && Arrays.equals(multiplexer.getIdentifiers(), multiplexed.getIdentifiers());
    }

}
