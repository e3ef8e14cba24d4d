/*
 * Collects the channel configuration of one package from a ConfigLookup into a CTContext that the
 * complex-trigger code reads. The static factories query every provider type once, keep the
 * providers whose package id matches, sort the digital and analog inputs by channel ID, and hand
 * each list to a setter. The four-argument factory also gathers the CAN and digital out channels
 * of all providers into the TSL lists. The constructor builds the action groups from the variant.
 * A parent context, when set, answers getParentContext and getTriggerLoggers in place of this one.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.CTVariant;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupComplexFilter;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupEMail;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupOrdinaryTrigger;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupRCM;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupSMS;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupShutdown;
import de.braveto.bpng.client.configmanager.api.interfaces.CTAction;
import de.braveto.bpng.client.configmanager.api.interfaces.TriggerLogger;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.DICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelProvider;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each per-package list field stays null until its setter runs, so a context built with the
 * constructor alone returns null from those getters until a factory or caller sets them.
 */
public class CTConfigContext implements CTContext {

    /**
     * Only the CAN channels of this context's package, unlike canChannelsOfTsl which spans all
     * providers.
     */
    private List<CANChannel> canChannels;
    
    /**
     * Passed to every action group except the complex filter group, and returned unchanged by
     * getCTVariant.
     */
    private final CTVariant ctVariant;

    /**
     * TSL id and package of this context, and the CAN and digital out channels of all packages of
     * the TSL chain.
     */
    private int tslId;

    /**
     * Set only by the three-argument factory, which also runs for the four-argument one; it stays
     * 0 when the constructor is used directly.
     */
    private int packageId;

    /**
     * Starts empty and is filled only by the four-argument factory, so contexts from the other
     * factory keep an empty list here and a tslId of 0.
     */
    private List<CANChannel> canChannelsOfTsl = new ArrayList<CANChannel>();

    private List<DigitalOutChannel> digitalOutChannelsOfTsl = new ArrayList<DigitalOutChannel>();

    /**
     * The context that knows the whole configuration, e.g. the trigger config; null if none set.
     */
    private CTContext parentContext;

    /**
     * Sorted by ascending channel ID when built by the factory.
     */
    private List<DIChannel> digitalInChannels;

    private List<DigitalOutChannel> digitalOutChannels;

    /**
     * Holds one entry per matching provider whose common part is non-null, so it can be shorter
     * than the number of matching providers.
     */
    private List<DICommon> digitalInCommons;
    
    private BusSpec busSpec;
    
    private List<LINChannel> linChannels;

    private List<FlexRayChannel> flexRayChannels;

    private List<AIChannel> analogInChannels;

    private List<AICommon> analogInCommons;

    private List<EthernetSpyChannel> ethernetChannels;
    
    /**
     * The action group for SMS
     */
    private final CTActionGroupSMS actionGroupSMS;
    /**
     * The action group for e-mail
     */
    private final CTActionGroupEMail actionGroupEMail;
    /**
     * The action group for complex filters
     */
    private final CTActionGroupComplexFilter actionGroupComplexFilter;
    /**
     * The action group for ordinary triggers
     */
    private final CTActionGroupOrdinaryTrigger actionGroupOrdinaryTrigger;
    /**
     * The action group for RCM
     */
    private final CTActionGroupRCM actionGroupRCM;
    /**
     * The action group for shutdown
     */
    private final CTActionGroupShutdown actionGroupShutdown;

    /**
     * Builds the context of one package of a TSL chain: the channels of packageId as below, plus
     * the CAN and digital out channels of all packages, which a trigger may address by TSL id.
     */
    public static CTConfigContext createFromConfig(ConfigLookup config, CTVariant ctVariant, int tslId, int packageId) {
        // The per-package lists come from the three-argument overload; only the TSL fields are
        // added afterwards.
        CTConfigContext context = createFromConfig(config, ctVariant, packageId);
        context.tslId = tslId;
        // No package filter here: with providers for packages 1 and 2 and packageId 1, canChannels
        // holds package 1's channels while canChannelsOfTsl holds both.
        for (CANChannelProvider provider : config.lookupAll(CANChannelProvider.class)) {
            context.canChannelsOfTsl.addAll(provider.getCANChannels());
        }
        for (DigitalOutChannelProvider provider : config.lookupAll(DigitalOutChannelProvider.class)) {
            context.digitalOutChannelsOfTsl.addAll(provider.getDigitalOutChannels());
        }
        return context;
    }

