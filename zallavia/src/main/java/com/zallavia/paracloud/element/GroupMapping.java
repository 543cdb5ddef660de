package com.zallavia.paracloud.element;

import java.io.Serializable;

/**
 * A group mapping of an identity provider's settings, embedded in IdentityProviderSettings.
 * No file of the library reads or writes its members yet.
 */
public class GroupMapping implements Serializable {

	private static final long serialVersionUID = 1L;
}
