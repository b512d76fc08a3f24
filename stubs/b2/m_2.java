// Stand-in for the ads SDK's request configuration: the test device ids.
package b2;

import java.util.List;

public final class m_2 {
    public final List<String> a;

    public m_2(List<String> testDeviceIds) {
        this.a = testDeviceIds;
    }
}
