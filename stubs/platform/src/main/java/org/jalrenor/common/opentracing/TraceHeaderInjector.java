// Stand-in for the maker's tracing library: with no tracer running, each call starts a new trace.
package org.jalrenor.common.opentracing;

import java.util.UUID;

public class TraceHeaderInjector {

    /**
     * Never null.
     */
    public String getCurrentTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
