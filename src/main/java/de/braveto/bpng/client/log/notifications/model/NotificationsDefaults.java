/*
 * Carries default values for the notification settings: one NotificationLevel per bus, matching
 * the properties of NotificationLevelConfig, plus warning and error thresholds with their allowed
 * ranges and a two-power-source flag. NotificationConfiguration holds one instance through
 * setDefaults. All fields are plain mutable values, with no change events and no validation.
 */
package de.braveto.bpng.client.log.notifications.model;

import de.braveto.bpng.client.app.util.TMRange;

public class NotificationsDefaults {

    /**
     * Every bus defaults to ERROR, whereas in NotificationLevelConfig a bus that was never set
     * reads as null.
     */
    private NotificationLevel analog = NotificationLevel.ERROR;
    private NotificationLevel can = NotificationLevel.ERROR;
    private NotificationLevel digitalIn = NotificationLevel.ERROR;
    private NotificationLevel digitalOut = NotificationLevel.ERROR;
    private NotificationLevel ecl = NotificationLevel.ERROR;
    private NotificationLevel ethernet = NotificationLevel.ERROR;
    private NotificationLevel flexRay = NotificationLevel.ERROR;
    private NotificationLevel lin = NotificationLevel.ERROR;
    private NotificationLevel most = NotificationLevel.ERROR;
    private NotificationLevel serial = NotificationLevel.ERROR;
    private NotificationLevel wakeUpLine = NotificationLevel.ERROR;
    private NotificationLevel camera = NotificationLevel.ERROR;
    /**
     * The defaults keep the warning threshold, 75, below the error threshold, 95, and both inside
     * their 0 to 100 ranges; the setters check neither the order nor the range.
     */
    private int warningLevel = 75;
    /**
     * Each instance builds its own TMRange objects instead of sharing one.
     */
    private TMRange<Integer> warningLevelRange = new TMRange<Integer>(0, 100);
    private int errorLevel = 95;
    private TMRange<Integer> errorLevelRange = new TMRange<Integer>(0, 100);
    private boolean twoPowerSources = false;

    /**
     * The per-bus accessors from here to setCamera read and write single fields; unlike those in
     * NotificationLevelConfig, they fire no property change events.
     */
    public NotificationLevel getAnalog() {
        return analog;
    }

    public void setAnalog(NotificationLevel analog) {
        this.analog = analog;
    }

    public NotificationLevel getDigitalIn() {
        return digitalIn;
    }

    public void setDigitalIn(NotificationLevel digitalIn) {
        this.digitalIn = digitalIn;
    }

    public NotificationLevel getDigitalOut() {
        return digitalOut;
    }

    public void setDigitalOut(NotificationLevel digitalOut) {
        this.digitalOut = digitalOut;
    }

    public NotificationLevel getEcl() {
        return ecl;
    }

    public void setEcl(NotificationLevel ecl) {
        this.ecl = ecl;
    }

    public NotificationLevel getEthernet() {
        return ethernet;
    }

    public void setEthernet(NotificationLevel ethernet) {
        this.ethernet = ethernet;
    }

    public NotificationLevel getFlexRay() {
        return flexRay;
    }

    public void setFlexRay(NotificationLevel flexRay) {
        this.flexRay = flexRay;
    }

    public NotificationLevel getCan() {
        return can;
    }

    public void setCan(NotificationLevel can) {
        this.can = can;
    }

    public NotificationLevel getLin() {
        return lin;
    }

    public void setLin(NotificationLevel lin) {
        this.lin = lin;
    }

    public NotificationLevel getMost() {
        return most;
    }

    public void setMost(NotificationLevel most) {
        this.most = most;
    }

    public NotificationLevel getSerial() {
        return serial;
    }

    public void setSerial(NotificationLevel serial) {
        this.serial = serial;
    }

    public NotificationLevel getWakeUpLine() {
        return wakeUpLine;
    }

    public void setWakeUpLine(NotificationLevel wakeUpLine) {
        this.wakeUpLine = wakeUpLine;
    }

    public NotificationLevel getCamera() {
        return camera;
    }

    public void setCamera(NotificationLevel camera) {
        this.camera = camera;
    }

    /**
     * Returned as stored, with no check against getWarningLevelRange.
     */
    public int getWarningLevel() {
        return warningLevel;
    }

    public void setWarningLevel(int warningLevel) {
        this.warningLevel = warningLevel;
    }

    public TMRange<Integer> getWarningLevelRange() {
        return warningLevelRange;
    }

    /**
     * Replaces only the range reference; warningLevel keeps its value even if it falls outside the
     * new range.
     */
    public void setWarningLevelRange(TMRange<Integer> warningLevelRange) {
        this.warningLevelRange = warningLevelRange;
    }

    public int getErrorLevel() {
        return errorLevel;
    }

    public void setErrorLevel(int errorLevel) {
        this.errorLevel = errorLevel;
    }

    public TMRange<Integer> getErrorLevelRange() {
        return errorLevelRange;
    }

    /**
     * As with the warning range, errorLevel is left unchanged when a new range is set.
     */
    public void setErrorLevelRange(TMRange<Integer> errorLevelRange) {
        this.errorLevelRange = errorLevelRange;
    }

    /**
     * Uses the get prefix rather than is for this boolean.
     */
    public boolean getTwoPowerSources() {
        return twoPowerSources;
    }

    public void setTwoPowerSources(boolean twoPowerSources) {
        this.twoPowerSources = twoPowerSources;
    }

}
