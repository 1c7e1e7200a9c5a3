// Stand-in for the access client's marker of a platform config value type.
package org.jalrenor.access.client.platformconfig;

public interface ConfigurationModel {
}
