// Stand-in for the live-class UI's PPTViewModel (com.baijiayun.live.ui.pptpanel), which no registry
// serves: fragment_pad_ppt's binding only stores it, so it holds nothing.
package com.baijiayun.live.ui.pptpanel;

public class PPTViewModel {
}
