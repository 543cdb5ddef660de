package com.zallavia.factory;

import org.bson.types.ObjectId;
import org.hibernate.boot.model.TypeContributions;
import org.hibernate.boot.model.TypeContributor;
import org.hibernate.service.ServiceRegistry;
import org.hibernate.type.AbstractSingleColumnStandardBasicType;
import org.hibernate.type.descriptor.WrapperOptions;
import org.hibernate.type.descriptor.java.AbstractTypeDescriptor;
import org.hibernate.type.descriptor.sql.VarcharTypeDescriptor;

/**
 * The Hibernate type of a MongoDB ObjectId: a column holds it as its 24-character hex string. It is
 * registered under the name "objectId" (the mapping files use it) and under ObjectId's class name,
 * so an ObjectId passed to a query as a parameter is bound as that string.
 */
public class ObjectIdType extends AbstractSingleColumnStandardBasicType<ObjectId> {

	private static final long serialVersionUID = 1L;

	public static final ObjectIdType INSTANCE = new ObjectIdType();

	public ObjectIdType() {
		super(VarcharTypeDescriptor.INSTANCE, new ObjectIdDescriptor());
	}

	@Override
	public String getName() {
		return "objectId";
	}

	@Override
	protected boolean registerUnderJavaType() {
		return true;
	}

	/**
	 * Adds the type to every session factory; named in
	 * META-INF/services/org.hibernate.boot.model.TypeContributor.
	 */
	public static class Contributor implements TypeContributor {

		@Override
		public void contribute(TypeContributions typeContributions, ServiceRegistry serviceRegistry) {
			typeContributions.contributeType(INSTANCE);
		}
	}

	private static class ObjectIdDescriptor extends AbstractTypeDescriptor<ObjectId> {

		private static final long serialVersionUID = 1L;

		ObjectIdDescriptor() {
			super(ObjectId.class);
		}

		@Override
		public String toString(ObjectId value) {
			return value.toHexString();
		}

		@Override
		public ObjectId fromString(String string) {
			return new ObjectId(string);
		}

		@Override
		public <X> X unwrap(ObjectId value, Class<X> type, WrapperOptions options) {
			if (value == null) {
				return null;
			}
			if (String.class.isAssignableFrom(type)) {
				return type.cast(value.toHexString());
			}
			throw unknownUnwrap(type);
		}

		@Override
		public <X> ObjectId wrap(X value, WrapperOptions options) {
			if (value == null) {
				return null;
			}
			if (value instanceof String) {
				return new ObjectId((String) value);
			}
			throw unknownWrap(value.getClass());
		}
	}
}
