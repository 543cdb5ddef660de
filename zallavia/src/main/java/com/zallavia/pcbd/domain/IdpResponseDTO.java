package com.zallavia.pcbd.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * This class represents the Idp configuration for login mode and consent
 * settings
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class IdpResponseDTO {
	
    /**
     * This carries no secret key, unlike DefaultIdpSettings, which also stores secretKey.
     */
    private String loginMode;
    private String clientId;
    private String consentType;

}
