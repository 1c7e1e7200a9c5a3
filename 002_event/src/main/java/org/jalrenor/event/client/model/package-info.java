/**
 * Treats parameters in this package as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package org.jalrenor.event.client.model;

import javax.annotation.ParametersAreNonnullByDefault;
