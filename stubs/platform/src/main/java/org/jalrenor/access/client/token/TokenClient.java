// Stand-in for the access client's token service: every request gets a new token value.
package org.jalrenor.access.client.token;

import java.util.UUID;

public class TokenClient {

    public TokenResponse create(TokenRequest request) {
        return new TokenResponse(request.getSubject() + "." + UUID.randomUUID());
    }
}
