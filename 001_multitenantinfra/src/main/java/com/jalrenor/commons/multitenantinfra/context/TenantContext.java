/*
 * Immutable tenant record whose constructors, builder and accessors are generated by Lombok,
 * rejecting null for every field. The @Singular map lets the builder add properties one entry at a
 * time. toString shows only id and jpdUrl, leaving both keys and additional properties out.
 */
package com.jalrenor.commons.multitenantinfra.context;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NonNull;
import lombok.Singular;
import lombok.Value;

/**
 * The base properties for a tenant.
 */
@Value
@Builder
@AllArgsConstructor
public class TenantContext {
    @NonNull
    private String id;
    @NonNull
    private String jpdUrl;
    @NonNull
    private String masterKey;
    @NonNull
    private String joinKey;
    @NonNull
    @Singular
    private Map<String, String> additionalProperties;

    @Override
    public String toString() {
        return "TenantContext(id=" + id + ", jpdUrl=" + jpdUrl + ")";
    }
}
