/*
 * Holds a channel's name, its identifier, and the PDU and frame triggerings added through the
 * methods marked ParserXmlAdd. The getters return the live lists, so callers see later additions
 * and can change the contents.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class Channel implements Referrable {
	private String shortName;
	private String iD;
	private final List<PduTriggering> pduTriggerings = new ArrayList<>();
	private final List<FrameTriggering> frameTriggerings = new ArrayList<>();

  public Channel() {
  }

  public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	@Override
  public String getIdentifier() {
		return iD;
	}

	public void setIdentifier(String identifier) {
		this.iD = identifier;
	}

  @Override
  public boolean isValid() {
    // Every channel reports valid; no field is checked.
    return true; //@todo validation of channel
  }

  public List<PduTriggering> getPduTriggerings() {
		return pduTriggerings;
	}

  public List<FrameTriggering> getFrameTriggerings() {
		return frameTriggerings;
	}

	/**
	 * Triggerings keep the order in which they are added, and CanDBMessageBuilder emits messages
	 * in that order.
	 */
	@ParserXmlAdd
	public void addPduTriggering(PduTriggering pduTriggering) {
    pduTriggerings.add(pduTriggering);
	}

	@ParserXmlAdd
	public void addFrameTriggering(FrameTriggering frameTriggering) {
    frameTriggerings.add(frameTriggering);
	}
}
