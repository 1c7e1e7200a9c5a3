/**
 * Treats every method parameter in this package as non-null unless it is annotated otherwise.
 */
@ParametersAreNonnullByDefault
package org.jalrenor.event.client.components;

import javax.annotation.ParametersAreNonnullByDefault;
