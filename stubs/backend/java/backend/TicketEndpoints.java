/* Part of the backend replacement (see Backend): the endpoints of Part I, ticketing. */
package backend;

final class TicketEndpoints {
    private TicketEndpoints() {
    }

    static void register(Backend backend) {
    }
}
