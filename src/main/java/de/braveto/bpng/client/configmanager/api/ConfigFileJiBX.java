/*
 * A config file that is written with JiBX marshalling instead of a DOM tree. BindingMapper turns
 * the source package's config version into a binding name. export passes that name, the root
 * object and the shared header comment to JiBXHelper.marshall, so every version can have its own
 * XML mapping.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;

import java.io.IOException;
import java.io.OutputStream;

public class ConfigFileJiBX<T extends ConfigRoot> implements ConfigFile<T> {

    /**
     * Picks the JiBX binding for a config version. It must return a name that has a compiled
     * binding for the root's class, or marshalling fails with an IOException.
     */
    public interface BindingMapper {

        public String getBindingName(TMVersionNumber configVersion);
    }

    private final T configRoot;
    private final BindingMapper bindingMapper;

    public ConfigFileJiBX(T configRoot, BindingMapper bindingMapper) {
        this.configRoot = configRoot;
        this.bindingMapper = bindingMapper;
    }

    @Override
    public final T getConfigRoot() {
        return configRoot;
    }

    @Override
    public void export(OutputStream outStream, ConfigPackage sourcePackage, ConfigPackage targetPackage) throws IOException {
        // As in the DOM-based class, the file name for the header comes from the target package
        // and the binding version from the source package.
        String xmlName = targetPackage.getXMLName(getConfigClass());
        JiBXHelper.marshall(
                outStream,
                bindingMapper.getBindingName(sourcePackage.getConfigVersion()),
                configRoot,
                ConfigFileDOM.createFullComment(xmlName));
    }

    @Override
    public final ConfigFileType getConfigClass() {
        // Read from the root on every call, unlike ConfigFileDOM, which stores it at construction.
        return configRoot.getConfigClass();
    }

}
