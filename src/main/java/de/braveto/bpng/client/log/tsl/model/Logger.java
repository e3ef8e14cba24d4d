/*
 * Holds one TSL logger's identity and device data, which JiBX fills in through create and the
 * setters. Only setTSLId and setName notify listeners registered through pcs; the device codes,
 * product and package id change without events. toString builds the label shown for the logger
 * from a display name looked up by package id and from the product's device type, and falls back
 * to the plain name.
 */
package de.braveto.bpng.client.log.tsl.model;

import de.braveto.bpng.client.app.products.BravetoProduct;
import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.jibx.runtime.IUnmarshallingContext;
import org.openide.util.Lookup;

public class Logger {

    public static final String PROP_TSLID = "";
    public static final String PROP_NAME = "name";
    private int TSLId;
    private String name;
    public static final String PROP_MBDEVICECODE = "propMbDeviceCode";
    private String MBDeviceCode;
    public static final String PROP_EXTDEVICECODE = "propExtDeviceCode";
    private String ExtDeviceCode;
    private BravetoProduct bravetoProduct;
    private int packageId;

    /**
     * Ignores the unmarshalling context and always returns a new Logger with default field values.
     */
    public static Logger create(IUnmarshallingContext ctx) {
        return new Logger();
    }

    public int getTSLId() {
        return TSLId;
    }

    public void setTSLId(int TSLId) {
        int oldValue = this.TSLId;
        this.TSLId = TSLId;
        // PropertyChangeSupport skips the event when the old and new values are equal, so setting
        // the same id twice notifies listeners only once.
        pcs.firePropertyChange(PROP_TSLID, oldValue, this.TSLId);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        pcs.firePropertyChange(PROP_NAME, oldValue, this.name);
    }

    public String getMBDeviceCode() {
        return MBDeviceCode;
    }

    public void setMBDeviceCode(String MBDeviceCode) {
        this.MBDeviceCode = MBDeviceCode;
    }

    public String getExtDeviceCode() {
        return ExtDeviceCode;
    }

    public void setExtDeviceCode(String ExtDeviceCode) {
        this.ExtDeviceCode = ExtDeviceCode;
    }

    public void setBravetoProduct(BravetoProduct bravetoProduct){
        this.bravetoProduct=bravetoProduct;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    /**
     * Uses the Logger itself as the event source. Field initialisers run during construction, so
     * it exists before any setter can be called.
     */
    protected final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
    
    @Override
    public String toString(){
        try{
            // Throws when no CurrentTslLoggerListInterface is registered in the default Lookup,
            // because lookup then yields null; a missing bravetoProduct fails the same way a few
            // lines below.
            String displayName = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).getDisplayNameForMbnr(packageId);
            String deviceName;
            //check if touch device
            if (bravetoProduct.isTouchDevice()){
                deviceName = BPDeviceType.RC_TOUCH.toString();
            }else {
                deviceName = bravetoProduct.getBaseProductType().toString();
            }
            // For display name D, the result is D followed by the touch type's text or the base
            // product type's text in parentheses.
            return displayName + " (" + deviceName + ")";
        }catch (Exception e){
            //display name or product not available -> fall back to the plain name
            return name;
        }
        
    }
     
    /**
     * JiBX reads this static field to find the binding factory for the class.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.tsl.model.JiBX_binding_v08Factory|";
}
