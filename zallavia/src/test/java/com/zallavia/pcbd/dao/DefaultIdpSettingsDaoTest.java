/*
 * Tests reading default identity provider settings from the main template by provider and mode,
 * and filtering the provider list. A null filter is not applied, and two filters must both match.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.DefaultIdpSettings;
import com.zallavia.pcbd.domain.IdpResponseDTO;

import java.util.List;

import org.junit.jupiter.api.Test;

class DefaultIdpSettingsDaoTest extends LibraryContextTest {

	@Test
	void findsTheSettingsOfALoginModeAndFiltersTheIdps() {
		mainTemplate().save(new DefaultIdpSettings(null, "AZURE", "client-a", "secret", "ADMIN"));
		mainTemplate().save(new DefaultIdpSettings(null, "GOOGLE", "client-g", "secret", "USER"));
		DefaultIdpSettingsDao dao = bean(DefaultIdpSettingsDao.class);

		assertThat(dao.getDefaultSettings("AZURE", "ADMIN").getClientId()).isEqualTo("client-a");
		// AZURE is stored only with ADMIN, so asking for AZURE with USER gives null.
		assertThat(dao.getDefaultSettings("AZURE", "USER")).isNull();
		assertThat(dao.getIdps(List.of("GOOGLE"), null)).extracting(IdpResponseDTO::getClientId).containsExactly("client-g");
		assertThat(dao.getIdps(null, List.of("ADMIN", "USER"))).hasSize(2);
		// The same pairing as a list filter returns an empty list.
		assertThat(dao.getIdps(List.of("AZURE"), List.of("USER"))).isEmpty();
	}
}
