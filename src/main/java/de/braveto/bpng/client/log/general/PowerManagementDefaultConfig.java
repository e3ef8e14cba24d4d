/*
 * Holds the starting values and allowed ranges for the power management settings as plain mutable
 * fields with getters and setters, with no further logic. Setters store whatever they are given,
 * so no value is checked against its range here; a caller that needs a bounded value must read the
 * matching range getter and apply it itself. PowerManagementProperties keeps a reference to an
 * instance of this class and hands it out through its own getDefaultConfig.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.TMRange;

public class PowerManagementDefaultConfig extends DefaultConfig{

    
    /**
     * Starts equal to the first number of sleepMessageTimeoutRange (180), while the network
     * default 3600 equals the second number of its own range, which is built from the same two
     * numbers.
     */
    private int sleepMessageTimeout = 180;
    private int sleepNetworkTimeout = 3600;
    private boolean deactivateAutomaticShutdown = false;
    /**
     * Each range is its own object, so replacing one through its setter leaves the others
     * untouched; the range getters return the stored reference itself rather than a copy.
     */
    private TMRange<Integer> sleepMessageTimeoutRange = new TMRange<>(180, 3600);
    private TMRange<Integer> sleepNetworkTimeoutRange = new TMRange<>(180, 3600);
    /**
     * Both clamp15 flags start as true, unlike the other two flags in this class, which start as
     * false.
     */
    private boolean clamp15keepAwake = true;
    private boolean clamp15wakeUp =  true;
    private boolean customRestartTimeoutActive = false;
    /**
     * The default of 120 lies between the 1 and 600 used to build its range below; nothing here
     * keeps the two consistent if either is changed through its setter.
     */
    private int customRestartTimeoutWaitingTime = 120;
    private TMRange<Integer> customRestartTimeoutWaitingTimeRange = new TMRange<>(1, 600);

    public TMRange<Integer> getSleepMessageTimeoutRange() {
        return sleepMessageTimeoutRange;
    }

    public void setSleepMessageTimeoutRange(TMRange<Integer> sleepMessageTimeoutRange) {
        this.sleepMessageTimeoutRange = sleepMessageTimeoutRange;
    }

    public TMRange<Integer> getSleepNetworkTimeoutRange() {
        return sleepNetworkTimeoutRange;
    }

    public void setSleepNetworkTimeoutRange(TMRange<Integer> sleepNetworkTimeoutRange) {
        this.sleepNetworkTimeoutRange = sleepNetworkTimeoutRange;
    }

    public int getSleepMessageTimeout() {
        return sleepMessageTimeout;
    }

    public void setSleepMessageTimeout(int sleepMessageTimeout) {
        this.sleepMessageTimeout = sleepMessageTimeout;
    }

    public int getSleepNetworkTimeout() {
        return sleepNetworkTimeout;
    }

    public void setSleepNetworkTimeout(int sleepNetworkTimeout) {
        this.sleepNetworkTimeout = sleepNetworkTimeout;
    }

    public boolean isDeactivateAutomaticShutdown() {
        return deactivateAutomaticShutdown;
    }

    public void setDeactivateAutomaticShutdown(boolean deactivateAutomaticShutdown) {
        this.deactivateAutomaticShutdown = deactivateAutomaticShutdown;
    }
    public boolean isClamp15keepAwake() {
        return clamp15keepAwake;
    }

    public void setClamp15keepAwake(boolean clamp15keepAwake) {
        this.clamp15keepAwake = clamp15keepAwake;
    }

    public boolean isClamp15wakeUp() {
        return clamp15wakeUp;
    }

    public void setClamp15wakeUp(boolean clamp15wakeUp) {
        this.clamp15wakeUp = clamp15wakeUp;
    }
    
    public boolean isCustomRestartTimeoutActive() {
        return customRestartTimeoutActive;
    }

    public void setCustomRestartTimeoutActive(boolean customRestartTimeoutActive) {
        this.customRestartTimeoutActive = customRestartTimeoutActive;
    }

    public int getCustomRestartTimeoutWaitingTime() {
        return customRestartTimeoutWaitingTime;
    }

    public void setCustomRestartTimeoutWaitingTime(int customRestartTimeoutWaitingTime) {
        this.customRestartTimeoutWaitingTime = customRestartTimeoutWaitingTime;
    }

    public TMRange<Integer> getCustomRestartTimeoutWaitingTimeRange() {
        return customRestartTimeoutWaitingTimeRange;
    }

    public void setCustomRestartTimeoutWaitingTimeRange(TMRange<Integer> customRestartTimeoutWaitingTimeRange) {
        this.customRestartTimeoutWaitingTimeRange = customRestartTimeoutWaitingTimeRange;
    }
}
