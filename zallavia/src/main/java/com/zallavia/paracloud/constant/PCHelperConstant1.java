package com.zallavia.paracloud.constant;

/**
 * Settings of the cloud side that the device queries read statically.
 */
public final class PCHelperConstant1 {

	/**
	 * Whether the clouds share one deployment, as CloudProperties' multiTenancy defaults to. The
	 * deleted-device list then leaves out the Office and Google devices.
	 */
	private static final boolean MULTI_TENANCY = true;

	private PCHelperConstant1() {
	}

	public static boolean isMultiTenancy() {
		return MULTI_TENANCY;
	}
}
