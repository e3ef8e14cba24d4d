/*
 * Builds the titled panel for DBC file generation: a generate check box, a target-directory label
 * with a text field and a browse button, and an overwrite check box. All visible texts, the border
 * title and the field's component name come from the package's Bundle resource. The getters hand
 * out the live components, so GeneralPolicy can bind them to the model and attach validation; the
 * panel itself holds no model state.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.general;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class DBCPanel extends JPanel {

    /**
     * The bundle base name is built from the package name, for example
     * de.braveto.bpng.client.ccpxcp.view.panels.general becomes
     * de/braveto/bpng/client/ccpxcp/view/panels/general/Bundle, and it is loaded once when the
     * class initializes.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DBCPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private JButton browseDirButton;
    private JTextField dirField;
    private JCheckBox generateBox;
    private JCheckBox overwriteBox;
    private JLabel targetDirLabel;

    /**
     * Creates new form DBCPanel.
     */
    public DBCPanel() {
        // All components exist once the constructor returns, so the getters never return null
        // after construction.
        initComponents();
    }

    /**
     * Returns the live button, so listeners added by the caller act on the one shown here.
     */
    public JButton getBrowseDirButton() {
        return browseDirButton;
    }

    /**
     * Returns the live field; the bindings and the directory validator attach to this same
     * instance.
     */
    public JTextField getDirField() {
        return dirField;
    }

    public JCheckBox getGenerateBox() {
        return generateBox;
    }

    public JCheckBox getOverwriteBox() {
        return overwriteBox;
    }

    /**
     * Every component is created before any is configured or laid out, because the layout groups
     * below refer to all five.
     */
    private void initComponents() {
        generateBox = new JCheckBox();
        targetDirLabel = new JLabel();
        dirField = new JTextField();
        browseDirButton = new JButton();
        overwriteBox = new JCheckBox();

        // Each getString call throws MissingResourceException if its key is absent, which would
        // fail the panel's construction.
        setBorder(BorderFactory.createTitledBorder(BUNDLE.getString("DBCPanel.border.title")));

        generateBox.setText(BUNDLE.getString("DBCPanel.generateBox.text"));

        targetDirLabel.setText(BUNDLE.getString("DBCPanel.targetDirLabel.text"));

        dirField.setText(BUNDLE.getString("DBCPanel.dirField.text"));
        // The component name is taken from the bundle as well, so it can be localized like the
        // texts.
        dirField.setName(BUNDLE.getString("DBCPanel.dirField.name"));

        browseDirButton.setText(BUNDLE.getString("DBCPanel.browseDirButton.text"));

        overwriteBox.setText(BUNDLE.getString("DBCPanel.overwriteBox.text"));

        // Horizontally, the generate box sits alone on its row, and the label is followed by a
        // column holding the directory row and, below it, the overwrite box, so the overwrite box
        // starts at the same x position as the text field.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(generateBox)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(targetDirLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(overwriteBox)
                                .addGap(0, 327, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(dirField)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(browseDirButton)))))
                .addContainerGap())
        );
        // Vertically, the rows are the generate box, then the label, field and button aligned on
        // their text baseline, then the overwrite box; the trailing container gap may grow to
        // absorb any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(generateBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(targetDirLabel)
                    .addComponent(dirField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(browseDirButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(overwriteBox)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
