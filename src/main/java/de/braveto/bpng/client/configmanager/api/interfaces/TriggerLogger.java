/*
 * Mutable holder for one trigger logger configuration: an ID, a name, a package ID, a mapping ID,
 * and the CAN and digital-out channel lists. Only the ID, the mapping ID and the two lists can
 * change after construction, and toString returns just the name.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import java.util.ArrayList;
import java.util.List;

/**
 * This dummy-object represents a trigger logger configuration.
 */
public class TriggerLogger {

    /** package id. */
    private int id;
    /** package name. */
    private String name;
    /** package creator id. */
    private int packageId;
    /** mapping configuration id. */
    private int mappingId;

    public static final String PROP_CT_TSLID = "tslid"; //$NON-NLS-1$

    private List<? extends CANChannel> canChannels;
    private List<? extends DigitalOutChannel> digitalOutChannels;

    /**
     * The mapping ID starts at -1 until setMappingId is called. Both channel lists start as empty,
     * modifiable ArrayLists.
     */
    public TriggerLogger(final int id, final String name, final int packageId) {
        this.id = id;
        this.name = name;
        this.packageId = packageId;
        this.mappingId = -1;
        this.canChannels = new ArrayList<>();
        this.digitalOutChannels = new ArrayList<>();
    }

    public void setId(final int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setMappingId(int mappingId) {
        this.mappingId = mappingId;
    }

    public int getMappingId() {
        return mappingId;
    }
    
    /**
     * Stores the given list reference as it is; passing null makes getCanChannels return null.
     */
    public void setCanChannels(final List<? extends CANChannel> canChannels) {
		this.canChannels = canChannels;
	}
    
    public List<? extends CANChannel> getCanChannels() {
		return canChannels;
	}
    
    /**
     * Same as setCanChannels: the reference is kept, and null is accepted.
     */
    public void setDigitalOutChannels(final List<? extends DigitalOutChannel> digitalOutChannels) {
		this.digitalOutChannels = digitalOutChannels;
	}
    
    public List<? extends DigitalOutChannel> getDigitalOutChannels() {
		return digitalOutChannels;
	}

    @Override
    public String toString() {
        return name;
    }
}
