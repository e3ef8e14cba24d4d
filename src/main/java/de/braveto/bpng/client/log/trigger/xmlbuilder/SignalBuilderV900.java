package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable;

import org.w3c.dom.Element;

/**
 * Builder class for adding general signal contents to a signal element.
 */
public class SignalBuilderV900 {

    /**
     * Raw type, so this helper can fill signal elements for any bus type that shares the general
     * 9.00 layout.
     */
    private final AbstractSignalElementBuilder builder;

    /**
     * Creates a new builder based on the given parameters.
     * 
     * @param builder signal element builder
     */
    public SignalBuilderV900(AbstractSignalElementBuilder builder) {
        this.builder = builder;
    }

    /**
     * Creates the version specific contents of the signal element. These are the generic parts valid for all signal
     * types
     * 
     * @param signalElement     signal element to create elements for
     * @param dbEntry           db signal entry
     */
    public void addGeneralSignalElements(Element signalElement, DBSignalConfigEntry dbEntry) {
        // Children are appended in a fixed order: name, channel, value type, bits, unit, scale,
        // offset, byte order, the optional multiplex elements, and then the user-defined name
        // last. Changing this order changes the XML output.
        DBSignal signal = dbEntry.getDBSignal();

        signalElement.appendChild(builder.createName(signal));
        signalElement.appendChild(builder.createChannel(dbEntry));
        signalElement.appendChild(builder.createValueType(signal));
        signalElement.appendChild(builder.createBits(signal));
        signalElement.appendChild(builder.createUnit(signal));
        signalElement.appendChild(builder.createScale(signal));
        signalElement.appendChild(builder.createOffset(signal));
        signalElement.appendChild(builder.createByteOrder(signal));
        // The multiplexer and multiplexed elements are written together when either flag is set,
        // and the mux value is written only for multiplexed signals. A names provider without
        // multiplex support throws here only for such signals.
        if (signal.isMultiplexer() || signal.isMultiplexed()) {
            signalElement.appendChild(builder.createMultiplexer(signal));
            signalElement.appendChild(builder.createMultiplexed(signal));
            if (signal.isMultiplexed()) {
                signalElement.appendChild(builder.createMultiplexValue(signal));
            }
        }
        signalElement.appendChild(builder.createUserDefinedName(dbEntry));
    }

    /**
     * Adds a value table element to the signal element.
     *
     * @param signalElement signal element to add the config entry to. Must not be {@code null}
     * @param dbEntry       db signal entry
     */
    public void addValueDescriptionTable(Element signalElement, DBSignalConfigEntry dbEntry) {
        // Signals without a value table get no table element at all, rather than an empty one.
        if (dbEntry.getDBSignal().getValueTable() != null) {
            ValueDescriptionTable table = ValueDescriptionTable.create(dbEntry.getDBSignal().getValueTable());
            signalElement.appendChild(builder.createValueDescriptionTable(table));
        }
    }
}
