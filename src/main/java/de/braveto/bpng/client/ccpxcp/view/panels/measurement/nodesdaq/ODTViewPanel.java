/*
 * Paints the layout of a DAQ as a grid. A header row shows one column per byte of ODT capacity,
 * followed by one row per ODT whose signals fill as many byte columns as their data type's size.
 * When the DAQ has a timestamp, it is drawn first in ODT 0. setDaq must be called before anything
 * is drawn, since painting does nothing while the DAQ is null or empty. The shared TableDrawer
 * holds the drawing position, which is reset on every paint.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.app.ui.TableDrawer;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.ODT;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Representation of the ODTs (object descriptor tables) of a DAQ list.
 *
 */
public class ODTViewPanel extends JPanel {

    /**
     * This localized label is also counted when sizing cell text, so the timestamp cell fits.
     */
    private static final String TIMESTAMP_STRING = NbBundle.getMessage(ODTViewPanel.class, "ODTViewPanel.timestamp");
    private Daq daq;
    private final TableDrawer drawer;

    public ODTViewPanel() {
        FontMetrics fm = getFontMetrics(getFont());
        drawer = new TableDrawer(fm, 5, 5);
        drawer.setCellHeight(30);
        drawer.setPaddingHorizontal(10);
        drawer.setMarginVertical(5);
        // The row-head width is sized for "ODT 00", the two-digit label format used for rows
        // below.
        drawer.setRowHeadTextWidth(fm.stringWidth("ODT 00"));
        initComponents();
    }

    public void setDaq(Daq daq) {
        // Nothing is repainted here, so the caller has to trigger a repaint to show the new DAQ.
        this.daq = daq;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);

        if (daq == null || daq.isEmpty()) {
            return;
        }

        final Graphics2D g2 = (Graphics2D) g;

        // The cell text width is recomputed on every paint, so the longest signal name fits the
        // current DAQ.
        drawer.setCellTextWidth(computeStringWidth());
        drawer.resetPosition();

        Color oldBackground = g2.getBackground();
        // The header row is drawn on a background brightened twice, and the original background is
        // restored after all rows.
        g2.setBackground(oldBackground.brighter().brighter());
        drawer.drawRowHead(g2, "");
        for (int i = 0; i < daq.getOdtCapacity(); i++) {
            drawer.drawColumnHead(g2, "Byte " + i);
        }
        drawer.newLine();

        for (ODT odt : daq.getODTs()) {
            // %02d pads the number, for example ODT 3 becomes "ODT 03".
            drawer.drawRowHead(g2, String.format("ODT %02d", odt.getOdtNo()));
            // With a timestamp size of 4, ODT 0 starts with a darker timestamp cell spanning 4
            // byte columns before its signals.
            if (odt.getOdtNo() == 0 && daq.getTimeStampSize() > 0) {
                Color bgColor = g2.getBackground();
                g2.setBackground(bgColor.darker());
                drawer.drawCell(g2, TIMESTAMP_STRING, daq.getTimeStampSize());
                g2.setBackground(bgColor);
            }
            for (SignalT signal : odt.getSignals()) {
                drawer.drawCell(g2, signal.getName(), signal.getDataType().getByteSize());
            }
            drawer.newLine();
        }
        g2.setBackground(oldBackground);
        // The preferred size is the drawer's extent after drawing plus a 10-pixel margin.
        setPreferredSize(new Dimension(drawer.getCurrentWidth() + 10, drawer.getCurrentHeight() + 10));
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 330, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 178, Short.MAX_VALUE));
    }

    /**
     * The maximum starts at the timestamp label's width, so it holds even when every signal name
     * is shorter; daq must be non-null.
     */
    private int computeStringWidth() {
        FontMetrics fm = getFontMetrics(getFont());
        int lengthMax = fm.stringWidth(TIMESTAMP_STRING);
        for (ODT odt : daq.getODTs()) {
            for (SignalT signal : odt.getSignals()) {
                int cellWidth = fm.stringWidth(signal.getName());
                lengthMax = Math.max(lengthMax, cellWidth);
            }
        }
        return lengthMax;
    }

    public int computePreferredWidth() {
        // For example, a widest text of 60 pixels and an ODT capacity of 8 gives 480; this
        // requires setDaq to have been called.
        return computeStringWidth() * daq.getOdtCapacity();
    }
}
