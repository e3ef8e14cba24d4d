package de.braveto.bpng.client.app.ui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Paints a table cell by cell, row by row, from a start point. A cell is filled with the
 * graphics' background colour, framed and labelled in its current colour; a cell spanning n
 * columns is n cell widths wide. Text that does not fit on one line is wrapped at spaces.
 */
public class TableDrawer {

    private final FontMetrics fm;
    private final int startX;
    private final int startY;

    private int cellHeight;
    private int cellTextWidth;
    private int rowHeadTextWidth;
    private int paddingHorizontal;
    private int marginVertical;

    private int x;
    private int y;
    private int currentWidth;
    private int currentHeight;

    public TableDrawer(FontMetrics fm, int startX, int startY) {
        this.fm = fm;
        this.startX = startX;
        this.startY = startY;
        resetPosition();
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setCellTextWidth(int cellTextWidth) {
        this.cellTextWidth = cellTextWidth;
    }

    public void setRowHeadTextWidth(int rowHeadTextWidth) {
        this.rowHeadTextWidth = rowHeadTextWidth;
    }

    public void setPaddingHorizontal(int paddingHorizontal) {
        this.paddingHorizontal = paddingHorizontal;
    }

    public void setMarginVertical(int marginVertical) {
        this.marginVertical = marginVertical;
    }

    /**
     * Moves back to the start point and forgets the size drawn so far.
     */
    public void resetPosition() {
        x = startX;
        y = startY;
        currentWidth = startX;
        currentHeight = startY;
    }

    /**
     * Continues at the start of the next row.
     */
    public void newLine() {
        x = startX;
        y += cellHeight + marginVertical;
    }

    /** @return the right edge of the widest row drawn */
    public int getCurrentWidth() {
        return currentWidth;
    }

    /** @return the lower edge of the lowest row drawn */
    public int getCurrentHeight() {
        return currentHeight;
    }

    public void drawRowHead(Graphics2D g2, String text) {
        draw(g2, text, rowHeadTextWidth + 2 * paddingHorizontal);
    }

    public void drawColumnHead(Graphics2D g2, String text) {
        draw(g2, text, getCellWidth());
    }

    public void drawCell(Graphics2D g2, String text, int span) {
        draw(g2, text, span * getCellWidth());
    }

    private int getCellWidth() {
        return cellTextWidth + 2 * paddingHorizontal;
    }

    private void draw(Graphics2D g2, String text, int width) {
        Color color = g2.getColor();
        g2.setColor(g2.getBackground());
        g2.fillRect(x, y, width, cellHeight);
        g2.setColor(color);
        g2.drawRect(x, y, width, cellHeight);

        List<String> lines = wrap(text, width - 2 * paddingHorizontal);
        int textY = y + (cellHeight - lines.size() * fm.getHeight()) / 2 + fm.getAscent();
        for (String line : lines) {
            g2.drawString(line, x + (width - fm.stringWidth(line)) / 2, textY);
            textY += fm.getHeight();
        }

        x += width;
        currentWidth = Math.max(currentWidth, x + 1);
        currentHeight = Math.max(currentHeight, y + cellHeight + 1);
    }

    private List<String> wrap(String text, int width) {
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.split(" ")) {
            String candidate = line.isEmpty() ? word : line + " " + word;
            if (line.isEmpty() || fm.stringWidth(candidate) <= width) {
                line = candidate;
            } else {
                lines.add(line);
                line = word;
            }
        }
        lines.add(line);
        return lines;
    }
}
