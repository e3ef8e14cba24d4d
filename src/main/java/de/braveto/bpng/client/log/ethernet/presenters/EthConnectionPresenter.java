package de.braveto.bpng.client.log.ethernet.presenters;

import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionEthernet;

import org.jdesktop.beansbinding.BindingGroup;

/**
 * {@link EthernetChannel}-type-specific parts of the GUI get encapsulated in separated groups of
 * widgets. Therefore, all the logic which deals with filling and interaction with this group
 * of widgets is located here.
 *
 */
public interface EthConnectionPresenter {

    /**
     * One presenter for each channel-type-specific widget group. Callers invoke the init methods
     * once when the view is set up.
     */
    public void initBindings(BindingGroup group);

    /**
     * Called after initComponents, since the validators attach to the view's current documents.
     */
    public void initValidators(ConfigValidatorUnit configValidator);

    public void updateFromBusSpec(BusSpecDefinitionEthernet ethernetBusDef);

    public void loadPreferences();

    /**
     * @return true if the widget group belongs to the connection view, which the group switches
     *         on and off as a whole
     */
    public boolean isEthConnectionView();

    public void setViewEnabled(boolean enabled);

    public void setViewVisible(boolean visible);

}
