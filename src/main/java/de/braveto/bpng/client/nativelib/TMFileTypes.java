/*
 * Defines the kinds of client files, each with a debug name and an icon, and opens a file by its
 * kind. doDefaultActionForType maps a FILETYPE to a TMClientActionType. It then searches the
 * TMClientAction instances registered in the default Lookup and delegates to the first one whose
 * getType matches. Kinds without a mapped action type make the method return false without
 * consulting the Lookup.
 */
package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.io.File;
import java.util.Collection;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public class TMFileTypes {

    /**
     * This logs one info line for every default-action request.
     */
    private static final Logger LOG = Logger.getLogger("imageexplorer.customfiletypes");

    public enum FILETYPE {

        DATA, CONFIG, CONFIG_TSL, CONFIG_FRAGMENT, TMT, BUGREPORT, BUGREPORT_TSL, BUGREPORT_WITH_DATA, INVALID;

		/**
         * @return the name of this filetype, used for description/debug messages
         */
        String getName() {
            // The three configuration kinds share one name, and INVALID falls through to the same
            // text as the default branch.
            switch (this) {
                case DATA:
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
                case INVALID:
                default:
                    return "invalid";
            }
        }

        public Image getImage() {
            // All bug-report kinds share one icon, while INVALID and any unlisted kind fall to the
            // folder icon.
            switch (this) {
                case DATA:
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

    /**
     * Opens the file with the first registered {@link TMClientAction} whose
     * type corresponds to the passed file type.
     *
     * @param type the type of the file
     * @param file the file to open
     * @return the result of the action's open, or false if no action handles
     * the type
     */
    public static boolean doDefaultActionForType(FILETYPE type, File file) {
        // The file must be non-null, since its name is read before any type check.
        final String message = "Action request on " + file.getName() + ", which is of type \"" + type.getName() + "\"";
        LOG.info(message);

        // This stays null for CONFIG_FRAGMENT and INVALID, which skips the Lookup search and
        // yields false.
        TMClientAction.TMClientActionType actionType = null;

        switch (type) {
            case DATA:
                actionType = TMClientAction.TMClientActionType.CONVERSION;
                break;
            // For example, a CONFIG_TSL file is routed to the same CONFIG action as a plain
            // configuration, and that action receives the original type.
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
            case CONFIG_FRAGMENT:
            default:
                break;
        }
        if (actionType != null) {
            // Only the first matching action in Lookup order is used, and its open result is
            // returned even when false. No later action of the same type is tried.
            Collection<? extends TMClientAction> openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
            for (TMClientAction action : openActions) {
                if (action.getType() == actionType) {
                    return action.open(file, type);
                }
            }
        }

        // This is reached when the type has no mapping or no registered action has the mapped
        // type.
        return false;
    }
}
