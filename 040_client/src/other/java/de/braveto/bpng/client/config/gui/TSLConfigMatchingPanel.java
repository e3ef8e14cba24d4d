/*
 * Shows one pairing of a device's on-target config package with the package chosen to write to it,
 * as a titled panel holding a single combo box. The combo lists the reading packages of the config
 * to write and starts on the pair's current to-write package. Every user change is stored back
 * into the pair and announced to listeners as PROP_MATCHING_CHANGED. The border title names the
 * target device.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.interfaces.GeneralConfigInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

public class TSLConfigMatchingPanel extends JPanel
{

    /**
     * Called if the Matching / Status for this Pair / ToWriteConfiguration
     * changes
     */
    public static final String PROP_MATCHING_CHANGED = "matchingChanged";//NOI18N

    private final BindingGroup bindingGroup;

    /**
     * Kept apart from JComponent's own change support, so listeners registered on this panel
     * receive only the events fired here, not the standard Swing bound properties.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final ConfigPackageMatchingPair configMatching;
    private JComboBox<ConfigPackage> configToWriteComboBox;

    public TSLConfigMatchingPanel(final Config configToWrite, final ConfigPackageMatchingPair configMatching)
    {
        // Order matters: the combo box must exist before binding, and configMatching must be set
        // before initBindings and initNames read it.
        initComponents();
        bindingGroup = new BindingGroup();
        this.configMatching = configMatching;
        initBindings(configToWrite);
        initNames();
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener)
    {
        // The JPanel superclass constructor runs before pcs is initialized, so a call made during
        // it would see null; such early listeners are dropped instead of failing.
        if (pcs != null)
        {
            pcs.addPropertyChangeListener(listener);
        }
    }

    private void initComponents()
    {
        this.configToWriteComboBox = new JComboBox<>();
        this.configToWriteComboBox.setModel(new DefaultComboBoxModel<>());
        final GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                        layout.createSequentialGroup().addContainerGap().addComponent(this.configToWriteComboBox,
                        0,
                        180, Short.MAX_VALUE).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().addContainerGap().
                        addComponent(this.configToWriteComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE).
                        addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    private void initBindings(final Config configToWrite)
    {
        // READ_ONCE copies the reading packages into the combo once, at bind time; later changes
        // to that list do not reach the combo.
        bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
                configToWrite.getReadingPackages(),
                this.configToWriteComboBox));
        bindingGroup.bind();
        // Done before the listener is attached, so the initial selection neither rewrites the pair
        // nor fires an event; a package not in the list leaves the selection unchanged.
        this.configToWriteComboBox.setSelectedItem(this.configMatching.getToWriteConfigPackage());
        this.configToWriteComboBox.addActionListener(
                e -> {
                    // The old value is read before the setter so the event can carry both;
                    // PropertyChangeSupport fires nothing when old and new are equal and non-null.
                    final ConfigPackage oldValue = this.configMatching.getToWriteConfigPackage();
                    this.configMatching.setToWriteConfigPackage((ConfigPackage) this.configToWriteComboBox.
                            getSelectedItem());
                    this.pcs.firePropertyChange(PROP_MATCHING_CHANGED, oldValue,
                            this.configMatching.getToWriteConfigPackage());
                });
    }

    private void initNames()
    {
        final String deviceName = this.configMatching.getOnTargetConfigPackage().getPackageLookup().lookup(
                GeneralConfigInterface.class).getNameProperties().getName();
        final String deviceType = this.configMatching.getOnTargetConfigPackage().getProduct().getProductLongName();
        final StringBuilder builder = new StringBuilder(
                NbBundle.getMessage(TSLConfigMatchingPanel.class, "ConfigWriterService.device.text"));
        builder.append(" - ");
        builder.append(deviceName);
        // Example: a device named NoName whose product long name is P gets the title "<device
        // text> - NoName (P)", while any other device shows only its name.
        if (deviceName.equals("NoName")) {
            builder.append(" (");
            builder.append(deviceType);
            builder.append(")");
        }
        setBorder(BorderFactory.createTitledBorder(builder.toString()));
    }

    public ConfigPackageMatchingPair getMatching()
    {
        return this.configMatching;
    }

    public JComboBox<ConfigPackage> getConfigToWriteComboBox()
    {
        return this.configToWriteComboBox;
    }
}
