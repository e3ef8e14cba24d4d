package de.braveto.bpng.client.images;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import org.openide.util.ImageUtilities;

/**
 * Loads images and icons and scales them if necessary.
 * 
 */
public class ImageGetter {

    /**
     * Missing images are logged at SEVERE rather than thrown, so a bad name shows up only in the
     * log.
     */
    private static final Logger LOG = Logger.getLogger(ImageGetter.class.getName());

        /**
     * Load image resource, assume its already scaled
     *
     * @param img Filename of the image
     * @return a scaled image
     */
    public static Image getImage(String img) {
        return loadImage(img);
    }
    
     /**
     * Load icon resource, assume its already scaled
     *
     * @param img Filename of the icon resource
     * @return a scaled image icon
     */
    public static ImageIcon getIcon(String img) {
        return new ImageIcon(loadImage(img));
    }
    
    /**
     * Load image resource and scale it to the given width and height
     *
     * @param img Filename of the image
     * @param width Width of the requested image
     * @param height Height of the requested image
     * @return a scaled image
     */
    public static Image getScaledImage(String img, int width, int height) {
        // getScaledInstance scales lazily and returns a new Image each call; nothing is cached
        // here, so repeated calls rescale every time.
        return loadImage(img).getScaledInstance(width, height, Image.SCALE_DEFAULT);
    }
    
     /**
     * Load icon resource and scale it to the given width and height
     *
     * @param img Filename of the image
     * @param width Width of the requested image
     * @param height Height of the requested image
     * @return a scaled image icon
     */
    public static ImageIcon getScaledIcon(String img, int width, int height) {
        return new ImageIcon(loadImage(img).getScaledInstance(width, height, Image.SCALE_DEFAULT));
    }
    
    private static Image loadImage(String fileName){
        // The name is resolved relative to this package's resource folder, so pass a bare file
        // name such as "open.png", not a path with a leading slash.
        Image result = ImageUtilities.loadImage("de/braveto/bpng/client/images/" + fileName);
        if (result == null){
            LOG.log(Level.SEVERE, "Image not found: {0}", fileName);
            // Fallback so callers never receive null: a blank 16x16 RGB image lets getIcon and the
            // scaling methods proceed without a NullPointerException, at the cost of showing a
            // black square.
            return new BufferedImage(16,16,BufferedImage.TYPE_INT_RGB);
        }
        return result;
        
    }
}
