/*
 * Lays out a titled panel holding a checkbox for the chain's active state, an order label, and a
 * scrolling list of the chained loggers. It holds no data of its own. The list's model and
 * renderer, and any binding of the checkbox, are supplied from outside through the two getters, as
 * TSLGeneralPanel does for the list.
 */
package de.braveto.bpng.client.log.tsl.ui;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Panel to display the order of chained loggers and their active state
 */
public class TSLLoggerPanel extends JPanel {
    /**
     * Raw JList whose model and renderer are set by the caller, so its elements are whatever that
     * model holds: Logger objects when TSLGeneralPanel.setTslMonitoring fills it.
     */
    private JList loggerList;
    private JScrollPane tasksScrollPanel;
    private JCheckBox tslLoggerActiveCheckBox;
    private JLabel tslLoggerOrderLabel;

    public TSLLoggerPanel() {
        initComponents();
    }

    public JList getLoggerList() {
        return loggerList;
    }

    /**
     * Exposed so the active state can be wired up from outside, for example by
     * TSLGeneralPanelBindings.addTSLLoggerActiveBinding, which binds a checkbox to the master
     * configuration's active flag and copies its state to every monitoring.
     */
    public JCheckBox getActiveCheckBox() {
        return tslLoggerActiveCheckBox;
    }

    private void initComponents() {

        tasksScrollPanel = new JScrollPane();
        loggerList = new JList();
        tslLoggerOrderLabel = new JLabel();
        tslLoggerActiveCheckBox = new JCheckBox();

        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(TSLLoggerPanel.class, "TSLLoggerPanel.border.title"))); // NOI18N

        // This preferred size is superseded by the explicit width and height given to the scroll
        // pane in the group layout below.
        tasksScrollPanel.setPreferredSize(new Dimension(150, 130));

        tasksScrollPanel.setViewportView(loggerList);

        // Without a horizontal scroll bar, logger names wider than the list are cut off rather
        // than scrolled.
        tasksScrollPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        Mnemonics.setLocalizedText(tslLoggerOrderLabel, NbBundle.getMessage(TSLLoggerPanel.class, "TSLLoggerPanel.tslLoggerOrderLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(tslLoggerActiveCheckBox, NbBundle.getMessage(TSLLoggerPanel.class, "TSLLoggerPanel.tslLoggerActiveCheckBox.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The checkbox stretches to the full width and the label keeps its natural width; the
        // scroll pane is fixed at 293 pixels and pushed to the trailing edge by a flexible gap in
        // front of it.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(tslLoggerActiveCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(tslLoggerOrderLabel)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(0, 0, Short.MAX_VALUE)
                                                .addComponent(tasksScrollPanel, GroupLayout.PREFERRED_SIZE, 293, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        // Vertically the order is checkbox, then the label fixed at 22 pixels, then the list fixed
        // at 110 pixels; the flexible bottom gap keeps them at the top when the panel grows
        // taller.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(tslLoggerActiveCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(tslLoggerOrderLabel, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(tasksScrollPanel, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
