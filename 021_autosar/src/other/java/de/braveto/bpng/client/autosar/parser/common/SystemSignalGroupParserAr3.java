/*
 * Reads a system signal group element and collects the text of each reference to a member system
 * signal into the group object. It declares no child parsers and picks out the references itself
 * in handleStreamElement.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.SystemSignalGroup;
import de.braveto.bpng.client.autosar.parser.internal.AutosarTags;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class SystemSignalGroupParserAr3 implements Parser<SystemSignalGroup> {

	private final AutosarTags tags;

	public SystemSignalGroupParserAr3(AutosarTags tags) {
		this.tags = tags;
	}

	@Override
	public Parser<?>[] createChildren() {
		return new Parser<?>[0];
	}

	@Override
	public String getStartElement() {
		return tags.getTagSystemSignalGroup();
	}

	@Override
	public Class<SystemSignalGroup> getResultClass() {
		return SystemSignalGroup.class;
	}

	@Override
	public final void handleStreamElement(StreamElement element, Path systemSignalXmlPath, SystemSignalGroup systemSignalGroup) {

		// Matches text under the reference-list tag and then the single-reference tag beneath the
		// given path. Each match is passed to the group as one more reference.
		if (element.containsTextForPath(systemSignalXmlPath, new String[]{tags.getSystemSignalRefs(), tags.getTagSystemSignalRef()})) {
			systemSignalGroup.addSystemSignalRef(element.getCurrentText());
		}
	}
}
