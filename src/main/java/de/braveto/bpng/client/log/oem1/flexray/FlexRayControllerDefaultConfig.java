/*
 * Provides the defaults used to build one FlexRay controller: a baud rate of 10.0 unless set, and
 * a register list generated from the register tables in Fibex2XmlDefs. The controller ID given at
 * construction picks the table; the no-argument constructor leaves it at 0. Each call to
 * getDefaultControllerConfig builds a new list of new ControllerConfig objects, so callers may
 * change them freely.
 */
package de.braveto.bpng.client.log.oem1.flexray;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.log.fibex2xml.ControllerConfig;
import de.braveto.bpng.client.log.fibex2xml.Fibex2XmlDefs;

import java.util.ArrayList;

/**
 * Default settings for a FlexRay controller.
 */
public class FlexRayControllerDefaultConfig extends DefaultConfig {

    private int controllerID = 0;
    private double baudrate = 10.0;

    public FlexRayControllerDefaultConfig(int controllerID) {
        this.controllerID = controllerID;
    }

    public FlexRayControllerDefaultConfig() {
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

    public ArrayList<ControllerConfig> getDefaultControllerConfig() {
        ArrayList<ControllerConfig> controllerConfigContainer = new ArrayList<>();

        // Controller 1 uses the ID_1 register table; controller 0 and any other ID, negative or
        // above 1, fall back to the ID_0 table.
        if (controllerID == 0) {
            // copy default config
            for (Fibex2XmlDefs.CONTROLLER_CONFIG_REG_ID_0 configReg : Fibex2XmlDefs.CONTROLLER_CONFIG_REG_ID_0.values()) {
                ControllerConfig controlConf = new ControllerConfig();
                // The enum constant's name becomes the short name, which
                // FlexRayControllerSettings.addControllerConfig matches case-insensitively,
                // together with the address, when it replaces a register.
                controlConf.setShortName(configReg.toString());
                controlConf.setName(configReg.getName());
                controlConf.setAddress(configReg.getAddress());
                // Value and default start equal, so each register begins at its table default,
                // while the default stays recorded apart from any later value.
                controlConf.setValue(configReg.getDefaultVal());
                controlConf.setDefaultVal(configReg.getDefaultVal());
                controllerConfigContainer.add(controlConf);
            }
        } else if (controllerID == 1) {
            
            for (Fibex2XmlDefs.CONTROLLER_CONFIG_REG_ID_1 configReg : Fibex2XmlDefs.CONTROLLER_CONFIG_REG_ID_1.values()) {
                ControllerConfig controlConf = new ControllerConfig();
                controlConf.setShortName(configReg.toString());
                controlConf.setName(configReg.getName());
                controlConf.setAddress(configReg.getAddress());
                controlConf.setValue(configReg.getDefaultVal());
                controlConf.setDefaultVal(configReg.getDefaultVal());
                controllerConfigContainer.add(controlConf);
            }
        } else {
            for (Fibex2XmlDefs.CONTROLLER_CONFIG_REG_ID_0 configReg : Fibex2XmlDefs.CONTROLLER_CONFIG_REG_ID_0.values()) {
                ControllerConfig controlConf = new ControllerConfig();
                controlConf.setShortName(configReg.toString());
                controlConf.setName(configReg.getName());
                controlConf.setAddress(configReg.getAddress());
                controlConf.setValue(configReg.getDefaultVal());
                controlConf.setDefaultVal(configReg.getDefaultVal());
                controllerConfigContainer.add(controlConf);
            }
        }

        return controllerConfigContainer;
    }

}
