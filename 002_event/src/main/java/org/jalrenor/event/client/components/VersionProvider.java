/*
 * Single-method interface that supplies a version string to whoever holds an instance.
 */
package org.jalrenor.event.client.components;

@FunctionalInterface
public interface VersionProvider {
    String getVersion();
}
