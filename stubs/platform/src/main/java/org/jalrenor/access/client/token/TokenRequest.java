// Stand-in for the access client's token request.
package org.jalrenor.access.client.token;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class TokenRequest {
    String audience;
    String scopes;
    String issuer;
    String subject;
    long expiresIn;
}
