/* Part of the backend replacement (see Backend): the endpoints of Part G, engagement. */
package backend;

final class EngagementEndpoints {
    private EngagementEndpoints() {
    }

    static void register(Backend backend) {
    }
}
