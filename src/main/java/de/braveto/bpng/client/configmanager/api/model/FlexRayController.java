package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.api.interfaces.ControllerConfigInterface;

import java.util.List;

/**
 * Provider of a FlexRays-Controller-Configurations
 *
 */
public interface FlexRayController {

    /**
     * Returns the ControllerID of the {@code FlexRayController}
     *
     * @return Integer
     */
    public int getControllerID();

    /**
     ** PROP_BAUDRATE property for set and get controller baudrate.
     */
    public static final String PROP_BAUDRATE = "baudrate";

    /**
     * Sets the baudrate of the {@code FlexRayController}
     *
     * @param baudrate defining the baudrate
     */
    public void setBaudrate(double baudrate);

    /**
     * Returns the FlexRay baudrate
     *
     * @return double
     */
    public double getBaudrate();

    /**
     * Returns a Container for {@code ControllerConfigInterfaces} of the
     * FlexRay
     *
     * @return List&lt;ControllerConfigInterface&gt;
     */
    public List<ControllerConfigInterface> getControllerConfigContainer();

    /**
     * @return returns the channels of the flexray controller
     */
    public List<? extends FlexRayChannel> getFlexRayChannels();

    /**
     * Is this controller licensed.
     *
     * @return Licensed
     */
    public boolean isLicensed();
}
