/*
 * Configuration panel for a single digital-out channel: a label, a combo box offering 0 or 1, and
 * a hint label. The combo box is bound read-write to the channel's initialValue property. For that
 * reason the explicit panel/property sync methods do nothing and validation always passes. The
 * border title is built from the channel index and the channel's package id.
 */
package de.braveto.bpng.client.log.digout;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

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
import org.openide.util.NbBundle;

public class DigitalOutPanel extends ConfigPanelBase {

    private final DigitalOutChannel channel;

    private JComboBox initialValueBox;
    private JLabel initialValueHintLabel;
    private JLabel initialValueLabel;

    public DigitalOutPanel(DigitalOutChannel channel, ConfigurationUIService uiService) {
        super(uiService);
        this.channel = channel;
        initComponents();
        // The bindings must come after initComponents, because they attach to initialValueBox,
        // which is created there.
        initBindings();
        initChangeListener();
        channel.addPropertyChangeListener(new ChannelOffsetChangedListener(this));
    }

    /**
     * Both sync methods are empty; the binding in initBindings carries the value in both
     * directions instead.
     */
    @Override
    public void updatePanelFromProp() {
    }

    @Override
    public void updatePropFromPanel() {
    }

    /**
     * The combo box can only hold 0 or 1, and this method reports no error for any value.
     */
    @Override
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    private void initComponents() {

        initialValueBox = new JComboBox<>();
        initialValueLabel = new JLabel();
        initialValueHintLabel = new JLabel();

        // Integer items let the selected item be bound directly to the channel's integer
        // initialValue.
        initialValueBox.setModel(new DefaultComboBoxModel<>(new Integer[]{0, 1}));

        Mnemonics.setLocalizedText(initialValueLabel, NbBundle.getMessage(DigitalOutPanel.class, "DigitalOutPanel.initialValueLabel.text")); // NOI18N
        Mnemonics.setLocalizedText(initialValueHintLabel, NbBundle.getMessage(DigitalOutPanel.class, "DigitalOutPanel.initialValueHintLabel.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontal layout: label, then an 18-pixel gap, then the combo box fixed at its
        // preferred width, then another 18-pixel gap, then the hint label.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(initialValueLabel)
                                        .addGap(18, 18, 18)
                                        .addComponent(initialValueBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(initialValueHintLabel)
                        )
        );
        // Vertical layout: the three components sit in one row aligned on their text baseline.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(initialValueBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(initialValueLabel)
                                                        .addComponent(initialValueHintLabel)

                                        )
                        )
        );
    }

    private void initBindings() {

        BindingGroup bindings = new BindingGroup();

        // READ_WRITE copies the channel's initialValue into the box's selectedItem, and writes a
        // new selection back to the channel.
        bindings.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                channel,
                BeanProperty.create("initialValue"),
                initialValueBox,
                BeanProperty.create("selectedItem")));

        bindings.bind();
    }

    @Override
    protected void setDisplayedLabels() {
        // The title text is "DigitalOut " followed by the channel's index string. It is combined
        // with the package id by the inherited generateBorderTitle.
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle("DigitalOut " + getChannelIndexString(channel), channel.getPackageId())));
    }
}
