/*
 * Holds the settings of one serial channel and exposes them through the SerialChannel interface.
 * Setters for active, name, baudrate, data bits, stop bits, parity, protocol and TSL offset notify
 * registered PropertyChangeListeners through the shared PropertyChangeSupport; the other setters
 * store their value without notice. equals and hashCode compare the channel's settings but ignore
 * the baudrate unit, the option lists and the coupled item. getNodeIndex adds channel id and
 * offset, the same sum the folder view sorts its rows by.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.model.CoupledItem;
import de.braveto.bpng.client.configmanager.api.model.SerialChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

public class SerialProperties extends ConfigPropertiesBase implements SerialChannel{

    private static final Logger log = Logger.getLogger("config.loglinuart.SerialProperties");

    private int channelID; //Channel
    /**
     * Events fired here carry this object as their source and reach the listeners registered
     * through addPropertyChangeListener.
     */
    PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private boolean active;
    private String name;
    private String baudrate;
    private String baudrateUnit;
    private String dataBits;
    private String stopBits;
    private String parity;
    private String protocol;
    private long containerID;
    private String ecuId;
    /**
     * The option lists start empty rather than null; setters replace the list reference and
     * getters return that same list, so a caller that modifies a returned list changes this
     * object's options.
     */
    private List<String> baudrateListSimple = new ArrayList<>();
    private List<String> databitsListSimple = new ArrayList<>();
    private List<String> stopbitsListSimple = new ArrayList<>();
    private List<String> parityListSimple = new ArrayList<>();
    private List<String> protocolListSimple = new ArrayList<>();
    /**
     * Defaults to 1, so a fresh channel 0 has node index 1.
     */
    private int tslOffset = 1;
    private CoupledItem coupledItem;

    /**
     * @return true, if serialProp.equals(this), false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        boolean isEqual = false;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain SerialProperties, even with identical fields.
        if (getClass() == obj.getClass()) {
            SerialProperties serialProp = (SerialProperties) obj;
            // baudrateUnit, the option lists and coupledItem take no part here; two null strings
            // count as equal through Objects.equals.
            if (serialProp.active == active &&
                    Objects.equals(serialProp.name, name) &&
                    serialProp.channelID == channelID &&
                    Objects.equals(serialProp.baudrate, baudrate) &&
                    Objects.equals(serialProp.dataBits, dataBits) &&
                    Objects.equals(serialProp.stopBits, stopBits) &&
                    Objects.equals(serialProp.parity, parity) &&
                    Objects.equals(serialProp.protocol, protocol) &&
                    serialProp.containerID == containerID &&
                    Objects.equals(serialProp.ecuId, ecuId) &&
                    serialProp.tslOffset == tslOffset) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    /**
     * Passing null uncouples the channel, since isCoupled only tests for null.
     */
    public void setCoupledItem(CoupledItem item) {
        coupledItem = item;
    }

    @Override
    public CoupledItem getCoupledItem() {
        return coupledItem;
    }

    @Override
    public boolean isCoupled() {
        return coupledItem != null;
    }

    @Override
    public int hashCode() {
        // Uses a subset of the fields equals compares (containerID is left out), so equal objects
        // always hash alike; each step multiplies by 73 and adds the next field, with null strings
        // and false counting as 0.
        int hash = 7;
        hash = 73 * hash + this.channelID;
        hash = 73 * hash + (this.active ? 1 : 0);
        hash = 73 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 73 * hash + (this.baudrate != null ? this.baudrate.hashCode() : 0);
        hash = 73 * hash + (this.dataBits != null ? this.dataBits.hashCode() : 0);
        hash = 73 * hash + (this.stopBits != null ? this.stopBits.hashCode() : 0);
        hash = 73 * hash + (this.parity != null ? this.parity.hashCode() : 0);
        hash = 73 * hash + (this.protocol != null ? this.protocol.hashCode() : 0);
        hash = 73 * hash + (this.ecuId != null ? this.ecuId.hashCode() : 0);
        hash = 73 * hash + tslOffset;
        return hash;
    }

    /**
     * @return the channelID
     */
    @Override
    public int getChannelID() {
        return channelID;
    }

    /**
     * @param channelID the channelID to set
     */
    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    /**
     * @return the active
     */
    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * @param active the active to set
     */
    @Override
    public void setActive(boolean active) {
        // PropertyChangeSupport sends no event when old and new values are equal, so setting the
        // same value twice notifies listeners only once.
        boolean oldValue = this.active;
        this.active = active;
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    /**
     * @return the name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    @Override
    public void setName(String name) {
        String oldName = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldName, this.name);
    }

    /**
     * @return the baudrate
     */
    @Override
    public String getBaudrate() {
        return baudrate;
    }

    /**
     * @param baudrate the baudrate to set
     */
    @Override
    public void setBaudrate(String baudrate) {
        String oldBaudrate = this.baudrate;
        this.baudrate = baudrate;
        pcs.firePropertyChange("baudrate", oldBaudrate, this.baudrate);
    }

    /**
     * @return the baudrateUnit
     */
    @Override
    public String getBaudrateUnit() {
        return baudrateUnit;
    }

    /**
     * @param baudrateUnit the baudrateUnit to set
     */
    public void setBaudrateUnit(String baudrateUnit) {
        // Unlike setBaudrate, this setter fires no change event, so listeners do not see unit
        // changes.
        this.baudrateUnit = baudrateUnit;
    }

    /**
     * @return the dataBits
     */
    @Override
    public String getDataBits() {
        return dataBits;
    }

    /**
     * @param databits The dataBits to set
     */
    @Override
    public void setDataBits(String databits) {
        String oldDataBits = this.dataBits;
        this.dataBits = databits;
        pcs.firePropertyChange("dataBits", oldDataBits, this.dataBits);
    }

    /**
     * @return the stopBits
     */
    @Override
    public String getStopBits() {
        return stopBits;
    }

    /**
     * @param stopbits The stopBits to set
     */
    @Override
    public void setStopBits(String stopbits) {
        String oldStopBits = this.stopBits;
        this.stopBits = stopbits;
        pcs.firePropertyChange("stopBits", oldStopBits, this.stopBits);
    }

    /**
     * @return the parity
     */
    @Override
    public String getParity() {
        return parity;
    }

    /**
     * @param parity the parity to set
     */
    @Override
    public void setParity(String parity) {
        String oldParity = this.parity;
        this.parity = parity;
        pcs.firePropertyChange("parity", oldParity, this.parity);
    }

    /**
     * @return the protocol
     */
    @Override
    public String getProtocol() {
        return protocol;
    }

    /**
     * @param protocol the protocol to set
     */
    @Override
    public void setProtocol(String protocol) {
        String oldProtocol = this.protocol;
        this.protocol = protocol;
        pcs.firePropertyChange("protocol", oldProtocol, this.protocol);
    }

    /**
     * @return the containerID
     */
    @Override
    public long getContainerID() {
        return containerID;
    }

    /**
     * @param containerID the containerID to set
     */
    @Override
    public void setContainerID(long containerID) {
        // No event is fired, although the new value changes both isBusSpecChannel and equals.
        this.containerID = containerID;
    }

    /**
     * @return the ecuId
     */
    @Override
    public String getEcuId() {
        return ecuId;
    }

    /**
     * @param ecuId the ecuId to set
     */
    @Override
    public void setEcuId(String ecuId) {
        // No event is fired, although ecuId takes part in equals and hashCode.
        this.ecuId = ecuId;
    }

    /**
     * @return the databitsListSimple
     */
    @Override
    public List<String> getDatabitsListSimple() {
        // Returns the same list as getDataBitsListSimple; both interface spellings share one
        // field.
        return databitsListSimple;
    }

    /**
     * @param databitsList the databitsListSimple to set
     */
    public void setDatabitsListSimple(List<String> databitsList) {
        this.databitsListSimple = databitsList;
    }

    /**
     * @return the stopbitsListSimple
     */
    @Override
    public List<String> getStopbitsListSimple() {
        return stopbitsListSimple;
    }

    /**
     * @param stopbitsList the stopbitsListSimple to set
     */
    public void setStopbitsListSimple(List<String> stopbitsList) {
        this.stopbitsListSimple = stopbitsList;
    }

    /**
     * @return the baudrateListSimple
     */
    @Override
    public List<String> getBaudrateListSimple() {
        return baudrateListSimple;
    }

    /**
     * @param baudrateList the baudrateListSimple to set
     */
    public void setBaudrateListSimple(List<String> baudrateList) {
        this.baudrateListSimple = baudrateList;
    }

    /**
     * The text is looked up in the resource bundle on every call; nothing is cached in this
     * object.
     */
    public String getChannelTypeName() {
        return NbBundle.getMessage(SerialProperties.class, "SerialProperties.channelType.name");
    }

    /**
     * @return the parityListSimple
     */
    @Override
    public List<String> getParityListSimple() {
        return parityListSimple;
    }

    /**
     * @param parityList the parityListSimple to set
     */
    public void setParityListSimple(List<String> parityList) {
        this.parityListSimple = parityList;
    }

    /**
     * @return the protocolListSimple
     */
    @Override
    public List<String> getProtocolListSimple() {
        return protocolListSimple;
    }

    /**
     * @param protocolList the protocolListSimple to set
     */
    public void setProtocolListSimple(List<String> protocolList) {
        this.protocolListSimple = protocolList;
    }

    /**
     * Adds a propertyChangeListener to pcs
     * @param listener is the listener to be added
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    /**
     * Removes a propertyChangeListener(listener) if exists from pcs
     * @param listener is the listener to be removed
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public boolean isBusSpecChannel() {
        // container id 0xFFFFFFFF marks a channel outside any bus spec container
        return containerID != 4294967295L;
    }

    @Override
    public List<String> getDataBitsListSimple() {
        // Same field as getDatabitsListSimple.
        return databitsListSimple;
    }

    @Override
    public List<String> getStopBitsListSimple() {
        // Same field as getStopbitsListSimple.
        return stopbitsListSimple;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        // Changing the offset also changes getNodeIndex and the order in which the folder view
        // sorts this channel.
        int oldValue = this.tslOffset;
        this.tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    public int getNodeIndex() {
        // With the default offset 1, channel 3 gives 4; a negative offset would place the index
        // below the channel id.
        return channelID + tslOffset;
    }
}
