// Stand-in for the live-class SDK's LPError (com.baijiayun.livecore.context), which no registry serves:
// an error carrying its code.
package com.baijiayun.livecore.context;

public class LPError {

    private final long code;

    private LPError(long code) {
        this.code = code;
    }

    public static LPError getNewError(long code) {
        return new LPError(code);
    }

    public long getCode() {
        return code;
    }
}
