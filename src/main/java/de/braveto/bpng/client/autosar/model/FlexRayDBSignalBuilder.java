/*
 * Turns AutosarSignal objects into FlexRayDBSignal entries of the current frame. It uses context
 * that the frame builder sets beforehand: frame, cluster, scheduled timing, PDU-to-frame mapping,
 * signal mapping and, for multiplexed PDUs, the PDU and the current alternative. Each added signal
 * gets a position field: its start bit combines signal and PDU positions and byte orders, and its
 * static or dynamic type comes from the cluster. From config version 9.0.0 on, signals and
 * multiplexers are cached by identifier, so one object can collect position fields from several
 * frames until clearProcessedSignals runs.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPduPositionField;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRayType;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FlexRayDBSignalBuilder {
    private static final Logger LOG = Logger.getLogger(FlexRayDBSignalBuilder.class.getName());

    private final AutosarDB autosarDB;
    private FlexRayDBFrame flexRayDBFrame = null;
    private ISignalToIPduMapping iSignalMapping = null;
    private PduToFrameMapping pduToFrameMapping = null;
    private FlexRayAbsoluteScheduledTiming flexRayAbsoluteScheduledTiming = null;
    private FlexRayCluster flexRayCluster = null;
    private MultiplexedIPdu multiplexedIPdu = null;
    private DynamicPartAlternative dynamicPartAlternative = null;
    /**
     * Keyed by AUTOSAR signal identifier and filled only when the config version is 9.0.0 or
     * higher.
     */
    private final Map<String, FlexRayDBSignal> processedSignals = new HashMap<>();
    /**
     * Keyed by the multiplexed signal's identifier rather than by the selector field, so each
     * multiplexed signal has its own multiplexer object.
     */
    private final Map<String, FlexRayDBSignal> processedMultiplexers = new HashMap<>();
    private final BusDBChannelEntry entry;

    public FlexRayDBSignalBuilder(AutosarDB autosarDB, BusDBChannelEntry entry) {
        this.autosarDB = autosarDB;
        this.entry = entry;
    }

    /**
     * Clears per-frame context but keeps the frame and both caches. The caller must set cluster,
     * timing and mapping again before adding signals, since addPositionField reads them.
     */
    public void reset() {
        iSignalMapping = null;
        flexRayAbsoluteScheduledTiming = null;
        flexRayCluster = null;
        pduToFrameMapping = null;
        multiplexedIPdu = null;
        dynamicPartAlternative = null;
    }

    public void clearProcessedSignals() {
        processedSignals.clear();
        processedMultiplexers.clear();
    }

    public void setFlexRayFrame(FlexRayDBFrame flexRayDBFrame) {
        this.flexRayDBFrame = flexRayDBFrame;
    }

    public void setiSignalMapping(ISignalToIPduMapping iSignalMapping) {
        this.iSignalMapping = iSignalMapping;
    }

    public void setFlexRayAbsoluteScheduledTiming(FlexRayAbsoluteScheduledTiming flexRayAbsoluteScheduledTiming) {
        this.flexRayAbsoluteScheduledTiming = flexRayAbsoluteScheduledTiming;
    }

    public void setFlexRayCluster(FlexRayCluster flexRayCluster) {
        this.flexRayCluster = flexRayCluster;
    }

    public void setPduToFrameMapping(PduToFrameMapping pduToFrameMapping) {
        this.pduToFrameMapping = pduToFrameMapping;
    }

    public void setMultiplexedIPdu(MultiplexedIPdu multiplexedIPdu) {
        this.multiplexedIPdu = multiplexedIPdu;
    }

    public void setDynamicPartAlternative(DynamicPartAlternative dynamicPartAlternative) {
        this.dynamicPartAlternative = dynamicPartAlternative;
    }

    /**
     * A signal that comes with a PDU id under config version 9.0.0 or lower is dropped, and the
     * entry is marked SIGNAL_LIMIT. At exactly 9.0.0, signals are cached but PDU ids still hit
     * this limit.
     */
    public void addFlexRaySignal(AutosarSignal signal, Long pduId) {
        if (pduId != null &&
                entry.getConfigVersion().isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            entry.setState(BusDBChannelEntry.LoadingState.SIGNAL_LIMIT);
            return;
        }
        // Duplicates are detected by short name within the frame, so a second signal with the same
        // short name is skipped even if its identifier differs.
        if (flexRayDBFrame.containsSignal(signal.getShortName())) {
            if (LOG.isLoggable(Level.FINE)) {
                LOG.log(Level.FINE, "Already added system signal {0} to frame {1}. At ISignalToIPduMapping {2}",
                        new Object[] {
                            signal.getIdentifier(),
                            flexRayDBFrame.getSenderName(),
                            iSignalMapping.getIdentifier()
                        });
            }
        } else {
            FlexRayDBSignal flexRaySignal = getFlexRaySignal(signal);
            // Uses the start position and byte order of the current signal mapping set by the
            // frame builder.
            addPositionField(flexRaySignal, iSignalMapping.getStartPosition(), iSignalMapping.isByteOrderLE(), pduId);

            // Both values are set only while the frame builder loops over a multiplexed PDU's
            // alternatives. The multiplexer gets a position from the selector field and the
            // multiplexed PDU's own id.
            if (multiplexedIPdu != null && dynamicPartAlternative != null) {
                FlexRayDBSignal multiplexer = getMultiplexerSignal(signal, flexRaySignal);
                flexRaySignal.setMultiplexValue(dynamicPartAlternative.getSelectorFieldCode());
                flexRaySignal.setMultiplexed(true);
                flexRaySignal.setMultiplexerSignal(multiplexer);
                addPositionField(multiplexer, multiplexedIPdu.getSelectorFieldStartPos(),
                        multiplexedIPdu.getSelectorFieldByteOrder().isLittleEndian(), multiplexedIPdu.getPduId());
            }

            flexRayDBFrame.addSignal(flexRaySignal);
        }
    }

    /**
     * Below 9.0.0, each call builds a new object; from 9.0.0 on, the same object is reused, so it
     * gathers one position field per frame or PDU in which the signal appears.
     */
    private FlexRayDBSignal getFlexRaySignal(AutosarSignal signal) {
        if (!entry.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            return createNewFlexRaySignal(signal);
        }

        if (!processedSignals.containsKey(signal.getIdentifier())) {
            processedSignals.put(signal.getIdentifier(), createNewFlexRaySignal(signal));
        }

        return processedSignals.get(signal.getIdentifier());
    }

    /**
     * A cached multiplexer keeps the name and selector layout of the first PDU it was created for.
     */
    private FlexRayDBSignal getMultiplexerSignal(AutosarSignal arSignal, FlexRayDBSignal dbSignal) {
        if (!entry.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            return createNewMultiplexerSignal(dbSignal);
        }

        if (!processedMultiplexers.containsKey(arSignal.getIdentifier())) {
            processedMultiplexers.put(arSignal.getIdentifier(), createNewMultiplexerSignal(dbSignal));
        }

        return processedMultiplexers.get(arSignal.getIdentifier());
    }

    /**
     * Byte order comes from the current signal mapping, so a cached signal keeps the byte order of
     * the mapping where it was first created.
     */
    private FlexRayDBSignal createNewFlexRaySignal(AutosarSignal signal) {
        FlexRayDBSignal flexRaySignal = new FlexRayDBSignal();
        flexRaySignal.setLength((short) signal.getLength());
        flexRaySignal.setName(signal.getShortName());
        flexRaySignal.setValueType(signal.getValueType(autosarDB));
        flexRaySignal.setUnit(signal.getUnit(autosarDB));
        flexRaySignal.setScale(signal.getFactor(autosarDB));
        flexRaySignal.setOffset(signal.getOffset(autosarDB));
        flexRaySignal.setByteOrderLE(iSignalMapping.isByteOrderLE());
        flexRaySignal.setValueTable(signal.getValueTable(autosarDB));
        return flexRaySignal;
    }

    /**
     * The multiplexer's length and byte order come from the selector field of the current
     * multiplexed PDU.
     */
    private FlexRayDBSignal createNewMultiplexerSignal(FlexRayDBSignal flexRaySignal) {
        FlexRayDBSignal multiplexer = new FlexRayDBSignal();
        multiplexer.setFormatType(FormatType.DECIMAL);
        multiplexer.setMultiplexer(true);
        multiplexer.setName(flexRaySignal.getName() + "_multiplexer");
        multiplexer.setByteOrderLE(multiplexedIPdu.getSelectorFieldByteOrder().isLittleEndian());
        multiplexer.setLength(multiplexedIPdu.getSelectorFieldLength());
        return multiplexer;
    }

    /**
     * The PDU start is first converted to little-endian bit numbering if the PDU is packed
     * big-endian. A little-endian signal just adds its position: a signal at bit 4 in a PDU at bit
     * 16 starts at 20. A big-endian signal is converted, added and converted back.
     */
    private int calculateStartBit(int startPosition, boolean isByteOrderLE) {
        int normalizedPduStartPos = pduToFrameMapping.getPackingByteOrder().isLittleEndian() ?
                pduToFrameMapping.getStartPosition() :
                DBSignal.StartBitConverter.bitSwitch(pduToFrameMapping.getStartPosition());
        return isByteOrderLE
                ? startPosition + normalizedPduStartPos
                : DBSignal.StartBitConverter.bitSwitch(normalizedPduStartPos +
                        DBSignal.StartBitConverter.bitSwitch(startPosition));
    }

    /**
     * The slot type comes from the cluster for the timing's slot ID. The update bit flag is
     * overwritten on each call, so for a cached signal the last mapping decides. A PDU id leads to
     * a PDU position field; otherwise a plain position field is added.
     */
    private void addPositionField(FlexRayDBSignal signal, int startPosition, boolean isByteOrderLE, Long pduId) {
        FlexRayType flexRayType;
        if (flexRayCluster.isSlotDynamic(flexRayAbsoluteScheduledTiming.getSlotId())) {
            flexRayType = FlexRayType.DYNAMIC;
        } else {
            flexRayType = FlexRayType.STATIC;
        }
        signal.setUpdateBitAvailable(pduToFrameMapping.hasUpdateIndicationBit());
        if (pduId != null) {
            signal.addPositionField(FlexRayPduPositionField.create(calculateStartBit(startPosition, isByteOrderLE),
                    (byte) flexRayAbsoluteScheduledTiming.getBaseCycle(),
                    flexRayAbsoluteScheduledTiming.getCycleRepetition(),
                    flexRayAbsoluteScheduledTiming.getSlotId(),
                    flexRayType,
                    pduToFrameMapping.getUpdateIndicationBitPosition(),
                    flexRayDBFrame.getMessage(),
                    flexRayDBFrame.getSenderName(),
                    pduId));
        } else {
            signal.addPositionField(FlexRayPositionField.create(calculateStartBit(startPosition, isByteOrderLE),
                    (byte) flexRayAbsoluteScheduledTiming.getBaseCycle(),
                    flexRayAbsoluteScheduledTiming.getCycleRepetition(),
                    flexRayAbsoluteScheduledTiming.getSlotId(),
                    flexRayType,
                    pduToFrameMapping.getUpdateIndicationBitPosition(),
                    flexRayDBFrame.getMessage(),
                    flexRayDBFrame.getSenderName()));
        }
    }
}
