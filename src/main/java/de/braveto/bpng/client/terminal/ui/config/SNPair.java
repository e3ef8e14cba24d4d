/*
 * Names the two sides of a string pair: the left value is the logger serial number and the right
 * value is the VCI serial number.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.util.pair.Pair;

import javax.xml.bind.annotation.XmlElement;

public class SNPair extends Pair<String,String> {

	/**
	 * Creates an empty pair; this also serves JAXB, which needs a no-argument constructor.
	 */
	public SNPair() {
		this("","");
	}

	public SNPair(String loggerSN, String vciSN) {
		super(loggerSN,vciSN);
	}

	@XmlElement
    	public String getLoggerSN() {
		return this.getL();
	}
	@XmlElement
	public String getVciSN() {
		return this.getR();
	}

	public void setLoggerSN(String sn) {
		this.setL(sn);
	}

	public void setVciSN(String sn) {
		this.setR(sn);
	}


}
