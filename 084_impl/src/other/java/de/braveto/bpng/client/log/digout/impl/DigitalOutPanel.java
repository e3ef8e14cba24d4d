/*
 * Editor panel for a single channel's initial value, laid out on one row as a label, a combo box
 * offering 0 and 1, and a hint label. The combo box's selected item is bound read-write to the
 * channel's "initialValue" property, so edits reach the channel at once and channel changes flow
 * back into the box. This is why updatePanelFromProp and updatePropFromPanel are empty and
 * validation always reports no error. The border title shows the effective channel number together
 * with the package id.
 */
package de.braveto.bpng.client.log.digout.impl;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.openide.awt.Mnemonics;

public class DigitalOutPanel extends ConfigPanelBase {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            DigitalOutPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    private final LicenseProvider licenseProvider;
    private final DigitalOutChannel channel;
    private JComboBox initialValueBox;
    private JLabel initialValueHintLabel;
    private JLabel initialValueLabel;

    /**
     * initComponents must run before initBindings, which binds to the combo box it creates. The
     * listener registered on the channel is ConfigPanelBase's ChannelOffsetChangedListener, given
     * this panel.
     */
    public DigitalOutPanel(DigitalOutChannel channel, LicenseProvider licenseProvider) {
        this.licenseProvider = licenseProvider;
        this.channel = channel;
        initComponents();
        initBindings();
        initChangeListener();
        channel.addPropertyChangeListener(new ConfigPanelBase.ChannelOffsetChangedListener(this));
    }

    @Override
    public void updatePanelFromProp() {
    }

    @Override
    public void updatePropFromPanel() {
    }

    @Override
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    private void initComponents() {
        initialValueBox = new JComboBox();
        initialValueLabel = new JLabel();
        initialValueHintLabel = new JLabel();

        // Items are Integers, the same type DigitalOutDefaultValueProperty reads from
        // getInitialValue, so the bound selectedItem carries that type.
        initialValueBox.setModel(new DefaultComboBoxModel(new Integer[]{0, 1}));

        Mnemonics.setLocalizedText(initialValueLabel, BUNDLE.getString("DigitalOutPanel.initialValueLabel.text"));
        Mnemonics.setLocalizedText(initialValueHintLabel, BUNDLE.getString("DigitalOutPanel.initialValueHintLabel.text"));

        // Horizontally: label, 18-pixel gap, combo box at preferred size, 18-pixel gap, hint.
        // Vertically, all three share a baseline row.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(initialValueLabel)
                        .addGap(18, 18, 18)
                        .addComponent(initialValueBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(initialValueHintLabel))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(initialValueBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(initialValueLabel)
                                .addComponent(initialValueHintLabel)))
        );
    }

    private void initBindings() {
        BindingGroup bindings = new BindingGroup();

        // READ_WRITE keeps the channel's "initialValue" and the box's "selectedItem" synchronized
        // in both directions once the group is bound.
        bindings.addBinding(Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                channel,
                BeanProperty.create("initialValue"),
                initialValueBox,
                BeanProperty.create("selectedItem")));
        bindings.bind();
    }

    @Override
    protected void setDisplayedLabels() {
        // The parentheses force numeric addition before string concatenation. For example, ID 3
        // with offset 16 gives "DigitalOut #19" rather than "DigitalOut #316". The package id is
        // passed along to generateBorderTitle.
        this.setBorder(BorderFactory.createTitledBorder(generateBorderTitle("DigitalOut #" + (channel.getChannelID()
                + channel.getTslOffset()), channel.getPackageId())));
    }
}
