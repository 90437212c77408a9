/*
 * Checks how loadEventData turns a JSON reply holding a customEvents array into entries of the
 * static evnetMap. It also checks how getTimingCoolTime and getTimingFreeAdCoolTime read the
 * cooltime_cp and mnctcd_xxl entries of that map. The reply is supplied through a system property
 * read at request time. The map is cleared before each test and the property after each, so no
 * config passes from one test to the next.
 */
package com.gallefen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.ec.union.ecu.pub.ECUnionSDK;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The custom event config lands in evnetMap and feeds the cool-down getters. */
@RunWith(RobolectricTestRunner.class)
public class CustomConfigTest {
    private final BusinessAd ad = BusinessAd.getInstance();

    @Before
    public void emptyMap() {
        // evnetMap is static and outlives a test, so without this the first assert in configRules
        // could see values an earlier test loaded.
        BusinessAd.evnetMap.clear();
    }

    @After
    public void unsetConfig() {
        setConfig(null);
    }

    /**
     * Arguments alternate id and value and must come in even number, else idsAndValues[i + 1] runs
     * past the end; events("a", "1") gives {"customEvents":[{"eventId":"a","eventValue":"1"}]}.
     */
    private static String events(String... idsAndValues) {
        StringBuilder json = new StringBuilder("{\"customEvents\":[");
        for (int i = 0; i < idsAndValues.length; i += 2) {
            // A comma goes only before the second and later entries.
            json.append(i == 0 ? "" : ",").append("{\"eventId\":\"").append(idsAndValues[i])
                    .append("\",\"eventValue\":\"").append(idsAndValues[i + 1]).append("\"}");
        }
        return json.append("]}").toString();
    }

    /** The stand-in's config reply; null makes the request fail. */
    private static void setConfig(String reply) {
        if (reply == null) {
            System.clearProperty(ECUnionSDK.CUSTOM_DATA_PROPERTY);
        } else {
            System.setProperty(ECUnionSDK.CUSTOM_DATA_PROPERTY, reply);
        }
    }

    private void load(String reply) {
        setConfig(reply);
        ad.loadEventData();
        AppDriver.idle();
    }

    @Test
    public void mainActivityLoadsConfigIntoTheGetters() {
        // Set before startMain because MainActivity's init makes the config request.
        setConfig(events("cooltime_cp", "30", "mnctcd_xxl", "12"));
        AppDriver.startMain();
        assertEquals(30, ad.getTimingCoolTime());
        assertEquals(12, ad.getTimingFreeAdCoolTime());
    }

    @Test
    public void configRules() {
        // An empty map makes the getter return 0.
        assertEquals(0, ad.getTimingCoolTime());

        // Duplicate ids keep the later value (7 over 1), and unknown ids are stored too; the
        // absent mnctcd_xxl reads as 0.
        load(events("other", "5", "cooltime_cp", "1", "cooltime_cp", "7"));
        assertEquals(0, ad.getTimingFreeAdCoolTime());
        assertEquals(7, ad.getTimingCoolTime());
        // A copy is taken so later checks compare against this state, not the live map.
        Map<String, String> loaded = new HashMap<>(BusinessAd.evnetMap);
        assertEquals(Map.of("other", "5", "cooltime_cp", "7"), loaded);

        // Neither a reply without customEvents nor a failed request clears or changes what was
        // loaded.
        load("{\"other\":[]}");
        assertEquals(loaded, BusinessAd.evnetMap);
        load(null);
        assertEquals(loaded, BusinessAd.evnetMap);

        // The value is parsed only when the getter runs, so "30s" throws there and not at load.
        load(events("mnctcd_xxl", "30s"));
        assertThrows(NumberFormatException.class, ad::getTimingFreeAdCoolTime);
    }
}
