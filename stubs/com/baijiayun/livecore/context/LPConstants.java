// Stand-in for the live-class SDK's LPConstants (com.baijiayun.livecore.context), which no registry
// serves: the user types a room knows.
package com.baijiayun.livecore.context;

public class LPConstants {

    public enum LPUserType {
        Student, Teacher, Assistant
    }
}
