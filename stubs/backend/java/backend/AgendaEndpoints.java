/* Part of the backend replacement (see Backend): the endpoints of Part C, agenda. */
package backend;

final class AgendaEndpoints {
    private AgendaEndpoints() {
    }

    static void register(Backend backend) {
    }
}
