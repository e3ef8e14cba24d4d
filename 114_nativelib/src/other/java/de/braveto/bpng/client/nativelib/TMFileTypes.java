/*
 * Sorts files into a fixed set of kinds, gives each kind a display label and an icon, and sends a
 * file to a registered client action. doDefaultActionForType first logs the request using the
 * label. It then maps the kind to an action category and searches the global Lookup for
 * TMClientAction instances. The first instance whose type matches that category opens the file.
 * CONFIG_FRAGMENT and INVALID have no category, so they return false without querying the Lookup.
 */
package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.io.File;
import java.util.Collection;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public class TMFileTypes {
    
    public static enum FILETYPES {
        DATA,
        DATA_TSL,
        CONFIG,
        CONFIG_TSL,
        CONFIG_FRAGMENT,
        TMT,
        BUGREPORT,
        BUGREPORT_TSL,
        BUGREPORT_WITH_DATA,
        INVALID;
        
        /**
         * Grouped kinds share a label, so DATA and DATA_TSL both yield "offline data". INVALID and
         * any unlisted constant fall to the default "invalid".
         */
        String getName () {
            switch (this) {
            case DATA:
            case DATA_TSL:
                return "offline data";
            case CONFIG:
            case CONFIG_TSL:
            case CONFIG_FRAGMENT:
                return "configuration file";
            case TMT:
                return "tmt file";
            case BUGREPORT:
                return "bug reporter";
            case BUGREPORT_TSL:
                return "bug reporter TSL";
            case BUGREPORT_WITH_DATA:
                return "bug reporter with trace files";
            default:
                return "invalid";
            }
        }
        
        /**
         * Icons are grouped more coarsely than labels: all three bug report kinds share one image,
         * and INVALID falls through to the folder icon.
         */
        public Image getImage () {
            switch (this) {
            case DATA:
            case DATA_TSL:
                return ImageGetter.getImage("package_blue.png");
            case CONFIG:
            case CONFIG_TSL:
            case CONFIG_FRAGMENT:
                return ImageGetter.getImage("konfiguration16x16.png");
            case TMT:
                return ImageGetter.getImage("tmtIcon.png");
            case BUGREPORT:
            case BUGREPORT_TSL:
            case BUGREPORT_WITH_DATA:
                return ImageGetter.getImage("fehlerreport16x16.png");
            default:
                return ImageGetter.getImage("folder.png");
            }
        }
    }
    
    private final static Logger LOG = Logger.getLogger("imageexplorer.customfiletypes");
    
    /**
     * Both arguments are dereferenced while the log message is built, so a null type or file
     * throws before any lookup happens.
     */
    public static boolean doDefaultActionForType(FILETYPES type, File file) {
        final String message = "Action request on " + file.getName() + ", which is of type \"" +
                type.getName() + "\"";
        LOG.info(message);
        
        // The value stays null for CONFIG_FRAGMENT and INVALID because they reach the empty
        // default branch, and that skips the lookup below.
        TMClientAction.TMClientActionType actionType = null;
        switch (type) {
        case DATA:
        case DATA_TSL:
            actionType = TMClientAction.TMClientActionType.CONVERSION;
            break;
        case CONFIG:
        case CONFIG_TSL:
            actionType = TMClientAction.TMClientActionType.CONFIG;
            break;
        case TMT:
            actionType = TMClientAction.TMClientActionType.TMT;
            break;
        case BUGREPORT:
        case BUGREPORT_TSL:
        case BUGREPORT_WITH_DATA:
            actionType = TMClientAction.TMClientActionType.BUGREPORT;
            break;
        default:
            break;
        }
        
        if (actionType != null) {
            final Collection<? extends TMClientAction> openActions =
                    Lookup.getDefault().lookupAll(TMClientAction.class);
            // The first action in Lookup order with a matching type decides the result, so later
            // matching actions are never tried.
            for (TMClientAction action : openActions) {
                if (action.getType() == actionType) {
                    return action.open(file, type);
                }
            }
        }
        // Reached when no category applies or when no registered action has the matching type.
        return false;
    }
}
