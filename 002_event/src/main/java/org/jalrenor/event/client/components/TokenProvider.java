/*
 * Single-method interface that supplies the token sent after "Bearer " in the Authorization
 * header.
 */
package org.jalrenor.event.client.components;

@FunctionalInterface
public interface TokenProvider {
    String getToken();
}
