/*
 * Holds the settings of one FlexRay controller: an ID, a baudrate that defaults to 10.0, a list of
 * controller config entries and a list of FlexRayProperties that also serves as its channel list.
 * Properties are appended through addFlexRayProperties and emptied, together with the config
 * entries, by clear. setPackageId passes the new ID down to every property held at that moment, so
 * properties added afterwards keep their own ID. Only baudrate changes notify listeners, and
 * isLicensed passes for the FlexRay 3 licence type alone.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.ControllerConfigInterface;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayController;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public class FlexRayControllerSettings extends ConfigPropertiesBase implements FlexRayController
{
    /**
     * Marked transient so Java serialization skips it; in this class only setBaudrate fires events
     * through it.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private int controllerID;
    private double baudrate;

    private final List<ControllerConfigInterface> controllerConfigContainer;
    private final List<FlexRayProperties> flexRayPropertiesContainer = new ArrayList<>();
    private LicenseProvider.BPNGLicenseType license;

    public FlexRayControllerSettings()
    {
        this.controllerConfigContainer = new ArrayList<>();
        this.baudrate = 10.0d;
        // With no licence set, isLicensed reports false until setLicense is called.
        this.license = null;
    }

    public void clear()
    {
        if(flexRayPropertiesContainer != null)
        {
            flexRayPropertiesContainer.clear();
        }
        if(controllerConfigContainer != null)
        {
            controllerConfigContainer.clear();
        }
    }

    public void addFlexRayProperties(FlexRayProperties prop)
    {
        if(flexRayPropertiesContainer != null)
        {
            flexRayPropertiesContainer.add(prop);
        }
    }


   /**
    * @return the FlexRay channels
    */
    @Override
    public List<? extends FlexRayChannel> getFlexRayChannels()
    {
        // Hands out the live property list, so callers see later additions and clear() calls.
        return this.flexRayPropertiesContainer;
    }

    /**
    * @return the controllerID
    */
    @Override
    public int getControllerID()
    {
        return controllerID;
    }

    /**
     * @param controllerID the controllerID to set
     */
    public void setControllerID(int controllerID) {
        this.controllerID = controllerID;
    }

    /**
     * @return the controllerConfigContainer
     */
    public List<ControllerConfigInterface> getControllerConfigContainer() {
        return controllerConfigContainer;
    }

    /**
     * @return the flexRayPropertiesContainer
     */
    public List<FlexRayProperties> getFlexRayPropertiesContainer() {
        return flexRayPropertiesContainer;
    }

    @Override
    public void setPackageId(int id)
    {
        // The base package ID is set first, then copied onto each property already in the
        // container.
        super.setPackageId(id);
        for(FlexRayProperties flexRayProperties : getFlexRayPropertiesContainer())
        {
            flexRayProperties.setPackageId(id);
        }
    }

    public int getNumFlexRayProperties()
    {
        return this.flexRayPropertiesContainer.size();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("FlexRayController details - ");
        sb.append(" controllerID:").append(this.controllerID);
        sb.append(" baudrate:").append(this.baudrate);
        sb.append("\n");

        // Controller config entries are appended with no separator, while each FlexRayProperties
        // entry is followed by a newline.
        for(int i = 0; i< this.controllerConfigContainer.size(); i++)
        {
            sb.append(this.controllerConfigContainer.get(i).toString());
        }
        for(FlexRayProperties prop : this.flexRayPropertiesContainer)
        {
            sb.append(prop.toString());
            sb.append("\n");
        }

        return sb.toString();
    }

    @Override
    public double getBaudrate()
    {
        return baudrate;
    }

    public void setBaudrate(double baudrate)
    {
        double oldVal = this.baudrate;
        this.baudrate = baudrate;

        // java.beans sends no event when old and new values are equal and non-null, so setting the
        // same rate twice notifies once.
        this.pcs.firePropertyChange("baudrate", oldVal, this.baudrate);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Set the Bus-Pal-NG product license.
     *
     * @param license - the license
     */
    public void setLicense(LicenseProvider.BPNGLicenseType license)
    {
        this.license = license;
    }

    /**
     * Check if the FlexRay 3 is unlocked.
     *
     * @return if the FlexRay 3 is unlocked
     */
    @Override
    public boolean isLicensed()
    {
        // The null check comes first, so an unset licence yields false instead of a call on null.
        return license != null && license.equals(LicenseProvider.BPNGLicenseType.LT_FLEXRAY3);
    }
}
