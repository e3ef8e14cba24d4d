package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.app.ui.TitledSeparator;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;
import de.braveto.bpng.client.log.ethernet.ports.model.FilterMode;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.netbeans.validation.api.Problem;
import org.openide.awt.Mnemonics;
import org.openide.explorer.view.NodePopupFactory;
import org.openide.util.NbBundle;

/**
 * Settings panel for one port. It holds the activation, channel, socket, BroadR-Reach, speed,
 * spy-logging, name and filter-mode controls, plus one tab per added FilterPanel. Property changes
 * for the port name and the filter mode are fired on this panel.
 */
public class PortConfigChildPanel extends JPanel {

    static final String PROP_PORT_NAME = "portName";
    private FilterMode filterMode;
    public static final String PROP_FILTER_MODE = "filterMode";

    /**
     * The bundle is found from this class's package, with dots turned into slashes and "/Bundle"
     * appended. For this package that is de/braveto/bpng/client/log/ethernet/ports/ui/Bundle.
     * Moving the class to another package also moves the bundle it looks up.
     */
    private static final ResourceBundle BUNDLE
            = ResourceBundle.getBundle(PortConfigChildPanel.class.getPackage().getName().
                    replace(".", "/").concat("/Bundle"));
    /**
     * Kept in the same order as the tabs in filterTab, because each panel is appended here and as
     * the last tab in the same call.
     */
    private final List<FilterPanel> filterPanels = new ArrayList<FilterPanel>();
    

    /**
     * Starts empty rather than null, so the first setPortName call fires with an old value of "".
     */
    private String portName = "";

    /**
     * Creates new form
     *
     * {@code PortConfigChildPanel}.
     */
    public PortConfigChildPanel() {
        initComponents();
        // The filter tab pane stays hidden until the first filter panel is added, so a port
        // without filters shows no empty tab area.
        filterTab.setVisible(false);
    }

    /**
     * Only the socket type box is disabled. The BroadR-Reach label and combo box are hidden
     * instead, which also frees their row in the layout.
     */
    public void setBroadRReachSupported(boolean supported) {
        socketTypeBox.setEnabled(supported);
        broadRReachModeLabel.setVisible(supported);
        broadRReachMode.setVisible(supported);
    }

