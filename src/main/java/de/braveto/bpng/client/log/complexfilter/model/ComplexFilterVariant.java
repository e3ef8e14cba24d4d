package de.braveto.bpng.client.log.complexfilter.model;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.CTVariant;

public class ComplexFilterVariant implements CTVariant {
	
	private final ConfigVariant configVariant;

	public ComplexFilterVariant(ConfigVariant configVariant) {
		this.configVariant = configVariant;
	}
	
	@Override
	public int getMaxSMSActions() {
		// not supported in this page.
		return 0;
	}

	@Override
	public int getMaxEMailActions() {
		// not supported in this page.
		return 0;
	}

	@Override
	public int getMaxRCMonitors() {
		// not supported in this page.
		return 0;
	}

	@Override
	public int getMaxCCPXCPActions() {
		// not supported in this page.
		return 0;
	}

	@Override
	public int getMaxTriggers() {
		return configVariant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_COMPLEX_FILTER) ? Integer.MAX_VALUE : 0;
	}

	@Override
	public int getMaxOrdinaryTriggers() {
		// no triggers in this page.
		return 0;
	}

	@Override
	public int getMaxShutdownActions() {
		// no triggers in this page.
		return 0;
	}
}
