package com.jalrenor.commons.multitenantinfra.configuration;

import java.util.List;

/**
 * Client settings for the tenant registry. All durations are whole seconds, including
 * getRetryMaxDuration, getKeepaliveTime and getKeepaliveTimeout, whose names carry no unit. The
 * implementation returns an empty string, never null, for an unset string setting, and a built-in
 * default for an unset number. Implementations should keep that contract, because callers may test
 * for emptiness rather than null.
 */
public interface TenantRegistryClientConfiguration {

    /** Get the tenant registry endpoints.
     *
     * @return the list of the endpoints to the tenant registry
     */
    List<String> getEndpoints();

    /** Get the dial connection timeout.
     * @return the dial timeout in seconds
     */
    long getDialTimeoutSecs();

    /** Get the request RPC call timeout.
     * @return the request timeout in seconds.
     */
    long getRequestTimeoutSecs();

    /** Get the (JPD cache) expired tenant threshold.
     * @return the expiration threshold in seconds.
     */
    long getCacheExpirationSecs();

    /** Get the client total retry time threshold.
     *  This is used to limit the total time spent in retries of an RPC
     *  to the tenant registry.
     * @return the maximum duration in seconds.
     */
    long getRetryMaxDuration();

    /** Get the gRPC keepalive request interval.
     *  This is the time interval in seconds where the client pings
     *  the tenant registry service for a heartbeat signal.
     * @return the ping period in seconds
     */
    long getKeepaliveTime();

    /** Get the gRPC keepalive ping timeout.
     *  This is the time interval in seconds where the client will await
     *  a response to its ping requests before closing the connection.
     * @return the ping response timeout in seconds.
     */
    long getKeepaliveTimeout();

    /** Get the flag defining if SSL/TLS connections are enabled/disabled.
     * @return true to enable, false otherwise
     */
    boolean getRequireSslContext();

    /** Get the flag defining if the retry mechanism will wait for a "Ready" state connection<br>
     * before retrying a request.
     * This mechanism can be used to ensure a ready connection on which to execute our RPC request.
     * @return true to enable, false otherwise.
     */
    boolean getWaitForReady();

    /** Get the namespace prefix. Can be empty for no namespace prefix.
     * @return the namespace prefix string
     */
    String getNamespace();

    /** Get the CA certificate location. Used for SSL.
     * @return the CA certificate path.
     */
    String getCaCert();

    /** Get the Client certificate key location. Used for SSL.
     * @return the Client certificate key path.
     */
    String getClientCertKey();

    /** Get the Client certificate location. Used for SSL.
     * @return the Client certificate path.
     */
    String getClientCert();

    /** Get the basic auth username.
     * @return the basic auth username.
     */
    String getUsername();

    /** Get the basic auth password.
     * @return the basic auth password.
     */
    String getPassword();
}