    /**
     * Adds the panel as the last tab and shows the tab pane. The given label replaces the default
     * tab title, so the tab's text comes from that label and not from the panel name. The label
     * also serves as the place where the panel's validation state is shown.
     */
    void addFilterPanel(FilterPanel panel, final JLabel filterTabTitle) {
        filterPanels.add(panel);

        filterTab.addTab(panel.getName(), panel);
        filterTab.setVisible(true);
        // The tab that was just added is always the last one. That index is taken right after
        // addTab, so the label is attached to this panel's tab.
        int currentIndex = filterTab.getTabCount() - 1;

        filterTab.setTabComponentAt(currentIndex, filterTabTitle);

        panel.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                // The panel reports its validation state under the "validationProblem" property. A
                // null value means the problem is gone, and the icon is cleared. Any other value
                // must be a Problem, and the icon of its severity is shown on the tab title.
                if ("validationProblem".equals(pce.getPropertyName())) {
                    if (pce.getNewValue() == null) {
                        filterTabTitle.setIcon(null);
                    } else {
                        Problem problem = (Problem) pce.getNewValue();
                        filterTabTitle.setIcon(problem.severity().icon());
                    }
                }
            }
        });
    }

    /**
     * Two ways of naming the port, and only one is ever visible. In bus-spec channel view the name
     * is picked from the bus list combo box. Otherwise it is typed into the name field.
     */
    public void setBusSpecChannelView(boolean busSpecChannelView) {
        nameBuslistCombobox.setVisible(busSpecChannelView);
        buslistName.setVisible(busSpecChannelView);
        
        nameField.setVisible(!busSpecChannelView);
        nameLabel.setVisible(!busSpecChannelView);        
    }

    public FilterMode getFilterMode() {
        return filterMode;
    }

    /**
     * The field is set before a radio button is selected, and the order matters. Selecting the
     * radio runs its item listener, which calls this method again with the same mode. That nested
     * call finds the mode unchanged, so it does not touch the radios again and the recursion stops
     * after one level. A null mode is stored and fired, but leaves the radio selection as it was.
     * Any mode other than WHITE_LIST or BLACK_LIST throws IllegalArgumentException.
     */
    public void setFilterMode(FilterMode filterMode) {
        FilterMode oldFilterMode = this.filterMode;
        this.filterMode = filterMode;
        if (filterMode != null && !filterMode.equals(oldFilterMode)) {
            if (FilterMode.WHITE_LIST.equals(filterMode)) {
                whitelistRadio.setSelected(true);
            } else if (FilterMode.BLACK_LIST.equals(filterMode)) {
                blacklistRadio.setSelected(true);
            } else {
                throw new IllegalArgumentException("Unknown filter mode: " + filterMode);
            }
        }
        // This fires even when the mode is unchanged. Listeners still get no duplicate event in
        // that case, because firePropertyChange drops events whose old and new values are equal
        // and not null.
        firePropertyChange(PROP_FILTER_MODE, oldFilterMode, filterMode);
    }

    public JTextField getNameField() {
        return nameField;
    }

    /**
     * Only the field reference is swapped. The layout and the visibility switching keep working on
     * whatever component was there when initComponents ran.
     */
    public void setNameField(JTextField nameField) {
        this.nameField = nameField;
    }

    /**
     * Returns the live list, so changes made by callers are seen by this panel too.
     */
    public List<FilterPanel> getFilterPanels() {
        return filterPanels;
    }

    public JTextField getMaxLengthField() {
        return maxLengthField;
    }

    public JComboBox getBroadRReachMode() {
        return broadRReachMode;
    }

    public JComboBox getSocketTypeBox() {
        return socketTypeBox;
    }

    /**
     * The label and the field are hidden together, so the row collapses without leaving an
     * orphaned caption.
     */
    void setPacketLengthVisible(boolean visible) {
        maxLengthField.setVisible(visible);
        maxLengthLabel.setVisible(visible);
    }

    /**
     * The filter-mode label and both radios are hidden together. The filter tab pane is not
     * affected by this call.
     */
    void setPortFilterVisible(boolean visible) {
        filterModeLabel.setVisible(visible);
        whitelistRadio.setVisible(visible);
        blacklistRadio.setVisible(visible);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        filterModeGroup = new ButtonGroup();
        nodePopupFactory1 = new NodePopupFactory();
        activeCheckBox = new JCheckBox();
        filterTab = new JTabbedPane();
        maxLengthLabel = new JLabel();
        socketTypeLabel = new JLabel();
        broadRReachModeLabel = new JLabel();
        broadRReachMode = new JComboBox<>();
        socketTypeBox = new JComboBox<>();
        maxLengthField = new JTextField();
        keepAwakeBox = new JCheckBox();
        channelNoLabel = new JLabel();
        speedLabel = new JLabel();
        speedBox = new JComboBox<>();
        channelNoDesc = new JLabel();
        whitelistRadio = new JRadioButton();
        blacklistRadio = new JRadioButton();
        filterModeLabel = new JLabel();
        buslistCheckBox = new JCheckBox();
        nameBuslistCombobox = new JComboBox<>();
        spyFilterSeparator = new TitledSeparator();
        nameLabel = new JLabel();
        nameField = new JTextField();
        buslistName = new JLabel();
        filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 32767));
        spyLoggingCheckBox = new JCheckBox();
        speedDescLabel = new JLabel();

        Mnemonics.setLocalizedText(activeCheckBox, BUNDLE.getString("PortConfigChildPanel.activeCheckBox.text")); // NOI18N

        filterTab.setToolTipText(BUNDLE.getString("PortConfigChildPanel.filterTab.toolTipText")); // NOI18N

        Mnemonics.setLocalizedText(maxLengthLabel, BUNDLE.getString("PortConfigChildPanel.maxLengthLabel.text")); // NOI18N
        maxLengthLabel.setToolTipText(BUNDLE.getString("PortConfigChildPanel.maxLengthLabel.toolTipText")); // NOI18N

        Mnemonics.setLocalizedText(socketTypeLabel, BUNDLE.getString("PortConfigChildPanel.socketTypeLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(broadRReachModeLabel, BUNDLE.getString("PortConfigChildPanel.broadRReachModeLabel.text")); // NOI18N

        broadRReachMode.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        socketTypeBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        maxLengthField.setText(BUNDLE.getString("PortConfigChildPanel.maxLengthField.text")); // NOI18N
        maxLengthField.setName(BUNDLE.getString("PortConfigChildPanel.maxLengthField.name")); // NOI18N

        Mnemonics.setLocalizedText(keepAwakeBox, BUNDLE.getString("PortConfigChildPanel.keepAwakeBox.text")); // NOI18N

        Mnemonics.setLocalizedText(channelNoLabel, BUNDLE.getString("PortConfigChildPanel.channelNoLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(speedLabel, BUNDLE.getString("PortConfigChildPanel.speedLabel.text")); // NOI18N

        speedBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        Mnemonics.setLocalizedText(channelNoDesc, BUNDLE.getString("PortConfigChildPanel.channelNoDesc.text")); // NOI18N

        // Both radios share one ButtonGroup, so selecting one deselects the other. Each selection
        // fires a DESELECTED item event on the other radio.
        filterModeGroup.add(whitelistRadio);
        Mnemonics.setLocalizedText(whitelistRadio, BUNDLE.getString("PortConfigChildPanel.whitelistRadio.text")); // NOI18N
        whitelistRadio.setToolTipText(BUNDLE.getString("PortConfigChildPanel.whitelistRadio.toolTipText")); // NOI18N
        whitelistRadio.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                whitelistRadioItemStateChanged(evt);
            }
        });

        filterModeGroup.add(blacklistRadio);
        Mnemonics.setLocalizedText(blacklistRadio, BUNDLE.getString("PortConfigChildPanel.blacklistRadio.text")); // NOI18N
        blacklistRadio.setToolTipText(BUNDLE.getString("PortConfigChildPanel.blacklistRadio.toolTipText")); // NOI18N
        blacklistRadio.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                blacklistRadioItemStateChanged(evt);
            }
        });

        Mnemonics.setLocalizedText(filterModeLabel, BUNDLE.getString("PortConfigChildPanel.filterModeLabel.text")); // NOI18N

        // These captions are loaded through NbBundle for this class rather than through BUNDLE.
        // Their keys must be present in the bundle that NbBundle resolves for this class.
        Mnemonics.setLocalizedText(buslistCheckBox, NbBundle.getMessage(PortConfigChildPanel.class, "PortConfigChildPanel.buslistCheckBox.text")); // NOI18N

        nameBuslistCombobox.setModel(new BuslistComboBoxModel());

        spyFilterSeparator.setText(BUNDLE.getString("PortConfigChildPanel.spyFilterSeparator.text")); // NOI18N

        Mnemonics.setLocalizedText(nameLabel, NbBundle.getMessage(PortConfigChildPanel.class, "PortConfigChildPanel.nameLabel.text")); // NOI18N

        nameField.setText(NbBundle.getMessage(PortConfigChildPanel.class, "PortConfigChildPanel.nameField.text")); // NOI18N

        Mnemonics.setLocalizedText(buslistName, NbBundle.getMessage(PortConfigChildPanel.class, "PortConfigChildPanel.buslistName.text")); // NOI18N

        Mnemonics.setLocalizedText(spyLoggingCheckBox, NbBundle.getMessage(PortConfigChildPanel.class, "PortConfigChildPanel.spyLoggingCheckBox.text")); // NOI18N

        Mnemonics.setLocalizedText(speedDescLabel, NbBundle.getMessage(PortConfigChildPanel.class, "PortConfigChildPanel.speedDescLabel.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(filterTab))
                    .addComponent(spyFilterSeparator, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(spyLoggingCheckBox)
                            .addComponent(buslistCheckBox)
                            .addComponent(activeCheckBox)
                            .addComponent(broadRReachModeLabel)
                            .addComponent(channelNoLabel)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(keepAwakeBox)
                                .addGap(398, 398, 398)
                                .addComponent(filler1, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(socketTypeLabel)
                                    .addComponent(speedLabel)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGap(10, 10, 10)
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(filterModeLabel)
                                            .addComponent(maxLengthLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                                    .addComponent(nameLabel, Alignment.TRAILING)
                                    .addComponent(buslistName, Alignment.TRAILING))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(nameField)
                                    .addComponent(nameBuslistCombobox, 0, 250, Short.MAX_VALUE)
                                    .addComponent(whitelistRadio)
                                    .addComponent(channelNoDesc)
                                    .addComponent(broadRReachMode, 0, 250, Short.MAX_VALUE)
                                    .addComponent(maxLengthField)
                                    .addComponent(socketTypeBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(blacklistRadio)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(speedBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(ComponentPlacement.UNRELATED)
                                        .addComponent(speedDescLabel)))))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // All value controls in the right-hand column get the same width as the widest of them, so
        // their edges line up.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {broadRReachMode, maxLengthField, nameBuslistCombobox, nameField, socketTypeBox, speedBox});

        // All captions in the left-hand column share one width, so the value controls start at the
        // same x position.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {activeCheckBox, broadRReachModeLabel, buslistCheckBox, buslistName, channelNoLabel, filterModeLabel, keepAwakeBox, maxLengthLabel, nameLabel, socketTypeLabel, speedLabel});

        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(activeCheckBox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(keepAwakeBox)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(channelNoLabel)
                            .addComponent(channelNoDesc))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(socketTypeLabel)
                            .addComponent(socketTypeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(broadRReachModeLabel)
                            .addComponent(broadRReachMode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(speedLabel)
                            .addComponent(speedBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(speedDescLabel))
                        .addGap(18, 18, 18)
                        .addComponent(spyFilterSeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(spyLoggingCheckBox)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(buslistCheckBox)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(nameLabel)
                            .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(buslistName)
                            .addComponent(nameBuslistCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(maxLengthLabel)
                            .addComponent(maxLengthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(filterModeLabel)
                            .addComponent(whitelistRadio))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(blacklistRadio)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(filterTab, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
                        .addGap(26, 26, 26))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(filler1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                )
        );

        filterTab.getAccessibleContext().setAccessibleName(BUNDLE.getString("PortConfigChildPanel.filterTab.AccessibleContext.accessibleName")); // NOI18N
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only SELECTED is acted on. The DESELECTED event fired when the other radio takes over must
     * not reset the mode.
     */
    private void whitelistRadioItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_whitelistRadioItemStateChanged
        if (ItemEvent.SELECTED == evt.getStateChange()) {
            setFilterMode(FilterMode.WHITE_LIST);
        }
    }//GEN-LAST:event_whitelistRadioItemStateChanged

    private void blacklistRadioItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_blacklistRadioItemStateChanged
        if (ItemEvent.SELECTED == evt.getStateChange()) {
            setFilterMode(FilterMode.BLACK_LIST);
        }
    }//GEN-LAST:event_blacklistRadioItemStateChanged

    public JCheckBox getActiveCheckBox() {
        return activeCheckBox;
    }

    public JCheckBox getSpyLoggingCheckBox() {
        return spyLoggingCheckBox;
    }

    public JLabel getChannelNoDesc() {
        return channelNoDesc;
    }

    public JCheckBox getKeepAwakeBox() {
        return keepAwakeBox;
    }

    public JComboBox getSpeedBox() {
        return speedBox;
    }

    public JLabel getSpeedDescLabel() {
        return speedDescLabel;
    }

    public String getPortName() {
        return portName;
    }

    /**
     * The checkbox caption in the bundle is a MessageFormat pattern, and the port name fills its
     * argument. A port named "eth1" with the pattern "Port {0} active" gives "Port eth1 active".
     * The text is set directly here, so this call does not go through Mnemonics the way
     * initComponents did.
     */
    public void setPortName(String portName) {
        String oldValue = this.portName;
        this.portName = portName;
        activeCheckBox.setText(MessageFormat.format(
                BUNDLE.getString("PortConfigChildPanel.activeCheckBox.text"), portName));
        // Fired after the caption has been updated, so listeners already see the new text on the
        // checkbox.
        firePropertyChange(PROP_PORT_NAME, oldValue, this.portName);

    }

    public JCheckBox getBusListCheckBox() {
        return buslistCheckBox;
    }

    public JComboBox getNameBusListComboBox() {
        return nameBuslistCombobox;
    }

    private JCheckBox activeCheckBox;
    private JRadioButton blacklistRadio;
    private JComboBox broadRReachMode;
    private JLabel broadRReachModeLabel;
    private JCheckBox buslistCheckBox;
    private JLabel buslistName;
    private JLabel channelNoDesc;
    private JLabel channelNoLabel;
    private Box.Filler filler1;
    private ButtonGroup filterModeGroup;
    private JLabel filterModeLabel;
    private JTabbedPane filterTab;
    private JCheckBox keepAwakeBox;
    private JTextField maxLengthField;
    private JLabel maxLengthLabel;
    private JComboBox nameBuslistCombobox;
    private JTextField nameField;
    private JLabel nameLabel;
    private NodePopupFactory nodePopupFactory1;
    private JComboBox socketTypeBox;
    private JLabel socketTypeLabel;
    private JComboBox speedBox;
    private JLabel speedDescLabel;
    private JLabel speedLabel;
    private TitledSeparator spyFilterSeparator;
    private JCheckBox spyLoggingCheckBox;
    private JRadioButton whitelistRadio;
    // End of variables declaration//GEN-END:variables
}
