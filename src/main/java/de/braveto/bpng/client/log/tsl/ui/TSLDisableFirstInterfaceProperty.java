/*
 * Shows the configuration's disable-first-interface flag as a NetBeans property sheet entry,
 * reading and writing it directly on the shared TSLConfiguration.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class TSLDisableFirstInterfaceProperty extends PropertySupport.ReadWrite<Boolean>
{
    private final TSLConfiguration tslConfiguration;

    public TSLDisableFirstInterfaceProperty(final TSLConfiguration tslConfiguration, final String displayName, final String shortDescription)
    {
        // "disableFirstIface" is the property's internal name; the caller supplies the display
        // name and description.
        super("disableFirstIface", Boolean.class, displayName, shortDescription);
        this.tslConfiguration = tslConfiguration;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException
    {
        return tslConfiguration.isDisableFirstIface();
    }

    @Override
    public void setValue(final Boolean t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException
    {
        tslConfiguration.setDisableFirstIface(t);
    }

    @Override
    public boolean canWrite()
    {
        // The flag can only be edited while TSL is active; otherwise it is read-only, but getValue
        // still shows the stored value.
        return tslConfiguration.isTslActive();
    }
}
