/* Part of the backend replacement (see Backend): the endpoints of Part D, people. */
package backend;

final class PeopleEndpoints {
    private PeopleEndpoints() {
    }

    static void register(Backend backend) {
    }
}
