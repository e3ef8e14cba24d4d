/*
 * Runs each ConfigValidatorTSL registered in the global default Lookup, not in the passed lookup,
 * hands it the passed lookup and reader info, and returns their statuses in lookup order; with no
 * validators registered the list is empty.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.ConfigValidatorTSL;

import java.util.ArrayList;

import org.openide.util.Lookup;

public class ConfigCheckerTSL {
	static public ArrayList<ConfigValidatorTSL.TSL_VALIDATION_STATUS> validate(Lookup confManagrLookup, ConfigReaderInfo readerInfo){
		ArrayList<ConfigValidatorTSL.TSL_VALIDATION_STATUS> retVal = new ArrayList<ConfigValidatorTSL.TSL_VALIDATION_STATUS>();
		ArrayList<ConfigValidatorTSL> validator = new ArrayList<>(Lookup.getDefault().lookupAll(ConfigValidatorTSL.class));
		for (ConfigValidatorTSL tslv : validator) {
			retVal.add(tslv.validate(confManagrLookup, readerInfo));
		}
		return retVal;
	}
}
