/*
 * Shows the screenshots of one marker in an undecorated dialog, with one list row per screenshot
 * that has a non-empty path and the selected image in a label beside the list. The constructor
 * builds the generated layout and hands the content panel to tmSimpleStylePanel with a fixed ratio
 * and a resize area. It then fills imagePaths and swaps in a list model backed by it. Selecting a
 * row loads the file from disk, scales it to the label's current size and changes the dialog width
 * so the label matches the image's aspect ratio; resizing the dialog only rescales. ESC in any
 * component hides and disposes the dialog.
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
 * Preview dialog for the screenshots of a marker.
 */
public class ImagePreviewDialog extends javax.swing.JDialog {

    /**
     * Pairs a camera index with an image path; index is the camera number taken from the
     * screenshot, not the list row, and is shown to the user as index + 1.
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
     * Screenshots with a usable path, in input order; list row i maps to element i, which both
     * event handlers and adjustDialogSize rely on.
     */
    private final List<IntStringPair> imagePaths = new ArrayList<>();
    
    /**
     * Constructs dialog for preview of screenshots.
     * @param parent parent frame
     * @param modal true if modal
     * @param images list of screenshots
     * @param index marker index of screenshots
     */
    public ImagePreviewDialog(java.awt.Frame parent, boolean modal, List<MarkerScreenshot> images, long index) {
        super(parent, modal);
        
        int defaultWidth = 600;
        int defaultHeight = 450;
        
        // With an explicit preferred size, the pack() at the end of initComponents produces 600 x
        // 450 whatever the children prefer; adjustDialogSize later changes only the width.
        super.setPreferredSize(new Dimension(defaultWidth, defaultHeight));
        super.setUndecorated(true);
        initComponents();

        // Must come after initComponents, which creates tmSimpleStylePanel and
        // previewContentPanel.
        tmSimpleStylePanel.setFixedRatio(true);
        tmSimpleStylePanel.setContentPanel(previewContentPanel);
        tmSimpleStylePanel.setTopLevelWindow(this);
        tmSimpleStylePanel.displayResizeArea(true);

        // The marker index is passed as a message argument into the bundle text.
        titleLabel.setText(NbBundle.getMessage(ImagePreviewDialog.class, "ImagePreviewDialog.titleLabel.text", index));
        for (int i = 0 ; i < images.size() ; i++) {
            // only consider non-empty paths
            if (images.get(i).getPath() != null && !images.get(i).getPath().isEmpty()) {
                // Screenshots with a null or empty path are dropped, so there can be fewer rows
                // than inputs; if only cameras 0 and 2 are kept, the rows read camera 1 and camera
                // 3.
                imagePaths.add( new IntStringPair(images.get(i).getCamIndex(), images.get(i).getPath()) );
            }
        }
        
        // initialize size for first image
        if (!imagePaths.isEmpty()) {
            // Runs before the dialog is shown, using the label size left by pack(); with no images
            // the dialog keeps 600 x 450.
            adjustDialogSize(0);
        }
        
        // Replaces the placeholder model from initComponents; size and row labels are read live
        // from imagePaths.
        screenshotList.setModel(new DefaultListModel() {

            @Override
            public int getSize() {
                return imagePaths.size();
            }

            @Override
            public Object getElementAt(int index) {
                // Returns null for a row past the end instead of letting imagePaths throw.
                if (index >= imagePaths.size()) {
                    return null;
                }
                return NbBundle.getMessage(ImagePreviewDialog.class, "ImagePreviewDialog.cameraLabel.text", imagePaths.get(index).index + 1);
            }

        });
        
        // select first camera when dialog is displayed
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Queued on the event thread so the selection, and the valueChanged handler that
                // loads the first image, run after construction; with an empty list JList ignores
                // index 0 and nothing is selected.
                screenshotList.setSelectedIndex(0);
            }
          });
        
        // close dialog on ESC
        KeyAdapter closeListener = new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                if (KeyEvent.VK_ESCAPE == evt.getKeyCode()) {
                    // The listener sits on every component, so ESC works wherever the focus is.
                    setVisible(false);
                    dispose();
                }
            }
        };
        // Called after initComponents so every generated component exists; components added later
        // would not get the listener.
        addKeyListenerRecursive(this, closeListener);
    }

    /**
     * Adds key listener recursively.
     * @param component base component
     * @param keyListener key listener
     */
    private void addKeyListenerRecursive(Component component, KeyListener keyListener) {
        // Depth-first: the component itself, then each child, so the whole tree under the dialog
        // shares one listener instance.
        component.addKeyListener(keyListener);
        if (component instanceof Container) {
            Container container = (Container)component;
            for (Component subComponent : container.getComponents()) {
                addKeyListenerRecursive(subComponent, keyListener);
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        previewContentPanel = new javax.swing.JPanel();
        previewLabel = new javax.swing.JLabel();
        titleLabel = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        screenshotList = new javax.swing.JList();
        tmSimpleStylePanel = new de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStylePanel();

        previewContentPanel.setPreferredSize(new java.awt.Dimension(400, 300));

        org.openide.awt.Mnemonics.setLocalizedText(previewLabel, org.openide.util.NbBundle.getMessage(ImagePreviewDialog.class, "ImagePreviewDialog.previewLabel.text")); // NOI18N
        // A 1 x 1 minimum keeps the current icon from setting a floor on how far the label can
        // shrink.
        previewLabel.setMinimumSize(new java.awt.Dimension(1, 1));

        org.openide.awt.Mnemonics.setLocalizedText(titleLabel, org.openide.util.NbBundle.getMessage(ImagePreviewDialog.class, "ImagePreviewDialog.titleLabel.text")); // NOI18N

        // Placeholder rows for the form editor; the constructor replaces this model.
        screenshotList.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Kamera #1", "Kamera #2", "Kamera #3" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Single selection keeps getSelectedIndex meaningful for the handlers below.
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

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(10, 10));
        // Every resize, including the one caused by pack() in adjustDialogSize, rescales the
        // current image.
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

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void screenshotListValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_screenshotListValueChanged
        // A value of -1 means the selection was cleared. The file is reloaded on each change, not
        // cached. getScaledInstance stretches the image to the label's exact width and height, so
        // the picture is distorted until the label matches its ratio. The resize from the
        // following adjustDialogSize then rescales it at the corrected size.
        int index = screenshotList.getSelectedIndex();
        if (index != -1) {
            Image image = new ImageIcon(imagePaths.get(index).path).getImage().getScaledInstance(previewLabel.getWidth(), previewLabel.getHeight(), Image.SCALE_DEFAULT);
            previewLabel.setIcon(new ImageIcon(image));
            adjustDialogSize(index);
        }
    }//GEN-LAST:event_screenshotListValueChanged

    private void formComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
        int index = screenshotList.getSelectedIndex();
        if (index != -1) {
            // Only rescales and does not call adjustDialogSize, so a size the user drags to is
            // kept.
            Image image = new ImageIcon(imagePaths.get(index).path).getImage().getScaledInstance(previewLabel.getWidth(), previewLabel.getHeight(), Image.SCALE_DEFAULT);
            previewLabel.setIcon(new ImageIcon(image));
        }
    }//GEN-LAST:event_formComponentResized

    /**
     * Adjusts dialog size depending on the image dimensions.
     * @param imageIndex index of the screenshot
     */
    private void adjustDialogSize(int imageIndex) {
        // Returns early for an index past the end, e.g. 0 when no screenshot had a path.
        if (imageIndex >= imagePaths.size()) {
            return;
        }
        validate(); // make sure the preview labels have correct size
        ImageIcon icon = new ImageIcon(imagePaths.get(imageIndex).path);
        // If the file cannot be read, ImageIcon reports -1 for both sides and the ratio becomes 1.
        double imgRatio = (double)icon.getIconWidth() / (double)icon.getIconHeight();
        // Width the label would need at its current height; e.g. a 300 x 200 label and an 800 x
        // 600 image give 266, so diff is -34 and a 600 wide dialog becomes 566.
        int newWidth = (int)((double)previewLabel.getHeight() * imgRatio);
        int diff = newWidth - previewLabel.getWidth();
        // adjust outer container
        int curHeight = super.getSize().height;
        int curWidth = super.getSize().width;
        // Keeps the current height and moves the preferred width by diff; pack() applies it and
        // fires componentResized.
        super.setPreferredSize(new Dimension(curWidth + diff, curHeight));
        pack();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel previewContentPanel;
    private javax.swing.JLabel previewLabel;
    private javax.swing.JList screenshotList;
    private javax.swing.JLabel titleLabel;
    private de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStylePanel tmSimpleStylePanel;
    // End of variables declaration//GEN-END:variables
}
