package com.zallavia.pcbd.util.mongodb;

import java.util.Collection;
import java.util.List;

import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.event.AbstractMongoEventListener;
import org.springframework.data.mongodb.core.mapping.event.BeforeConvertEvent;
import org.springframework.util.ReflectionUtils;

/**
 * Before a document is converted for saving, saves each of its {@code @DBRef @CascadeSave} fields'
 * documents (each element of a collection) that have no id yet, so the reference can be written.
 * They are saved through the MongoOperations given to this listener (the cloud's template in the
 * library's context).
 */
public class CascadeSaveMongoEventListener extends AbstractMongoEventListener<Object> {

	private MongoOperations mongoOperations;

	public void setMongoOperations(MongoOperations mongoOperations) {
		this.mongoOperations = mongoOperations;
	}

	@Override
	public void onBeforeConvert(BeforeConvertEvent<Object> event) {
		Object source = event.getSource();
		ReflectionUtils.doWithFields(source.getClass(), field -> {
			ReflectionUtils.makeAccessible(field);
			Object value = field.get(source);
			if (value == null) {
				return;
			}
			for (Object reference : value instanceof Collection ? (Collection<?>) value : List.of(value)) {
				if (reference != null && idOf(reference) == null) {
					mongoOperations.save(reference);
				}
			}
		}, field -> field.isAnnotationPresent(DBRef.class) && field.isAnnotationPresent(CascadeSave.class));
	}

	/** The document's id as its mapping sees it, null when it has none yet. */
	private Object idOf(Object reference) {
		return mongoOperations.getConverter().getMappingContext().getRequiredPersistentEntity(reference.getClass())
				.getIdentifierAccessor(reference).getIdentifier();
	}
}
