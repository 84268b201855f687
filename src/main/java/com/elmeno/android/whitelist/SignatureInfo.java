package com.elmeno.android.whitelist;

/**
 * One entry of the OEM config's signature list: a package name and its signature.
 */
public class SignatureInfo {
	private final String mPackageName;
	private final String mSignature;

	public SignatureInfo(String packageName, String signature) {
		mPackageName = packageName;
		mSignature = signature;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public String getSignature() {
		return mSignature;
	}
}
