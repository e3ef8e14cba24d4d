/*
 * Computes how many triggers and trigger actions of each kind the configuration may hold, based on
 * which licenses the wrapped ConfigVariant reports as active. Each licensed category gets a fixed
 * cap and an unlicensed one gets zero, while the trigger license raises the totals to 50.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.LicenseProvider.BPNGLicenseType;
import de.braveto.bpng.client.configmanager.api.CTVariant;

public class TriggerVariant implements CTVariant {

	private final int MAX_TRIGGERS = 50;

	private final ConfigVariant variant;

	public TriggerVariant(ConfigVariant configVariant) {
		this.variant = configVariant;
	}


	@Override
	public int getMaxRCMonitors() {
		return variant.isLicenseActive(BPNGLicenseType.LT_RCMONITOR) ? 10 : 0;
	}

	@Override
	public int getMaxSMSActions() {
		return variant.isLicenseActive(BPNGLicenseType.LT_CELLULAR_NETWORK) ? 10 : 0;
	}

	@Override
	public int getMaxEMailActions() {
		return variant.isLicenseActive(BPNGLicenseType.LT_CELLULAR_NETWORK) ? 10 : 0;
	}

	@Override
	public int getMaxCCPXCPActions() {
		// CCP/XCP actions share the ordinary trigger limit, so either license allows as many as
		// ordinary triggers and neither allows none.
		return variant.isLicenseActive(BPNGLicenseType.LT_CCP) || variant
				.isLicenseActive(BPNGLicenseType.LT_XCP) ? getMaxOrdinaryTriggers() : 0;
	}

	private int getLicenseFreeTriggers() {
		return 2;
	}

	@Override
	public int getMaxTriggers() {
		if (variant.isLicenseActive(BPNGLicenseType.LT_TRIGGER)) {
			return MAX_TRIGGERS;
		}
		// Without the trigger license the total is the free allowance plus each licensed extra,
		// e.g. remote-monitor and cellular licenses give 2 + 10 + 10 + 10 = 32, none of them just
		// 2.
		return getLicenseFreeTriggers() + getMaxRCMonitors() + getMaxEMailActions() + getMaxSMSActions();
	}

	@Override
	public int getMaxOrdinaryTriggers() {
		return variant.isLicenseActive(BPNGLicenseType.LT_TRIGGER) ? MAX_TRIGGERS : getLicenseFreeTriggers();
	}

}
