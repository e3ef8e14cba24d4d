/*
 * Shows a configuration panel whose single checkbox edits the GPS "active" flag of the properties
 * taken from the given config file. The constructor builds the checkbox, fetches the properties,
 * then ties the checkbox's selected state to the "active" bean property with a read-write
 * auto-binding, so edits flow both ways without the panel copying values. Its border title comes
 * from the resource bundle and is later rebuilt with the properties' package id.
 */
package de.braveto.bpng.client.log.gps;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.openide.util.NbBundle;

public class GPSPanel extends ConfigPanelBase {

    private static final Logger log = Logger.getLogger("config.loggeneral.GPSPanel");
    /**
     * Stays null until the constructor reads it from the config file; setDisplayedLabels
     * dereferences it, so it relies on the constructor having finished that step.
     */
    private GPSProperties gpsProperties = null;
    private JCheckBox active;

    public GPSPanel(GPSConfigFile configFile, ConfigurationUIService uiService) {
        super(uiService);

        initComponents();

        gpsProperties = configFile.getGPSProperties();

        BindingGroup bindingGroup = new BindingGroup();
        // The checkbox must already exist from initComponents and gpsProperties must already be
        // set, otherwise the binding would have a null source or target.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, gpsProperties, BeanProperty.create("active"),
                active, BeanProperty.create("selected")));
        bindingGroup.bind();

        initChangeListener();
    }

    private void initComponents() {

        active = new javax.swing.JCheckBox();

        this.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(GPSPanel.class, "GPSPanel.border.title")));

        active.setText(org.openide.util.NbBundle.getMessage(GPSPanel.class, "GPSPanel.active.text"));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(active)
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(active))
        );

    }

    /**
     * Left empty because the read-write binding already moves the value between checkbox and
     * properties.
     */
    @Override
    public void updatePanelFromProp() {
    }

    @Override
    public void updatePropFromPanel() {
    }

    @Override
    public ConfigError validateConfigImpl() {
        // A checkbox holds only true or false, so there is nothing to reject.
        return ConfigError.NO_ERROR;
    }

    @Override
    protected void setDisplayedLabels() {
        // Replaces the plain title set in initComponents with one that also carries the package id
        // of the GPS properties.
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(GPSPanel.class, "GPSPanel.border.title"), gpsProperties.getPackageId())));
    }
}
