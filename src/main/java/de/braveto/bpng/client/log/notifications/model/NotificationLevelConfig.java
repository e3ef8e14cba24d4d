/*
 * Stores one notification level per NotificationBus in a single map and reports each change to
 * property change listeners. The named getters and setters are thin wrappers over getLevelForBus
 * and setLevelToBus, so both styles read and write the same entries and fire the same events.
 * Event property names come from NotificationBus.getPropertyName.
 */
package de.braveto.bpng.client.log.notifications.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

/**
 * Data structure representing the notification level configuration to be
 * specified for every bus type.
 */
public class NotificationLevelConfig implements PropertyChangeable {
    /**
     * Starts empty, so a bus that was never set reads as null rather than as a default level;
     * entries are only added or overwritten, never removed.
     */
    private final Map<NotificationBus, NotificationLevel> notificationLevelMap;
    /**
     * Marked transient, so default Java serialization leaves it out.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public NotificationLevelConfig() {
        notificationLevelMap = new HashMap<NotificationBus, NotificationLevel>();
    }

    /**
     * Each accessor pair from here to setCamera fixes one bus and delegates; for example,
     * setCan(x) is the same as setLevelToBus(x, NotificationBus.CAN).
     */
    public NotificationLevel getAnalog() {
        return getLevelForBus(NotificationBus.ANALOG);
    }

    public void setAnalog(NotificationLevel analog) {
        setLevelToBus(analog, NotificationBus.ANALOG);
    }

    public NotificationLevel getDigitalIn() {
        return getLevelForBus(NotificationBus.DIGITAL_IN);
    }

    public void setDigitalIn(NotificationLevel digitalIn) {
        setLevelToBus(digitalIn, NotificationBus.DIGITAL_IN);
    }

    public NotificationLevel getDigitalOut() {
        return getLevelForBus(NotificationBus.DIGITAL_OUT);
    }

    public void setDigitalOut(NotificationLevel digitalOut) {
        setLevelToBus(digitalOut, NotificationBus.DIGITAL_OUT);
    }

    public NotificationLevel getEcl() {
        return getLevelForBus(NotificationBus.ECL);
    }

    public void setEcl(NotificationLevel ecl) {
        setLevelToBus(ecl, NotificationBus.ECL);
    }

    public NotificationLevel getEthernet() {
        return getLevelForBus(NotificationBus.ETHERNET);
    }

    public void setEthernet(NotificationLevel ethernet) {
        setLevelToBus(ethernet, NotificationBus.ETHERNET);
    }

    public NotificationLevel getFlexRay() {
        return getLevelForBus(NotificationBus.FLEXRAY);
    }

    public void setFlexRay(NotificationLevel flexRay) {
        setLevelToBus(flexRay, NotificationBus.FLEXRAY);
    }

    public NotificationLevel getCan() {
        return getLevelForBus(NotificationBus.CAN);
    }

    public void setCan(NotificationLevel can) {
        setLevelToBus(can, NotificationBus.CAN);
    }

    public NotificationLevel getLin() {
        return getLevelForBus(NotificationBus.LIN);
    }

    public void setLin(NotificationLevel lin) {
        setLevelToBus(lin, NotificationBus.LIN);
    }

    public NotificationLevel getMost() {
        return getLevelForBus(NotificationBus.MOST);
    }

    public void setMost(NotificationLevel most) {
        setLevelToBus(most, NotificationBus.MOST);
    }

    public NotificationLevel getSerial() {
        return getLevelForBus(NotificationBus.SERIAL);
    }

    public void setSerial(NotificationLevel serial) {
        setLevelToBus(serial, NotificationBus.SERIAL);
    }

    public NotificationLevel getWakeUpLine() {
        return getLevelForBus(NotificationBus.WAKEUP_LINE);
    }

    public void setWakeUpLine(NotificationLevel wakeUpLine) {
        setLevelToBus(wakeUpLine, NotificationBus.WAKEUP_LINE);
    }

    public NotificationLevel getCamera() {
        return getLevelForBus(NotificationBus.CAMERA);
    }

    public void setCamera(NotificationLevel camera) {
        setLevelToBus(camera, NotificationBus.CAMERA);
    }

    /**
     * Reads the old level before the put so the event can carry it. PropertyChangeSupport skips
     * the event when old and new are equal and non-null: on an empty map, setCan(ERROR) fires
     * "can" from null to ERROR, and a second setCan(ERROR) fires nothing.
     */
    public void setLevelToBus(NotificationLevel newLevel, NotificationBus bus) {
        NotificationLevel oldLevel = getLevelForBus(bus);
        notificationLevelMap.put(bus, newLevel);
        // ECL, FLEXRAY and LIN all have an empty property name, so their events share that name
        // and cannot be told apart by it.
        NotificationLevelConfig.this.pcs.firePropertyChange(bus.getPropertyName(), oldLevel, newLevel);
    }

    public NotificationLevel getLevelForBus(NotificationBus bus) {
        // Returns null both for a bus that was never set and for one that was explicitly set to
        // null.
        return notificationLevelMap.get(bus);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
    /**
     * Names the same two binding factories as NotificationConfiguration.JiBX_bindingList.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.notifications.model.JiBX_binding_01Factory|" +
        "de.braveto.bpng.client.log.notifications.model.JiBX_binding_02Factory|";
}
