/*
 * Swing panel with a single check box for the shared "filter frames to CPU" setting of one
 * package's Ethernet spy. Beans Binding ties the check box to the properties' filerframestocpu
 * value, and the box's action and property change listeners also write its selection back through
 * setFilterFramesToCpu. Validation always passes, and setDisplayedLabels retitles the border with
 * the package id.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyCommonInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class EthernetSpyCommonPanel extends ConfigPanelBase {

    private final EthernetSpyCommonInterface commonSpyProperties;

    public EthernetSpyCommonPanel(EthernetSpyCommonInterface commonSpyProperties, final ConfigurationUIService uiService ) {
        super(uiService);
        this.commonSpyProperties = commonSpyProperties;
        // Components are created first, because the binding refers to the check box.
        initComponents();
        iniBinding();
        initChangeListener();
    }

    private void iniBinding() {
        BindingGroup group = new BindingGroup();
        // The name 'filerframestocpu' is resolved by reflection, so it must match the bound
        // object's property exactly as spelt.
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                this.commonSpyProperties,
                BeanProperty.create("filerframestocpu"),
                filterFramesToCpuCheckBox,
                BeanProperty.create("selected")));

        // A read-only binding driving the box's enabled state from the same boolean value.
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                this.commonSpyProperties,
                BeanProperty.create("filerframestocpu"),
                filterFramesToCpuCheckBox,
                BeanProperty.create("enabled")));

        group.bind();

        // The cast throws ClassCastException for any other EthernetSpyCommonInterface
        // implementation. The initial selection is then set explicitly after binding.
        filterFramesToCpuCheckBox.setSelected(((EthernetSpyCommonProperties)this.commonSpyProperties).isFilterFramesToCpu());
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        filterFramesToCpuCheckBox = new JCheckBox();

        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EthernetSpyCommonPanel.class, "EthernetSpyCommonPanel.border.title"))); // NOI18N

        Mnemonics.setLocalizedText(filterFramesToCpuCheckBox, NbBundle.getMessage(EthernetSpyCommonPanel.class, "EthernetSpyCommonPanel.filterFramesToCpuCheckBox.text")); // NOI18N
        // Runs on any bound property change of the check box, such as its border, enabled state or
        // text, and each time writes the current selection to the properties.
        filterFramesToCpuCheckBox.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(final PropertyChangeEvent evt) {
                filterFramesToCpuCheckBoxPropertyChange(evt);
            }
        });
        filterFramesToCpuCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                // A user click writes the new selection straight to the properties.
                commonSpyProperties.setFilterFramesToCpu(filterFramesToCpuCheckBox.isSelected());
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The trailing gap (minimum 0, preferred 162, unbounded maximum) keeps the check box at
        // the left edge as the panel widens.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(filterFramesToCpuCheckBox)
                .addGap(0, 162, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(filterFramesToCpuCheckBox)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>

    private void filterFramesToCpuCheckBoxPropertyChange(final PropertyChangeEvent evt) {//GEN-FIRST:event_filterFramesToCpuCheckBoxPropertyChange
        commonSpyProperties.setFilterFramesToCpu(filterFramesToCpuCheckBox.isSelected());
    }//GEN-LAST:event_filterFramesToCpuCheckBoxPropertyChange


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox filterFramesToCpuCheckBox;
    // End of variables declaration//GEN-END:variables

    public void updatePanelFromProp() {

    }

    /**
     * Left empty; the binding and the listeners already carry the check box state into the
     * properties.
     */
    public void updatePropFromPanel() {

    }

    protected ConfigError validateConfigImpl() {
        // This panel reports no configuration error under any settings.
        return ConfigError.NO_ERROR;
    }

    protected void setDisplayedLabels() {
        // Rebuilds the titled border so the title carries the package id.
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(EthernetSpyCommonPanel.class, "EthernetSpyCommonPanel.border.title"), commonSpyProperties.getPackageId()))); // NOI18N
    }

}
