/**
 * Treats every method parameter in the client package as non-null unless it is annotated
 * otherwise.
 */
@ParametersAreNonnullByDefault
package org.jalrenor.event.client;

import javax.annotation.ParametersAreNonnullByDefault;
