/*
 * JUnit tests that pin down LoadBalanceHelper for each type: round-robin order, spread over
 * nonzero weights, hash stickiness, the least-connections update, list input and empty input. Maps
 * come from the weights helper, so address order is fixed.
 */
package com.ai.ipu.basic.loadbalance;

import com.ai.ipu.basic.loadbalance.LoadBalanceHelper.LoadBalanceType;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

public class LoadBalanceHelperTest {

    /**
     * LinkedHashMap keeps insertion order, and selection walks that order. Arguments alternate
     * name and weight; an odd count overruns the array.
     */
    private static Map<String, Integer> weights(Object... pairs) {
        Map<String, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], (Integer) pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void roundRobinGoesRoundByWeight() {
        LoadBalanceHelper<String> helper = new LoadBalanceHelper<>(LoadBalanceType.RoundRobin, weights("a", 2, "b", 1));
        List<String> picks = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            picks.add(helper.getAddresses());
        }
        // Weights 2 and 1 give a total of 3, so positions 0..5 map to a,a,b,a,a,b.
        assertEquals(Arrays.asList("a", "a", "b", "a", "a", "b"), picks);
    }

    @Test
    public void randomAndHashSpreadOverNonZeroWeights() {
        for (LoadBalanceType type : new LoadBalanceType[]{LoadBalanceType.Random, LoadBalanceType.Hash}) {
            // "a" has weight 0 and must never appear among 100 picks, while both "b" and "c" must
            // appear.
            LoadBalanceHelper<String> helper = new LoadBalanceHelper<>(type, weights("a", 0, "b", 1, "c", 1));
            Set<String> picked = new HashSet<>();
            for (int i = 0; i < 100; i++) {
                picked.add(helper.getAddresses("client" + i));
            }
            assertEquals(type.name(), new HashSet<>(Arrays.asList("b", "c")), picked);
        }
    }

    @Test
    public void hashKeepsOneClientOnOneAddress() {
        LoadBalanceHelper<String> helper = new LoadBalanceHelper<>(LoadBalanceType.Hash, weights("a", 1, "b", 1, "c", 1));
        assertEquals(helper.getAddresses("client"), helper.getAddresses("client"));
        // Expects the no-argument call to behave like an empty client id.
        assertEquals(helper.getAddresses(""), helper.getAddresses());
        // "x" and "y" hash to 120 and 121, which fall on different entries when reduced mod 3.
        assertNotEquals(helper.getAddresses("x"), helper.getAddresses("y"));
    }

    @Test
    public void leastConnectionsTakesLowestAndRaisesItInCallersMap() {
        // "b" comes first, so picking "a" shows the choice follows the lowest count, not map
        // order.
        Map<String, Integer> counts = weights("b", 3, "a", 1);
        LoadBalanceHelper<String> helper = new LoadBalanceHelper<>(LoadBalanceType.LeastConnections, counts);
        assertEquals("a", helper.getAddresses());
        assertEquals(Integer.valueOf(2), counts.get("a"));
        assertEquals(Integer.valueOf(3), counts.get("b"));
    }

    @Test
    public void listCollapsesDuplicatesAndBalanceMapIsCopy() {
        // Duplicate list entries are expected to collapse into one entry of weight 1.
        LoadBalanceHelper<String> helper = new LoadBalanceHelper<>(LoadBalanceType.LeastConnections, Arrays.asList("a", "a", "b"));
        assertEquals(weights("a", 1, "b", 1), helper.getBalanceMap());
        // Changing the returned map must not change the helper's own map.
        helper.getBalanceMap().put("a", 9);
        assertEquals(Integer.valueOf(1), helper.getBalanceMap().get("a"));
    }

    @Test
    public void emptyMapGivesNull() {
        for (LoadBalanceType type : LoadBalanceType.values()) {
            // Every type must return null when there are no addresses.
            assertNull(type.name(), new LoadBalanceHelper<>(type, new HashMap<String, Integer>()).getAddresses());
        }
    }
}
