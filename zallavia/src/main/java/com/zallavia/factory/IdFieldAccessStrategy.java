package com.zallavia.factory;

import org.hibernate.property.access.internal.PropertyAccessStrategyFieldImpl;
import org.hibernate.property.access.spi.PropertyAccess;

/**
 * Hibernate access to a key that the queries name otherwise than the class does: whatever its
 * name in a mapping file, the value is the class's field id (Device's key, which the HQL names
 * deviceId).
 */
public class IdFieldAccessStrategy extends PropertyAccessStrategyFieldImpl {

	@Override
	@SuppressWarnings("rawtypes")
	public PropertyAccess buildPropertyAccess(Class containerJavaType, String propertyName) {
		return super.buildPropertyAccess(containerJavaType, "id");
	}
}
