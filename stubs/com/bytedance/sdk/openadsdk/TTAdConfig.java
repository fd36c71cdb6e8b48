// Stand-in for the Pangle ad SDK (not served by Maven Central): a plain ad stand-in that initialises and has no ad to show.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
