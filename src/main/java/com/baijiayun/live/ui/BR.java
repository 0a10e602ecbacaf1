package com.baijiayun.live.ui;

/**
 * Ids of the variables the live-class layouts bind, as data binding generates them.
 */
public class BR {
    public static final int handsupViewModel = 1;

    public static final int pptviewmodel = 2;

    public static final int user = 3;

    public static final int viewmodel = 4;
}
