package de.braveto.bpng.client.log.notifications.model;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthSocketChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST25Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;

import java.util.Arrays;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * Internal representation of a bus type. Used to associate a
 * {@link NotificationLevel} with an internal bus name and the {@link Channel}
 * classes of the bus. Used to display bus names in UI.
 */
public enum NotificationBus {

    /**
     * Analog bus object.
     */
    ANALOG("analog", "NotificationBus.analog"),
    /**
     * Camera bus object.
     */
    CAMERA("camera", "NotificationBus.camera", CameraChannel.class),
    /**
     * CAN bus object.
     */
    CAN("can", "NotificationBus.can", CANChannel.class),
    /**
     * Digital in bus object.
     */
    DIGITAL_IN("digitalIn", "NotificationBus.digitalIn"),
    /**
     * Digitial out bus object.
     */
    DIGITAL_OUT("digitalOut", "NotificationBus.digitalOut"),
    /**
     * ECL bus object.
     */
    ECL("", "NotificationBus.ecl"),
    /**
     * Ethernet bus object.
     */
    ETHERNET("ethernet", "NotificationBus.etgernet", EthernetChannel.class, EthSocketChannel.class, EthernetSpyChannel.class),
    /**
     * FlexRay bus object.
     */
    FLEXRAY("", "NotificationBus.flexray", FlexRayChannel.class),
    /**
     * LIN bus object.
     */
    LIN("", "NotificationBus.lin", LINChannel.class),
    /**
     * MOST bus object.
     */
    MOST("most", "NotificationBus.most", MOST25Channel.class, MOST150Channel.class),
    /**
     * Serial bus object.
     */
    SERIAL("serial", "NotificationBus.serial", SerialChannel.class),
    /**
     * WakeUp line object.
     */
    WAKEUP_LINE("wakeUpLine", "NotificationBus.wakeUp");
    private final String propertyName;
    private final String displayName;
    private final List<Class<? extends Channel>> channelClasses;

    /**
     * Constructor for a bus object.
     * 
     * @param propertyName
     *            Property name of the bus.
     * @param displayBundleKey
     *            Name key to resolve the bundle name.
     * @param channelClasses
     *            Channels of the bus.
     */
    private NotificationBus(String propertyName, String displayBundleKey, Class<? extends Channel>... channelClasses) {
        this.propertyName = propertyName;
        this.displayName = NbBundle.getMessage(NotificationBus.class, displayBundleKey);
        this.channelClasses = Arrays.asList(channelClasses);
    }

    /**
     * Channel classes belonging to a bus.
     * 
     * @return The channel classes of the {@link NotificationBus}.
     */
    public List<Class<? extends Channel>> getChannelClasses() {
        return channelClasses;
    }

    /**
     * Property name to access a {@link NotificationBus} using the
     * {@link java.beans} mechanism.
     * 
     * @return The property name.
     */
    public String getPropertyName() {
        return propertyName;
    }

    @Override
    public String toString() {
        return this.displayName;
    }
}
