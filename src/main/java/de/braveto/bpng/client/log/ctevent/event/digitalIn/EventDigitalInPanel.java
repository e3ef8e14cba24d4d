/*
 * Swing form for editing a digital-input event condition. Two radio buttons in one group select
 * inactive (0) or active (1). A channel combo box and two hyperlink buttons are exposed through
 * getters, and this class adds no items or action listeners to them. Selecting a radio button and
 * calling setCondition both end in setCondition, which updates the stored value and fires a
 * "condition" property change.
 */
package de.braveto.bpng.client.log.ctevent.event.digitalIn;

import de.braveto.bpng.client.app.ui.AutoWidthComboBox;
import de.braveto.bpng.client.app.ui.HyperlinkButton;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class EventDigitalInPanel extends JPanel {
  
  /**
   * Property name fired by setCondition, for listeners registered on this panel.
   */
  public static final String PROP_CONDITION = "condition";
  /**
   * Starts at 0 while neither radio button is selected. A first setCondition(0) therefore reports
   * no change, because old and new values are equal.
   */
  private int condition;

  /**
   * Creates new form EventDigitalInPanel
   */
  public EventDigitalInPanel() {
    initComponents();
  }

  /**
   * Sets the digital in condition (0 = inactive, 1 = active).
   * 
   * @param condition 
   */
  public void setCondition(int condition) {
    // Selecting the button synchronously fires its item listener, which calls setCondition again
    // with the same value. For example, going from 0 to 1, the nested call fires the 0 to 1
    // change. The outer call then sees 1 to 1 and fires nothing, so listeners are notified once.
    switch (condition) {
      case 0:
        inactiveButton.setSelected(true);
        break;

      case 1:
        activeButton.setSelected(true);
        break;

      default:
      // Thrown before any button or field changes, so an invalid value leaves the panel state as
      // it was.
      throw new IllegalArgumentException(String.format("Unknown digital in condition: \"%d\"", condition));
    }
    
    // Read only after the button selection, because the nested call may already have updated
    // condition.
    int oldValue = this.condition;
    this.condition = condition;
    // Equal old and new int values produce no event.
    this.firePropertyChange(PROP_CONDITION, oldValue, this.condition);
  }

  /**
   * Gets the digital in condition.
   * 
   * @return 
   */
  public int getCondition() {
    return condition;
  }
  
  /**
   * @return the channelBox
   */
  public AutoWidthComboBox getChannelBox() {
    // The combo box is created empty. Its items and listeners come from whoever uses this panel.
    return channelBox;
  }

  /**
   * @return the gotoGenerallButton
   */
  public JButton getGotoGeneralButton() {
    return gotoGenerallButton;
  }

  /**
   * @return the gotoChannelButton
   */
  public JButton getGotoChannelButton() {
    return gotoChannelButton;
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // Builds the components, their localized texts and the layout. It runs once from the
    // constructor, before any setCondition call.
    buttonGroup1 = new javax.swing.ButtonGroup();
    activeButton = new javax.swing.JRadioButton();
    inactiveButton = new javax.swing.JRadioButton();
    channelLabel = new javax.swing.JLabel();
    gotoGenerallButton = new HyperlinkButton();
    gotoChannelButton = new HyperlinkButton();
    channelBox = new AutoWidthComboBox();

    // The shared group makes the two radio buttons mutually exclusive, so selecting one deselects
    // the other.
    buttonGroup1.add(activeButton);
    org.openide.awt.Mnemonics.setLocalizedText(activeButton, org.openide.util.NbBundle.getMessage(EventDigitalInPanel.class, "EventDigitalInPanel.activeButton.text")); // NOI18N
    // Forwards selection changes to activeButtonItemStateChanged, which turns them into
    // setCondition(1).
    activeButton.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        activeButtonItemStateChanged(evt);
      }
    });

    buttonGroup1.add(inactiveButton);
    org.openide.awt.Mnemonics.setLocalizedText(inactiveButton, org.openide.util.NbBundle.getMessage(EventDigitalInPanel.class, "EventDigitalInPanel.inactiveButton.text")); // NOI18N
    inactiveButton.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        inactiveButtonItemStateChanged(evt);
      }
    });

    org.openide.awt.Mnemonics.setLocalizedText(channelLabel, org.openide.util.NbBundle.getMessage(EventDigitalInPanel.class, "EventDigitalInPanel.channelLabel.text")); // NOI18N

    org.openide.awt.Mnemonics.setLocalizedText(gotoGenerallButton, org.openide.util.NbBundle.getMessage(EventDigitalInPanel.class, "EventDigitalInPanel.gotoGenerallButton.text")); // NOI18N

    org.openide.awt.Mnemonics.setLocalizedText(gotoChannelButton, org.openide.util.NbBundle.getMessage(EventDigitalInPanel.class, "EventDigitalInPanel.gotoChannelButton.text")); // NOI18N

    // The horizontal layout stretches only the combo box, up to Short.MAX_VALUE. The label and
    // buttons keep their preferred widths.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addComponent(channelLabel)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(channelBox, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(gotoChannelButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addComponent(inactiveButton)
          .addComponent(activeButton)
          .addComponent(gotoGenerallButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    // The vertical layout puts the channel row first, on a shared baseline, then stacks the two
    // radio buttons and the general link below it.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(channelLabel)
          .addComponent(gotoChannelButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(channelBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(activeButton)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(inactiveButton)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(gotoGenerallButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
  }// </editor-fold>//GEN-END:initComponents

  private void activeButtonItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_activeButtonItemStateChanged
    // The button losing selection in the group fires DESELECTED, which is ignored here. Only the
    // newly selected button sets the condition.
    if (ItemEvent.SELECTED == evt.getStateChange()) {
      setCondition(1);
    }
  }//GEN-LAST:event_activeButtonItemStateChanged

  private void inactiveButtonItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_inactiveButtonItemStateChanged
    // Mirrors the active handler for condition 0. DESELECTED events are skipped.
    if (ItemEvent.SELECTED == evt.getStateChange()) {
      setCondition(0);
    }
  }//GEN-LAST:event_inactiveButtonItemStateChanged


  // Variables declaration//GEN-BEGIN:variables
  private javax.swing.JRadioButton activeButton;
  /**
   * Holds activeButton and inactiveButton so that at most one is selected at a time.
   */
  private javax.swing.ButtonGroup buttonGroup1;
  private AutoWidthComboBox channelBox;
  private javax.swing.JLabel channelLabel;
  private HyperlinkButton gotoChannelButton;
  private HyperlinkButton gotoGenerallButton;
  private javax.swing.JRadioButton inactiveButton;
  // End of variables declaration//GEN-END:variables
}
