package de.braveto.bpng.crash.analyser;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Tab header with the tab title and a small "x" button that closes the tab it belongs to.
 */
public class ClosableTabPanel extends JPanel {

    private final JTabbedPane pane;

    /**
     * @param title the text shown in the tab header
     * @param pane the tabbed pane holding the tab
     */
    public ClosableTabPanel(String title, JTabbedPane pane) {
        // Zero gaps keep the label and the button tight in the tab header.
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.pane = pane;
        // Not opaque, so the tab's own background shows through the header.
        setOpaque(false);

        JLabel label = new JLabel(title);
        label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        add(label);

        JButton closeButton = new JButton("x");
        closeButton.setToolTipText("Close this tab");
        // At 17 by 17 px, with no margin and no painted border, the button stays small around the
        // single "x".
        closeButton.setPreferredSize(new Dimension(17, 17));
        closeButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Not focusable, so a click does not move keyboard focus to the button.
        closeButton.setFocusable(false);
        closeButton.setContentAreaFilled(false);
        closeButton.setBorderPainted(false);
        closeButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The tab is looked up at click time, as other tabs may have been closed meanwhile.
                int index = ClosableTabPanel.this.pane.indexOfTabComponent(ClosableTabPanel.this);
                if (index != -1) {
                    ClosableTabPanel.this.pane.remove(index);
                }
            }
        });
        add(closeButton);
    }
}
