/*
 * Maps documents of the DEFAULT_IDP_SETTINGS MongoDB collection; Lombok generates accessors and
 * both constructors.
 */
package com.zallavia.pcbd.domain;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * this represents the default Idp settings stored in the
 * DEFAULT_IDP_SETTINGS collection
 * 
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Document(collection = "DEFAULT_IDP_SETTINGS")
public class DefaultIdpSettings {
   
    /**
     * Spring Data maps this field to the document's _id.
     */
    @Id
    private String id;
    private String loginMode;
    private String clientId;
    /**
     * IdpResponseDTO has no matching field for this value.
     */
    private String secretKey;
    private String consentType;

}
