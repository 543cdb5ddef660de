/*
 * Checks how CloudNameMethodInterceptor wraps a call in a transaction on the manager of the cloud
 * named by its int argument. Each test proxies a lambda with the interceptor as advice and invokes
 * it with cloud 1. The row count of EXTERNAL_STORAGE_BACKUP_FILE_IMAGE then shows whether work
 * done inside was undone. JUnit runs MariaDbTest's table emptying before twoImages, so every test
 * starts from exactly two rows.
 */
package com.zallavia.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zallavia.MariaDbTest;
import com.zallavia.pcbd.dao.ExternalStorageBackupFileImageDao;

import java.util.function.IntConsumer;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.transaction.UnexpectedRollbackException;

/**
 * The context's CloudNameMethodInterceptor: the transaction of a call on its cloud's manager.
 */
class CloudNameMethodInterceptorTest extends MariaDbTest {

	@BeforeEach
	void twoImages() {
		// Two fresh hex ids give two distinct rows, so a later count of 2 means no delete
		// survived.
		sql().update("insert into EXTERNAL_STORAGE_BACKUP_FILE_IMAGE values (?), (?)", new ObjectId().toHexString(),
				new ObjectId().toHexString());
	}

	@Test
	void aCallThatThrowsIsRolledBack() {
		// The DAO's delete joins the transaction of the outer call, which then fails.
		IntConsumer deleteThenFail = cloudId -> {
			bean(ExternalStorageBackupFileImageDao.class).deleteExternalStorageBackupFileImages(cloudId, "dest");
			throw new IllegalStateException("after the delete");
		};
		// ProxyFactory on a lambda proxies its IntConsumer interface, so accept passes through the
		// interceptor with cloudId as its argument.
		ProxyFactory factory = new ProxyFactory(deleteThenFail);
		factory.addAdvice(bean(CloudNameMethodInterceptor.class));
		IntConsumer call = (IntConsumer) factory.getProxy();

		// The delete ran, but the thrown exception makes the transaction roll back, so both rows
		// remain.
		assertThrows(IllegalStateException.class, () -> call.accept(CLOUD));
		assertEquals(2, images());
	}

	@Test
	void anErrorOfTheCallIsRethrownAsItIs() {
		IntConsumer call = advised(cloudId -> {
			throw new Error("in the call");
		});

		// The Error must come out unchanged, not wrapped in another exception.
		assertEquals("in the call", assertThrows(Error.class, () -> call.accept(CLOUD)).getMessage());
	}

	@Test
	void aCommitThatFailsThrowsItsOwnException() {
		// The inner call fails and marks the joined transaction rollback-only, so the outer commit fails.
		IntConsumer inner = advised(cloudId -> {
			throw new IllegalStateException("inner");
		});
		// The outer call swallows the inner exception, yet its commit still fails because the
		// shared transaction was marked rollback-only.
		IntConsumer outer = advised(cloudId -> assertThrows(IllegalStateException.class, () -> inner.accept(cloudId)));

		assertThrows(UnexpectedRollbackException.class, () -> outer.accept(CLOUD));
	}

	@Test
	void anIdWithoutManagerIsRefusedBeforeTheCall() {
		ExternalStorageBackupFileImageDao dao = bean(ExternalStorageBackupFileImageDao.class);
		// None of these ids has a manager. The DAO bean is expected to be advised, so the refusal
		// comes before any delete runs.
		for (int cloudId : new int[] { 0, -1, 2 }) {
			// exactly the interceptor's RuntimeException, not what the DAO would meet without a factory
			assertEquals(RuntimeException.class,
					assertThrows(RuntimeException.class, () -> dao.deleteExternalStorageBackupFileImages(cloudId, "dest"))
							.getClass());
		}
		// The refused calls deleted neither row.
		assertEquals(2, images());
	}

	private static IntConsumer advised(IntConsumer target) {
		ProxyFactory factory = new ProxyFactory(target);
		factory.addAdvice(bean(CloudNameMethodInterceptor.class));
		return (IntConsumer) factory.getProxy();
	}

	/**
	 * count(*) always yields one row, so the Integer is never null when unboxed.
	 */
	private static int images() {
		return sql().queryForObject("select count(*) from EXTERNAL_STORAGE_BACKUP_FILE_IMAGE", Integer.class);
	}
}
