package de.braveto.bpng.client.log.oem1.flexray;

import de.braveto.bpng.client.configmanager.api.interfaces.ControllerConfigInterface;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayController;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.fibex2xml.ControllerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings for one FlexRayController instance.
 * Acts as a mere container class for FlexRayProperties instances.
 *
 */
public class FlexRayControllerSettings extends ConfigPropertiesBase implements FlexRayController {

    /**
     * Fixed at construction; there is no setter.
     */
    private final int controllerID;
    private double baudrate = 10.0;
    private final ArrayList<ControllerConfigInterface> controllerConfigContainer = new ArrayList<>();
    private final ArrayList<FlexRayProperties> flexRayPropertiesContainer = new ArrayList<>();

    /**
     * Takes the baudrate and the register defaults of this controller from defaultConfig; the
     * properties container starts empty.
     */
    public FlexRayControllerSettings(int controllerID, FlexRayControllerDefaultConfig defaultConfig) {

        this.controllerID = controllerID;
        this.baudrate = defaultConfig.getBaudrate();
        this.controllerConfigContainer.addAll(defaultConfig.getDefaultControllerConfig());
    }

    /**
     * Empties both containers but keeps controllerID and baudrate.
     */
    public void clear(){
        if (this.flexRayPropertiesContainer != null){
            this.flexRayPropertiesContainer.clear();
        }
        if (this.controllerConfigContainer != null) {
            this.controllerConfigContainer.clear();
        }
    }

    /**
     * No duplicate check; the same properties can be added more than once.
     */
    public void addFlexRayProperties(FlexRayProperties prop){
        if (this.flexRayPropertiesContainer != null){
            this.flexRayPropertiesContainer.add(prop);
        }
    }

    /**
     * Replaces the first entry with the same case-insensitive short name and address; a config
     * that matches no register is dropped.
     */
    public void addControllerConfig(ControllerConfig conf) {
        for (int i = 0; i < controllerConfigContainer.size(); i++) {
            if ((controllerConfigContainer.get(i).getShortName().equalsIgnoreCase(conf.getShortName())) && (controllerConfigContainer.get(i).getAddress() == conf.getAddress())) {
                controllerConfigContainer.set(i, conf);
                break;
            }
        }
    }

    /**
     * @return the controllerID
     */
    public int getControllerID() {
        return controllerID;
    }

    /**
     * Returns the live list, the only way shown to put register entries in.
     */
    public ArrayList<ControllerConfigInterface> getControllerConfigContainer() {
        return controllerConfigContainer;
    }

    public ArrayList<FlexRayProperties> getFlexRayPropertiesContainer() {
        return flexRayPropertiesContainer;
    }

    /**
     * Returns the live channel list that addFlexRayProperties and clear modify.
     */
    @Override
    public List<? extends FlexRayChannel> getFlexRayChannels() {
        return flexRayPropertiesContainer;
    }

    /**
     * Only an LT_FLEXRAY3 licence counts as licensed, and OEM1 configurations assign none to their
     * controllers.
     */
    @Override
    public boolean isLicensed() {
        return false;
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
        for (int i = 0; i < controllerConfigContainer.size(); i++) {
            sb.append(controllerConfigContainer.get(i).toString());
        }
        for (FlexRayProperties prop : flexRayPropertiesContainer) {
            sb.append(prop.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * @return the baudrate
     */
    public double getBaudrate() {
        return baudrate;
    }

    /**
     * @param baudrate the baudrate to set
     */
    public void setBaudrate(double baudrate) {
        this.baudrate = baudrate;
    }

}
