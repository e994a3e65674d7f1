/*
 * Runs every LoadBalanceType over the same two weighted addresses and prints six picks per type
 * along with the helper's balance map. It then writes one line through IpuLoggerFactory and prints
 * ClassUtil results for String and Integer.
 */
import com.ai.ipu.basic.loadbalance.LoadBalanceHelper;
import com.ai.ipu.basic.log.IpuLoggerFactory;
import com.ai.ipu.basic.reflect.ClassUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class Example {
    public static void main(String[] args) {
        for (LoadBalanceHelper.LoadBalanceType type : LoadBalanceHelper.LoadBalanceType.values()) {
            // Each type gets a new map, because the tests expect the least-connections type to
            // raise counts in the map it is given.
            Map<String, Integer> addresses = new LinkedHashMap<>();
            addresses.put("host-a", 2);
            addresses.put("host-b", 1);
            LoadBalanceHelper<String> helper = new LoadBalanceHelper<>(type, addresses);
            StringBuilder picks = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                picks.append(helper.getAddresses("client-" + i)).append(' ');
            }
            System.out.println(type + ": " + picks + helper.getBalanceMap());
        }
        IpuLoggerFactory.getLogger(Example.class).info("a line through IpuLoggerFactory");
        System.out.println("checkExistField(String) = " + ClassUtil.checkExistField(String.class));
        System.out.println("checkExistField(Integer) = " + ClassUtil.checkExistField(Integer.class));
        System.out.println("getRootSuperClass(Integer) = " + ClassUtil.getRootSuperClass(Integer.class));
    }
}
