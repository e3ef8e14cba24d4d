package de.braveto.bpng.client.dbsignal.xml.model;

import java.util.List;

/**
 * Class managing a logger signal which are read and written in XML sequence.
 *
 */
public class LoggerSignal implements BusSignal {
    
    private int id;
    private Signal signal;
    
    /**
     * Returns null for names that match no LoggerSignalNames value, including the "" returned for
     * an unset name.
     */
    public LoggerSignalNames getName() {
        // converts the name from string to enum
        return LoggerSignalNames.convert(getSignal().getName());
    }

    /**
     * name must not be null, because xmlValue() is called on it.
     */
    public void setName(LoggerSignalNames name) {
        // convert the enum name back to a string
        getSignal().setName(name.xmlValue());
    }

    @Override
    public String getUserDefinedName() {
        return getSignal().getUserDefinedName();
    }

    @Override
    public void setUserDefinedName(String userDefinedName) {
        getSignal().setUserDefinedName(userDefinedName);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public Signal getSignal() {
        if (this.signal == null) {
            this.signal = new Signal();
        }
        return this.signal;
    }

    @Override
    public String getDisplayName() {
        return getSignal().getName();
    }

    @Override
    public String getSignalKey() {
        return getSignal().getName();
    }

    @Override
    public String getContainerName(boolean htmlFormat) {
        // Logger signals have no container, so this is empty in both plain and HTML form.
        return "";
    }

    @Override
    public byte getChannel() {
        return getSignal().getChannel();
    }

    @Override
    public BusID getBusType() {
        return BusID.LOGGER_INTERN;
    }

    @Override
    public ValueDescriptionTable getValueDescriptionTable() {
        // not supported for logger signals
        return null;
    }

    /**
     * Intentionally discards the table, so getValueDescriptionTable() always returns null.
     */
    @Override
    public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
        // not supported for logger signals
    }
    
    @Override
    public List getPositionList() {
        return getSignal().getPositionFields();
    }
    
    /**
     * Marks all the bindings required by the object hierarchy on this class.
     */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_bindingFactory"
        + "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory"
        + "|";
}