    public static CTConfigContext createFromConfig(ConfigLookup config, CTVariant ctVariant, int packageId) {
        // Each provider type is looked up once; the loops below keep only providers whose package
        // id equals packageId.
        Collection<? extends CANChannelProvider> canChannelProviders = config.lookupAll(CANChannelProvider.class);
        Collection<? extends DigitalOutChannelProvider> digiOutProviders = config.lookupAll(DigitalOutChannelProvider.class);
        Collection<? extends LINChannelProvider> linChannelProviders = config.lookupAll(LINChannelProvider.class);
        Collection<? extends FlexRayChannelProvider> flexRayChannelProviders = config
                .lookupAll(FlexRayChannelProvider.class);
        Collection<? extends EthernetSpyChannelProvider> ethernetChannelProviders = config
                .lookupAll(EthernetSpyChannelProvider.class);

        //
        // get CAN channels
        List<CANChannel> canChannels = new ArrayList<CANChannel>();
        // Channels are appended in provider order and, unlike the inputs below, are not sorted.
        for (CANChannelProvider provider : canChannelProviders) {
            if (provider.getPackageId() == packageId) {
                canChannels.addAll(provider.getCANChannels());
            }
        }

        //
        // get LIN channels
        List<LINChannel> linChannels = new ArrayList<LINChannel>();
        for (LINChannelProvider provider : linChannelProviders) {
            if (provider.getPackageId() == packageId) {
                linChannels.addAll(provider.getLINChannels());
            }
        }

        //
        // get FlexRay channels
        List<FlexRayChannel> flexRayChannels = new ArrayList<FlexRayChannel>();
        for (FlexRayChannelProvider provider : flexRayChannelProviders) {
            if (provider.getPackageId() == packageId) {
                flexRayChannels.addAll(provider.getFlexRayChannels());
            }
        }
        
        //
        // get Ethernet channels
        List<EthernetSpyChannel> ethernetChannels = new ArrayList<EthernetSpyChannel>();
        for (EthernetSpyChannelProvider provider : ethernetChannelProviders) {
            if (provider.getPackageId() == packageId) {
                ethernetChannels.addAll(provider.getEthernetSpyChannels());
            }
        }

        //
        // get digital out channels
        List<DigitalOutChannel> digitalOutChannels = new ArrayList<DigitalOutChannel>();
        for (DigitalOutChannelProvider digiOutProvider : digiOutProviders) {
            // The package is taken from the first channel rather than the provider; the isEmpty
            // check keeps get(0) from failing and drops providers without channels.
            if (!digiOutProvider.getDigitalOutChannels().isEmpty() && 
                digiOutProvider.getDigitalOutChannels().get(0).getPackageId() == packageId) {
                digitalOutChannels.addAll(digiOutProvider.getDigitalOutChannels());
            }
        }
       
        List<DIChannel> digitalInChannels = new ArrayList<DIChannel>();
        List<DICommon> diCommons = new ArrayList<DICommon>();
       
        Collection<? extends DIChannelProvider> digitalInChannelProviders = config.lookupAll(DIChannelProvider.class);
        for (DIChannelProvider provider : digitalInChannelProviders) {
            if (provider.getPackageId() == packageId) {
                digitalInChannels.addAll(provider.getDIChannels());
                // A null common part is skipped while its channels are still added.
                if(provider.getDICommon() != null) {
                    diCommons.add(provider.getDICommon());
                }
            }
        }
        //
        // sort digital input channels
        Collections.sort(digitalInChannels, new Comparator<DIChannel>() {

            @Override
            public int compare(DIChannel o1, DIChannel o2) {
                // Orders ascending by channel ID, so IDs 3, 1, 2 become 1, 2, 3; Collections.sort
                // is stable, so equal IDs keep provider order.
                return Integer.valueOf(o1.getChannelID()).compareTo(Integer.valueOf(o2.getChannelID()));
            }

        });
        
        List<AIChannel> analogInChannels = new ArrayList<AIChannel>();
        List<AICommon> aiCommons = new ArrayList<AICommon>();

        Collection<? extends AIChannelProvider> analogInChannelProviders = config.lookupAll(AIChannelProvider.class);
        for (AIChannelProvider provider : analogInChannelProviders) {
            if (provider.getPackageId() == packageId) {
                analogInChannels.addAll(provider.getAIChannels());
                if(provider.getAICommon() != null) {
                    aiCommons.add(provider.getAICommon());
                }
            }
        }
        //
        // sort analog input channels
        Collections.sort(analogInChannels, new Comparator<AIChannel>() {

            @Override
            public int compare(AIChannel o1, AIChannel o2) {
                // Same ordering as the digital inputs: ascending by channel ID, stable for equal
                // IDs.
                return Integer.valueOf(o1.getChannelID()).compareTo(Integer.valueOf(o2.getChannelID()));
            }

        });
        
        
        // The action groups already exist after this call; the setters below only attach the
        // gathered lists by reference.
        CTConfigContext context = new CTConfigContext(ctVariant);
        context.setCanChannels(canChannels);
        context.setLinChannels(linChannels);
        context.setFlexRayChannels(flexRayChannels);
        context.setEthernetChannels(ethernetChannels);
        context.setDigitalInChannels(digitalInChannels);
        context.setDigitalOutChannels(digitalOutChannels);
        context.setDigitalInCommons(diCommons);
        context.setAnalogInChannels(analogInChannels);
        context.setAnalogInCommons(aiCommons);
        // The bus spec is not filtered by package; whatever the lookup returns is stored as is.
        context.setBusSpec((BusSpec) config.lookup(BusSpec.class));
        // Assigned directly because no setter exists for the package id.
        context.packageId = packageId;
        return context;
    }

