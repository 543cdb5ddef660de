/*
 * Writes one failed login and one delete run through their DAOs with the cloud arguments. It then
 * reads each collection back through cloudTemplate, so the check covers where the data landed and
 * not only what the DAO returns. The email template check goes the other way: it stores the
 * template directly and reads it through the DAO.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.DeleteTaskHistory;
import com.zallavia.pcbd.domain.Email;
import com.zallavia.pcbd.domain.FailedLogin;

import org.junit.jupiter.api.Test;

/**
 * The write-once records: FailedLoginDao, DeleteTaskHistoryDao (its Mongo side) and
 * EmailTemplateDao.
 */
class RecordsDaosTest extends LibraryContextTest {

	@Test
	void failedLoginsAndDeleteRunsAreStoredInTheCloud() {
		FailedLogin failedLogin = new FailedLogin();
		failedLogin.setUserName("anna");
		bean(FailedLoginDao.class).saveFailedLogin(CLOUD, "c", failedLogin);
		DeleteTaskHistory run = new DeleteTaskHistory();
		run.setDeleteServerTime(42L);
		bean(DeleteTaskHistoryDao.class).saveSuccessfulDeleteOperation(CLOUD, "c", run);

		// containsExactly also proves that each save call wrote a single record.
		assertThat(cloudTemplate().findAll(FailedLogin.class)).extracting(FailedLogin::getUserName).containsExactly("anna");
		assertThat(cloudTemplate().findAll(DeleteTaskHistory.class)).extracting(DeleteTaskHistory::getDeleteServerTime).containsExactly(42L);
	}

	@Test
	void listsTheEmailTemplates() {
		Email email = new Email();
		email.setTemplateFile("welcome.html");
		// Stored directly, so this test covers only the DAO's listing side.
		cloudTemplate().save(email);

		assertThat(bean(EmailTemplateDao.class).getAllEmailTemplates(CLOUD)).extracting(Email::getTemplateFile).containsExactly("welcome.html");
	}
}
