package com.zallavia.pcbd.domain;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * This class represents the Idp configuration for login modes and consent
 * types .
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class IdpRequestDTO {
	

    /**
     * Both lists stay null when the builder does not set them, so callers must check for null.
     */
    private List<String> loginModes;
	private List<String> consentTypes;
	
}
