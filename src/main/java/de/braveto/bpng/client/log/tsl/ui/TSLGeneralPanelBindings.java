/*
 * Collects Beans Binding bindings that tie a group of TSL configurations to their editing widgets,
 * with one configuration chosen as the master. The master is the first configuration whose package
 * id and TSL name NetworkAdmin accepts, or else the first in the list. Every other configuration's
 * name follows the master's, a text field edits the master's name, and a checkbox edits the
 * master's active flag while a listener copies its state to all monitorings. The bindings take
 * effect only when bind is called, though the checkbox listener works at once.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.log.tsl.model.Monitoring;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.awt.event.ItemEvent;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;

public class TSLGeneralPanelBindings {

    private final BindingGroup bindingGroup;

    public TSLGeneralPanelBindings() {
        bindingGroup = new BindingGroup();
    }

    /**
     * The master is always the source: READ bindings push its tslName to the other configurations,
     * and the READ_WRITE binding writes text typed into the field back to the master, from where
     * it reaches the rest.
     */
    public void addTslNameBinding(final ConfigFileList<? extends TSLConfiguration> tslConfigurations,
                                  final JTextField tslNameLabel) {

        final TSLConfiguration firstFitConfig = getFirstFitConfig(tslConfigurations);
        if (firstFitConfig == null) {
            return;
        }
        for (TSLConfiguration tsl : tslConfigurations) {
            if (!tsl.equals(firstFitConfig)) {
                bindingGroup.addBinding((Binding) Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                        firstFitConfig, BeanProperty.create("tslName"), tsl, BeanProperty.create("tslName")));
            }
        }

        bindingGroup.addBinding((Binding) Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                firstFitConfig, BeanProperty.create("tslName"), tslNameLabel, BeanProperty.create("text")));
    }

    public void bind() {
        bindingGroup.bind();
    }

    /**
     * Returns the first configuration that NetworkAdmin.tslNameFit accepts and falls back to the
     * list's first element otherwise, so it returns null only if that element is null; on an empty
     * list, iterator().next() throws NoSuchElementException by the Iterator contract.
     */
    public TSLConfiguration getFirstFitConfig(ConfigFileList<? extends TSLConfiguration> configFileList) {
        TSLConfiguration firstFitConfig = null;
        for (Iterator<? extends TSLConfiguration> tslIter = configFileList.iterator(); tslIter.hasNext(); ) {
            TSLConfiguration nextConfig = tslIter.next();
            if (NetworkAdmin.getInstance().tslNameFit(nextConfig.getPackageId(), nextConfig.getTslName())) {
                firstFitConfig = nextConfig;
                break;
            }
        }
        if (firstFitConfig == null) {
            firstFitConfig = configFileList.iterator().next();
        }
        return firstFitConfig;
    }

    public void addTSLLoggerActiveBinding(ConfigFileList<? extends TSLConfiguration> configFileList,
                                          JCheckBox tslLoggerActiveCheckBox) {
        final TSLConfiguration firstFitConfig = getFirstFitConfig(configFileList);
        if (firstFitConfig == null) {
            return;
        }
        // Only the master's active property is bound to the checkbox.
        bindingGroup.addBinding((Binding) Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                firstFitConfig, BeanProperty.create("active"),
                tslLoggerActiveCheckBox, BeanProperty.create("selected")));

        // Add a listener, which ensures, that _all_ TSL configs get their active property.
        tslLoggerActiveCheckBox.addItemListener((ItemEvent evt) -> {
            // Runs on each state change, independently of bind(), and sets active on the first
            // monitoring entry of every configuration, so each configuration needs a non-empty
            // monitoring list such as the one TSLGeneralPanel.setTslMonitoring builds.
            for (TSLConfiguration tsl : configFileList) {
                ((Monitoring) tsl.getMonitoring().get(0)).setActive(evt.getStateChange() == ItemEvent.SELECTED);
            }
        });
    }
}
