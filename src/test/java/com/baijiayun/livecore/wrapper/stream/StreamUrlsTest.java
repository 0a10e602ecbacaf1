/*
 * Checks how StreamUrls reads a stream name out of an RTMP address, and how it builds RTMP and RTP
 * addresses and stream names.
 */
package com.baijiayun.livecore.wrapper.stream;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamUrlsTest {

    @Test
    public void parsesStreamNameAfterPullOrPush() {
        assertEquals("abc", StreamUrls.parseStreamName("rtmp://h/xxpullabc-1"));
        // The name follows the last pull or push marker and ends at the dash, so pushdef-1 gives
        // def.
        assertEquals("def", StreamUrls.parseStreamName("rtmp://h/pullx/pushdef-1"));
        // With no dash after the marker, and for null, the name is empty.
        assertEquals("", StreamUrls.parseStreamName("rtmp://h/pullabc"));
        assertEquals("", StreamUrls.parseStreamName(null));
    }

    @Test
    public void buildsUrlsAndStreamNames() {
        // Both builders give the host, port 1935, mgclient and the stream name.
        assertEquals("rtmp://d.example:1935/mgclient/s1", StreamUrls.buildRtmpUrl("d.example", "s1"));
        assertEquals("rtmp://d.example:1935/mgclient/s1", StreamUrls.buildRtmpStreamUrl("d.example", "s1"));
        assertEquals("s-120051", StreamUrls.buildStreamName("s", "12", 5));
        assertEquals("rtp://localhost:5004", StreamUrls.buildRtpUrl("localhost", 5004));
    }
}
