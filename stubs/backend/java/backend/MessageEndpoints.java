/* Part of the backend replacement (see Backend): the endpoints of Part E, messages and notifications. */
package backend;

final class MessageEndpoints {
    private MessageEndpoints() {
    }

    static void register(Backend backend) {
    }
}
