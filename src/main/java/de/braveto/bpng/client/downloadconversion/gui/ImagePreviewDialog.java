/*
 * Shows the screenshots of a marker or defect as a list of camera entries and previews the
 * selected one, scaled into a label. The constructor keeps only screenshots that have a path, in
 * imagePaths, and the list model reads its size and row text straight from that list, so a list
 * row and an imagePaths entry share one index. Selecting a row loads the image from its path,
 * scales it to the label and widens or narrows the dialog to fit the image's aspect ratio.
 * Resizing the window rescales the current image, and releasing Escape in any component closes and
 * disposes the dialog.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.MarkerScreenshot;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.openide.util.NbBundle;

/**
 * Displays screenshots within a marker or defect.
 * 
 */
public class ImagePreviewDialog extends javax.swing.JDialog {

    /**
     * Pairs a screenshot's camera index with its file path; the camera index is used only for the
     * row text.
     */
    private class IntStringPair {
        public int index;
        public String path;
        public IntStringPair(int index, String path) {
            this.index = index;
            this.path = path;
        }
    }

    /**
     * Same order as the input list, minus screenshots with a null or empty path; position i here
     * is row i of screenshotList.
     */
    private final List<IntStringPair> imagePaths = new ArrayList<IntStringPair>();
    
    /**
     * Construct a new image preview dialog.
     * @param parent Parent frame.
     * @param modal Modality of the dialog.
     * @param images The list of screenshots of the marker or defect.
     * @param index ID of the marker/defect.
     * @param testDrive Specify if the parameter index represents a defect ({@code true}) or marker ({@code false}).
     */
    public ImagePreviewDialog(java.awt.Frame parent, boolean modal, List<MarkerScreenshot> images, long index, boolean testDrive) {
        super(parent, modal);

        int defaultWidth = 600;
        int defaultHeight = 450;
        // pack() at the end of initComponents uses this preferred size, so the dialog opens at
        // 600x450 rather than the 400x300 the layout would give.
        super.setPreferredSize(new Dimension(defaultWidth, defaultHeight));

        // Must come before initComponents, because its pack() makes the dialog displayable and
        // decoration can no longer be changed after that.
        super.setUndecorated(true);

        initComponents();
        tmSimpleStylePanel.setFixedRatio(true);
        tmSimpleStylePanel.setContentPanel(previewContentPanel);
        tmSimpleStylePanel.setTopLevelWindow(ImagePreviewDialog.this);
        tmSimpleStylePanel.displayResizeArea(true);

        // testDrive picks the defect or the marker message key, and index fills the message's
        // argument.
        if (testDrive)
            titleLabel.setText(NbBundle.getMessage(ImagePreviewDialog.class, "ImagePreviewDialog.defectTitleLabel.text", index));
        else
            titleLabel.setText(NbBundle.getMessage(ImagePreviewDialog.class, "ImagePreviewDialog.markerTitleLabel.text", index));

        for (int i=0; i < images.size(); i++) {
            // Screenshots without a path get no row, so the list can have fewer rows than images.
            if (images.get(i).getPath() != null && !images.get(i).getPath().isEmpty())
                imagePaths.add(new IntStringPair(images.get(i).getCamIndex(), images.get(i).getPath()));
        }
        // Sizes the dialog for the first image up front; skipped when no image is left.
        if (!imagePaths.isEmpty())
            adjustDialogSize(0);

        // Replaces the fixed three-row model set in initComponents. Row text adds one to the
        // camera index, so camera index 0 is listed as camera 1.
        screenshotList.setModel(new DefaultListModel() { 
            public int getSize() { return imagePaths.size(); }
            public Object getElementAt(int index) { 
                // An index past the end gives null instead of an exception.
                if (index >= imagePaths.size())
                    return null;
                return NbBundle.getMessage(ImagePreviewDialog.class, "ImagePreviewDialog.cameraLabel.text", imagePaths.get(index).index+1);
            }
        });

        // Selecting row 0 fires the selection listener, which loads, scales and sizes for the
        // first image; running it later on the event thread lets the constructor finish first.
        // With no rows, JList ignores the call.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                screenshotList.setSelectedIndex(0);
            }
        });

        // Key events reach only the focused component, so this listener has to be on every
        // component to catch Escape wherever the focus is.
        KeyAdapter closeListener = new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if(java.awt.event.KeyEvent.VK_ESCAPE == evt.getKeyCode()) {
                    setVisible(false);
                    dispose();
                }
            }
        };
        // Only components that exist now get the listener.
        addKeyListenerRecursive(this, closeListener);
    }

    /**
     * Adds the listener to the component itself, then walks its children depth-first.
     */
    private void addKeyListenerRecursive(Component component, KeyListener keyListener) {
        component.addKeyListener(keyListener);
        if (component instanceof Container) {
            Container c = (Container) component;
            for (Component sub : c.getComponents())
                addKeyListenerRecursive(sub, keyListener);
        }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        previewContentPanel = new javax.swing.JPanel();
        previewLabel = new javax.swing.JLabel();
        titleLabel = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        screenshotList = new javax.swing.JList<String>();
        tmSimpleStylePanel = new de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStylePanel();

        previewContentPanel.setPreferredSize(new java.awt.Dimension(400, 300));

        // Mnemonics takes the displayed text and any mnemonic marker from the localized string.
        org.openide.awt.Mnemonics.setLocalizedText(previewLabel, org.openide.util.NbBundle.getMessage(ImagePreviewDialog.class, "ImagePreviewDialog.previewLabel.text")); // NOI18N
        previewLabel.setMinimumSize(new java.awt.Dimension(1, 1));

        // Passes no message argument; the constructor sets the real title afterwards.
        org.openide.awt.Mnemonics.setLocalizedText(titleLabel, org.openide.util.NbBundle.getMessage(ImagePreviewDialog.class, "ImagePreviewDialog.markerTitleLabel.text")); // NOI18N

        screenshotList.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Kamera #1", "Kamera #2", "Kamera #3" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // One selected row at a time, so getSelectedIndex names the single image to preview.
        screenshotList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        screenshotList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                screenshotListValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(screenshotList);

        javax.swing.GroupLayout previewContentPanelLayout = new javax.swing.GroupLayout(previewContentPanel);
        previewContentPanel.setLayout(previewContentPanelLayout);
        previewContentPanelLayout.setHorizontalGroup(
            previewContentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(previewContentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(previewContentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(previewContentPanelLayout.createSequentialGroup()
                        .addComponent(titleLabel)
                        .addGap(0, 261, Short.MAX_VALUE))
                    .addGroup(previewContentPanelLayout.createSequentialGroup()
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(previewLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        previewContentPanelLayout.setVerticalGroup(
            previewContentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(previewContentPanelLayout.createSequentialGroup()
                .addComponent(titleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(previewContentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(previewLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Closing from the window system disposes the dialog, the same end as Escape.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(10, 10));
        // Every size change, including those caused by adjustDialogSize, rescales the current
        // image.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(tmSimpleStylePanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(tmSimpleStylePanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
        );

        // Sizes the dialog from the preferred size the constructor set before calling this method.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void screenshotListValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_screenshotListValueChanged
        // -1 means nothing is selected, and then the preview is left as it is.
        int index = screenshotList.getSelectedIndex();
        if (index != -1) {
            // The image is read from its path again on each selection and scaled to the label's
            // exact width and height, without regard to its own ratio; the later resize brings the
            // label close to that ratio.
            Image image = new ImageIcon(imagePaths.get(index).path).getImage().getScaledInstance(previewLabel.getWidth(), previewLabel.getHeight(), Image.SCALE_DEFAULT);
            previewLabel.setIcon(new ImageIcon(image));
            // Changing the dialog width here fires componentResized, which rescales the image to
            // the label's new size.
            adjustDialogSize(index);
        }
    }//GEN-LAST:event_screenshotListValueChanged

    private void formComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
        int index = screenshotList.getSelectedIndex();
        if (index != -1) {
            // Only rescales and does not resize the dialog, so a resize never triggers another
            // resize.
            Image image = new ImageIcon(imagePaths.get(index).path).getImage().getScaledInstance(previewLabel.getWidth(), previewLabel.getHeight(), Image.SCALE_DEFAULT);
            previewLabel.setIcon(new ImageIcon(image));
        } 
    }//GEN-LAST:event_formComponentResized

    /**
     * Adjust the dialog size to an appropriate size.
     * @param imageIndex The index of the last displayed image.
     */
    private void adjustDialogSize(int imageIndex) {
        // An index without an entry leaves the size unchanged.
        if (imageIndex >= imagePaths.size())
            return;
        // Lays the dialog out first so previewLabel's width and height match the current dialog
        // size.
        validate();

        ImageIcon icon = new ImageIcon(imagePaths.get(imageIndex).path);
        // Example: an 800x600 image gives a ratio of 1.333; with the label 300 high the new width
        // is 400, and a label 350 wide gives diff = 50.
        double imgRatio = (double)icon.getIconWidth()/(double)icon.getIconHeight();
        int newWidth = (int)(previewLabel.getHeight() * imgRatio);
        int diff = newWidth - previewLabel.getWidth();

        int curHeight = super.getSize().height;
        int curWidth = super.getSize().width;

        // Only the width changes, by diff (50 wider in the example); the height stays as it is,
        // and pack() applies the new size.
        super.setPreferredSize(new Dimension(curWidth + diff, curHeight)); 
        pack();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel previewContentPanel;
    private javax.swing.JLabel previewLabel;
    private javax.swing.JList<String> screenshotList;
    private javax.swing.JLabel titleLabel;
    private de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStylePanel tmSimpleStylePanel;
    // End of variables declaration//GEN-END:variables
}
