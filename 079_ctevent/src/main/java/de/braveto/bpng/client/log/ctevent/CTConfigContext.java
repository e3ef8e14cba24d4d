package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.CTVariant;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.AIChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.AICommon;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.CANChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.CTActionGroupComplexFilter;
import de.braveto.bpng.client.configmanager.api.model.CTActionGroupEMail;
import de.braveto.bpng.client.configmanager.api.model.CTActionGroupOrdinaryTrigger;
import de.braveto.bpng.client.configmanager.api.model.CTActionGroupRCM;
import de.braveto.bpng.client.configmanager.api.model.CTActionGroupSMS;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.DIChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.DICommon;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannelProvider;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the channel lists, common settings, bus spec and action groups of one package for one CT
 * variant. The lists are stored as given by the setters, not copied, so callers that change a
 * returned list change this context.
 */
public class CTConfigContext implements CTContext {

    private List<CANChannel> canChannels;
    
    private final CTVariant ctVariant;

    private List<DIChannel> digitalInChannels;

    private List<DigitalOutChannel> digitalOutChannels;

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
     * Builds a context from every provider in the config whose package id equals packageId.
     * Providers of other packages are skipped, and when none match, each list is empty rather than
     * null.
     */
    public static CTConfigContext createFromConfig(ConfigLookup config, CTVariant ctVariant, int packageId) {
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
        // Channels of all matching providers are appended in provider order, and no duplicate
        // check is made.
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
        // Digital out providers are matched by the package id of their first channel, so a
        // provider with no channels is never taken. Its channel list is fetched up to three times
        // here.
        for (DigitalOutChannelProvider digiOutProvider : digiOutProviders) {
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
                // A provider without a DICommon still adds its channels. The commons list can
                // therefore be shorter than the number of matching providers.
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
                return Integer.valueOf(o1.getChannelID()).compareTo(Integer.valueOf(o2.getChannelID()));
            }

        });
        
        List<AIChannel> analogInChannels = new ArrayList<AIChannel>();
        List<AICommon> aiCommons = new ArrayList<AICommon>();

        Collection<? extends AIChannelProvider> analogInChannelProviders = config.lookupAll(AIChannelProvider.class);
        for (AIChannelProvider provider : analogInChannelProviders) {
            if (provider.getPackageId() == packageId) {
                analogInChannels.addAll(provider.getAIChannels());
                // As with digital inputs, a provider without an AICommon adds channels but no
                // common entry.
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
                return Integer.valueOf(o1.getChannelID()).compareTo(Integer.valueOf(o2.getChannelID()));
            }

        });
        
        
        // The action groups are created by the constructor; only the channel lists and the bus
        // spec are set here.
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
        // The cast fails with a ClassCastException if the lookup returns something other than a
        // BusSpec.
        context.setBusSpec((BusSpec) config.lookup(BusSpec.class));
        return context;
    }

    /**
     * Creates all action groups from the variant. The complex filter group is the only one that
     * does not take it. Until the setters run, every channel list and the bus spec are null.
     */
    public CTConfigContext(CTVariant ctVariant) {
        this.ctVariant = ctVariant;
        actionGroupSMS = new CTActionGroupSMS(ctVariant);
        actionGroupEMail = new CTActionGroupEMail(ctVariant);
        actionGroupComplexFilter = new CTActionGroupComplexFilter();
        actionGroupOrdinaryTrigger = new CTActionGroupOrdinaryTrigger(ctVariant);
        actionGroupRCM = new CTActionGroupRCM(ctVariant);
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
        return canChannels;
    }

    /**
     * @param canChannels
     *            the canChannels to set
     */
    public void setCanChannels(List<CANChannel> canChannels) {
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
