/*
 * Paints a strip with one cell per port channel, showing each channel's short label. When no
 * channel list has been set, it paints like a plain panel. The constructor sizes the strip from
 * the current font and configures the drawer to match.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.app.ui.TableDrawer;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class PortLabelPanel extends JPanel {

    private List<? extends PortChannel> portChannels;

    private final TableDrawer drawer;

    public PortLabelPanel() {
        initComponents();

        // Sizes from font metrics, e.g. a line height of 16 gives 32 (34 with the extra 2 px), and
        // a "Switch" width of 40 gives 80 px.
        final FontMetrics fm = getFontMetrics(getFont());
        final int preferredHeight = fm.getHeight() * 2;
        final int preferredTextWidth = fm.stringWidth("Switch");
        final int preferredWidth = preferredTextWidth * 2;
        setPreferredSize(new Dimension(preferredWidth, preferredHeight+2));

        drawer = new TableDrawer(fm, 3, 0);
        drawer.setCellHeight(preferredHeight);
        drawer.setCellTextWidth(preferredWidth);
    }

    @Override
    public void paint(final Graphics g) {
        // Without a channel list, standard painting is used instead of cell drawing.
        if(portChannels == null) {
            super.paint(g);
            return;
        }

        final Graphics2D g2 = (Graphics2D) g;

        g2.setBackground(getBackground());
        // Resetting the drawer before the loop makes every paint start from the same origin
        // instead of continuing from the previous paint's position.
        drawer.resetPosition();
        for (final PortChannel socket : portChannels) {
            drawer.drawCell(g2, socket.getPortLabelShort(), 1);
        }
    }

    /**
     * Only stores the list; the new labels appear on the next repaint.
     */
    public void setPortChannels(final List<? extends PortChannel> portChannels) {
        this.portChannels = portChannels;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE)
        );

    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    // End of variables declaration//GEN-END:variables

}
