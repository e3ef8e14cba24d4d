/*
 * Holds the power management values edited for the general configuration: a sleep message timeout
 * in seconds, a network timeout, four flags and a restart waiting time, plus the
 * PowerManagementDefaultConfig it was built with. The sleep message timeout can be read and
 * written either as total seconds or split into minutes and seconds, which the split accessors
 * derive with integer division and remainder by 60. equals, hashCode and updateFrom all cover the
 * same seven values and leave the default config out, so two instances compare equal right after
 * one is updated from the other.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

/**
 * Wrapper class for the PowerManagement details.
 *
 */
public class PowerManagementProperties extends ConfigPropertiesBase {

    /** Sleep message timeout in seconds. */
    private int sleepMessageTimeout;
    private int sleepNetworkTimeout;
    private boolean deactivateAutomaticShutdown;
    private boolean clamp15keepAwake;
    private boolean clamp15wakeUp;
    private boolean customRestartTimeoutActive;
    private int customRestartTimeoutWaitingTime;
    private final PowerManagementDefaultConfig defaultConfig;

    
    /**
     * Constructor
     */
    public PowerManagementProperties(PowerManagementDefaultConfig defaultConfig){
        // Only the default config is stored; every value field keeps the Java default of 0 or
        // false until a setter or updateFrom writes it, so a caller wanting the default values
        // must copy them from getDefaultConfig.
        this.defaultConfig = defaultConfig;
    }

    @Override
    public int hashCode() {
        // Combines the same seven fields that equals compares, each flag counted as 1 or 0, so
        // equal objects get equal hashes; int overflow simply wraps around.
        int hash = 7;
        hash = 53 * hash + this.sleepMessageTimeout;
        hash = 53 * hash + this.sleepNetworkTimeout;
        hash = 53 * hash + (this.deactivateAutomaticShutdown ? 1 : 0);
        hash = 53 * hash + (this.clamp15keepAwake ? 1 : 0);
        hash = 53 * hash + (this.clamp15wakeUp ? 1 : 0);
        hash = 53 * hash + (this.customRestartTimeoutActive ? 1 : 0);
        hash = 53 * hash + this.customRestartTimeoutWaitingTime;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares exact values field by field and stops at the first difference. Using getClass
        // instead of instanceof means a subclass instance never equals an instance of this class,
        // and the stored default config plays no part in the result.
        boolean isEqual = false;
        if (this == obj) {
            isEqual = true;
        } else if (obj == null) {
            isEqual = false;
        } else if (getClass() != obj.getClass()) {
            isEqual = false;
        } else {
            final PowerManagementProperties other = (PowerManagementProperties) obj;
            if (this.sleepMessageTimeout != other.sleepMessageTimeout) {
                isEqual = false;
            } else if (this.sleepNetworkTimeout != other.sleepNetworkTimeout) {
                isEqual = false;
            } else if (this.deactivateAutomaticShutdown != other.deactivateAutomaticShutdown) {
                isEqual = false;
            } else if (this.clamp15keepAwake != other.clamp15keepAwake) {
                isEqual = false;
            } else if (this.clamp15wakeUp != other.clamp15wakeUp) {
                isEqual = false;
            } else if (this.customRestartTimeoutActive != other.customRestartTimeoutActive) {
                isEqual = false;
            } else {
                isEqual = this.customRestartTimeoutWaitingTime == other.customRestartTimeoutWaitingTime;
            }
        }
        return isEqual;
    }
    
    @Override
    public String toString() {
        // Lists all seven values raw, with both timeouts unconverted; the label SleepTimeout
        // stands for sleepMessageTimeout, and the default config is not printed.
        StringBuilder sb = new StringBuilder();
        sb.append("PowerManagement Details - ");
        sb.append(" SleepTimeout: ").append(sleepMessageTimeout);
        sb.append(" NetworkTimeout: ").append(sleepNetworkTimeout);
        sb.append(" AutomaticShutdown: ").append(deactivateAutomaticShutdown);
        sb.append(" clamp15keepAwake: ").append(clamp15keepAwake);
        sb.append(" clamp15wakeUp: ").append(clamp15wakeUp);
        sb.append(" customRestartTimeoutActive: ").append(customRestartTimeoutActive);
        sb.append(" customRestartTimeoutWaitingTime: ").append(customRestartTimeoutWaitingTime);
        return sb.toString();
    }

    public int getSleepMessageTimeout() {
        return sleepMessageTimeout;
    }
    
    /**
     * Integer division truncates toward zero: a stored 195 gives 3, and a negative value such as
     * -61 gives -1.
     */
    public int getSleepMessageTimeoutMinutes(){
        return sleepMessageTimeout / 60;
    }
    
    /**
     * Remainder paired with getSleepMessageTimeoutMinutes: 195 gives 15, so minutes * 60 + seconds
     * rebuilds the stored value; -61 gives -1 here.
     */
    public int getSleepMessageTimeoutSeconds(){
        return sleepMessageTimeout % 60;
    }

    public void setSleepMessageTimeout(int minutes, int seconds) {
        
        // Seconds are not limited to 0..59, so (2, 75) stores 195, which reads back as 3 minutes
        // and 15 seconds; a very large minute count overflows int. Neither value is checked
        // against the ranges in the default config.
        this.setSleepMessageTimeout((minutes * 60) + seconds);
    }
    
    public void setSleepMessageTimeout(int sleepMessageTimeout){
         this.sleepMessageTimeout = sleepMessageTimeout;
    }


    public int getSleepNetworkTimeout() {
        return sleepNetworkTimeout;
    }
    
    /**
     * Truncates, so 3599 gives 59 and any leftover seconds are dropped; no setter takes minutes
     * for this timeout.
     */
    public int getSleepNetworkTimeoutInMinutes(){
        return sleepNetworkTimeout / 60;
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
    
    /**
     * @return the defaultConfig
     */
    PowerManagementDefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    /** Copy values from another object.
     *
     * @param powerMangementProperties
     */
    public void updateFrom(PowerManagementProperties powerMangementProperties) {
        // Copies each of the seven values through its setter; the setters only assign, so their
        // order has no effect. This object keeps its own defaultConfig reference, and a null
        // argument throws NullPointerException at the first getter call.
        this.setSleepMessageTimeout(powerMangementProperties.getSleepMessageTimeout());
        this.setSleepNetworkTimeout(powerMangementProperties.getSleepNetworkTimeout());
        this.setDeactivateAutomaticShutdown(powerMangementProperties.isDeactivateAutomaticShutdown());
        this.setClamp15keepAwake(powerMangementProperties.isClamp15keepAwake());
        this.setClamp15wakeUp(powerMangementProperties.isClamp15wakeUp());
        this.setCustomRestartTimeoutActive(powerMangementProperties.isCustomRestartTimeoutActive());
        this.setCustomRestartTimeoutWaitingTime(powerMangementProperties.getCustomRestartTimeoutWaitingTime());
    }

}
