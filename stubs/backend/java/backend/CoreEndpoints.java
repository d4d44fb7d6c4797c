/* Part of the backend replacement (see Backend): the endpoints of Part 0, the start. */
package backend;

final class CoreEndpoints {
    private CoreEndpoints() {
    }

    static void register(Backend backend) {
    }
}
