/*
 * A Swing panel holding the settings for one Ethernet spy port: activation and wake-up, keep-awake
 * and send options, port forwarding with a link to the peer port, RJ45 speed and auto-negotiation,
 * 100BASE-T1 mode, cable length and TX amplitude, and spy logging named either by free text or by
 * a bus-list entry, above an HTML panel. initComponents builds and lays out every widget. The
 * getters hand out the widgets themselves, so any reading, writing or listening happens outside
 * this class. Four boolean flags drive updateEnableState, which recomputes the enabled state of
 * all controls whenever a setter changes a flag. The visibility setters show or hide whole groups
 * independently of that enabling logic.
 */
package de.braveto.bpng.client.log.ethernetspy.ui;

import de.braveto.bpng.client.app.ui.HtmlPanel;
import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.app.ui.TitledSeparator;
import de.braveto.bpng.client.config.gui.BusSpecRenderer;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class EthernetSpyPanel extends javax.swing.JPanel {

  /**
   * Stays enabled under every combination of the flags, so the user can always toggle it; nothing
   * in this class ties its selection to activeEnabled.
   */
  private JCheckBox activeCheckBox;
  private JCheckBox keepAwakeBox;
  private JComboBox nameBuslistCombobox;
  private HtmlPanel htmlPanel;
  private JLabel buslistName;
  private JCheckBox spyLoggingCheckBox;
  private JLabel nameLabel;
  private JTextField nameField;
  private JCheckBox buslistCheckBox;
  private JCheckBox sendBox;
  private JCheckBox wakeUpBox;
  private JCheckBox autoNegCheckBox;
  private JLabel speedLabel;
  private JComboBox speedBox;
  private JComboBox<String> modeComboBox;
  private JComboBox<String> cableLengthComboBox;
  private JComboBox<String> txAmplitudeComboBox;
  private JCheckBox portForwarding;
  private HyperlinkButton peerPortButton;
  private JLabel modeLabel;
  private JLabel cableLengthLabel;
  private JLabel txAmplitudeLabel;
  private TitledSeparator spyFilterSeparator;
  /**
   * Master gate read by updateEnableState: when false, every control except activeCheckBox is
   * disabled, whatever the other three flags say.
   */
  private boolean activeEnabled = true;
  /**
   * Starts false, so until setSpyLoggingEnabled(true) is called the name field, bus-list checkbox,
   * bus-list combo and their labels are disabled.
   */
  private boolean spyLoggingEnabled = false;
  /**
   * Starts false, so autoNegCheckBox is disabled after construction even while the panel is
   * active.
   */
  private boolean autoNegEnabled = false;
  /**
   * Only narrows keepAwakeBox: with the default true the box follows activeEnabled alone.
   */
  private boolean keepAwakeEnabled = true;

  /**
   * The order matters: initComponents creates every field, so the renderer and updateEnableState
   * would hit null components if called earlier. The final call applies the default flags, so the
   * initial state is already consistent, e.g. auto-negotiation and the spy-logging name controls
   * start disabled.
   */
  public EthernetSpyPanel() {
    initComponents();
    nameBuslistCombobox.setRenderer(new BusSpecRenderer());
    updateEnableState();
  }
  
  /**
   * Chooses which naming control the spy-logging section shows: true shows the bus-list checkbox,
   * combo and label and hides the free-text name and its label; false does the reverse. Only
   * visibility changes here. Whether the shown controls are usable still comes from
   * updateEnableState. GroupLayout skips invisible components by default, so the hidden row takes
   * no space.
   */
  public void setBusSpecChannelView(final boolean busSpecChannelView) {
    buslistCheckBox.setVisible(busSpecChannelView);
    nameBuslistCombobox.setVisible(busSpecChannelView);
    buslistName.setVisible(busSpecChannelView);

    nameField.setVisible(!busSpecChannelView);
    nameLabel.setVisible(!busSpecChannelView);
  }

  /**
   * Returns the live text field, not its text, so callers read and write the spy-logging name
   * directly on the widget.
   */
  public JTextField getNameField() {
    return nameField;
  }

  /**
   * Creates all widgets, sets their texts from the resource bundle of this class, and builds a
   * GroupLayout. Mnemonics.setLocalizedText also turns an ampersand marker in a text into the
   * keyboard mnemonic. The speed, mode, cable-length and TX-amplitude combos get only four fixed
   * placeholder strings here; nothing in this class puts other entries into them.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        activeCheckBox = new javax.swing.JCheckBox();
        keepAwakeBox = new javax.swing.JCheckBox();
        speedLabel = new javax.swing.JLabel();
        speedBox = new javax.swing.JComboBox();
        buslistCheckBox = new javax.swing.JCheckBox();
        nameBuslistCombobox = new javax.swing.JComboBox();
        spyFilterSeparator = new TitledSeparator();
        nameLabel = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField();
        buslistName = new javax.swing.JLabel();
        spyLoggingCheckBox = new javax.swing.JCheckBox();
        wakeUpBox = new javax.swing.JCheckBox();
        sendBox = new javax.swing.JCheckBox();
        autoNegCheckBox = new javax.swing.JCheckBox();
        modeLabel = new javax.swing.JLabel();
        modeComboBox = new javax.swing.JComboBox<>();
        cableLengthLabel = new javax.swing.JLabel();
        cableLengthComboBox = new javax.swing.JComboBox<>();
        txAmplitudeLabel = new javax.swing.JLabel();
        txAmplitudeComboBox = new javax.swing.JComboBox<>();
        portForwarding = new javax.swing.JCheckBox();
        peerPortButton = new HyperlinkButton();
        htmlPanel = new HtmlPanel();

        org.openide.awt.Mnemonics.setLocalizedText(activeCheckBox, org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.activeCheckBox.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(keepAwakeBox, org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.keepAwakeBox.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(speedLabel, org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.speedLabel.text")); // NOI18N

        // Unlike the three generic String combos below, this one is raw-typed, matching its raw
        // field and getter.
        speedBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        speedBox.setName(org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.speedBox.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(buslistCheckBox, org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.buslistCheckBox.text")); // NOI18N

        // The bus-list combo is the only combo with a model that is more than placeholders. Its
        // display renderer is attached later in the constructor.
        nameBuslistCombobox.setModel(new BuslistComboBoxModel());

        spyFilterSeparator.setText(org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.spyFilterSeparator.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(nameLabel, org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.nameLabel.text")); // NOI18N

        nameField.setText(org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.nameField.text")); // NOI18N
        nameField.setName(org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.nameField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(buslistName, org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.buslistName.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(spyLoggingCheckBox, org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.spyLoggingCheckBox.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(wakeUpBox, org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.wakeUpBox.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(sendBox, org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.sendBox.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(autoNegCheckBox, org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.autoNegCheckBox.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(modeLabel, org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.modeLabel.text")); // NOI18N

        modeComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        modeComboBox.setName(org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.modeComboBox.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(cableLengthLabel, org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.cableLengthLabel.text")); // NOI18N

        cableLengthComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cableLengthComboBox.setName(org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.cableLengthComboBox.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(txAmplitudeLabel, org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.txAmplitudeLabel.text")); // NOI18N

        txAmplitudeComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        txAmplitudeComboBox.setName(org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.txAmplitudeComboBox.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(portForwarding, org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.portForwarding.text")); // NOI18N
        // Zero right inset, together with the zero gap placed before peerPortButton in the layout,
        // makes the checkbox text and the peer-port link read as one phrase.
        portForwarding.setMargin(new java.awt.Insets(2, 2, 2, 0));

        org.openide.awt.Mnemonics.setLocalizedText(peerPortButton, org.openide.util.NbBundle.getMessage(EthernetSpyPanel.class, "EthernetSpyPanel.peerPortButton.text")); // NOI18N

        // The etched border marks the edges of the HTML panel, which the layout fixes at 487 by
        // 337 pixels.
        htmlPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // Horizontally, a label column is followed by an UNRELATED gap and a field column. The
        // four option combos sit in a non-resizable group, with an 18-pixel gap before
        // autoNegCheckBox, so auto-negotiation appears beside the speed combo. Everything is
        // padded by a trailing gap that takes up the spare width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(spyFilterSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(activeCheckBox)
                            .addComponent(keepAwakeBox)
                            .addComponent(wakeUpBox)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(speedLabel)
                                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(nameLabel, javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addComponent(buslistName, javax.swing.GroupLayout.Alignment.TRAILING))
                                    .addComponent(sendBox)
                                    .addComponent(modeLabel)
                                    .addComponent(cableLengthLabel)
                                    .addComponent(txAmplitudeLabel))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(nameField, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                                    .addComponent(nameBuslistCombobox, 0, 300, Short.MAX_VALUE)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                            .addComponent(txAmplitudeComboBox, javax.swing.GroupLayout.Alignment.LEADING, 0, 300, Short.MAX_VALUE)
                                            .addComponent(cableLengthComboBox, javax.swing.GroupLayout.Alignment.LEADING, 0, 300, Short.MAX_VALUE)
                                            .addComponent(modeComboBox, javax.swing.GroupLayout.Alignment.LEADING, 0, 300, Short.MAX_VALUE)
                                            .addComponent(speedBox, javax.swing.GroupLayout.Alignment.LEADING, 0, 300, Short.MAX_VALUE))
                                        .addGap(18, 18, 18)
                                        .addComponent(autoNegCheckBox))))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(portForwarding)
                                .addGap(0, 0, 0)
                                .addComponent(peerPortButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(buslistCheckBox)
                            .addComponent(spyLoggingCheckBox)
                            .addComponent(htmlPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 487, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        // Linking forces the six input widgets to one shared width, the largest of their preferred
        // widths, so the field column lines up no matter which rows are shown.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {cableLengthComboBox, modeComboBox, nameBuslistCombobox, nameField, speedBox, txAmplitudeComboBox});
        // The same width linking for the six row labels keeps the gap between labels and fields at
        // one position down the panel.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {buslistName, cableLengthLabel, modeLabel, nameLabel, speedLabel, txAmplitudeLabel});
        // Vertically the rows run: active, wake-up, keep-awake and send (with no gap between the
        // last two), port forwarding, speed plus auto-negotiation on one baseline, mode, cable
        // length, TX amplitude, then a 10-pixel gap, the filter separator, spy logging, bus-list
        // checkbox, the name row, the bus-list row, and the HTML panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(activeCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(wakeUpBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(keepAwakeBox)
                .addGap(0, 0, 0)
                .addComponent(sendBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(portForwarding)
                    .addComponent(peerPortButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(speedLabel)
                    .addComponent(speedBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(autoNegCheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(modeLabel)
                    .addComponent(modeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cableLengthLabel)
                    .addComponent(cableLengthComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(txAmplitudeLabel)
                    .addComponent(txAmplitudeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addComponent(spyFilterSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(spyLoggingCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buslistCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buslistName)
                    .addComponent(nameBuslistCombobox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(htmlPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 337, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

  /**
   * All the getters below return the live component rather than a copy of its value, so changes
   * made through them show up in the panel at once.
   */
  public JCheckBox getActiveCheckBox() {
    return activeCheckBox;
  }

  public JCheckBox getSpyLoggingCheckBox() {
    return spyLoggingCheckBox;
  }

  public javax.swing.JCheckBox getKeepAwakeBox() {
    return keepAwakeBox;
  }

  /**
   * Raw-typed, as is the field, so callers get Object items back from it.
   */
  public javax.swing.JComboBox getSpeedBox() {
    return speedBox;
  }

  public javax.swing.JCheckBox getBusListCheckBox() {
    return buslistCheckBox;
  }

  /**
   * The returned combo uses BuslistComboBoxModel and BusSpecRenderer, so its items are whatever
   * that model supplies, not strings.
   */
  public javax.swing.JComboBox getNameBusListComboBox() {
    return nameBuslistCombobox;
  }

  public javax.swing.JCheckBox getSendBox() {
    return sendBox;
  }

  public javax.swing.JCheckBox getWakeUpBox() {
    return wakeUpBox;
  }

  public JCheckBox getAutoNegCheckBox() {
    return autoNegCheckBox;
  }

  public JComboBox<String> getCableLengthComboBox() {
    return cableLengthComboBox;
  }

  public JComboBox<String> getModeComboBox() {
    return modeComboBox;
  }

  public JComboBox<String> getTxAmplitudeComboBox() {
    return txAmplitudeComboBox;
  }

  public HtmlPanel getHtmlPanel() {
    return htmlPanel;
  }

  /**
   * Shows or hides the speed label, speed combo and auto-negotiation checkbox together. This is
   * independent of set100BaseT1Visible, so both groups can be visible, or hidden, at the same
   * time.
   */
  public void setRJ45Visible(final boolean visible) {
    speedLabel.setVisible(visible);
    speedBox.setVisible(visible);
    autoNegCheckBox.setVisible(visible);
  }

  /**
   * Toggles the mode, cable-length and TX-amplitude rows as one group of six components. It leaves
   * their enabled state to updateEnableState.
   */
  public void set100BaseT1Visible(final boolean visible) {
    modeLabel.setVisible(visible);
    modeComboBox.setVisible(visible);
    cableLengthLabel.setVisible(visible);
    cableLengthComboBox.setVisible(visible);
    txAmplitudeLabel.setVisible(visible);
    txAmplitudeComboBox.setVisible(visible);
  }
  
  /**
   * Replaces any border on the panel with a new titled border each call; passing a different title
   * later simply swaps the border.
   */
  public void setTitle(final String title) {
    setBorder(BorderFactory.createTitledBorder(title));
  }

  public JCheckBox getPortForwarding() {
    return portForwarding;
  }

  /**
   * Changes only the link text. Whether the link can be clicked is still decided by activeEnabled
   * in updateEnableState.
   */
  public void setPortForwardingPort(final String otherPortName) {
    peerPortButton.setText(otherPortName);
  }

  public HyperlinkButton getPeerPortButton() {
    return peerPortButton;
  }

  /**
   * Rebuilds every enabled state from the four flags, so the result never depends on the order the
   * setters ran in. Example: active true, spy logging false gives an enabled spyLoggingCheckBox
   * but a disabled name field and bus-list controls. Active false disables all of these, including
   * the separator and labels, whatever the other flags say. The HTML panel and visibility are left
   * untouched.
   */
  private void updateEnableState() {
    activeCheckBox.setEnabled(true);
    wakeUpBox.setEnabled(activeEnabled);
    // Keep-awake needs both flags: with activeEnabled true and keepAwakeEnabled false it is greyed
    // out, while wake-up and send stay usable.
    keepAwakeBox.setEnabled(activeEnabled && keepAwakeEnabled);
    sendBox.setEnabled(activeEnabled);
    portForwarding.setEnabled(activeEnabled);
    peerPortButton.setEnabled(activeEnabled);

    speedLabel.setEnabled(activeEnabled);
    speedBox.setEnabled(activeEnabled);
    // Auto-negotiation is gated twice, unlike the speed combo beside it, which follows
    // activeEnabled alone.
    autoNegCheckBox.setEnabled(activeEnabled && autoNegEnabled);

    modeLabel.setEnabled(activeEnabled);
    modeComboBox.setEnabled(activeEnabled);
    cableLengthLabel.setEnabled(activeEnabled);
    cableLengthComboBox.setEnabled(activeEnabled);
    txAmplitudeLabel.setEnabled(activeEnabled);
    txAmplitudeComboBox.setEnabled(activeEnabled);

    spyFilterSeparator.setEnabled(activeEnabled);
    spyLoggingCheckBox.setEnabled(activeEnabled);
    // The naming controls need spy logging as well as activation. The spy-logging checkbox itself
    // only needs activation, so it can always be switched on first.
    nameLabel.setEnabled(activeEnabled && spyLoggingEnabled);
    nameField.setEnabled(activeEnabled && spyLoggingEnabled);
    buslistName.setEnabled(activeEnabled && spyLoggingEnabled);
    buslistCheckBox.setEnabled(activeEnabled && spyLoggingEnabled);
    nameBuslistCombobox.setEnabled(activeEnabled && spyLoggingEnabled);
  }

  /**
   * Each setter stores its flag and then recomputes the whole panel, so the call order between
   * setters does not matter.
   */
  public void setActiveEnabled(final boolean activeEnabled) {
    this.activeEnabled = activeEnabled;
    updateEnableState();
  }

  /**
   * Only the flag is stored: nothing here reads spyLoggingCheckBox, so the flag and the checkbox
   * stay in step only if the caller passes the checkbox state in.
   */
  public void setSpyLoggingEnabled(final boolean spyLoggingEnabled) {
    this.spyLoggingEnabled = spyLoggingEnabled;
    updateEnableState();
  }

  /**
   * Passing true makes auto-negotiation usable only while activeEnabled is also true.
   */
  public void setAutoNegEnabled(final boolean autoNegEnabled) {
    this.autoNegEnabled = autoNegEnabled;
    updateEnableState();
  }

  /**
   * Passing false greys out keepAwakeBox without affecting any other control.
   */
  public void setKeepAwakeEnabled(final boolean keepAwakeEnabled) {
    this.keepAwakeEnabled = keepAwakeEnabled;
    updateEnableState();
  }
}
