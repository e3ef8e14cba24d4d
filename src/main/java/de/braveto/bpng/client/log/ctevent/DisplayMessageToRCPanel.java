/*
 * Builds a panel of four labelled signal text panes, an insert button and a syntax error label,
 * laid out with GroupLayout and with texts taken from the package's resource bundle. The panes are
 * collected in row order in a list so callers can treat them alike. The button and the error label
 * are handed out for callers to wire up, and the panel attaches no listeners of its own.
 */
package de.braveto.bpng.client.log.ctevent;

import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;

public class DisplayMessageToRCPanel extends JPanel{

  /**
   * Holds the panes in row order 0 to 3; the capacity of 4 matches the four panes.
   */
  private final ArrayList<SignalTextPane> paneList=new ArrayList<>(4);

  /**
   * initComponents must run first, because the pane fields stay null until it creates them.
   */
  public DisplayMessageToRCPanel() {
    initComponents();
    this.paneList.add(this.complexRCTextPane0);
    this.paneList.add(this.complexRCTextPane1);
    this.paneList.add(this.complexRCTextPane2);
    this.paneList.add(this.complexRCTextPane3);
  }


  /**
   * Pane n is shown in row n next to label n+1.
   */
  private SignalTextPane complexRCTextPane0;
  private SignalTextPane complexRCTextPane1;
  private SignalTextPane complexRCTextPane2;
  private SignalTextPane complexRCTextPane3;
  private JButton insertElementButton;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel syntaxErrorMessage;

  /**
   * Creates every component, loads its text by key through NbBundle and then lays everything out;
   * no behaviour is attached here.
   */
  private void initComponents() {

    this.jLabel1 = new JLabel();
    this.insertElementButton = new JButton();
    this.jLabel2 = new JLabel();
    this.jLabel3 = new JLabel();
    this.jLabel4 = new JLabel();
    this.syntaxErrorMessage = new JLabel();
    this.complexRCTextPane0 = new SignalTextPane(false);
    this.complexRCTextPane1 = new SignalTextPane(false);
    this.complexRCTextPane2 = new SignalTextPane(false);
    this.complexRCTextPane3 = new SignalTextPane(false);

    // Texts are looked up by key in the class's bundle; if a key is missing from the bundle,
    // NbBundle.getMessage throws MissingResourceException.
    this.jLabel1.setText(NbBundle.getMessage(DisplayMessageToRCPanel.class, "DisplayMessageToRCPanel.jLabel1.text")); // NOI18N

    this.insertElementButton.setText(NbBundle.getMessage(DisplayMessageToRCPanel.class, "DisplayMessageToRCPanel.insertElementButton.text")); // NOI18N

    this.jLabel2.setText(NbBundle.getMessage(DisplayMessageToRCPanel.class, "DisplayMessageToRCPanel.jLabel2.text")); // NOI18N

    this.jLabel3.setText(NbBundle.getMessage(DisplayMessageToRCPanel.class, "DisplayMessageToRCPanel.jLabel3.text")); // NOI18N

    this.jLabel4.setText(NbBundle.getMessage(DisplayMessageToRCPanel.class, "DisplayMessageToRCPanel.jLabel4.text")); // NOI18N

    this.syntaxErrorMessage.setText(NbBundle.getMessage(DisplayMessageToRCPanel.class, "DisplayMessageToRCPanel.syntaxErrorMessage.text")); // NOI18N

    // GroupLayout needs both a horizontal and a vertical group that place each component.
    final GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // Horizontally, each row is a label, an unrelated gap, then a pane at a fixed preferred width
    // of 302 (-2 is GroupLayout.PREFERRED_SIZE). The error label is indented by a fixed 224 gap,
    // the button sits on the trailing edge, and the final gap of 0 to 17 takes up extra width.
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(this.insertElementButton)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(this.jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(this.complexRCTextPane0, -2, 302, -2))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(this.jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(this.complexRCTextPane1, -2, 302, -2))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(224, 224, 224)
                        .addComponent(this.syntaxErrorMessage))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(this.jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(this.complexRCTextPane2, -2, 302, -2))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(this.jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(this.complexRCTextPane3, -2, 302, -2))))
            .addGap(0, 17, Short.MAX_VALUE))
        );
    // Vertically, rows run top to bottom from pane 0 to pane 3, followed by the button and the
    // error label. Rows 0 and 2 are fixed at 36. Rows 1 and 3 sit in non-resizable groups whose
    // members share one height, with the label preferring 36 (-1 is GroupLayout.DEFAULT_SIZE).
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.jLabel1, -2, 36, -2)
                .addComponent(this.complexRCTextPane0, -2, 36, -2))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(this.jLabel2, -1, 36, Short.MAX_VALUE)
                .addComponent(this.complexRCTextPane1, -1, -1, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.jLabel3, -2, 36, -2)
                .addComponent(this.complexRCTextPane2, -2, 36, -2))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(this.jLabel4, -1, 36, Short.MAX_VALUE)
                .addComponent(this.complexRCTextPane3, -1, -1, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(this.insertElementButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(this.syntaxErrorMessage))
        );
  }

  /**
   * List of the 4 text panes, which behave identically.
   */
  public List<SignalTextPane> getPaneList() {
    return this.paneList;
  }

  /**
   * Exposed so callers can attach the button's listener; the panel adds none.
   */
  public JButton getInsertElementButton() {
    return this.insertElementButton;
  }

  /**
   * Exposed so callers can change or show the error text; the panel only sets its initial text
   * from the bundle.
   */
  public JLabel getSyntaxErrorMessage() {
    return this.syntaxErrorMessage;
  }

}
