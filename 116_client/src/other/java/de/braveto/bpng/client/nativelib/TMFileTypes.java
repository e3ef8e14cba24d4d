/*
 * Keeps a display identifier, name and icon for each file type in parallel arrays read by the
 * enum's ordinal, and routes a default open request for a file to a client action found through
 * the global Lookup. The arrays must keep the enum's constant order and length, or the accessors
 * return the wrong entry or throw.
 */
package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.io.File;
import java.util.Collection;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public class TMFileTypes {
	
	/**Enumeration of all supported file types*/
	public enum FILETYPES {DATA, DATA_TSL, CONFIG, CONFIG_TSL, CONFIG_FRAGMENT, TMT, BUGREPORT, BUGREPORT_TSL, INVALID};
	
	// indexed by FILETYPES ordinal
	private static String[] IDENTIFIERS = {"data", "data", "config", "config", "config", "tmt", "bugreport", "bugreport", "invalid"};
	private static String[] NAMES = {
		"offline data", 
		"offline data", 
		"configuration file", 
		"configuration file", 
		"configuration file", 
		"tmt file", 
		"bug reporter", 
		"bug reporter", 
		"invalid"};
	/**
	 * Images are loaded once, when the class is initialized; INVALID gets the folder image.
	 */
	private static Image[] ICONS = {	
		ImageGetter.getImage("package_blue.png"), 
		ImageGetter.getImage("package_blue.png"), 
		ImageGetter.getImage("konfiguration16x16.png"), 
		ImageGetter.getImage("konfiguration16x16.png"), 
		ImageGetter.getImage("konfiguration16x16.png"), 
		ImageGetter.getImage("tmtIcon.png"), 
		ImageGetter.getImage("fehlerreport16x16.png"), 
		ImageGetter.getImage("fehlerreport16x16.png"), 
		ImageGetter.getImage("folder.png")};
	
	private final static Logger log = Logger.getLogger("imageexplorer.customfiletypes"); 
	
	// ########## ########## ########## ########## ##########
	// ########## ########## ########## ########## ##########
	// ########## CLASS METHODS
	
	public static boolean doDefaultActionForType(FILETYPES type, File file){
		// hand the file to the first registered client action matching its type
		switch(type){ 
			// The first CONVERSION action returned by the lookup gets the file, and its open
			// result becomes this method's result. If no such action is registered, the loop ends,
			// the break is reached and false is returned.
			case DATA:
			case DATA_TSL:
				String message = "Action request on " + file.getName() + ", which is of type \"" + NAMES[type.ordinal()]+"\"";
				log.info(message);
				Collection<? extends TMClientAction> openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
				for(TMClientAction action : openActions){
					if(action.getType() == TMClientAction.TMClientActionType.CONVERSION){
						return action.open(file, type);
					}
				}
			break;
			// CONFIG_FRAGMENT is not listed here, so it falls through to default.
			case CONFIG:
			case CONFIG_TSL:
				message = "Action request on " + file.getName() + ", which is of type \"" + NAMES[type.ordinal()]+"\"";
				log.info(message);
				openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
				for(TMClientAction action : openActions){
					if(action.getType() == TMClientAction.TMClientActionType.CONFIG){
						return action.open(file, type);
					}
				}
			break;
			case TMT:
				message = "Action request on " + file.getName() + ", which is of type \"" + NAMES[type.ordinal()]+"\"";
				log.info(message);
				openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
				for(TMClientAction action : openActions){
					if(action.getType() == TMClientAction.TMClientActionType.TMT){
						return action.open(file, type);
					}
				}
			break;
			case BUGREPORT:
			case BUGREPORT_TSL:
				message = "Action request on " + file.getName() + ", which is of type \"" + NAMES[type.ordinal()]+"\"";
				log.info(message);
				openActions = Lookup.getDefault().lookupAll(TMClientAction.class);
				for(TMClientAction action : openActions){
					if(action.getType() == TMClientAction.TMClientActionType.BUGREPORT){
						return action.open(file, type);
					}
				}
			break;
			// CONFIG_FRAGMENT and INVALID reach this branch and return false without logging or
			// querying the lookup.
			default:
				break;
		}
		return false;
	}
	
	public static String getIdentifier(FILETYPES fileType){
		return IDENTIFIERS[fileType.ordinal()];
	}
	
	private static String getName(FILETYPES fileType){
		return NAMES[fileType.ordinal()];
	}
	
	public static Image getIcon(FILETYPES fileType){
		return ICONS[fileType.ordinal()];
	}
	
	/**
	 * The first type whose identifier equals the name wins, so several types share one identifier.
	 * For example, "config" always yields CONFIG and never CONFIG_TSL or CONFIG_FRAGMENT, and
	 * "data" yields DATA. A name with no match returns null.
	 */
	private static FILETYPES getFileType(String typeName){
		for(FILETYPES type : FILETYPES.values()){
			if(getIdentifier(type).equals(typeName))
				return type;
		}
		return null;
	}
}
