// Stand-in for the access client's token response.
package org.jalrenor.access.client.token;

import lombok.Value;

@Value
public class TokenResponse {
    String tokenValue;
}
