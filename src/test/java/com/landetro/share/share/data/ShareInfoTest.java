package com.landetro.share.share.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareInfoTest {

    @Test
    public void emptyDataGivesTheDefaults() {
        ShareInfo info = new ShareInfo();
        info.parse(200, new JSONObject());
        assertEquals(200, info.code);
        assertEquals(150, info.getTimeout());
        assertEquals(1, info.getRetryCount());
        assertEquals(90, info.getQuality());
        assertEquals("", info.getTitle());
    }

    @Test
    public void valuesFillShareInfoAndBaseData() throws Exception {
        // Every key is hidden behind StringDecoder.decode(""), so each field reads the value under ""
        ShareInfo info = new ShareInfo();
        info.parse(0, new JSONObject().put("", 42));
        assertEquals(42, info.getType());
        assertEquals("42", info.getShareText());
        assertEquals(42, info.getTimeout());
        assertEquals(42, info.getQuality());
        assertEquals("42", info.message);
        assertEquals(42, info.status);
        assertEquals(42, info.timestamp);
        assertEquals(42, info.limit);
    }

    @Test
    public void nullDataSetsOnlyTheCode() {
        ShareInfo info = new ShareInfo();
        info.parse(500, null);
        assertEquals(500, info.code);
        assertNull(info.getTitle());
        assertEquals(0, info.getTimeout());
        assertNull(info.message);
    }
}
