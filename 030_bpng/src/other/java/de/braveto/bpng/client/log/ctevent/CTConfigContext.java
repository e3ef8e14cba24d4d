/*
 * Builds a per-package snapshot of channel configuration for a CT. createFromConfig asks a
 * ConfigLookup for every provider of each channel kind, keeps only providers tied to the requested
 * package id, and joins their channels into one list per kind. The lists and the looked-up BusSpec
 * are then stored through the setters and served unchanged by the CTContext getters. Digital-in
 * and analog-in channels are sorted by channel ID. CAN, LIN, FlexRay and digital-out channels keep
 * the order in which lookupAll returned their providers.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.AIChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.AICommon;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.CANChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.DIChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.DICommon;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannelProvider;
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

public class CTConfigContext implements CTContext {

    /**
     * Every field stays null until its setter runs, so an instance made with the default
     * constructor and never filled returns null from its getters; createFromConfig sets every
     * field.
     */
    private List<CANChannel> canChannels;
    private List<DIChannel> digitalInChannels;
    private List<DigitalOutChannel> digitalOutChannels;
    private List<DICommon> digitalInCommons;
    private BusSpec busSpec;
    private List<LINChannel> linChannels;
    private List<FlexRayChannel> flexRayChannels;
    private List<AIChannel> analogInChannels;
    private List<AICommon> analogInCommons;


    /**
     * The result is built by calling lookupAll per provider type, filtering by packageId and
     * concatenating each matching provider's channels. If no provider matches, the list for that
     * kind is empty, not null.
     */
    @SuppressWarnings("unchecked")
    public static CTConfigContext createFromConfig(ConfigLookup config, int packageId) {
        // All four provider collections are fetched before any filtering, while DI and AI
        // providers are looked up inside their own loops further down.
        Collection<? extends CANChannelProvider> canChannelProviders = config.lookupAll(CANChannelProvider.class);
        Collection<? extends DigitalOutChannelProvider> digiOutProviders =
                config.lookupAll(DigitalOutChannelProvider.class);
        Collection<? extends LINChannelProvider> linChannelProviders = config.lookupAll(LINChannelProvider.class);
        Collection<? extends FlexRayChannelProvider> flexRayChannelProviders =
                config.lookupAll(FlexRayChannelProvider.class);

        // A provider whose getPackageId differs adds nothing. Two matching providers with 2 and 3
        // channels give a list of 5 in provider order.
        List<CANChannel> canChannels = new ArrayList<>();
        for (CANChannelProvider provider : canChannelProviders) {
            if (provider.getPackageId() == packageId) {
                canChannels.addAll(provider.getCANChannels());
            }
        }
        List<LINChannel> linChannels = new ArrayList<>();
        for (LINChannelProvider provider : linChannelProviders) {
            if (provider.getPackageId() == packageId) {
                linChannels.addAll(provider.getLINChannels());
            }
        }
        List<FlexRayChannel> flexRayChannels = new ArrayList<>();
        for (FlexRayChannelProvider provider : flexRayChannelProviders) {
            if (provider.getPackageId() == packageId) {
                flexRayChannels.addAll(provider.getFlexRayChannels());
            }
        }
        // Digital-out providers are matched by the package id of their first channel rather than
        // by a provider-level id. The isEmpty check comes first so that get(0) is never called on
        // an empty list, which also means empty providers are skipped.
        List<DigitalOutChannel> digitalOutChannels = new ArrayList<>();
        for (DigitalOutChannelProvider digiOutProvider : digiOutProviders) {
            if (!(digiOutProvider.getDigitalOutChannels().isEmpty())
                    && digiOutProvider.getDigitalOutChannels().get(0).getPackageId() == packageId) {
                digitalOutChannels.addAll(digiOutProvider.getDigitalOutChannels());
            }
        }
        // Channels and commons are gathered in the same pass, so each matching provider adds all
        // its DI channels and at most one DICommon.
        List<DIChannel> digitalInChannels = new ArrayList<>();
        List<DICommon> diCommons = new ArrayList<>();
        for (DIChannelProvider provider : config.lookupAll(DIChannelProvider.class)) {
            if (provider.getPackageId() == packageId) {
                digitalInChannels.addAll(provider.getDIChannels());
                // A null DICommon is skipped, so diCommons can hold fewer entries than there were
                // matching providers.
                if (provider.getDICommon() != null) {
                    diCommons.add(provider.getDICommon());
                }
            }
        }
        // Sorts ascending by channel ID across all matching providers. For example, IDs 3, 1 from
        // one provider and 2 from another become 1, 2, 3. Collections.sort is stable, so equal IDs
        // keep their collection order.
        Collections.sort(digitalInChannels, new Comparator<DIChannel>() {

            @Override
            public int compare(DIChannel o1, DIChannel o2) {
                return Integer.valueOf(o1.getChannelID()).compareTo(Integer.valueOf(o2.getChannelID()));
            }
        });

        // Same pattern as the digital inputs: channels from every matching provider, plus each
        // non-null AICommon.
        List<AIChannel> analogInChannels = new ArrayList<>();
        List<AICommon> aiCommons = new ArrayList<>();
        for (AIChannelProvider provider : config.lookupAll(AIChannelProvider.class)) {
            if (provider.getPackageId() == packageId) {
                analogInChannels.addAll(provider.getAIChannels());
                if (provider.getAICommon() != null) {
                    aiCommons.add(provider.getAICommon());
                }
            }
        }
        // Ascending channel-ID sort, so callers see analog inputs ordered by ID regardless of
        // which provider they came from.
        Collections.sort(analogInChannels, new Comparator<AIChannel>() {

            @Override
            public int compare(AIChannel o1, AIChannel o2) {
                return Integer.valueOf(o1.getChannelID()).compareTo(Integer.valueOf(o2.getChannelID()));
            }
        });

        // The lists built above are passed in directly, so any list a caller gets from a getter is
        // the same instance held here.
        CTConfigContext context = new CTConfigContext();
        context.setCanChannels(canChannels);
        context.setLinChannels(linChannels);
        context.setFlexRayChannels(flexRayChannels);
        context.setDigitalInChannels(digitalInChannels);
        context.setDigitalOutChannels(digitalOutChannels);
        context.setDigitalInCommons(diCommons);
        context.setAnalogInChannels(analogInChannels);
        context.setAnalogInCommons(aiCommons);
        // BusSpec is fetched with a single lookup and is not filtered by packageId, unlike the
        // channel lists.
        context.setBusSpec(config.lookup(BusSpec.class));
        return context;
    }

    @Override
    public List<CANChannel> getCanChannels() {
        return canChannels;
    }

    public void setCanChannels(List<CANChannel> canChannels) {
        this.canChannels = canChannels;
    }

    public void setDigitalInChannels(List<DIChannel> digitalInChannels) {
        this.digitalInChannels = digitalInChannels;
    }

    public void setDigitalOutChannels(List<DigitalOutChannel> digitalOutChannels) {
        this.digitalOutChannels = digitalOutChannels;
    }

    public void setBusSpec(BusSpec busSpec) {
        this.busSpec = busSpec;
    }

    @Override
    public List<DIChannel> getDigitalInChannels() {
        return digitalInChannels;
    }

    @Override
    public List<DigitalOutChannel> getDigitalOutChannels() {
        return digitalOutChannels;
    }

    public BusSpec getBusSpec() {
        return busSpec;
    }

    @Override
    public List<DICommon> getDigitalInCommons() {
        return digitalInCommons;
    }

    public void setDigitalInCommons(List<DICommon> diCommons) {
        this.digitalInCommons = diCommons;
    }

    @Override
    public List<LINChannel> getLinChannels() {
        return linChannels;
    }

    public void setLinChannels(List<LINChannel> linChannels) {
        this.linChannels = linChannels;
    }

    @Override
    public List<FlexRayChannel> getFlexRayChannels() {
        return flexRayChannels;
    }

    public void setFlexRayChannels(List<FlexRayChannel> flexRayChannels) {
        this.flexRayChannels = flexRayChannels;
    }

    @Override
    public List<AIChannel> getAnalogInChannels() {
        return analogInChannels;
    }

    public void setAnalogInChannels(List<AIChannel> analogInChannels) {
        this.analogInChannels = analogInChannels;
    }

    public void setAnalogInCommons(List<AICommon> aiCommons) {
        this.analogInCommons = aiCommons;
    }

    @Override
    public List<AICommon> getAnalogInCommons() {
        return analogInCommons;
    }
}
