/*
 * Builds the panel of the append-text action with GroupLayout: a caption label beside a signal
 * text pane, an insert-element button below them and a syntax-error label under the button. The
 * constructor creates and places every component at once. The panel adds no listeners and keeps no
 * state beyond its components, so presenters reach the pane, the button and the error label
 * through the getters and attach behaviour there.
 */
package de.braveto.bpng.client.log.ctevent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;

/**
 * Panel of the "append text to data overview" action: one text pane for the text with signal
 * elements, a button to insert an element and a label for syntax errors.
 */
public class AppendTextActionPanel extends JPanel {

  public AppendTextActionPanel() {
    initComponents();
  }


  private SignalTextPane complexDataOverviewTextPane;
  private JButton insertElementButton;
  private JLabel jLabel1;
  private JLabel syntaxErrorMessage;

  /**
   * Each text comes from the resource bundle beside this class, so every key used below must exist
   * there, or NbBundle.getMessage fails while the panel is being built.
   */
  private void initComponents() {

    this.jLabel1 = new JLabel();
    this.insertElementButton = new JButton();
    this.syntaxErrorMessage = new JLabel();
    this.complexDataOverviewTextPane = new SignalTextPane(false);

    this.jLabel1.setText(NbBundle.getMessage(AppendTextActionPanel.class, "AppendTextActionPanel.jLabel1.text")); // NOI18N

    this.insertElementButton.setText(NbBundle.getMessage(AppendTextActionPanel.class, "AppendTextActionPanel.insertElementButton.text")); // NOI18N

    this.syntaxErrorMessage.setText(NbBundle.getMessage(AppendTextActionPanel.class, "AppendTextActionPanel.syntaxErrorMessage.text")); // NOI18N

    final GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // The pane is fixed at 302 pixels wide, because its minimum and maximum are both -2
    // (GroupLayout.PREFERRED_SIZE). The error label is indented by a fixed 224-pixel gap, and the
    // trailing gap starts at 17 pixels and may grow without limit.
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(this.insertElementButton)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(this.jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(this.complexDataOverviewTextPane, -2, 302, -2))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(224, 224, 224)
                        .addComponent(this.syntaxErrorMessage))))
            .addGap(0, 17, Short.MAX_VALUE))
        );
    // The label and the pane share a non-resizable parallel group, so both get one height: the
    // larger of the pane's preferred height and the label's 36 pixels.
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(this.jLabel1, -1, 36, Short.MAX_VALUE)
                .addComponent(this.complexDataOverviewTextPane, -1, -1, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(this.insertElementButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(this.syntaxErrorMessage))
        );
  }

  /**
   * The text pane holding the text that is appended to the data overview.
   */
  public SignalTextPane getComplexDataOverviewTextPane() {
    return this.complexDataOverviewTextPane;
  }

  public JButton getInsertElementButton() {
    // No listener is added in this class, so clicking the button does nothing until another class
    // registers one.
    return this.insertElementButton;
  }

  public JLabel getSyntaxErrorMessage() {
    return this.syntaxErrorMessage;
  }

}
