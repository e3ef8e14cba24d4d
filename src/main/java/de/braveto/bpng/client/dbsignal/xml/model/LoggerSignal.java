/*
 * Represents an internal logger signal. Its name is kept as a plain string in a lazily created
 * Signal and is mapped to and from LoggerSignalNames. It has no container name and no value
 * description table, and it reports LOGGER_INTERN as its bus type.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.log.global.BusID;

import java.util.List;

/**
 * Representation of a Logger signal.
 *
 *
 */
public class LoggerSignal implements BusSignal {

    private int id;
    private Signal signal;
    /**
     * Binding factory class names, separated by '|', that the JiBX runtime may use for this class.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_bindingFactory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v07Factory|";

    public LoggerSignal() {
    }

    /**
     * Returns null when the stored name matches none of the constants' XML values.
     */
    public LoggerSignalNames getName() {
        return LoggerSignalNames.convert(this.getSignal().getName());
    }

    public void setName(LoggerSignalNames logger) {
        this.getSignal().setName(logger.xmlValue());
    }

    public String getUserDefinedName() {
        return this.getSignal().getUserDefinedName();
    }

    public void setUserDefinedName(String value) {
        this.getSignal().setUserDefinedName(value);
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public Signal getSignal() {
        if (this.signal == null) {
            this.signal = new Signal();
        }
        return signal;
    }

    @Override
    public String getDisplayName() {
        return this.getSignal().getName();
    }

    /**
     * The key is the raw stored name, without any channel or prefix.
     */
    @Override
    public String getSignalKey() {
        return this.getSignal().getName();
    }

    @Override
    public String getContainerName(boolean html) {
        return "";
    }

    @Override
    public byte getChannel() {
        return this.getSignal().getChannel();
    }

    @Override
    public BusID getBusType() {
        return BusID.LOGGER_INTERN;
    }

    @Override
    public ValueDescriptionTable getValueDescriptionTable() {
        return null;
    }

    /**
     * Does nothing on purpose, so getValueDescriptionTable keeps returning null.
     */
    @Override
    public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
    }

    @Override
    public List getPositionList() {
        return getSignal().getPositionFields();
    }
}
