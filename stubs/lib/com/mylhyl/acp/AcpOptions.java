/*
 * Stand-in for Acp (com.mylhyl.acp), written for this app: the library is not served by any
 * registry here. Holds only what the app calls.
 */
package com.mylhyl.acp;

/** The permissions one Acp request asks for. */
public final class AcpOptions {
    private final String[] mPermissions;

    private AcpOptions(Builder builder) {
        mPermissions = builder.mPermissions;
    }

    String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {
        private String[] mPermissions = new String[0];

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
