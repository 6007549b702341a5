/*
 * Stand-in for the ad SDK's configuration (an outside ad service, not rebuilt here).
 */
package com.mcto.sspsdk;

public class QySdkConfig {
    final String appId;
    final String appName;
    final boolean debug;

    private QySdkConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        debug = builder.debug;
    }
    public static Builder newAdConfig() {
        return new Builder();
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debug;
        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder appName(String appName) { this.appName = appName; return this; }
        public Builder debug(boolean debug) { this.debug = debug; return this; }
        public QySdkConfig build() { return new QySdkConfig(this); }
    }
}
