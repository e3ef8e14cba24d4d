/*
 * A table-cell panel for a configuration-update task. It shows a title label with an icon, a small
 * state label, a centred progress-text label and a log button. There is no progress bar: update()
 * runs updateCommons in the base class and then lets the base class write the state text into
 * progressLabel. The log button fires a "TaskCellPanelBase.logButtonClicked" property change
 * carrying the current task and a screen point just to the right of the panel. Compact mode hides
 * both the progress text and the button.
 */
package de.braveto.bpng.client.terminal.ui.cellrendererpanels;

import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class CfgUpdateCellPanel extends TaskCellPanelBase {

    public CfgUpdateCellPanel() {
        initComponents();
        // The state label is handed to the base class only after initComponents() has created it.
        stateLabelRef = stateLabel;
    }

    private void initComponents() {
        CfgUpdateCellPanel cfgUpdateCellPanel = this;

        stateLabel = new JLabel();
        updateConfigLabel = new JLabel();
        viewLogButton = new JButton();
        progressLabel = new JLabel();

        // This icon resource is set first; together with the 16 x 16 preferred size set below, it
        // gives the state label a fixed footprint next to the title.
        stateLabel.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/emptyIcon2x2.png"))); 
        Mnemonics.setLocalizedText(stateLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/"
                + "Bundle").getString("CfgUpdateCellPanel.stateLabel.text")); 
        stateLabel.setPreferredSize(new Dimension(16, 16));

        updateConfigLabel.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/konfiguration16x16.png")));
        Mnemonics.setLocalizedText(updateConfigLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/"
                + "Bundle").getString("CfgUpdateCellPanel.updateConfigLabel.text")); 
        // The title text is aligned to the top of the label rather than centred against the icon.
        updateConfigLabel.setVerticalTextPosition(SwingConstants.TOP); 

        viewLogButton.setFont(new Font("Tahoma", 0, 10));
        Mnemonics.setLocalizedText(viewLogButton, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("CfgUpdateCellPanel.viewLogButton.text")); 
        // Minimum, maximum and preferred sizes are all 73 x 21. The horizontal group still lets
        // the width stretch because it passes Short.MAX_VALUE as the maximum, while the vertical
        // group keeps the height at 21.
        viewLogButton.setMaximumSize(new Dimension(73, 21));
        viewLogButton.setMinimumSize(new Dimension(73, 21));
        viewLogButton.setOpaque(false);
        viewLogButton.setPreferredSize(new Dimension(73, 21));
        viewLogButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                CfgUpdateCellPanel.this.viewLogButtonActionPerformed(evt);
            }
        });

        progressLabel.setHorizontalAlignment(SwingConstants.CENTER);
        Mnemonics.setLocalizedText(progressLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/"
                + "Bundle").getString("CfgUpdateCellPanel.progressLabel.text")); 
        progressLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout layout = new GroupLayout(cfgUpdateCellPanel);
        cfgUpdateCellPanel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(updateConfigLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 44, Short.MAX_VALUE)
                .addComponent(stateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(viewLogButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(progressLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(updateConfigLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progressLabel, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(viewLogButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    private void viewLogButtonActionPerformed(ActionEvent evt) {
        // Without a current task, no event is fired.
        if( null == currentTask ) return;
        Point location = getLocationOnScreen();
        // The point sits 8 pixels past the right edge of the panel, so a panel at x = 50 with a
        // width of 150 gives x = 208.
        location.x = location.x + getSize().width + 8;
        firePropertyChange("TaskCellPanelBase.logButtonClicked", currentTask, location);
    }

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_CFGUPDATE;
    }

    @Override
    public void setViewMode(boolean compact) {
        // Compact mode leaves only the title and the state label visible.
        progressLabel.setVisible(!compact);
        viewLogButton.setVisible(!compact);
    }

    @Override
    public void update(TerminalTask task) {
        updateCommons(task);
        if( null == currentTask ) return;
        // The base class writes the text for the current task's state into progressLabel.
        super.setStateLabelText(progressLabel);
    }      
    
    // Variables declaration - do not modify
    private JLabel progressLabel;
    private JLabel stateLabel;
    private JLabel updateConfigLabel;
    private JButton viewLogButton;
    // End of variables declaration
}
