/*
 * Contract shared by bus-specific signal models such as the analog and CAN signals. It exposes the
 * wrapped Signal, the names and key, channel, bus type, id, an optional value table and position
 * fields of type T.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.log.global.BusID;
import de.braveto.bpng.client.dbsignal.PositionField;

import java.util.List;

public interface BusSignal<T extends PositionField> {

    public Signal getSignal();

    public String getDisplayName();

    public String getSignalKey();

    public String getUserDefinedName();

    public void setUserDefinedName(String userDefinedName);

    public String getContainerName(boolean html);

    public byte getChannel();

    public BusID getBusType();

    public int getId();

    public void setId(int id);

    public ValueDescriptionTable getValueDescriptionTable();

    public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable);

    List<T> getPositionList();
}
