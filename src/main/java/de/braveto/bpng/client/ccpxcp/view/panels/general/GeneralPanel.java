package de.braveto.bpng.client.ccpxcp.view.panels.general;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

/**
 * Form of the general CCP/XCP page: holds the DBC output settings of the model. Its component name
 * is the page's display name.
 */
public class GeneralPanel extends JPanel {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(GeneralPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private DBCPanel dbcPanel;

    /**
     * Creates new form GeneralPanel.
     */
    public GeneralPanel() {
        initComponents();
    }

    public DBCPanel getDbcPanel() {
        return dbcPanel;
    }

    private void initComponents() {
        dbcPanel = new DBCPanel();

        setName(BUNDLE.getString("GeneralPanel.name"));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(dbcPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The DBC panel keeps its preferred height; the gap below takes any extra space.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(dbcPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
