/*
 * Opens configuration top components for the client's config action type, either from a connected
 * logger unit or from a config file. Both paths obtain the component from a shared
 * ConfigTopComponentFactory and activate it. They return false when the factory yields null or
 * throws, and the exception is passed to the default ErrorHandler. Files are accepted only as
 * standard or TSL configs.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.File;
import java.util.logging.Logger;

public class ConfigOpenAction extends TMClientAction {

    private static final Logger LOG = Logger.getLogger(ConfigOpenAction.class.getName());
    private final ConfigTopComponentFactory factory = new ConfigTopComponentFactory();
    
    /**
     * Returns true only when a component was obtained and activated for the unit.
     */
    @Override
    public boolean open(LoggerUnit unit) {
        try {
            ConfigTopComponent tc = factory.getConfigTopComponent(unit);
            if (null == tc) return false;
            tc.requestActive();
        }
        catch (Exception e) {
            ErrorHandler.getDefault().handle("ConfigLoggerOpenAction(ip)", e);
            return false;
        }
        return true;
    }

    /**
     * CONFIG opens as non-TSL and CONFIG_TSL as TSL. Any other file type returns false without
     * calling the factory.
     */
    @Override
    public boolean open(File file, TMFileTypes.FILETYPE fileType) {
        boolean isTSL;
        if (TMFileTypes.FILETYPE.CONFIG== fileType) {
            isTSL=false;
        }
        else if (TMFileTypes.FILETYPE.CONFIG_TSL == fileType){
            isTSL = true;
        } else {
            return false;
        }
        try {
            ConfigTopComponent tc = factory.getConfigTopComponent(file, isTSL);
            if (null == tc) return false;
            tc.requestActive();
        }
        catch (Exception e) {
            ErrorHandler.getDefault().handle("ConfigLoggerOpenAction(file)", e);
            return false;
        }
        return true;
    }

    @Override
    public TMClientActionType getType() {
        return TMClientActionType.CONFIG;
    }

}
