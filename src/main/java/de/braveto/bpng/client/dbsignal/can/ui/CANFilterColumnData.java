package de.braveto.bpng.client.dbsignal.can.ui;

/**
 * Heading of one column of the CAN filter table: title, preferred width and alignment (a
 * {@link javax.swing.SwingConstants} value).
 */
public class CANFilterColumnData {

    private final String title;
    private final int width;
    private final int alignment;

    /**
     * All three values are fixed at construction; the class has no setters.
     */
    public CANFilterColumnData(String title, int width, int alignment) {
        this.title = title;
        this.width = width;
        this.alignment = alignment;
    }

    public String getTitle() {
        return title;
    }
}
