/*
 * Scores a pairing of an original and an imported CAN channel by summing weighted criteria from
 * this class and the base class. Transceiver agreement weighs 64 points and bitrate agreement 32,
 * each subtracted instead of added on mismatch, and the inherited name and index points are added
 * on top. An RC interface original gets a fixed negative score.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroup;

import java.util.Objects;
import java.util.Set;

public class ImportChannelMapCan extends ImportChannelMap<CANChannel> {
    public ImportChannelMapCan(final ChannelGroup<CANChannel> original, final ChannelGroup<CANChannel> imported ) {
        super(original, imported);
    }

    @Override
    public ImportChannelMappings.ImportChannelType getChannelType() {
        return ImportChannelMappings.ImportChannelType.CAN;
    }

    @Override
    protected int matchChannels(final CANChannel origChannel, final CANChannel importChannel, final Set<CANChannel> matchedChannels) {
        // Returns before any criterion is computed, so an RC interface original always scores
        // -256.
        if (origChannel.isRcInterface()) return -256;
        // Example: equal bitrates but different transceivers give 32 - 64 = -32 before name and
        // index points are added.
        int currMatchPoints = baudrateMatchPoints(origChannel, importChannel) + speedMatchPoints(origChannel, importChannel) + nameMatchPoints(origChannel, importChannel) + indexMatchPoints(origChannel, importChannel);
        currMatchPoints = matchedChannels.contains(origChannel) ? currMatchPoints - 1 : currMatchPoints;
        return currMatchPoints;
    }

    private boolean baudrateEquals(final CANChannel firstChannel, final CANChannel secondChannel) {
        // In BTR mode the BTR baudrate is rounded to a whole number, so a BTR channel and a plain
        // one compare equal when that rounded value matches the other's integer baudrate.
        Integer firstBaudrate = firstChannel.isBtrModeActive() ? Math.round(firstChannel.getBtrBaudrate()) : firstChannel.getBaudrate().toInteger();
        Integer secondBaudrate = secondChannel.isBtrModeActive() ? Math.round(secondChannel.getBtrBaudrate()) : secondChannel.getBaudrate().toInteger();
        return Objects.equals(firstBaudrate, secondBaudrate);
    }

    private int baudrateMatchPoints(final CANChannel origChannel, final CANChannel importChannel) {
        return baudrateEquals(importChannel, origChannel) ? 2 << 4 : -(2 << 4);
    }

    private boolean speedEquals(final CANChannel firstChannel, final CANChannel secondChannel) {
        // Despite the name, this compares only the transceivers, using their equals.
        return firstChannel.getTransceiver().equals(secondChannel.getTransceiver());
    }

    private int speedMatchPoints(final CANChannel origChannel, final CANChannel importChannel) {
        return speedEquals(origChannel, importChannel) ? 2 << 5 : -(2 << 5);
    }
}
