package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CTAction;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupComplexFilter;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupEMail;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupOrdinaryTrigger;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupRCM;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupSMS;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupShutdown;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.TriggerLogger;

import java.util.List;

/**
 * Read-only view of the channels, action groups and limits that trigger configuration can refer to
 * within one package.
 */
public interface CTContext {
    public List<CANChannel> getCanChannels();
    /**
     * Kept apart from the plain CAN channel list because the channels here are taken from the TSL.
     */
    public List<CANChannel> getCanChannelsOfTsl();
    public List<DigitalOutChannel> getDigitalOutChannels();
    public List<DIChannel> getDigitalInChannels();
    public List<DICommon> getDigitalInCommons();
    public List<LINChannel> getLinChannels();
    public List<FlexRayChannel> getFlexRayChannels();
    public List<EthernetSpyChannel> getEthernetSpyChannels();
    public List<AIChannel> getAnalogInChannels();
    public List<AICommon> getAnalogInCommons();
    public CTVariant getCTVariant();
    public CTActionGroupComplexFilter getActionGroupComplexFilter();
    public CTActionGroupSMS getActionGroupSMS();
    public CTActionGroupEMail getActionGroupEMail();
    public CTActionGroupOrdinaryTrigger getActionGroupOrdinaryTrigger();
    public CTActionGroupRCM getActionGroupRCM();
    public CTActionGroupShutdown getActionGroupShutdown();
    public int getTslId();
    public int getPackageId();
    /**
     * Returns the trigger loggers tied to the given action.
     */
    public List<TriggerLogger> getTriggerLoggers(CTAction action);
    
    /**
     * Returns the parent context of this context or, if no parent context
     * exists, returns this context.
     */
    public default CTContext getParentContext() {
    	// With no parent the context is its own root, so callers can always walk upward without a
    	// null check.
    	return this;
    }

    /**
     * Sets the parent context and may be used for retrieving elements
     * that are globally visible and cannot be retrieved from this 
     * context. E.g. the digital out channels of the project configuration
     * if the this is the test module context.
     * @param context
     */
    public default void setParentContext(final CTContext context) {
    	
    }
    
    // Predefined events management

    public default boolean checkIfPredefinedEventExists(String predefinedEventName) {
    	// Unless overridden, every predefined event name is reported as missing.
    	return false;
    }
}
