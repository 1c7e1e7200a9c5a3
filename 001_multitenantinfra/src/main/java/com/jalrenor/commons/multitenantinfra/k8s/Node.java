package com.jalrenor.commons.multitenantinfra.k8s;

import lombok.Builder;
import lombok.Value;

/**
 * A discovered node; the name is null when it comes from the headless service.
 */
@Value
@Builder
public class Node {
    String ip;
    String name;
}
