/*
 * Describes one FlexRay controller: its ID, baud rate, baud-rate unit, license type and the list
 * of FlexRayProperties channels it owns. Setting a package ID on the controller sets the same ID
 * on every channel it holds. Baud-rate changes are announced to property-change listeners. The
 * controller counts as licensed only for one specific license type.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayController;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.global.FlexRayBaudRate;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public class FlexRayControllerSettings extends ConfigPropertiesBase implements FlexRayController
{
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private String flexRayBaudrateUnit = "MBits/s";

    private int controllerID;
    private FlexRayBaudRate baudrate;
    /**
     * A single list object that stays for the object's whole life; getFlexRayChannels and
     * getFlexRayPropertiesContainer both return it, so callers share and can change it.
     */
    private final List<FlexRayProperties> flexRayPropertiesContainer = new ArrayList<>();

    private LicenseProvider.BPNGLicenseType license;

    public FlexRayControllerSettings()
    {
        // Every new controller starts at the _10 baud rate and with no license, which makes
        // isLicensed false until setLicense is called.
        baudrate = FlexRayBaudRate._10;
        license = null;
    }
    
    public void clear()
    {
        if(flexRayPropertiesContainer != null)
            this.flexRayPropertiesContainer.clear();
    }

    public void addFlexRayProperties(FlexRayProperties prop)
    {
        if(flexRayPropertiesContainer != null)
            this.flexRayPropertiesContainer.add(prop);
    }
    
    @Override
    public List<? extends FlexRayChannel> getFlexRayChannels() {
        // Returns the internal list through a wildcard type, so callers can read channels but
        // cannot add to it through this view.
        return flexRayPropertiesContainer;
    }

    @Override
    public int getControllerID()
    {
        return controllerID;
    }

    public void setControllerID(int controllerID)
    {
        this.controllerID = controllerID;
    }

    public List<FlexRayProperties> getFlexRayPropertiesContainer()
    {
        return flexRayPropertiesContainer;
    }

    @Override
    public void setPackageId(int id)
    {
        // The base class is updated first, then each channel already in the container; channels
        // added later keep whatever package ID they already had.
        super.setPackageId(id);

        for (FlexRayProperties flexRayProperties : getFlexRayPropertiesContainer()) {
            flexRayProperties.setPackageId(id);
        }
    }

    /*
     * Getter and setter
     * ------------------------------------------------------------------------*
     */
    public int getNumFlexRayProperties()
    {
        return flexRayPropertiesContainer.size();
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("FlexRayController details - ");
        sb.append(" controllerID:").append(this.controllerID);
        sb.append(" baudrate:").append(this.baudrate);
        sb.append("\n");
        for(FlexRayProperties prop : this.flexRayPropertiesContainer)
        {
            sb.append(prop.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * @return the baudrate
     */
    @Override
    public FlexRayBaudRate getBaudrate()
    {
        return baudrate;
    }

    /**
     * @param baudrate the baudrate to set
     */
    public final void setBaudrate(FlexRayBaudRate baudrate)
    {
        FlexRayBaudRate oldVal = this.baudrate;
        this.baudrate = baudrate;
        // A listener is notified only when the new rate differs from the old one, which includes a
        // change to or from null.
        pcs.firePropertyChange("baudrate", oldVal, this.baudrate);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        if(this.pcs != null)
        {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        this.pcs.removePropertyChangeListener(listener);
    }

    /**
     * @param licenseType the license type to set
     */
    public void setLicense(LicenseProvider.BPNGLicenseType licenseType)
    {
        this.license = licenseType;
    }

    @Override
    public boolean isLicensed()
    {
        // True only for LT_FLEXRAY3. The null check is there because the license starts as null,
        // and any other type gives false.
        return license != null && license.equals(LicenseProvider.BPNGLicenseType.LT_FLEXRAY3);
    }

    /**
     * @return the flexRayBaudrateUnit
     */
    public String getFlexRayBaudrateUnit()
    {
        return flexRayBaudrateUnit;
    }

    /**
     * @param baudrateUnit the flexRayBaudrateUnit to set
     */
    public final void setFlexRayBaudrateUnit(String baudrateUnit)
    {
        this.flexRayBaudrateUnit = baudrateUnit;
    }
    
    public List<String> getChannels()
    {
        List<String> retVal = new ArrayList<>();
        for(Channel channel : flexRayPropertiesContainer)
        {
            // Gives one name per channel, in container order, using the inherited naming helper
            // with both flags false.
            retVal.add(createNameForChannel(channel, false, false));
        }
        return retVal;     
    }

    protected PropertyChangeSupport getPcs()
    {
        return pcs;
    }
}
