/*
 * Caches one access token for the event service audience and returns it until it nears expiry.
 * getToken checks freshness without the lock, then takes the lock and checks again, so concurrent
 * callers that all see a stale token trigger only one creation. The expiry is computed locally, as
 * the configured lifetime plus the second at which creation started, and is not read from the
 * token response.
 */
package org.jalrenor.event.client.components;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.token.TokenRequest;
import org.jalrenor.access.client.token.TokenResponse;
import org.jalrenor.common.ClockUtils;
import org.jalrenor.event.client.EventConfig;

/**
 * Recycle an access token for the {@link #EVENT_SERVICE} audience.
 * <p>
 * A new token is regenerated if the current one is less than 30 seconds from its expiry date.
 */
@Slf4j
public class DefaultTokenProvider implements TokenProvider {

    private static final Duration DEFAULT_TOKEN_LIFETIME = Duration.ofDays(1);
    private static final String EVENT_SERVICE = "jfevt@*";

    /**
     * A token counts as expiring when fewer than this many seconds remain, so it is replaced
     * before a request could carry an expired one.
     */
    private static final long EXPIRY_BUFFER_SECONDS = 30L;

    private final AccessTokenClientFacade tokenClient;
    private final TokenRequest tokenRequest;
    private final ReentrantLock tokenLock = new ReentrantLock();
    /**
     * Used both as the requested lifetime and to compute the local expiry. It is always positive
     * after construction.
     */
    private final Long tokenLifetimeInSeconds;

    private volatile String token;
    /**
     * Read only after token is seen non-null, and written under the lock before the volatile token
     * is written.
     */
    private Long tokenExpiresAt;


    public DefaultTokenProvider(EventConfig config) {
        this(new AccessTokenClientFacade(config.getAccessClient()), config.getServiceId(),
                config.getTokenRotationSeconds());
    }

    DefaultTokenProvider(AccessTokenClientFacade tokenClient, String serviceId, long tokenLifetimeInSeconds) {
        this.tokenClient = tokenClient;
        // A zero or negative rotation falls back to one day. For example, 0 yields tokens
        // requested for 86400 seconds.
        this.tokenLifetimeInSeconds = tokenLifetimeInSeconds <= 0 ? DEFAULT_TOKEN_LIFETIME.toSeconds()
                : tokenLifetimeInSeconds;

        // Define token request
        this.tokenRequest = TokenRequest.builder()
                .audience(EVENT_SERVICE)
                .scopes("applied-permissions/admin")
                .issuer(serviceId)
                .subject(serviceId)
                .expiresIn(this.tokenLifetimeInSeconds)
                .build();
    }

    @Override
    public String getToken() {
        if (isTokenCreationRequired()) {
            tokenLock.lock();
            try {
                if (isTokenCreationRequired()) {
                    log.debug("Generating new access token");
                    // The time is taken before the create call, so the computed expiry is early by
                    // however long that call takes. For example, a start at 1000 with a lifetime
                    // of 3600 gives an expiry of 4600.
                    Long epochInSeconds = TimeUnit.MILLISECONDS.toSeconds(ClockUtils.epochMillis());
                    // If this throws, the finally block releases the lock and neither field
                    // changes, so the old token, if any, is kept and the next call tries to create
                    // a token again.
                    TokenResponse tokenResponse = tokenClient.create(tokenRequest);
                    // The expiry is written before the volatile token, so a thread that sees the
                    // token outside the lock also sees its expiry.
                    tokenExpiresAt = tokenLifetimeInSeconds + epochInSeconds;
                    token = tokenResponse.getTokenValue();
                }
            } finally {
                tokenLock.unlock();
            }
        }
        return token;
    }

    private boolean isTokenCreationRequired() {
        if (token == null) {
            log.debug("No token exists");
            return true;
        } else {
            // Example: at 4570 the threshold is 4600, so a token expiring at 4600 is kept. At 4571
            // the threshold is 4601, so the same token is replaced.
            long threshold = TimeUnit.MILLISECONDS.toSeconds(ClockUtils.epochMillis()) + EXPIRY_BUFFER_SECONDS;
            if (tokenExpiresAt < threshold) {
                log.debug("Current token about to expire ({} < {})", tokenExpiresAt, threshold);
                return true;
            }
        }
        return false;
    }

    @AllArgsConstructor
    static class AccessTokenClientFacade {
        private final AccessClient accessClient;

        public TokenResponse create(TokenRequest tokenRequest) {
            return accessClient.token().create(tokenRequest);
        }
    }
}
