/*
 * Holds one FlexRay controller: its ID, a baud rate, a list of controller config objects and a
 * list of FlexRayProperties channels. It also holds a license value that decides isLicensed. The
 * channel list is shared, not copied, by getFlexRayChannels and getFlexRayPropertiesContainer.
 * setPackageId passes the package ID down to the channels that are present at the time of the
 * call.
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

public class FlexRayControllerSettings extends ConfigPropertiesBase implements FlexRayController {
    private int controllerID;
    /**
     * Default is 10 until setBaudrate is called. Only setBaudrate fires a "baudrate" event.
     */
    private double baudrate = 10d;
    private final ArrayList<ControllerConfigInterface> controllerConfigContainer = new ArrayList<ControllerConfigInterface>();
    private final ArrayList<FlexRayProperties> flexRayPropertiesContainer = new ArrayList<FlexRayProperties>();
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Stays null until setLicense is called; while it is null, isLicensed returns false.
     */
    private LicenseProvider.BPNGLicenseType license = null;

    /**
     * Empties both containers but keeps controllerID, baudrate and license. The null checks always
     * pass, because both lists are final and set where they are declared.
     */
    public void clear() {
        if (this.flexRayPropertiesContainer != null) {
            this.flexRayPropertiesContainer.clear();
        }
        if (this.controllerConfigContainer != null) {
            this.controllerConfigContainer.clear();
        }
    }

    public void addFlexRayProperties(FlexRayProperties prop) {
        if (this.flexRayPropertiesContainer != null) {
            this.flexRayPropertiesContainer.add(prop);
        }
    }

    /**
     * Returns the same live list as getFlexRayPropertiesContainer, seen through the FlexRayChannel
     * interface.
     */
    @Override
    public List<? extends FlexRayChannel> getFlexRayChannels() {
        return flexRayPropertiesContainer;
    }

    @Override
    public int getControllerID() {
        return controllerID;
    }

    public void setControllerID(int controllerID) {
        this.controllerID = controllerID;
    }

    @Override
    public ArrayList<ControllerConfigInterface> getControllerConfigContainer() {
        return controllerConfigContainer;
    }

    public ArrayList<FlexRayProperties> getFlexRayPropertiesContainer() {
        return flexRayPropertiesContainer;
    }

    /**
     * Sets the ID on this object, then on each channel held now. Channels added after this call
     * keep their own package ID unless it is set again.
     */
    @Override
    public void setPackageId(int id) {
        super.setPackageId(id);
        for (FlexRayProperties flexRayProperties : getFlexRayPropertiesContainer()) {
            flexRayProperties.setPackageId(id);
        }
    }
    
    public int getNumFlexRayProperties() {
        return flexRayPropertiesContainer.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FlexRayController details - ");
        sb.append(" controllerID:").append(controllerID);
        sb.append(" baudrate:").append(baudrate);
        sb.append("\n");
        // Config objects are written back to back, while each channel below ends with a newline.
        for (int i = 0; i < this.controllerConfigContainer.size(); i++) {
            sb.append(this.controllerConfigContainer.get(i).toString());
        }
        for (FlexRayProperties prop : this.flexRayPropertiesContainer) {
            sb.append(prop.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    @Override
    public double getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(double baudrate) {
        double oldVal = this.baudrate;
        this.baudrate = baudrate;
        // Listeners get an event only when the new value differs from the old one.
        pcs.firePropertyChange("baudrate", oldVal, this.baudrate);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public void setLicense(LicenseProvider.BPNGLicenseType license) {
        this.license = license;
    }
    
    /**
     * True only when a license has been set and it equals LT_FLEXRAY3. Any other license value
     * gives false.
     */
    @Override
    public boolean isLicensed() {
        return license != null && license.equals(LicenseProvider.BPNGLicenseType.LT_FLEXRAY3);
    }
}
