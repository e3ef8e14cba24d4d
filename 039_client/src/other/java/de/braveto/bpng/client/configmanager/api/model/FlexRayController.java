package de.braveto.bpng.client.configmanager.api.model;

import java.util.ArrayList;

/**
 * Class to manage a single controller of a FlexRay V3 configuration.
 */
public interface FlexRayController {

    /**
     * Set's the controllers baudrate.
     * 
     * @param baudrate the raw baudrate which is a multiple of the global baudrate.
     */
    public void setBaudrate(double baudrate);

    /**
     * @return the baudrate according to the baudrate index
     */
    public double getBaudrate();

    /**
     * @return the container to set the individual controller configuration
     */
    public ArrayList<ControllerConfigInterface> getControllerConfigContainer();

}
