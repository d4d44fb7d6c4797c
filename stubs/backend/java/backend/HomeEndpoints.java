/* Part of the backend replacement (see Backend): the endpoints of Part B, home shell and event info. */
package backend;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(Backend backend) {
    }
}