    public CTConfigContext(CTVariant ctVariant) {
        this.ctVariant = ctVariant;
        // The SMS, e-mail, ordinary trigger, RCM and shutdown groups take the variant; the complex
        // filter group does not.
        actionGroupSMS = new CTActionGroupSMS(ctVariant);
        actionGroupEMail = new CTActionGroupEMail(ctVariant);
        actionGroupComplexFilter = new CTActionGroupComplexFilter();
        actionGroupOrdinaryTrigger = new CTActionGroupOrdinaryTrigger(ctVariant);
        actionGroupRCM = new CTActionGroupRCM(ctVariant);
        actionGroupShutdown = new CTActionGroupShutdown(ctVariant);
    }

    @Override
    public CTActionGroupShutdown getActionGroupShutdown() {
        return actionGroupShutdown;
    }

    @Override
    public int getTslId() {
        return tslId;
    }

    @Override
    public int getPackageId() {
        return packageId;
    }

    @Override
    public List<CANChannel> getCanChannelsOfTsl() {
        return canChannelsOfTsl;
    }

    public List<DigitalOutChannel> getDigitalOutChannelsOfTsl() {
        return digitalOutChannelsOfTsl;
    }

    @Override
    public CTContext getParentContext() {
        // Falls back to this context, so callers always get a context to query and a context
        // without parent acts as its own root.
        return parentContext != null ? parentContext : this;
    }

    @Override
    public void setParentContext(final CTContext context) {
        // Passing null restores the fallback to this context in getParentContext and the empty
        // result in getTriggerLoggers.
        this.parentContext = context;
    }

    /**
     * The loggers of the TSL chain are known to the parent context only; a context without parent
     * belongs to a single logger and offers none.
     */
    @Override
    public List<TriggerLogger> getTriggerLoggers(CTAction action) {
        if (parentContext != null) {
            return parentContext.getTriggerLoggers(action);
        }
        // A new list on each call, so a caller may change it without affecting this context.
        return new ArrayList<TriggerLogger>();
    }

    /**
     * @return the ctVariant of this container
     */
    @Override
    public CTVariant getCTVariant() {
	return ctVariant;
    }
    /**
     * @return the actionGroupComplexFilter
     */
    public CTActionGroupComplexFilter getActionGroupComplexFilter() {
        return actionGroupComplexFilter;
    }

