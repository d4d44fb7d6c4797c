/* Part of the backend replacement (see Backend): the endpoints of Part F, activity feed. */
package backend;

final class FeedEndpoints {
    private FeedEndpoints() {
    }

    static void register(Backend backend) {
    }
}
