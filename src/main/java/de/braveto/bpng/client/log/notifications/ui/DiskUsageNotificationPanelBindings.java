/*
 * Collects beans bindings in one group, linking the disk usage settings of a list of notification
 * configurations to the form's controls. The configuration with the lowest package id is the one
 * being edited. Each add method links that configuration to a control and also adds read bindings
 * that copy the same property into every other configuration's disk usage settings. Nothing takes
 * effect until bind is called after all add methods. When there is no lowest configuration, each
 * add method does nothing.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.notifications.model.NotificationConfiguration;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;

public class DiskUsageNotificationPanelBindings {

    /**
     * Shared by all add methods, so a single bind call activates every binding added so far.
     */
    private final BindingGroup bindingGroup = new BindingGroup();

    public void addActiveBinding(ConfigFileList<? extends NotificationConfiguration> notificationConfigurations,
            JCheckBox activeCheckBox) {
        final NotificationConfiguration firstConfig = bindFirstConfig(notificationConfigurations, "active");
        if (firstConfig == null) {
            return;
        }

        // Read-write: toggling the check box sets active on the first configuration, and the read
        // bindings then copy it to the others.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                firstConfig.getDiskUsage(), BeanProperty.create("active"), activeCheckBox,
                BeanProperty.create("selected")));
    }

    public void addWarningLevelBinding(
            ConfigFileList<? extends NotificationConfiguration> notificationConfigurations, JTextField textField) {
        addTextToIntegerBinding(notificationConfigurations, "warningLevel", textField);
    }

    public void addErrorLevelBinding(ConfigFileList<? extends NotificationConfiguration> notificationConfigurations,
            JTextField textField) {
        addTextToIntegerBinding(notificationConfigurations, "errorLevel", textField);
    }

    /**
     * Returns the lowest-package-id configuration, or null when there is none, after adding one
     * read binding for the named property per other configuration. The check uses equals, so the
     * first configuration gets no binding to itself.
     */
    private NotificationConfiguration bindFirstConfig(
            ConfigFileList<? extends NotificationConfiguration> notificationConfigurations, String propertyName) {
        final NotificationConfiguration firstConfig = notificationConfigurations.getConfigWithLowestPackageId();
        if (firstConfig == null) {
            return null;
        }

        for (final NotificationConfiguration tsl : notificationConfigurations) {
            if (!tsl.equals(firstConfig)) {
                // Propagate the property from the first configuration to all others
                bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                        firstConfig.getDiskUsage(), BeanProperty.create(propertyName), tsl.getDiskUsage(),
                        BeanProperty.create(propertyName)));
            }
        }
        return firstConfig;
    }

    private void addTextToIntegerBinding(
            ConfigFileList<? extends NotificationConfiguration> notificationConfigurations, String propertyName,
            JTextField textField) {
        final NotificationConfiguration firstConfig = bindFirstConfig(notificationConfigurations, propertyName);
        if (firstConfig == null) {
            return;
        }

        final AutoBinding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                firstConfig.getDiskUsage(), BeanProperty.create(propertyName), textField, BeanProperty.create("text"));

        // The converter is needed because the text field holds a String while the property is an
        // Integer.
        binding.setConverter(new Converter<Integer, String>() {

            @Override
            public String convertForward(Integer s) {
                return s.toString();
            }

            @Override
            public Integer convertReverse(String t) {
                try {
                    // Integer.decode accepts a sign and the prefixes 0x, # or a leading zero, so
                    // "0x1A" gives 26 and "010" gives 8. Text that does not parse, such as "" or
                    // "12a", becomes 0 instead of throwing.
                    return Integer.decode(t);
                } catch (final NumberFormatException e) {
                    return 0;
                }
            }
        });

        bindingGroup.addBinding(binding);
    }

    public void addEnableBindings(ConfigFileList<? extends NotificationConfiguration> notificationConfigurations,
            JPanel panel) {
        final NotificationConfiguration firstConfig = bindFirstConfig(notificationConfigurations, "active");
        if (firstConfig == null) {
            return;
        }

        // Read only: the panel's activeEnabled follows the first configuration's active flag but
        // never writes back to it.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, firstConfig.getDiskUsage(),
                BeanProperty.create("active"), panel, BeanProperty.create("activeEnabled")));
    }

    public void bind() {
        bindingGroup.bind();
    }
}
