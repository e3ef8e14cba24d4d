/*
 * Scores CAN channels so that bus speed, then baud rate, then name, then channel ID decide the
 * pairing, and RC interfaces are never chosen.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.ChannelGroup;

import java.util.Objects;
import java.util.Set;

public class ImportChannelMapCan extends ImportChannelMap<CANChannel> {

    public ImportChannelMapCan(ChannelGroup<CANChannel> original, ChannelGroup<CANChannel> imported) {
        super(original, imported);
    }

    @Override
    public ImportChannelMappings.ImportChannelType getChannelType() {
        return ImportChannelMappings.ImportChannelType.CAN;
    }

    @Override
    protected int matchChannels(CANChannel origChannel, CANChannel importChannel, Set<CANChannel> matchedChannels) {
        if (origChannel.isRcInterface()) {
            // Below any positive score, so autoMap, which needs more than zero, never maps to an
            // RC interface.
            return -256;
        }

        // Each weight exceeds the sum of the smaller ones: same speed, different baud rate, same
        // name and ID gives 64-32+16+1 = 49, while a speed mismatch gives at most -64+32+16+1 =
        // -15 and is never picked.
        int currMatchPoints = baudrateMatchPoints(origChannel, importChannel)
                + speedMatchPoints(origChannel, importChannel)
                + nameMatchPoints(origChannel, importChannel)
                + indexMatchPoints(origChannel, importChannel);

        // An already chosen original loses one point, cancelling the index point.
        currMatchPoints = matchedChannels.contains(origChannel) ? currMatchPoints - 1 : currMatchPoints;

        return currMatchPoints;
    }

    private boolean baudrateEquals(CANChannel firstChannel, CANChannel secondChannel) {
        // In BTR mode the BTR baud rate is compared instead of the plain one; Objects.equals
        // treats two null values as equal.
        Integer firstBaudrate = firstChannel.isBtrModeActive() ? firstChannel.getBtrBaudrate() : firstChannel.getBaudrate();
        Integer secondBaudrate = secondChannel.isBtrModeActive() ? secondChannel.getBtrBaudrate() : secondChannel.getBaudrate();

        return Objects.equals(firstBaudrate, secondBaudrate);
    }

    private int baudrateMatchPoints(CANChannel origChannel, CANChannel importChannel) {
        return baudrateEquals(importChannel, origChannel) ? 32 : -32;
    }

    private boolean speedEquals(CANChannel firstChannel, CANChannel secondChannel) {
        return firstChannel.isHighSpeed() == secondChannel.isHighSpeed();
    }

    private int speedMatchPoints(CANChannel origChannel, CANChannel importChannel) {
        return speedEquals(origChannel, importChannel) ? 64 : -64;
    }

}