    /**
     * @return the actionGroupSMS
     */
    @Override
    public CTActionGroupSMS getActionGroupSMS() {
        return actionGroupSMS;
    }

    /**
     * @return the actionGroupEMail
     */
    @Override
    public CTActionGroupEMail getActionGroupEMail() {
        return actionGroupEMail;
    }

    /**
     * @return the actionGroupOrdinaryTrigger
     */
    @Override
    public CTActionGroupOrdinaryTrigger getActionGroupOrdinaryTrigger() {
        return actionGroupOrdinaryTrigger;
    }

    /**
     * @return the actionGroupRCM
     */
    @Override
    public CTActionGroupRCM getActionGroupRCM() {
        return actionGroupRCM;
    }

    /**
     * @return the canChannels
     */
    @Override
    public List<CANChannel> getCanChannels() {
        // Returns the stored list itself, so changes made through it show in every later call.
        return canChannels;
    }

    /**
     * @param canChannels
     *            the canChannels to set
     */
    public void setCanChannels(List<CANChannel> canChannels) {
        // The list is kept by reference; later changes by the caller show through getCanChannels.
        this.canChannels = canChannels;
    }

    /**
     * @param digitalInChannels
     *            the digitalInChannels to set
     */
    public void setDigitalInChannels(List<DIChannel> digitalInChannels) {
        this.digitalInChannels = digitalInChannels;
    }
    
    /**
     * @param digitalOutChannels
     *            the digitalOutChannels to set
     */
    public void setDigitalOutChannels(List<DigitalOutChannel> digitalOutChannels) {
        this.digitalOutChannels = digitalOutChannels;
    }
    
    public void setBusSpec(BusSpec busSpec) {
        this.busSpec = busSpec;
    }

    /**
     * @return the digitalInChannels
     */
    @Override
    public List<DIChannel> getDigitalInChannels() {
        return digitalInChannels;
    }
    
    /**
     * @return the digitalOutChannels
     */
    @Override
    public List<DigitalOutChannel> getDigitalOutChannels() {
        return digitalOutChannels;
    }
    
    /**
     * Returns what setBusSpec stored, which for factory contexts is the config lookup result.
     */
    public BusSpec getBusSpec() {
        return this.busSpec;
    }

    @Override
    public List<DICommon> getDigitalInCommons() {
        return this.digitalInCommons;
    }

    public void setDigitalInCommons(List<DICommon> diCommons) {
        this.digitalInCommons = diCommons;
    }

    /**
     * @return the LIN channels
     */
    @Override
    public List<LINChannel> getLinChannels() {
        return linChannels;
    }

    /**
     * @param linChannels
     *            the linChannels to set
     */
    public void setLinChannels(List<LINChannel> linChannels) {
        this.linChannels = linChannels;
    }

    /**
     * @return the flexRayChannels
     */
    @Override
    public List<FlexRayChannel> getFlexRayChannels() {
        return flexRayChannels;
    }
    
    /**
     * @param flexRayChannels the flexRayChannels to set
     */
    public void setFlexRayChannels(List<FlexRayChannel> flexRayChannels) {
        this.flexRayChannels = flexRayChannels;
    }
    /**
     * @return the analogInChannels
     */
    @Override
    public List<AIChannel> getAnalogInChannels() {
        return analogInChannels;
    }

    /**
     * @param analogInChannels
     *            the analogInChannels to set
     */
    public void setAnalogInChannels(List<AIChannel> analogInChannels) {
        this.analogInChannels = analogInChannels;
    }

    /**
     * @param aiCommons
     *            the analogInCommons to set
     */
    public void setAnalogInCommons(List<AICommon> aiCommons) {
        this.analogInCommons = aiCommons;
    }

    /**
     * @return the analogInCommons
     */
    @Override
    public List<AICommon> getAnalogInCommons() {
        return analogInCommons;
    }
    
    public void setEthernetChannels(List<EthernetSpyChannel> ethernetChannels){
        this.ethernetChannels = ethernetChannels;
    }

    /**
     * @return the ethernetChannels
     */
    @Override
    public List<EthernetSpyChannel> getEthernetSpyChannels() {
        return ethernetChannels;
    }


}
