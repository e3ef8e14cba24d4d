/*
 * Shows an undecorated dialog where the user picks one of several image files from a list, and
 * displays the chosen image scaled to the preview label. The constructor skips null or empty paths
 * but keeps each path's position in the given list, so the list labels keep their original
 * numbering. Choosing an entry loads and scales the image. It then changes the dialog width so
 * that the label's shape matches the image's aspect ratio at the current label height. Resizing
 * the window only rescales the selected image, so the resize handler never triggers another
 * resize.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStylePanel;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ImagePreviewDialog extends javax.swing.JDialog {
	private static final String bundlePath = "de/braveto/bpng/client/downloadconversion/gui/Bundle";
    
    /**
     * Pairs a usable image path with its position in the constructor's list, so gaps left by
     * skipped entries still show in the list labels.
     */
    private class IntStringPair{
        public int index;
        public String path;
        
        public IntStringPair(int index, String path){
            this.index = index;
            this.path = path;
        }
    }
    
    /**
     * Holds only the usable paths, in their original order; a JList position is an index into this
     * list, not into the constructor's list.
     */
    private ArrayList<IntStringPair> imagePaths = new ArrayList<IntStringPair>();
    private JScrollPane jScrollPane1;
    private JPanel previewContentPanel;
    private JLabel previewLabel;
    private JList screenshotList;
    private JLabel titleLabel;
    private TMSimpleStylePanel tmSimpleStylePanel;
    
    /**
     * The index argument is only used in the title after "#". For images ["a.png", "", "c.png"]
     * the list shows two entries numbered #1 and #3, and position 1 in the list maps to "c.png".
     */
    public ImagePreviewDialog(java.awt.Frame parent, boolean modal, ArrayList<String> images, long index) {
        super(parent, modal);

        int defaultWidth = 600;
        int defaultHeight = 450;
        // The pack() call at the end of initComponents sizes the window to this preferred size of
        // 600 by 450.
        super.setPreferredSize(new Dimension(defaultWidth, defaultHeight));
        super.setUndecorated(true);

        // Must run before the style panel calls below, because it creates tmSimpleStylePanel and
        // previewContentPanel.
        initComponents();

        tmSimpleStylePanel.setFixedRatio(true);
        tmSimpleStylePanel.setContentPanel(previewContentPanel);
        tmSimpleStylePanel.setTopLevelWindow(this);
        tmSimpleStylePanel.displayResizeArea(true);
        
        titleLabel.setText(ResourceBundle.getBundle(bundlePath).getString("IMAGE_PREVIEW_TITLE")+" #"+index);
        
        for(int i = 0; i < images.size(); i++){
            
            if(images.get(i) != null && !images.get(i).isEmpty()){
                imagePaths.add(new IntStringPair(i, images.get(i)));
            }

        }
        
        // The first size adjustment uses the first usable image; with no usable paths it is
        // skipped.
        if(imagePaths.size() != 0){
            adjustDialogSize(0);
        }
        
        // Replaces the placeholder model from initComponents. Both methods read imagePaths
        // directly instead of stored elements, and each label is the bundle's CAMERA text, "#",
        // and the original index plus one.
        screenshotList.setModel(new DefaultListModel(){
            
            @Override
            public int getSize() {return imagePaths.size();}

            @Override
            public Object getElementAt(int index) {
                
                // Returns null for any position past the end of imagePaths instead of throwing.
                if(index >= imagePaths.size()) return null;
                
                return ResourceBundle.getBundle(bundlePath).getString("CAMERA")+" #"+(imagePaths.get(index).index +1);
            }
        });
        
        /* That is done to show the first image. */
        SwingUtilities.invokeLater(new Runnable() {
            // Runs later on the event dispatch thread, after the constructor has returned. The
            // selection event reaches screenshotListValueChanged, which shows the first image and
            // adjusts the width; with an empty list nothing gets selected.
            public void run() {
                screenshotList.setSelectedIndex(0);             
            }
        });
        
    }

    @SuppressWarnings("unchecked")
    private void initComponents(){
        previewContentPanel = new JPanel();
        previewLabel = new JLabel();
        titleLabel = new JLabel();
        jScrollPane1 = new JScrollPane();
        screenshotList = new JList<>();
        tmSimpleStylePanel = new TMSimpleStylePanel();

        // The content panel's preferred size of 400 by 300 is the starting point for the layout
        // inside the style panel.
        previewContentPanel.setPreferredSize(new Dimension(400, 300));

        org.openide.awt.Mnemonics.setLocalizedText(previewLabel, org.openide.util.NbBundle.getMessage(ImagePreviewDialog.class, "ImagePreviewDialog.previewLabel.text")); // NOI18N
        // A 1 by 1 minimum lets the layout shrink the label below the size of its current icon, so
        // a large scaled image cannot hold the label at its old size.
        previewLabel.setMinimumSize(new Dimension(1, 1));

        org.openide.awt.Mnemonics.setLocalizedText(titleLabel, org.openide.util.NbBundle.getMessage(ImagePreviewDialog.class, "ImagePreviewDialog.titleLabel.text")); // NOI18N

        // Placeholder entries only; the constructor replaces this model with one backed by
        // imagePaths.
        screenshotList.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Kamera #1", "Kamera #2", "Kamera #3" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Single selection makes getSelectedIndex name the one image that both handlers load.
        screenshotList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        screenshotList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                screenshotListValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(screenshotList);

        GroupLayout previewContentPanelLayout = new GroupLayout(previewContentPanel);
        previewContentPanel.setLayout(previewContentPanelLayout);
        // Horizontally, the title sits on its own row and the list keeps a fixed width of 72,
        // while the preview label takes all the remaining width.
        previewContentPanelLayout.setHorizontalGroup(
            previewContentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(previewContentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(previewContentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(previewContentPanelLayout.createSequentialGroup()
                        .addComponent(titleLabel)
                        .addGap(0, 261, Short.MAX_VALUE))
                    .addGroup(previewContentPanelLayout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(previewLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the list and label share the height below the title and grow with the panel.
        previewContentPanelLayout.setVerticalGroup(
            previewContentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(previewContentPanelLayout.createSequentialGroup()
                .addComponent(titleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(previewContentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(previewLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE))
                .addContainerGap())
        );

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(10, 10));
        // Every size change, including those caused by pack() in adjustDialogSize, rescales the
        // selected image to the label's new size.
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The content pane holds only the style panel, stretched in both directions.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tmSimpleStylePanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tmSimpleStylePanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
        );

        pack();
    }                     

    /**
     * The JList position maps straight into imagePaths. The image is first scaled to the label's
     * current size without keeping its ratio. adjustDialogSize then corrects the width, and the
     * resulting resize event rescales the image to the corrected label.
     */
    private void screenshotListValueChanged(ListSelectionEvent evt) {
        
        int index = screenshotList.getSelectedIndex();
        
        if(index != -1){
            /* The ImageIcon does not give us the possibility to force it to scale the image to a specific size. So I am getting the image and scale it. */
            Image image = (new ImageIcon(imagePaths.get(index).path)).getImage();
            image = image.getScaledInstance(previewLabel.getWidth(), previewLabel.getHeight(), Image.SCALE_DEFAULT);
            previewLabel.setIcon(new ImageIcon(image));
            
            adjustDialogSize(index);
        }
    }                                         

    /**
     * Repeats the load and scale steps but leaves the dialog size alone, so this handler does not
     * start a new resize itself.
     */
    private void formComponentResized(ComponentEvent evt) {                                      
        
        int index = screenshotList.getSelectedIndex();
        
        if(index != -1){
            Image image = (new ImageIcon(imagePaths.get(index).path)).getImage();
            image = image.getScaledInstance(previewLabel.getWidth(), previewLabel.getHeight(), Image.SCALE_DEFAULT);
            previewLabel.setIcon(new ImageIcon(image));
        }
    }                                     

    /**
     * Computes the label width that would match the image ratio at the current label height, and
     * changes the dialog width by the difference. Example: label 350 by 300 and image 640 by 480
     * give a ratio of 1.333, a new width of 400 and a diff of 50, so a 600-wide dialog becomes 650
     * wide at the same height.
     */
    private void adjustDialogSize(int imageIndex){
        
        // Returns early for a position past the end of imagePaths, for example when the list is
        // empty.
        if(imageIndex >= imagePaths.size()) return;
        
        /* Here it is important to have validate() since otherwise the height of the previewLabel will not be updated, 
           and height of the same we use to calculate the new width for the diaolog. */
        validate();
        
        ImageIcon icon = new ImageIcon(imagePaths.get(imageIndex).path);
        double imgRatio = (double)icon.getIconWidth()/(double)icon.getIconHeight();
        
        int newWidth = (int)(previewLabel.getHeight()*imgRatio);
        int diff =  newWidth - previewLabel.getWidth() ;
        
        int curHeight = super.getSize().height;
        int curWidth = super.getSize().width;
        
        // Only the width changes; the current height is kept as it is.
        super.setPreferredSize(new Dimension(curWidth+diff, curHeight));
        pack();
    }
}
