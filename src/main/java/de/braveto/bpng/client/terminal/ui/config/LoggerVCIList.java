/*
 * Keeps logger/VCI serial-number pairs in a list that setPairs pads with blank pairs to at least
 * INIT_SIZE entries, and can fill it from an ini file through a ConfigContainer.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.util.ConfigContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LoggerVCIList extends ArrayList<SNPair>{

	public static final int INIT_SIZE = 100;
	private ConfigContainer container;

	public LoggerVCIList() {
		setPairs(new ArrayList<SNPair>());
		container = new ConfigContainer();
	}
	public void setPairs(List<SNPair> list) {
		this.clear();
		this.addAll(list);

		// Pads but never trims: 3 input pairs gain 97 blank ones, while 150 stay at 150.
		for (int i=this.size(); i < INIT_SIZE;i++) {
			this.add(new SNPair("",""));
                }
	}

	public void loadFromIni(File inif) {
		this.container.readConfigFile(inif.getAbsolutePath(),true);
		ConfigContainer.SectionVector content = this.container.getSection("");
		List<SNPair> pairs = new ArrayList<SNPair>();

		// When the section is missing, pairs stays empty, which gives 100 blank entries.
		if (content != null) {
			for(ConfigContainer.SectionEntry e : content) {
				if (!e.isComment()) {
					pairs.add(new SNPair(e.key, e.value));
                                }
			}
		}


		this.setPairs(pairs);
	}
}
