package de.braveto.bpng.client.config.model.globals;

/**
 * A signal of one bus or input channel as stored in the signal descriptions of a config.
 */
public interface BusSignal {

    String getDisplayName();

    String getSignalKey();

    String getUserDefinedName();

    void setUserDefinedName(String userDefinedName);

    String getContainerName();

    byte getChannel();

    BusID getBusType();

    int getId();

    void setId(int id);

    ValueDescriptionTable getValueDescriptionTable();

    void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable);
}
